/*
 * Assigns a fixed int number to each named resource, grouped by kind into nested classes that hold
 * only constants and no methods, so callers simply read fields and no call order applies. Each
 * number packs 0x7f in the top byte, a kind byte that one nested class uses for all its entries,
 * and a 16-bit offset in the low half. Because the kind byte differs between classes, equal names
 * in two classes still give two different numbers. Styleable is the one class that links groups:
 * its arrays repeat AttrRes numbers, and its index constants give positions in those arrays.
 */
package com.ixmerex.work;

/**
 * Every int field below is static, final and set from a literal, so Java treats it as a
 * compile-time constant: the compiler copies the number into each class that reads it, and the
 * field may serve as a switch case label. Editing a number here does not change already-compiled
 * readers until they are rebuilt. The two int[] fields in Styleable are not compile-time constants
 * and are read at run time.
 */
public final class ResourceIds {

    /**
     * Describes two attribute sets. Each set has one int[] of attribute numbers sorted in
     * ascending order, plus one index constant per attribute, named set_attribute, whose value is
     * that attribute's position in the array and not the attribute number itself. Each index must
     * equal the position of its attribute in the array. Inserting an attribute whose number sorts
     * before existing ones shifts their positions, so every index after it must be raised by one.
     */
    public static final class Styleable {

        /**
         * Position 1 in the DragLinearLayout array. Element 1 there is 0x7f010001, the same number
         * as AttrRes.placeholderView. This line comes before the index-0 constant because the
         * index constants are listed by name, while their values follow the array's ascending
         * order.
         */
        public static final int DragLinearLayout_placeholderView = 0x00000001;
        /**
         * Position 0. DragLinearLayout[0] is 0x7f010000, the same number as
         * AttrRes.scrollSensitiveHeight, so this constant selects that attribute.
         */
        public static final int DragLinearLayout_scrollSensitiveHeight = 0x00000000;
        /**
         * Holds attribute offsets 0x0000 and 0x0001 in ascending order, written as literals rather
         * than references to AttrRes, so the two copies must be edited together. Tracing a lookup:
         * DragLinearLayout[DragLinearLayout_placeholderView] is DragLinearLayout[1], which is
         * 0x7f010001, equal to AttrRes.placeholderView. For this set, the index equals the
         * attribute's offset.
         */
        public static final int[] DragLinearLayout = new int[] { 0x7f010000, 0x7f010001 };

        /**
         * Position 0 of the RecyclerView array. Element 0 there is 0x010100c4, the only attribute
         * number in these classes without the 0x7f top byte. AttrRes does not declare it. It is
         * the smallest value in the array, so it sorts to the front.
         */
        public static final int RecyclerView_android_orientation = 0x00000000;
        /**
         * Position 1. RecyclerView[1] is 0x7f010002, equal to AttrRes.layoutManager.
         */
        public static final int RecyclerView_layoutManager = 0x00000001;
        /**
         * Position 3, not 2, because the array is sorted by attribute number. reverseLayout is
         * 0x7f010004 in AttrRes, the fourth element, and spanCount's 0x7f010003 comes before it.
         */
        public static final int RecyclerView_reverseLayout = 0x00000003;
        /**
         * Position 2. RecyclerView[2] is 0x7f010003, equal to AttrRes.spanCount.
         */
        public static final int RecyclerView_spanCount = 0x00000002;
        /**
         * Position 4, the last slot. RecyclerView[4] is 0x7f010005, equal to AttrRes.stackFromEnd.
         * The array has five elements, so valid indices run from 0 to 4.
         */
        public static final int RecyclerView_stackFromEnd = 0x00000004;
        /**
         * Five attribute numbers in strictly ascending order: the 0x01-prefixed value, then
         * 0x7f010002 through 0x7f010005, each one above the last. So element i equals 0x7f010001 +
         * i for i from 1 to 4. For example, i = 3 gives 0x7f010004, which is reverseLayout.
         */
        public static final int[] RecyclerView = new int[] { 0x010100c4, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };
    }

    /**
     * Style numbers, kind byte 0x06. The 19 entries take offsets 0x0000 to 0x0012 with no gaps, in
     * the same order as the lines, so each offset is the count of entries above it in the class.
     * Keeping that pattern means a style added after the last line takes 0x0013, while a style
     * inserted mid-list would renumber every entry below it.
     */
    public static final class StyleRes {

        /**
         * AppBaseTheme and AppTheme hold the two lowest style numbers, 0x7f060000 and 0x7f060001,
         * and are separate entries even though one name contains the other.
         */
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
        public static final int RatingBar = 0x7f060002;
        /**
         * cb_check, cb_dacha and cb_dagou are styles at offsets 0x0003 to 0x0005. The same three
         * names also exist in DrawableSelectorRes as 0x7f02000e to 0x7f020010, and cb_check is
         * also a view id, 0x7f090105. StyleRes.cb_check and DrawableSelectorRes.cb_check are
         * different numbers, so a reference must name the intended class.
         */
        public static final int cb_check = 0x7f060003;
        public static final int cb_dacha = 0x7f060004;
        public static final int cb_dagou = 0x7f060005;
        public static final int custom_checkbox = 0x7f060006;
        public static final int dialog = 0x7f060007;
        public static final int dialog_TextStyle = 0x7f060008;
        public static final int goods_detail = 0x7f060009;
        public static final int goods_detail_value = 0x7f06000a;
        public static final int login_ImageStyle = 0x7f06000b;
        /**
         * login_TextStyle (0x000c) and login_TextStyle_project (0x000d) are adjacent but separate
         * styles. A longer name that starts with another name is a new entry, not a variant of it.
         */
        public static final int login_TextStyle = 0x7f06000c;
        public static final int login_TextStyle_project = 0x7f06000d;
        public static final int main_tab_bottom = 0x7f06000e;
        public static final int my_account = 0x7f06000f;
        public static final int my_toggle_button = 0x7f060010;
        /**
         * DrawableSelectorRes also has a progressbar, at 0x7f020023. The two differ in both kind
         * byte and offset: 0x06 with 0x0011 here, against 0x02 with 0x0023 there.
         */
        public static final int progressbar = 0x7f060011;
        /**
         * Last style, at offset 0x0012 = 18, which makes nineteen entries counting from zero. The
         * next unused style offset is 0x0013.
         */
        public static final int project_detail_textStyle = 0x7f060012;
    }

    /**
     * String numbers, kind byte 0x0a. There are 266 entries at offsets 0x0000 to 0x0109,
     * consecutive and rising with line order. Most names run alphabetically, but the offset
     * follows the line, not the spelling, so a name placed out of alphabetical order still takes
     * the next number. Names that differ only in letter case or an underscore are separate entries
     * with separate numbers.
     */
    public static final class StringRes {

        /**
         * Offset 0x0000, the lowest string number. Java names are case-sensitive, so this
         * Completed and the lowercase completed below are two distinct constants. The lowercase
         * one sits twenty-six entries later, at 0x7f0a001a.
         */
        public static final int Completed = 0x7f0a0000;
        public static final int about_Copyright_name = 0x7f0a0001;
        public static final int about_Mail_name = 0x7f0a0002;
        public static final int about_Website_name = 0x7f0a0003;
        public static final int about_Weixin_name = 0x7f0a0004;
        public static final int aboutus = 0x7f0a0005;
        public static final int account_empty = 0x7f0a0006;
        public static final int add = 0x7f0a0007;
        public static final int add_group_leader = 0x7f0a0008;
        public static final int add_name = 0x7f0a0009;
        public static final int add_tel = 0x7f0a000a;
        public static final int all_picture = 0x7f0a000b;
        public static final int all_selected = 0x7f0a000c;
        public static final int all_submitted_owner_review = 0x7f0a000d;
        public static final int already_praise = 0x7f0a000e;
        public static final int app_name = 0x7f0a000f;
        public static final int apply_thaw = 0x7f0a0010;
        public static final int audit_does_not_pass = 0x7f0a0011;
        public static final int cache_cleaned_up = 0x7f0a0012;
        public static final int cache_size_0b = 0x7f0a0013;
        public static final int can_not_apply = 0x7f0a0014;
        public static final int cancel = 0x7f0a0015;
        public static final int checkUpdate = 0x7f0a0016;
        public static final int check_the_rectification = 0x7f0a0017;
        public static final int comment = 0x7f0a0018;
        public static final int comment_successfully = 0x7f0a0019;
        /**
         * Lowercase twin of Completed, which holds 0x7f0a0000. Its offset 0x001a = 26 equals the
         * number of string entries above it, which is how every offset in this class is set.
         */
        public static final int completed = 0x7f0a001a;
        public static final int completion_time = 0x7f0a001b;
        public static final int confirm_new_password = 0x7f0a001c;
        public static final int confirm_to_submit = 0x7f0a001d;
        public static final int confirmed = 0x7f0a001e;
        public static final int construction_confirmation = 0x7f0a001f;
        public static final int content_not_empty = 0x7f0a0020;
        public static final int copied = 0x7f0a0021;
        public static final int cur_construct_flow_name = 0x7f0a0022;
        public static final int date_2015_6_8 = 0x7f0a0023;
        public static final int day = 0x7f0a0024;
        public static final int days_did_not_meet = 0x7f0a0025;
        public static final int delete = 0x7f0a0026;
        public static final int delete_cache = 0x7f0a0027;
        public static final int description = 0x7f0a0028;
        public static final int detail_goods = 0x7f0a0029;
        public static final int detail_project = 0x7f0a002a;
        /**
         * download_error, download_failed and download_failure are three separate entries at
         * 0x002b, 0x002c and 0x002d. Swapping one for another in a reference changes which string
         * entry is used, even though the names read alike.
         */
        public static final int download_error = 0x7f0a002b;
        public static final int download_failed = 0x7f0a002c;
        public static final int download_failure = 0x7f0a002d;
        public static final int edit = 0x7f0a002e;
        public static final int elsewhere_in_the_login = 0x7f0a002f;
        public static final int enterprise_edition = 0x7f0a0030;
        public static final int error_account = 0x7f0a0031;
        public static final int error_password = 0x7f0a0032;
        public static final int error_verification_code = 0x7f0a0033;
        public static final int evlaustion_btn_text = 0x7f0a0034;
        public static final int evlaustion_civil = 0x7f0a0035;
        public static final int evlaustion_quality = 0x7f0a0036;
        public static final int evlaustion_service_attitude = 0x7f0a0037;
        public static final int evlaustion_title_text = 0x7f0a0038;
        public static final int expected_completion_time = 0x7f0a0039;
        public static final int experience_immediately = 0x7f0a003a;
        public static final int finish = 0x7f0a003b;
        public static final int finishDay = 0x7f0a003c;
        /**
         * finish_1 to finish_6 take the six offsets right after finishDay (0x003c), so finish_n
         * equals 0x7f0a003c + n for n from 1 to 6. For example, finish_4 is 0x7f0a003c + 4 =
         * 0x7f0a0040. This holds only while no entry is placed between these lines.
         */
        public static final int finish_1 = 0x7f0a003d;
        public static final int finish_2 = 0x7f0a003e;
        public static final int finish_3 = 0x7f0a003f;
        public static final int finish_4 = 0x7f0a0040;
        public static final int finish_5 = 0x7f0a0041;
        public static final int finish_6 = 0x7f0a0042;
        public static final int finish_done = 0x7f0a0043;
        public static final int first_day = 0x7f0a0044;
        public static final int flow_name = 0x7f0a0045;
        public static final int folder_all = 0x7f0a0046;
        public static final int general_settings = 0x7f0a0047;
        public static final int get_photos = 0x7f0a0048;
        public static final int get_ready = 0x7f0a0049;
        public static final int get_verification_code = 0x7f0a004a;
        public static final int give_up_edit = 0x7f0a004b;
        /**
         * The name gongxu appears in three groups: string 0x7f0a004c here, view id 0x7f0900b9 in
         * IdRes, and color 0x7f070029 in ColorRes. Each resolves only through its own class.
         */
        public static final int gongxu = 0x7f0a004c;
        public static final int good_sold_out = 0x7f0a004d;
        public static final int goods_confirmed = 0x7f0a004e;
        public static final int goods_detail_brand_new = 0x7f0a004f;
        public static final int goods_detail_color = 0x7f0a0050;
        public static final int goods_detail_material = 0x7f0a0051;
        public static final int goods_detail_specifications_new = 0x7f0a0052;
        public static final int goods_detail_supplier_new = 0x7f0a0053;
        public static final int how_long_can_i_wall = 0x7f0a0054;
        public static final int image_upload_failure = 0x7f0a0055;
        public static final int in_the_cache_to_clear_please_later = 0x7f0a0056;
        public static final int input_new_password = 0x7f0a0057;
        public static final int insert = 0x7f0a0058;
        public static final int is_process_switching = 0x7f0a0059;
        public static final int issue = 0x7f0a005a;
        public static final int know = 0x7f0a005b;
        public static final int link_owner = 0x7f0a005c;
        public static final int link_ixmerex = 0x7f0a005d;
        public static final int link_yijiakefu = 0x7f0a005e;
        public static final int list_gongliao = 0x7f0a005f;
        public static final int load_error = 0x7f0a0060;
        public static final int loading = 0x7f0a0061;
        public static final int login = 0x7f0a0062;
        public static final int loginOut = 0x7f0a0063;
        public static final int longClick = 0x7f0a0064;
        public static final int makeSureDelect = 0x7f0a0065;
        public static final int manageUnfreeze = 0x7f0a0066;
        public static final int material_list_exception = 0x7f0a0067;
        public static final int material_question_btn = 0x7f0a0068;
        public static final int material_question_title = 0x7f0a0069;
        public static final int me = 0x7f0a006a;
        public static final int message = 0x7f0a006b;
        public static final int messageManager = 0x7f0a006c;
        public static final int message_detail = 0x7f0a006d;
        public static final int message_dialog = 0x7f0a006e;
        public static final int message_remark = 0x7f0a006f;
        public static final int money = 0x7f0a0070;
        public static final int money_1000 = 0x7f0a0071;
        public static final int msg_amount_limit = 0x7f0a0072;
        public static final int msg_no_camera = 0x7f0a0073;
        public static final int my1jbest = 0x7f0a0074;
        public static final int myaccount = 0x7f0a0075;
        public static final int mydone = 0x7f0a0076;
        public static final int myorder = 0x7f0a0077;
        public static final int myproject = 0x7f0a0078;
        /**
         * name is a string here (0x7f0a0079) and a view id in IdRes (0x7f090128). name_Null on the
         * next line is a separate string at 0x007a.
         */
        public static final int name = 0x7f0a0079;
        public static final int name_Null = 0x7f0a007a;
        public static final int native_phone = 0x7f0a007b;
        public static final int net_error = 0x7f0a007c;
        public static final int network_error_can_not_download = 0x7f0a007d;
        public static final int new_Update = 0x7f0a007e;
        public static final int new_messages = 0x7f0a007f;
        /**
         * noData (0x0080) and no_data (0x0082) are separate entries two offsets apart, with
         * no_complete_item between them. They are not aliases of one another.
         */
        public static final int noData = 0x7f0a0080;
        public static final int no_complete_item = 0x7f0a0081;
        public static final int no_data = 0x7f0a0082;
        public static final int no_message_hint = 0x7f0a0083;
        public static final int no_more = 0x7f0a0084;
        public static final int no_more_date = 0x7f0a0085;
        public static final int no_more_message = 0x7f0a0086;
        public static final int no_orders_hint_one = 0x7f0a0087;
        public static final int not = 0x7f0a0088;
        public static final int not_at_the = 0x7f0a0089;
        public static final int not_in_service = 0x7f0a008a;
        public static final int not_network = 0x7f0a008b;
        public static final int not_specified_start_date = 0x7f0a008c;
        public static final int notification_push = 0x7f0a008d;
        public static final int number = 0x7f0a008e;
        public static final int nyemo = 0x7f0a008f;
        public static final int one = 0x7f0a0090;
        public static final int opinion = 0x7f0a0091;
        public static final int opinion_hint = 0x7f0a0092;
        public static final int opinion_name = 0x7f0a0093;
        public static final int opinion_num = 0x7f0a0094;
        public static final int option_submit = 0x7f0a0095;
        public static final int orderCode = 0x7f0a0096;
        /**
         * orderError (0x0097) and order_error (0x0098) are adjacent but distinct strings. ColorRes
         * has its own order_error as well, at 0x7f07003c.
         */
        public static final int orderError = 0x7f0a0097;
        public static final int order_error = 0x7f0a0098;
        public static final int order_error_time = 0x7f0a0099;
        public static final int order_exception = 0x7f0a009a;
        public static final int orgin_password = 0x7f0a009b;
        public static final int owner = 0x7f0a009c;
        public static final int ownerName = 0x7f0a009d;
        public static final int owner_zhang = 0x7f0a009e;
        public static final int owners_have_confirmed = 0x7f0a009f;
        public static final int password_empty = 0x7f0a00a0;
        public static final int password_too_short = 0x7f0a00a1;
        public static final int phone_Null = 0x7f0a00a2;
        public static final int phone_error = 0x7f0a00a3;
        public static final int pictrue = 0x7f0a00a4;
        public static final int picture_is_too_large_to_display = 0x7f0a00a5;
        public static final int pictures_can_not_show = 0x7f0a00a6;
        public static final int please_enter_comment = 0x7f0a00a7;
        public static final int please_enter_content = 0x7f0a00a8;
        public static final int please_enter_send_dynamic_content = 0x7f0a00a9;
        public static final int preview = 0x7f0a00aa;
        public static final int price = 0x7f0a00ab;
        public static final int problem_goods_dialog = 0x7f0a00ac;
        public static final int process_switching = 0x7f0a00ad;
        public static final int processing = 0x7f0a00ae;
        /**
         * project (0x00af) and projiect (0x00b6) are different entries seven offsets apart. IdRes
         * also has a projiect, at 0x7f0900b7, with projiect_value right after it at 0x7f0900b8.
         */
        public static final int project = 0x7f0a00af;
        public static final int project_detail = 0x7f0a00b0;
        public static final int project_item_all_completed_verify = 0x7f0a00b1;
        public static final int project_item_desc = 0x7f0a00b2;
        public static final int project_sgrz = 0x7f0a00b3;
        public static final int project_time = 0x7f0a00b4;
        public static final int projects_address = 0x7f0a00b5;
        public static final int projiect = 0x7f0a00b6;
        public static final int publi_order = 0x7f0a00b7;
        public static final int publish = 0x7f0a00b8;
        public static final int publish_comment = 0x7f0a00b9;
        public static final int published_successfully = 0x7f0a00ba;
        public static final int quantity_list_exception = 0x7f0a00bb;
        public static final int reason = 0x7f0a00bc;
        public static final int reconstruction_advice = 0x7f0a00bd;
        public static final int reconstruction_agree = 0x7f0a00be;
        public static final int reconstruction_agree_change = 0x7f0a00bf;
        public static final int reconstruction_hint = 0x7f0a00c0;
        public static final int reconstruction_start = 0x7f0a00c1;
        /**
         * redux (0x00c2) and redux_1 (0x00c3) are separate strings. The _1 suffix only spells a
         * new name and has no link to the offset.
         */
        public static final int redux = 0x7f0a00c2;
        public static final int redux_1 = 0x7f0a00c3;
        public static final int refresh_footer = 0x7f0a00c4;
        public static final int reload = 0x7f0a00c5;
        public static final int remainder_time = 0x7f0a00c6;
        public static final int reply_inform = 0x7f0a00c7;
        public static final int reset_Password = 0x7f0a00c8;
        public static final int reset_btn_finish = 0x7f0a00c9;
        public static final int reviewfail = 0x7f0a00ca;
        public static final int reviewstart = 0x7f0a00cb;
        public static final int say_something_comment = 0x7f0a00cc;
        public static final int schedule_inform = 0x7f0a00cd;
        public static final int score = 0x7f0a00ce;
        public static final int see_the_evaluation = 0x7f0a00cf;
        public static final int send = 0x7f0a00d0;
        public static final int send_dynamic = 0x7f0a00d1;
        public static final int service_terms = 0x7f0a00d2;
        public static final int settime = 0x7f0a00d3;
        public static final int setting = 0x7f0a00d4;
        public static final int sound = 0x7f0a00d5;
        public static final int startTime = 0x7f0a00d6;
        public static final int startWorkDay = 0x7f0a00d7;
        public static final int status = 0x7f0a00d8;
        public static final int stuff = 0x7f0a00d9;
        public static final int stuff_add = 0x7f0a00da;
        public static final int submit_jiedong = 0x7f0a00db;
        public static final int submit_problem_goods = 0x7f0a00dc;
        public static final int submitted_owner_review = 0x7f0a00dd;
        public static final int success = 0x7f0a00de;
        public static final int successfully_deleted = 0x7f0a00df;
        public static final int sure = 0x7f0a00e0;
        public static final int sure_clear_cache = 0x7f0a00e1;
        public static final int system_message = 0x7f0a00e2;
        public static final int system_message_title = 0x7f0a00e3;
        public static final int system_notification_title = 0x7f0a00e4;
        public static final int take_phone = 0x7f0a00e5;
        public static final int take_photos = 0x7f0a00e6;
        public static final int test = 0x7f0a00e7;
        public static final int thawed = 0x7f0a00e8;
        public static final int the_arrival_of_2015_6_1 = 0x7f0a00e9;
        public static final int the_first = 0x7f0a00ea;
        public static final int the_latest_version = 0x7f0a00eb;
        public static final int title_operation = 0x7f0a00ec;
        public static final int title_remark = 0x7f0a00ed;
        public static final int to_examine = 0x7f0a00ee;
        public static final int total = 0x7f0a00ef;
        public static final int total_words = 0x7f0a00f0;
        public static final int unconfirmed = 0x7f0a00f1;
        public static final int under_construction = 0x7f0a00f2;
        public static final int unknown_error = 0x7f0a00f3;
        public static final int unstart = 0x7f0a00f4;
        public static final int updatePassword = 0x7f0a00f5;
        public static final int update_force = 0x7f0a00f6;
        public static final int upload_photos = 0x7f0a00f7;
        public static final int verification_code = 0x7f0a00f8;
        public static final int version_code_v = 0x7f0a00f9;
        public static final int vibrate = 0x7f0a00fa;
        public static final int wait_thaw_finish_decorating = 0x7f0a00fb;
        public static final int waiting_thaw = 0x7f0a00fc;
        public static final int wechat_code = 0x7f0a00fd;
        public static final int whether_mark = 0x7f0a00fe;
        public static final int workDay = 0x7f0a00ff;
        public static final int work_Null = 0x7f0a0100;
        /**
         * The five xlistview strings take offsets 0x0101 to 0x0105 in line order: one footer entry
         * first, then four header entries.
         */
        public static final int xlistview_footer_hint_normal = 0x7f0a0101;
        public static final int xlistview_header_hint_loading = 0x7f0a0102;
        public static final int xlistview_header_hint_normal = 0x7f0a0103;
        public static final int xlistview_header_hint_ready = 0x7f0a0104;
        public static final int xlistview_header_last_time = 0x7f0a0105;
        /**
         * This entry comes after the xlistview names, although it does not sort there
         * alphabetically. It still takes the next consecutive offset, 0x0106, because in this
         * class offsets follow line order, not spelling.
         */
        public static final int ixmerex_intervention = 0x7f0a0106;
        public static final int yourAccount = 0x7f0a0107;
        public static final int yourPassword = 0x7f0a0108;
        /**
         * Final string, at offset 0x0109 = 265. Starting from zero, that makes 266 entries, and
         * the next unused string offset is 0x010a.
         */
        public static final int zhang = 0x7f0a0109;
    }

    /**
     * Drawable numbers, kind byte 0x03. There are 326 entries at offsets 0x0000 to 0x0145,
     * consecutive and in line order. DrawableSelectorRes separately uses kind byte 0x02, so a name
     * present in both classes yields two different numbers.
     */
    public static final class DrawableRes {

        public static final int ab_solid_shadow_holo = 0x7f030000;
        public static final int action_bar_bg = 0x7f030001;
        public static final int asy = 0x7f030002;
        public static final int basic_bg_normal = 0x7f030003;
        public static final int basic_icon_back = 0x7f030004;
        public static final int bg_dikuang_orange = 0x7f030005;
        public static final int bg_dikuang_white = 0x7f030006;
        public static final int bg_page_red = 0x7f030007;
        public static final int bg_text_black = 0x7f030008;
        public static final int bg_thaw_round = 0x7f030009;
        public static final int bg_tishikuang = 0x7f03000a;
        public static final int biaoqian_normal = 0x7f03000b;
        public static final int biaoqian_pressed = 0x7f03000c;
        /**
         * DrawableSelectorRes.btn_add_pic_normal has the same name but the number 0x7f020002,
         * while this one is 0x7f03000d. Picking the wrong class still compiles, but gives the
         * other entry's number.
         */
        public static final int btn_add_pic_normal = 0x7f03000d;
        public static final int btn_back = 0x7f03000e;
        public static final int btn_basic_normal = 0x7f03000f;
        public static final int btn_basic_pressed = 0x7f030010;
        public static final int btn_biaoqing_normal = 0x7f030011;
        public static final int btn_cancel_gray_new = 0x7f030012;
        public static final int btn_cancel_gray_press_new = 0x7f030013;
        public static final int btn_close = 0x7f030014;
        public static final int btn_del = 0x7f030015;
        public static final int btn_determine_green_new = 0x7f030016;
        public static final int btn_determine_green_press = 0x7f030017;
        public static final int btn_edit_contuction_normal = 0x7f030018;
        public static final int btn_glqd_normal = 0x7f030019;
        public static final int btn_green_normal = 0x7f03001a;
        public static final int btn_green_pressed = 0x7f03001b;
        public static final int btn_huise_left_normal = 0x7f03001c;
        public static final int btn_huise_left_pressed = 0x7f03001d;
        public static final int btn_huise_right_normal = 0x7f03001e;
        public static final int btn_huise_right_pressed = 0x7f03001f;
        public static final int btn_jdgl_normal = 0x7f030020;
        public static final int btn_jiedong_loading_new = 0x7f030021;
        public static final int btn_jjiedong_green_normal = 0x7f030022;
        public static final int btn_jjiedong_green_press = 0x7f030023;
        public static final int btn_ljty_normal = 0x7f030024;
        public static final int btn_ljty_pressed = 0x7f030025;
        public static final int btn_messgae = 0x7f030026;
        public static final int btn_picture_normal = 0x7f030027;
        public static final int btn_picture_pressed = 0x7f030028;
        public static final int btn_picture_unuse = 0x7f030029;
        public static final int btn_pinglun_normal = 0x7f03002a;
        public static final int btn_pinglun_pressed = 0x7f03002b;
        public static final int btn_selected = 0x7f03002c;
        public static final int btn_sgrz_normal = 0x7f03002d;
        public static final int btn_shouqi = 0x7f03002e;
        public static final int btn_swith_normal = 0x7f03002f;
        public static final int btn_swith_pressed = 0x7f030030;
        public static final int btn_tab_center_normal = 0x7f030031;
        public static final int btn_tab_center_pressed = 0x7f030032;
        public static final int btn_tab_left_normal = 0x7f030033;
        public static final int btn_tab_left_pressed = 0x7f030034;
        public static final int btn_tab_right_normal = 0x7f030035;
        public static final int btn_tab_right_pressed = 0x7f030036;
        public static final int btn_unselected = 0x7f030037;
        public static final int btn_wlqd_normal = 0x7f030038;
        public static final int btn_zhankai_gongliao = 0x7f030039;
        public static final int cry = 0x7f03003a;
        public static final int daohang_bg_normal = 0x7f03003b;
        public static final int daohang_bg_pressed = 0x7f03003c;
        public static final int daohang_bg_unused = 0x7f03003d;
        public static final int default_check = 0x7f03003e;
        public static final int default_error = 0x7f03003f;
        public static final int detail_txt_bg = 0x7f030040;
        public static final int dialog_bg = 0x7f030041;
        public static final int dian9_bg1_normal = 0x7f030042;
        public static final int dian9_btn_blue1_bg_pressed = 0x7f030043;
        public static final int dian9_btn_blue_bg_normal = 0x7f030044;
        public static final int dian9_btn_blue_bg_pressed = 0x7f030045;
        public static final int dian9_btn_orange_normal = 0x7f030046;
        public static final int dian_85 = 0x7f030047;
        /**
         * The f-series starts here. From f001 to f065, the offset equals 0x47 + n, where n is the
         * number in the name: f001 is 0x47 + 1 = 0x48, and f065 is 0x47 + 0x41 = 0x88. The name
         * number alone is not the offset, and this rule changes twice further down.
         */
        public static final int f001 = 0x7f030048;
        public static final int f002 = 0x7f030049;
        public static final int f003 = 0x7f03004a;
        public static final int f004 = 0x7f03004b;
        public static final int f005 = 0x7f03004c;
        public static final int f006 = 0x7f03004d;
        public static final int f007 = 0x7f03004e;
        public static final int f008 = 0x7f03004f;
        public static final int f009 = 0x7f030050;
        public static final int f010 = 0x7f030051;
        public static final int f011 = 0x7f030052;
        public static final int f012 = 0x7f030053;
        public static final int f013 = 0x7f030054;
        public static final int f014 = 0x7f030055;
        public static final int f015 = 0x7f030056;
        public static final int f016 = 0x7f030057;
        public static final int f017 = 0x7f030058;
        public static final int f018 = 0x7f030059;
        public static final int f019 = 0x7f03005a;
        public static final int f020 = 0x7f03005b;
        public static final int f021 = 0x7f03005c;
        public static final int f022 = 0x7f03005d;
        public static final int f023 = 0x7f03005e;
        public static final int f024 = 0x7f03005f;
        public static final int f025 = 0x7f030060;
        public static final int f026 = 0x7f030061;
        public static final int f027 = 0x7f030062;
        public static final int f028 = 0x7f030063;
        public static final int f029 = 0x7f030064;
        public static final int f030 = 0x7f030065;
        public static final int f031 = 0x7f030066;
        public static final int f032 = 0x7f030067;
        public static final int f033 = 0x7f030068;
        public static final int f034 = 0x7f030069;
        public static final int f035 = 0x7f03006a;
        public static final int f036 = 0x7f03006b;
        public static final int f037 = 0x7f03006c;
        public static final int f038 = 0x7f03006d;
        public static final int f039 = 0x7f03006e;
        public static final int f040 = 0x7f03006f;
        public static final int f041 = 0x7f030070;
        public static final int f042 = 0x7f030071;
        public static final int f043 = 0x7f030072;
        public static final int f044 = 0x7f030073;
        public static final int f045 = 0x7f030074;
        public static final int f046 = 0x7f030075;
        public static final int f047 = 0x7f030076;
        public static final int f048 = 0x7f030077;
        public static final int f049 = 0x7f030078;
        public static final int f050 = 0x7f030079;
        public static final int f051 = 0x7f03007a;
        public static final int f052 = 0x7f03007b;
        public static final int f053 = 0x7f03007c;
        public static final int f054 = 0x7f03007d;
        public static final int f055 = 0x7f03007e;
        public static final int f056 = 0x7f03007f;
        public static final int f057 = 0x7f030080;
        public static final int f058 = 0x7f030081;
        public static final int f059 = 0x7f030082;
        public static final int f060 = 0x7f030083;
        public static final int f061 = 0x7f030084;
        public static final int f062 = 0x7f030085;
        public static final int f063 = 0x7f030086;
        public static final int f064 = 0x7f030087;
        public static final int f065 = 0x7f030088;
        /**
         * The names jump from f065 to f067, but the offsets stay consecutive (0x88, then 0x89).
         * From here the rule becomes offset = 0x46 + n: f067 gives 0x46 + 0x43 = 0x89, and f101
         * gives 0x46 + 0x65 = 0xab.
         */
        public static final int f067 = 0x7f030089;
        public static final int f068 = 0x7f03008a;
        public static final int f069 = 0x7f03008b;
        public static final int f070 = 0x7f03008c;
        public static final int f071 = 0x7f03008d;
        public static final int f072 = 0x7f03008e;
        public static final int f073 = 0x7f03008f;
        public static final int f074 = 0x7f030090;
        public static final int f075 = 0x7f030091;
        public static final int f076 = 0x7f030092;
        public static final int f077 = 0x7f030093;
        public static final int f078 = 0x7f030094;
        public static final int f079 = 0x7f030095;
        public static final int f080 = 0x7f030096;
        public static final int f081 = 0x7f030097;
        public static final int f082 = 0x7f030098;
        public static final int f083 = 0x7f030099;
        public static final int f084 = 0x7f03009a;
        public static final int f085 = 0x7f03009b;
        public static final int f086 = 0x7f03009c;
        public static final int f087 = 0x7f03009d;
        public static final int f088 = 0x7f03009e;
        public static final int f089 = 0x7f03009f;
        public static final int f090 = 0x7f0300a0;
        public static final int f091 = 0x7f0300a1;
        public static final int f092 = 0x7f0300a2;
        public static final int f093 = 0x7f0300a3;
        public static final int f094 = 0x7f0300a4;
        public static final int f095 = 0x7f0300a5;
        public static final int f096 = 0x7f0300a6;
        public static final int f097 = 0x7f0300a7;
        public static final int f098 = 0x7f0300a8;
        public static final int f099 = 0x7f0300a9;
        public static final int f100 = 0x7f0300aa;
        public static final int f101 = 0x7f0300ab;
        /**
         * A second name jump, from f101 to f103, again with consecutive offsets (0xab, then 0xac).
         * Here offset = 0x45 + n, so f103 is 0x45 + 0x67 = 0xac and f105 is 0x45 + 0x69 = 0xae. A
         * name number maps to an offset only through one of these three rules.
         */
        public static final int f103 = 0x7f0300ac;
        public static final int f104 = 0x7f0300ad;
        public static final int f105 = 0x7f0300ae;
        public static final int fankui_bg_normal = 0x7f0300af;
        public static final int fankui_bg_pressed = 0x7f0300b0;
        public static final int gyyj_pic_new = 0x7f0300b1;
        public static final int hold_line = 0x7f0300b2;
        public static final int ic_launcher = 0x7f0300b3;
        public static final int icon_anzhuang = 0x7f0300b4;
        public static final int icon_back_normal = 0x7f0300b5;
        public static final int icon_bianji_new = 0x7f0300b6;
        public static final int icon_check = 0x7f0300b7;
        public static final int icon_clock = 0x7f0300b8;
        public static final int icon_dacha_normal = 0x7f0300b9;
        public static final int icon_dacha_pressed = 0x7f0300ba;
        public static final int icon_dagou_chengse = 0x7f0300bb;
        public static final int icon_dagou_green = 0x7f0300bc;
        public static final int icon_dagou_huise = 0x7f0300bd;
        public static final int icon_dagou_material_normal = 0x7f0300be;
        public static final int icon_dagou_material_pressed = 0x7f0300bf;
        public static final int icon_dagou_normal = 0x7f0300c0;
        public static final int icon_delete = 0x7f0300c1;
        public static final int icon_dianzan = 0x7f0300c2;
        public static final int icon_dizhi = 0x7f0300c3;
        public static final int icon_done = 0x7f0300c4;
        public static final int icon_fabu_unused = 0x7f0300c5;
        public static final int icon_foward = 0x7f0300c6;
        public static final int icon_fwtk = 0x7f0300c7;
        public static final int icon_gllb = 0x7f0300c8;
        public static final int icon_guanyu = 0x7f0300c9;
        public static final int icon_home = 0x7f0300ca;
        public static final int icon_image_loading = 0x7f0300cb;
        public static final int icon_image_loading_bg = 0x7f0300cc;
        public static final int icon_image_loading_small = 0x7f0300cd;
        public static final int icon_jiantou = 0x7f0300ce;
        public static final int icon_keyboard = 0x7f0300cf;
        public static final int icon_message = 0x7f0300d0;
        public static final int icon_mima = 0x7f0300d1;
        public static final int icon_net_problem = 0x7f0300d2;
        public static final int icon_no_date = 0x7f0300d3;
        public static final int icon_ok = 0x7f0300d4;
        public static final int icon_pic_moren_all = 0x7f0300d5;
        public static final int icon_pingfen = 0x7f0300d6;
        public static final int icon_pingjia = 0x7f0300d7;
        public static final int icon_prompt = 0x7f0300d8;
        public static final int icon_select_normal = 0x7f0300d9;
        public static final int icon_select_pressed = 0x7f0300da;
        public static final int icon_setting_normal = 0x7f0300db;
        public static final int icon_star_normal = 0x7f0300dc;
        public static final int icon_star_pressed = 0x7f0300dd;
        public static final int icon_time = 0x7f0300de;
        public static final int icon_tongzhi = 0x7f0300df;
        public static final int icon_up = 0x7f0300e0;
        public static final int icon_update = 0x7f0300e1;
        public static final int icon_warning = 0x7f0300e2;
        public static final int icon_warning_red = 0x7f0300e3;
        public static final int icon_wd1j_normal = 0x7f0300e4;
        public static final int icon_wd1j_pressed = 0x7f0300e5;
        public static final int icon_wdxm_normal = 0x7f0300e6;
        public static final int icon_wdxm_pressed = 0x7f0300e7;
        public static final int icon_wrong = 0x7f0300e8;
        public static final int icon_xiaolian_normal = 0x7f0300e9;
        public static final int icon_yjfk = 0x7f0300ea;
        public static final int icon_ymm_normal = 0x7f0300eb;
        public static final int icon_ymm_pressed = 0x7f0300ec;
        public static final int icon_yzyz = 0x7f0300ed;
        public static final int icon_zhanghao = 0x7f0300ee;
        public static final int icon_zongji = 0x7f0300ef;
        public static final int issue_circlegreen = 0x7f0300f0;
        public static final int issue_circlewhite = 0x7f0300f1;
        public static final int line_input_pressed = 0x7f0300f2;
        /**
         * loading is also a string (0x7f0a0061) and a view id (0x7f09000b). This drawable entry is
         * 0x7f0300f3, and each of the three is reached only through its own class.
         */
        public static final int loading = 0x7f0300f3;
        public static final int loading_movie = 0x7f0300f4;
        public static final int login_banben_bg = 0x7f0300f5;
        public static final int login_bg = 0x7f0300f6;
        public static final int login_icon_eye_normal = 0x7f0300f7;
        public static final int login_icon_eye_pressed = 0x7f0300f8;
        public static final int login_icon_mm_normal = 0x7f0300f9;
        public static final int login_icon_mm_pressed = 0x7f0300fa;
        public static final int login_icon_yzm_normal = 0x7f0300fb;
        public static final int login_icon_yzm_pressed = 0x7f0300fc;
        public static final int login_icon_zh_normal = 0x7f0300fd;
        public static final int login_icon_zh_pressed = 0x7f0300fe;
        public static final int login_tx_moren = 0x7f0300ff;
        public static final int m_icon_hftz = 0x7f030100;
        public static final int m_icon_jdtz = 0x7f030101;
        public static final int m_icon_xtgg = 0x7f030102;
        public static final int m_p_red = 0x7f030103;
        public static final int moren_touxiang = 0x7f030104;
        public static final int mov_sgdt_renwu = 0x7f030105;
        public static final int normal_pic = 0x7f030106;
        /**
         * num_bg and num_bg_1 to num_bg_7 are eight consecutive entries starting at 0x7f030107, so
         * num_bg_n is 0x7f030107 + n for n from 1 to 7. For example, num_bg_5 is 0x7f03010c. Plain
         * num_bg fits the rule as n = 0.
         */
        public static final int num_bg = 0x7f030107;
        public static final int num_bg_1 = 0x7f030108;
        public static final int num_bg_2 = 0x7f030109;
        public static final int num_bg_3 = 0x7f03010a;
        public static final int num_bg_4 = 0x7f03010b;
        public static final int num_bg_5 = 0x7f03010c;
        public static final int num_bg_6 = 0x7f03010d;
        public static final int num_bg_7 = 0x7f03010e;
        public static final int pic = 0x7f03010f;
        public static final int sgdt_bankuai_bg = 0x7f030110;
        public static final int sgdt_message_qipao = 0x7f030111;
        public static final int sgdt_message_red_qipao = 0x7f030112;
        public static final int sgry_add_input_normal = 0x7f030113;
        public static final int sgry_add_input_pressed = 0x7f030114;
        public static final int sgry_btn_add_normal = 0x7f030115;
        public static final int sgry_btn_add_pressed = 0x7f030116;
        public static final int sgry_btn_done_normal = 0x7f030117;
        public static final int sgry_btn_done_pressed = 0x7f030118;
        public static final int sgry_btn_xiala = 0x7f030119;
        public static final int sgry_icon_add = 0x7f03011a;
        public static final int sgry_icon_call = 0x7f03011b;
        public static final int sgry_icon_del = 0x7f03011c;
        public static final int sgry_icon_zxpic = 0x7f03011d;
        public static final int sgry_input_normal = 0x7f03011e;
        public static final int sgry_input_pressed = 0x7f03011f;
        public static final int sgxq_btn_del = 0x7f030120;
        public static final int sgxq_icon_biaoqing = 0x7f030121;
        public static final int sgxq_icon_pic = 0x7f030122;
        public static final int sgxq_icon_pinglun = 0x7f030123;
        public static final int sgxq_icon_zan_normal = 0x7f030124;
        public static final int sgxq_icon_zan_pressed = 0x7f030125;
        public static final int shadow_left = 0x7f030126;
        public static final int small_icon_anzhuang = 0x7f030127;
        public static final int small_icon_chaigai = 0x7f030128;
        public static final int small_icon_moren_null = 0x7f030129;
        public static final int small_icon_nimu = 0x7f03012a;
        public static final int small_icon_ruanshi = 0x7f03012b;
        public static final int small_icon_ruzhu = 0x7f03012c;
        public static final int small_icon_shuidian = 0x7f03012d;
        public static final int small_icon_tushi = 0x7f03012e;
        public static final int small_icon_zhunbei = 0x7f03012f;
        public static final int tck_bg_normal = 0x7f030130;
        public static final int tck_bg_pressed = 0x7f030131;
        public static final int text_indicator = 0x7f030132;
        public static final int time_bg = 0x7f030133;
        public static final int tishi_bg_red = 0x7f030134;
        public static final int wdyj_top_bg = 0x7f030135;
        public static final int wenzi_bg_green = 0x7f030136;
        public static final int wode_gcxq_title_bg = 0x7f030137;
        public static final int xiangmu_bg_normal = 0x7f030138;
        public static final int xiangmu_bg_pressed = 0x7f030139;
        public static final int xsyd_bg = 0x7f03013a;
        public static final int xsyd_btn_del = 0x7f03013b;
        /**
         * yindaoye1 to yindaoye3 take consecutive offsets 0x013c to 0x013e, so each one is
         * 0x7f03013b plus the digit in its name.
         */
        public static final int yindaoye1 = 0x7f03013c;
        public static final int yindaoye2 = 0x7f03013d;
        public static final int yindaoye3 = 0x7f03013e;
        public static final int yinying_bg = 0x7f03013f;
        /**
         * Normal and pressed variants sit in adjacent slots here, as elsewhere in the class, for
         * example icon_star_normal at 0x00dc and icon_star_pressed at 0x00dd. Inserting a line
         * between such a pair shifts the second entry and every entry after it.
         */
        public static final int zhishiqi_normal = 0x7f030140;
        public static final int zhishiqi_pressed = 0x7f030141;
        public static final int zhishiqi_yuan_normal = 0x7f030142;
        public static final int zhishiqi_yuan_pressed = 0x7f030143;
        public static final int zhuangtai_bg = 0x7f030144;
        /**
         * Last drawable, at offset 0x0145 = 325, which makes 326 entries. The next unused offset
         * of this kind is 0x0146.
         */
        public static final int zhuangtai_bg_white = 0x7f030145;
    }

    /**
     * Layout numbers, kind byte 0x04. There are 104 entries at offsets 0x0000 to 0x0067,
     * consecutive and in line order, so no two layouts share a number and each offset is the count
     * of entries above it.
     */
    public static final class LayoutRes {

        public static final int activity_about_us = 0x7f040000;
        public static final int activity_add_construction_person = 0x7f040001;
        public static final int activity_advertising = 0x7f040002;
        public static final int activity_agreement = 0x7f040003;
        public static final int activity_comment = 0x7f040004;
        public static final int activity_completeditem = 0x7f040005;
        public static final int activity_construction = 0x7f040006;
        public static final int activity_construction_progress = 0x7f040007;
        public static final int activity_default = 0x7f040008;
        public static final int activity_feedback = 0x7f040009;
        public static final int activity_goods_detail = 0x7f04000a;
        public static final int activity_image_viewer = 0x7f04000b;
        public static final int activity_login = 0x7f04000c;
        public static final int activity_login_main = 0x7f04000d;
        public static final int activity_logining = 0x7f04000e;
        public static final int activity_main = 0x7f04000f;
        public static final int activity_manageunfreeze = 0x7f040010;
        public static final int activity_material_list = 0x7f040011;
        public static final int activity_message_details = 0x7f040012;
        public static final int activity_messages = 0x7f040013;
        public static final int activity_new_material_list = 0x7f040014;
        public static final int activity_new_message = 0x7f040015;
        public static final int activity_problem_goods = 0x7f040016;
        /**
         * activity_project_detail (0x0017) and activity_project_details (0x0018) differ by one
         * letter and one offset. They are separate layouts, not aliases.
         */
        public static final int activity_project_detail = 0x7f040017;
        public static final int activity_project_details = 0x7f040018;
        public static final int activity_quantity_order = 0x7f040019;
        public static final int activity_reconstruction = 0x7f04001a;
        public static final int activity_resetpassword = 0x7f04001b;
        public static final int activity_settings = 0x7f04001c;
        public static final int activity_system_message = 0x7f04001d;
        public static final int activity_upadtepassword = 0x7f04001e;
        public static final int activity_web = 0x7f04001f;
        public static final int activity_welcome = 0x7f040020;
        public static final int add_constrution_person = 0x7f040021;
        public static final int base = 0x7f040022;
        public static final int change_phone = 0x7f040023;
        public static final int cmp_customer_actionbar = 0x7f040024;
        public static final int confirm_logout_dialog = 0x7f040025;
        public static final int construction_button = 0x7f040026;
        public static final int delete_cache_dialog = 0x7f040027;
        public static final int dialog_agree_abarbeitung = 0x7f040028;
        public static final int dialog_delete = 0x7f040029;
        public static final int dialog_jiedong = 0x7f04002a;
        public static final int dialog_owner_evaluation = 0x7f04002b;
        public static final int downloaddialog = 0x7f04002c;
        public static final int firstusedialog = 0x7f04002d;
        public static final int footer_no_more_data = 0x7f04002e;
        public static final int fragment_image_detail = 0x7f04002f;
        public static final int fragment_multi_image = 0x7f040030;
        public static final int fragment_my = 0x7f040031;
        public static final int fragment_myproject = 0x7f040032;
        public static final int fragment_no_order = 0x7f040033;
        public static final int fragment_orders_item = 0x7f040034;
        public static final int head_construction = 0x7f040035;
        public static final int headview_finish = 0x7f040036;
        public static final int headview_messagedetails = 0x7f040037;
        public static final int image_detail_fragment = 0x7f040038;
        public static final int image_detail_pager = 0x7f040039;
        public static final int item_completed_project = 0x7f04003a;
        public static final int item_construction = 0x7f04003b;
        public static final int item_construction_details_photo = 0x7f04003c;
        public static final int item_construction_header = 0x7f04003d;
        public static final int item_construction_item_reply = 0x7f04003e;
        public static final int item_construction_person = 0x7f04003f;
        public static final int item_construction_photo = 0x7f040040;
        public static final int item_construction_progress = 0x7f040041;
        /**
         * The five item_fragment_check_child names are ordered by spelling, so the number words do
         * not follow offset order. The plain one is 0x0042, then four 0x0043, one 0x0044, three
         * 0x0045 and two 0x0046. Looking one up by its number word must go through the name, never
         * through arithmetic on the word.
         */
        public static final int item_fragment_check_child = 0x7f040042;
        public static final int item_fragment_check_child_four = 0x7f040043;
        public static final int item_fragment_check_child_one = 0x7f040044;
        public static final int item_fragment_check_child_three = 0x7f040045;
        public static final int item_fragment_check_child_two = 0x7f040046;
        public static final int item_fragment_check_group = 0x7f040047;
        public static final int item_horizontal = 0x7f040048;
        public static final int item_horizontal_reply = 0x7f040049;
        public static final int item_manageunfreeze = 0x7f04004a;
        public static final int item_material = 0x7f04004b;
        public static final int item_message = 0x7f04004c;
        public static final int item_message_details = 0x7f04004d;
        public static final int item_project = 0x7f04004e;
        public static final int item_quantity_order_group = 0x7f04004f;
        public static final int item_servicestaff = 0x7f040050;
        public static final int layout_no_data = 0x7f040051;
        public static final int list_item_camera = 0x7f040052;
        public static final int list_item_folder = 0x7f040053;
        public static final int list_item_image = 0x7f040054;
        public static final int material_button = 0x7f040055;
        public static final int messagedialog = 0x7f040056;
        public static final int my_progressdialog = 0x7f040057;
        public static final int mydialog = 0x7f040058;
        public static final int newdialog = 0x7f040059;
        public static final int order_item_child = 0x7f04005a;
        public static final int page_head = 0x7f04005b;
        public static final int popupview_latest_version = 0x7f04005c;
        public static final int sgry_editing_dialog = 0x7f04005d;
        public static final int sgry_gui_dialog = 0x7f04005e;
        public static final int view_tabmain_posterview = 0x7f04005f;
        public static final int view_tabmain_posterview_main = 0x7f040060;
        /**
         * welcome_page1 to welcome_page3 are consecutive, 0x0061 to 0x0063, so welcome_pageN is
         * 0x7f040060 + N.
         */
        public static final int welcome_page1 = 0x7f040061;
        public static final int welcome_page2 = 0x7f040062;
        public static final int welcome_page3 = 0x7f040063;
        public static final int xlistview_footer = 0x7f040064;
        public static final int xlistview_header = 0x7f040065;
        public static final int zz_activity_main = 0x7f040066;
        /**
         * Last layout, at offset 0x0067 = 103. The next unused offset of this kind is 0x0068.
         */
        public static final int zzzitem = 0x7f040067;
    }

    /**
     * View ids, kind byte 0x09. Unlike most groups, the offsets here do not follow line order.
     * Lines run roughly by name, while the offsets span 0x0000
     * (item_touch_helper_previous_elevation, mid-list) to 0x0140 (btn2, near the top). The last
     * line is therefore not the highest offset, and the whole class has to be scanned before
     * choosing a new one.
     */
    public static final class IdRes {

        /**
         * Lv_construction starts with a capital L, so it is a different name from the lowercase
         * lv_ entries below. Its offset is 0x001c.
         */
        public static final int Lv_construction = 0x7f09001c;
        public static final int Owner = 0x7f09007f;
        public static final int address = 0x7f090021;
        public static final int all_check = 0x7f09005a;
        public static final int all_completed_verify = 0x7f090107;
        /**
         * btn (0x013f) and btn2 (0x0140) hold the two highest offsets in this group, even though
         * they appear near the start of the list.
         */
        public static final int btn = 0x7f09013f;
        public static final int btn2 = 0x7f090140;
        public static final int btn_Login = 0x7f09003d;
        public static final int btn_add = 0x7f0900a4;
        public static final int btn_agree = 0x7f090084;
        public static final int btn_back = 0x7f0900aa;
        public static final int btn_cancel = 0x7f0900b1;
        public static final int btn_com_head = 0x7f090101;
        public static final int btn_comfir = 0x7f0900b2;
        public static final int btn_construction = 0x7f0900af;
        public static final int btn_dacha = 0x7f090119;
        public static final int btn_dagou = 0x7f09011a;
        public static final int btn_del = 0x7f0900a3;
        public static final int btn_evaluation_dialog_close = 0x7f0900c6;
        public static final int btn_get_verification_code = 0x7f090092;
        public static final int btn_loginout = 0x7f09009b;
        public static final int btn_pinglun = 0x7f0900f7;
        public static final int btn_question = 0x7f09010e;
        public static final int btn_send = 0x7f090047;
        public static final int btn_setTime = 0x7f09006f;
        public static final int btn_welcome = 0x7f090135;
        public static final int call_us = 0x7f090050;
        public static final int camera = 0x7f0900f4;
        public static final int cancel = 0x7f0900b3;
        public static final int category_btn = 0x7f0900d0;
        public static final int cb_RememberPassword = 0x7f09003b;
        public static final int cb_check = 0x7f090105;
        public static final int checkmark = 0x7f09012b;
        public static final int commit = 0x7f0900ab;
        public static final int confirm_goods_receipt = 0x7f09005b;
        public static final int container = 0x7f09003f;
        public static final int cover = 0x7f090127;
        /**
         * Several view ids share names with strings. cur_construct_flow_name is 0x7f0900f3 here
         * and 0x7f0a0022 in StringRes, and flow_name and expected_completion_time likewise have
         * one number in each class.
         */
        public static final int cur_construct_flow_name = 0x7f0900f3;
        public static final int days = 0x7f0900ef;
        public static final int dragLinearLayout = 0x7f090008;
        public static final int edit = 0x7f090056;
        public static final int el_check = 0x7f090044;
        public static final int el_quantity_order = 0x7f09007e;
        public static final int et_content = 0x7f09000c;
        public static final int et_name = 0x7f090024;
        public static final int et_num = 0x7f090026;
        public static final int et_position = 0x7f0900a5;
        public static final int et_talk = 0x7f090028;
        public static final int et_tel = 0x7f0900a6;
        public static final int ev_Account = 0x7f090037;
        public static final int ev_Confirm_password = 0x7f09008c;
        public static final int ev_Input_password = 0x7f090088;
        public static final int ev_Password = 0x7f09003a;
        public static final int ev_Verification_code = 0x7f090090;
        public static final int ev_reason = 0x7f09011d;
        public static final int expected_completion_time = 0x7f0900f2;
        public static final int fl_bg = 0x7f0900e7;
        public static final int flow_name = 0x7f090081;
        public static final int footer = 0x7f0900cf;
        public static final int gongxu = 0x7f0900b9;
        public static final int gongxu_value = 0x7f0900ba;
        public static final int grid = 0x7f0900cd;
        public static final int gv_faces = 0x7f090014;
        public static final int gv_main = 0x7f090057;
        public static final int hint = 0x7f090085;
        public static final int icon_foward = 0x7f090069;
        public static final int icon_prompt = 0x7f0900bf;
        public static final int image = 0x7f0900cc;
        public static final int imageView1 = 0x7f09001e;
        public static final int image_grid = 0x7f090022;
        public static final int indicator = 0x7f09012a;
        public static final int itemName = 0x7f090020;
        public static final int item_name = 0x7f0900ee;
        /**
         * Offset 0x0000, the lowest in this group, although the name sits mid-list. DimenRes has
         * an entry with the same item_touch_helper prefix at 0x7f080080.
         */
        public static final int item_touch_helper_previous_elevation = 0x7f090000;
        public static final int iv_Account = 0x7f090039;
        public static final int iv_BiaoQing = 0x7f090012;
        public static final int iv_Choose_Img = 0x7f090013;
        public static final int iv_Confirm_password = 0x7f09008b;
        public static final int iv_Delect = 0x7f09000f;
        public static final int iv_Img = 0x7f09000e;
        public static final int iv_Input_password = 0x7f090087;
        public static final int iv_Password = 0x7f09003c;
        public static final int iv_TopRight = 0x7f090132;
        public static final int iv_Verification_code = 0x7f09008f;
        public static final int iv_ad = 0x7f09003e;
        public static final int iv_advertising = 0x7f090009;
        public static final int iv_arrow = 0x7f090110;
        public static final int iv_back = 0x7f090130;
        public static final int iv_bg = 0x7f090060;
        public static final int iv_bg_project = 0x7f09001d;
        public static final int iv_clear = 0x7f090038;
        public static final int iv_clear_Confirm_password = 0x7f09008d;
        public static final int iv_clear_Input_password = 0x7f09009d;
        public static final int iv_clear_password = 0x7f090089;
        public static final int iv_face = 0x7f090049;
        public static final int iv_fail = 0x7f0900cb;
        public static final int iv_glqd = 0x7f090077;
        public static final int iv_gongxu = 0x7f0900ae;
        public static final int iv_head = 0x7f0900bd;
        public static final int iv_horizontal = 0x7f090111;
        public static final int iv_icon = 0x7f0900c8;
        public static final int iv_icon_net = 0x7f090018;
        public static final int iv_icon_zongji = 0x7f09007c;
        public static final int iv_jdgl = 0x7f09007b;
        public static final int iv_line = 0x7f09011b;
        public static final int iv_message_type = 0x7f09011e;
        public static final int iv_photo = 0x7f0900fa;
        public static final int iv_productImg = 0x7f090108;
        public static final int iv_project = 0x7f09005d;
        public static final int iv_projectImg = 0x7f0900da;
        public static final int iv_sgrz = 0x7f090075;
        public static final int iv_unread = 0x7f09011f;
        public static final int iv_wlqd = 0x7f090079;
        public static final int iv_xiaoren = 0x7f0900fc;
        public static final int lineAccount = 0x7f090086;
        public static final int lineConfirm_password = 0x7f09008e;
        public static final int lineInput_password = 0x7f09008a;
        public static final int lineVerification_code = 0x7f090091;
        public static final int linearlayout = 0x7f0900e3;
        public static final int list = 0x7f09001f;
        public static final int ll_all_block = 0x7f0900df;
        public static final int ll_bottom = 0x7f090011;
        public static final int ll_bottom_bar = 0x7f090073;
        public static final int ll_content = 0x7f0900a2;
        public static final int ll_headview = 0x7f0900fb;
        public static final int ll_login = 0x7f090036;
        public static final int ll_manageUnfreeze = 0x7f090112;
        public static final int ll_my_project = 0x7f090015;
        public static final int ll_no_data = 0x7f090125;
        public static final int ll_no_message = 0x7f09004c;
        public static final int ll_no_order = 0x7f090017;
        public static final int ll_picture = 0x7f0900a7;
        public static final int ll_product = 0x7f09012f;
        public static final int ll_project = 0x7f0900d9;
        public static final int ll_reason = 0x7f09011c;
        public static final int ll_user = 0x7f0900b4;
        public static final int loading = 0x7f09000b;
        public static final int lv_ManageUnfreeze = 0x7f090043;
        public static final int lv_Reply = 0x7f0900f8;
        public static final int lv_ServiceStaff = 0x7f090072;
        public static final int lv_material = 0x7f09004f;
        public static final int lv_message = 0x7f09004d;
        public static final int lv_myproject = 0x7f090016;
        public static final int lv_problem = 0x7f090059;
        public static final int lv_refreshListView = 0x7f09004a;
        public static final int main_posterView = 0x7f09002b;
        public static final int message_edit = 0x7f09010d;
        public static final int my_ProgressBar = 0x7f09012d;
        public static final int mylayout = 0x7f0900f9;
        public static final int name = 0x7f090128;
        public static final int orderbatch_num = 0x7f09012c;
        public static final int pager = 0x7f090034;
        public static final int posterview = 0x7f090134;
        public static final int predict_time = 0x7f0900f0;
        public static final int preview = 0x7f0900d1;
        public static final int progress_status = 0x7f090102;
        public static final int progress_time = 0x7f090103;
        public static final int projiect = 0x7f0900b7;
        public static final int projiect_value = 0x7f0900b8;
        public static final int rate_progress_bar = 0x7f0900c7;
        public static final int rb_attitude = 0x7f0900c5;
        public static final int rb_civil = 0x7f0900c3;
        public static final int rb_main = 0x7f090041;
        public static final int rb_my = 0x7f090042;
        public static final int rb_quality = 0x7f0900c4;
        public static final int reconstruction_advice = 0x7f090083;
        public static final int recyclerview = 0x7f09001b;
        public static final int reset_btn_finish = 0x7f090094;
        public static final int rg_bottom = 0x7f090040;
        public static final int rl_TopLeft = 0x7f0900e9;
        public static final int rl_TopRight = 0x7f0900eb;
        public static final int rl_about_us = 0x7f0900d8;
        public static final int rl_account = 0x7f0900d4;
        public static final int rl_all = 0x7f090010;
        public static final int rl_bottom = 0x7f090046;
        public static final int rl_completed_project = 0x7f0900d6;
        public static final int rl_delete = 0x7f0900be;
        public static final int rl_delete_cache = 0x7f090099;
        public static final int rl_face = 0x7f090048;
        public static final int rl_fail = 0x7f0900ca;
        public static final int rl_feedback = 0x7f0900d7;
        public static final int rl_glOrder = 0x7f090076;
        public static final int rl_gongxu = 0x7f0900ad;
        public static final int rl_head = 0x7f090121;
        public static final int rl_jdgl = 0x7f09007a;
        public static final int rl_name = 0x7f090023;
        public static final int rl_nativePhone = 0x7f0900a9;
        public static final int rl_num = 0x7f090025;
        public static final int rl_page_head = 0x7f0900e8;
        public static final int rl_pinglun = 0x7f09004b;
        public static final int rl_recyclerView = 0x7f09004e;
        public static final int rl_reply = 0x7f0900ff;
        public static final int rl_score = 0x7f090096;
        public static final int rl_service_terms = 0x7f090098;
        public static final int rl_sgrz = 0x7f090074;
        public static final int rl_startTime = 0x7f090067;
        public static final int rl_status = 0x7f090063;
        public static final int rl_takePhone = 0x7f0900a8;
        public static final int rl_talk = 0x7f090027;
        public static final int rl_update = 0x7f090097;
        public static final int rl_update_password = 0x7f0900d5;
        public static final int rl_wlOrder = 0x7f090078;
        public static final int scrollView = 0x7f090007;
        public static final int showPointLayout = 0x7f0900ed;
        public static final int size = 0x7f090129;
        /**
         * status is 0x7f0900f1 as a view id and 0x7f0a00d8 as a string. rl_status and tv_status
         * are further ids at offsets 0x0063 and 0x0064.
         */
        public static final int status = 0x7f0900f1;
        public static final int step = 0x7f090104;
        public static final int sure = 0x7f0900ac;
        public static final int sv_content = 0x7f09002a;
        public static final int tb_receive_notification = 0x7f090095;
        public static final int timeline_area = 0x7f0900ce;
        public static final int tvArriveMaterial = 0x7f090116;
        public static final int tvLittleTitle = 0x7f090131;
        public static final int tvProject = 0x7f090052;
        public static final int tvProjectDay = 0x7f090054;
        public static final int tvProjectImg = 0x7f09005e;
        public static final int tvProjectName = 0x7f090053;
        public static final int tv_Day = 0x7f0900f5;
        public static final int tv_JieDong = 0x7f090117;
        public static final int tv_NoData = 0x7f090071;
        public static final int tv_Owner = 0x7f090080;
        public static final int tv_ProjectDescription = 0x7f09005f;
        public static final int tv_ServiceStaff = 0x7f090124;
        public static final int tv_Title = 0x7f0900ea;
        public static final int tv_TopRight = 0x7f0900ec;
        public static final int tv_account = 0x7f090003;
        public static final int tv_add_construction_person = 0x7f090070;
        public static final int tv_address = 0x7f090005;
        public static final int tv_band = 0x7f090032;
        public static final int tv_cache_size = 0x7f09009a;
        public static final int tv_cancel = 0x7f0900bb;
        public static final int tv_code = 0x7f090001;
        public static final int tv_color = 0x7f09002f;
        public static final int tv_company = 0x7f0900d3;
        public static final int tv_confirm = 0x7f090051;
        public static final int tv_content = 0x7f09002d;
        public static final int tv_date = 0x7f0900de;
        public static final int tv_day = 0x7f0900e2;
        public static final int tv_decorate_money = 0x7f090115;
        public static final int tv_delete = 0x7f0900e6;
        public static final int tv_delete_cache_msg = 0x7f0900b0;
        public static final int tv_desc = 0x7f0900c9;
        public static final int tv_error_Prompt = 0x7f090093;
        public static final int tv_error_account = 0x7f09009e;
        public static final int tv_error_password = 0x7f09009f;
        public static final int tv_finishTime = 0x7f09006b;
        public static final int tv_finish_top = 0x7f0900fd;
        public static final int tv_flow_name = 0x7f090082;
        public static final int tv_force = 0x7f09012e;
        public static final int tv_gongxu = 0x7f0900e1;
        public static final int tv_gongxuContent = 0x7f0900e0;
        public static final int tv_good_sold_out = 0x7f09002c;
        public static final int tv_group_money = 0x7f090123;
        public static final int tv_head_time = 0x7f0900e4;
        public static final int tv_hint = 0x7f090126;
        public static final int tv_look = 0x7f0900fe;
        public static final int tv_message_num = 0x7f090133;
        public static final int tv_message_type = 0x7f090120;
        public static final int tv_money = 0x7f090114;
        public static final int tv_name = 0x7f090002;
        public static final int tv_net = 0x7f090019;
        public static final int tv_num = 0x7f090113;
        public static final int tv_orderCode = 0x7f090061;
        public static final int tv_ownerName = 0x7f090065;
        public static final int tv_ownerTel = 0x7f090066;
        public static final int tv_owner_evaluation_content = 0x7f0900c2;
        public static final int tv_phone = 0x7f090006;
        public static final int tv_phoneNum = 0x7f0900b6;
        public static final int tv_planTime = 0x7f090058;
        public static final int tv_postion = 0x7f090122;
        public static final int tv_predictTime = 0x7f09006c;
        public static final int tv_price = 0x7f09002e;
        public static final int tv_productMoney = 0x7f09010b;
        public static final int tv_productName = 0x7f090109;
        public static final int tv_productNum = 0x7f09010a;
        public static final int tv_product_check = 0x7f09010c;
        public static final int tv_projectAdd = 0x7f090062;
        public static final int tv_projectMoney = 0x7f0900db;
        public static final int tv_projectName = 0x7f090055;
        public static final int tv_projectNum = 0x7f0900dc;
        public static final int tv_project_check = 0x7f090106;
        public static final int tv_quantity_group_name = 0x7f09010f;
        public static final int tv_reload = 0x7f09001a;
        public static final int tv_remaining_words = 0x7f09000d;
        public static final int tv_reply = 0x7f090100;
        public static final int tv_spec = 0x7f090030;
        public static final int tv_startDayNum = 0x7f09006e;
        public static final int tv_startTime = 0x7f090068;
        public static final int tv_status = 0x7f090064;
        public static final int tv_submit = 0x7f090029;
        public static final int tv_submit_jiedong = 0x7f0900c0;
        public static final int tv_submit_sure = 0x7f0900c1;
        public static final int tv_supplierName = 0x7f090033;
        public static final int tv_sure = 0x7f0900bc;
        public static final int tv_texture = 0x7f090031;
        public static final int tv_time = 0x7f09009c;
        public static final int tv_title = 0x7f09005c;
        public static final int tv_totalDay = 0x7f09006d;
        public static final int tv_total_money = 0x7f09007d;
        public static final int tv_trendContents = 0x7f0900f6;
        public static final int tv_updateTime = 0x7f09006a;
        public static final int tv_user_name = 0x7f0900d2;
        public static final int tv_username = 0x7f0900b5;
        public static final int tv_version = 0x7f090035;
        public static final int tv_village = 0x7f090004;
        public static final int tv_yizan = 0x7f0900e5;
        public static final int viewGroup = 0x7f0900a1;
        /**
         * viewpager (0x00a0) comes after viewGroup (0x00a1) in the list. Neighbouring lines can
         * hold offsets in reverse order here.
         */
        public static final int viewpager = 0x7f0900a0;
        public static final int view_head = 0x7f090045;
        public static final int view_left_line = 0x7f0900dd;
        public static final int view_zhezhao = 0x7f090118;
        public static final int webView = 0x7f09000a;
        /**
         * The xlistview ids fill offsets 0x0136 to 0x013e as one block, but their line order
         * differs from their offset order. footer_content 0x0136 and footer_hint_textview 0x0138
         * come before footer_progressbar 0x0137, and the header lines run 0x013d, 0x0139, 0x013b,
         * 0x013a, 0x013c, 0x013e.
         */
        public static final int xlistview_footer_content = 0x7f090136;
        public static final int xlistview_footer_hint_textview = 0x7f090138;
        public static final int xlistview_footer_progressbar = 0x7f090137;
        public static final int xlistview_header_arrow = 0x7f09013d;
        public static final int xlistview_header_content = 0x7f090139;
        public static final int xlistview_header_hint_textview = 0x7f09013b;
        public static final int xlistview_header_text = 0x7f09013a;
        public static final int xlistview_header_time = 0x7f09013c;
        /**
         * The last line holds offset 0x013e, while btn2 near the top holds 0x0140, the highest in
         * the group. The end of the list does not show the next free id.
         */
        public static final int xlistview_header_progressbar = 0x7f09013e;
    }

    /**
     * Drawable numbers with kind byte 0x02, kept apart from the 0x03 drawables in DrawableRes. The
     * 49 entries cover offsets 0x0000 to 0x0030. Offsets follow line order except on the last two
     * lines, where transparent holds 0x0030 and welcome_btn_select holds 0x002f.
     */
    public static final class DrawableSelectorRes {

        public static final int ab_solid_shadow_holo_flipped = 0x7f020000;
        public static final int action_btn = 0x7f020001;
        /**
         * DrawableRes.btn_add_pic_normal has the same name but the number 0x7f03000d, while this
         * one is 0x7f020002. Only the enclosing class decides which entry a reference means.
         */
        public static final int btn_add_pic_normal = 0x7f020002;
        public static final int btn_basic_selector = 0x7f020003;
        public static final int btn_camera_selector = 0x7f020004;
        public static final int btn_cancel_del_cache = 0x7f020005;
        public static final int btn_cancel_jiedong = 0x7f020006;
        public static final int btn_evaluation_selector = 0x7f020007;
        public static final int btn_gongxu_select = 0x7f020008;
        public static final int btn_pinglun_select_new = 0x7f020009;
        public static final int btn_select_jiedong = 0x7f02000a;
        public static final int btn_sure_del_cache = 0x7f02000b;
        public static final int btn_sure_jiedong = 0x7f02000c;
        public static final int btn_zan = 0x7f02000d;
        /**
         * Offsets 0x000e to 0x0010 here, while their StyleRes namesakes sit at offsets 0x0003 to
         * 0x0005. Matching names across classes never imply matching offsets.
         */
        public static final int cb_check = 0x7f02000e;
        public static final int cb_dacha = 0x7f02000f;
        public static final int cb_dagou = 0x7f020010;
        public static final int change_phone_bg = 0x7f020011;
        public static final int checkbox_message = 0x7f020012;
        public static final int custom_progressbar = 0x7f020013;
        public static final int delete_dialog_bg = 0x7f020014;
        public static final int feedback_bg_select = 0x7f020015;
        public static final int item_selector = 0x7f020016;
        public static final int login_account_select = 0x7f020017;
        public static final int login_item_select = 0x7f020018;
        public static final int login_line_select_new = 0x7f020019;
        public static final int login_newpassword_select = 0x7f02001a;
        public static final int login_password_select = 0x7f02001b;
        public static final int login_select = 0x7f02001c;
        public static final int login_versoioncode_select = 0x7f02001d;
        public static final int material_sure_commit = 0x7f02001e;
        public static final int my_1j_icon_selector = 0x7f02001f;
        public static final int my_checkbox = 0x7f020020;
        public static final int my_progressbar = 0x7f020021;
        public static final int my_project_icon_selector = 0x7f020022;
        /**
         * Three progress-bar selectors exist as separate entries: custom_progressbar at 0x0013,
         * my_progressbar at 0x0021 and this one at 0x0023. StyleRes.progressbar is a fourth,
         * distinct number.
         */
        public static final int progressbar = 0x7f020023;
        public static final int rating_bar = 0x7f020024;
        public static final int reply_select = 0x7f020025;
        public static final int reset_password_btnselect = 0x7f020026;
        public static final int selector_checkbox_button = 0x7f020027;
        public static final int sgry_btn_add_selector = 0x7f020028;
        public static final int sgry_btn_done_selector = 0x7f020029;
        public static final int sgry_input_selector = 0x7f02002a;
        public static final int shape_btn_white_normal = 0x7f02002b;
        public static final int shape_dialog = 0x7f02002c;
        public static final int tab_text_indicator = 0x7f02002d;
        public static final int top_left_select = 0x7f02002e;
        /**
         * transparent takes offset 0x0030, one above the 0x002f on the line below. This is the
         * only place in the class where line order and offset order disagree.
         */
        public static final int transparent = 0x7f020030;
        /**
         * Offset 0x002f. The highest offset in the group is 0x0030 on the line above, so the next
         * unused offset is 0x0031.
         */
        public static final int welcome_btn_select = 0x7f02002f;
    }

    /**
     * Dimension numbers, kind byte 0x08. There are 210 entries at offsets 0x0000 to 0x00d1,
     * consecutive and in line order, so each offset is the count of entries above it.
     */
    public static final class DimenRes {

        public static final int a_l_size = 0x7f080000;
        public static final int about_us_icon = 0x7f080001;
        public static final int about_us_iv_back_margin = 0x7f080002;
        public static final int about_us_version = 0x7f080003;
        public static final int agree_content_dialog_hight = 0x7f080004;
        public static final int agree_content_size = 0x7f080005;
        public static final int agree_dialog_hight = 0x7f080006;
        public static final int anzhuang_money_margin_left = 0x7f080007;
        public static final int applyrenovation_address = 0x7f080008;
        public static final int author_head = 0x7f080009;
        public static final int author_tv = 0x7f08000a;
        public static final int author_tv_left = 0x7f08000b;
        public static final int b_m_size = 0x7f08000c;
        public static final int bottom_bar_height = 0x7f08000d;
        public static final int btn_Verification_code_hight = 0x7f08000e;
        public static final int btn_Verification_code_width = 0x7f08000f;
        public static final int btn_hight = 0x7f080010;
        public static final int c_h_size = 0x7f080011;
        public static final int caozuo_wight = 0x7f080012;
        public static final int comment_Img_Delect = 0x7f080013;
        public static final int comment_height = 0x7f080014;
        public static final int construction_left = 0x7f080015;
        public static final int curry_day = 0x7f080016;
        /**
         * The d_-prefixed dimensions form one consecutive run, from d_all_check_item_height at
         * 0x0017 to d_xh_size at 0x0036, which is thirty-two entries.
         */
        public static final int d_all_check_item_height = 0x7f080017;
        public static final int d_days_bg_width = 0x7f080018;
        public static final int d_desc_height = 0x7f080019;
        public static final int d_edit_message_corners_radius = 0x7f08001a;
        public static final int d_fragment_no_orders_iv_margin_top = 0x7f08001b;
        public static final int d_item_height = 0x7f08001c;
        public static final int d_item_margin = 0x7f08001d;
        public static final int d_left_line_margin_left = 0x7f08001e;
        public static final int d_line_width = 0x7f08001f;
        public static final int d_margin_left_to_check = 0x7f080020;
        public static final int d_no_orders_hint_text_margin_bottom = 0x7f080021;
        public static final int d_no_orders_hint_text_margin_top = 0x7f080022;
        public static final int d_progress_bar_width_height = 0x7f080023;
        public static final int d_project_item_btn_height = 0x7f080024;
        public static final int d_project_item_btn_width = 0x7f080025;
        public static final int d_project_item_desc_margin_bottom = 0x7f080026;
        public static final int d_project_item_desc_margin_left_right = 0x7f080027;
        public static final int d_project_item_desc_margin_top = 0x7f080028;
        public static final int d_project_item_margin_left_right = 0x7f080029;
        public static final int d_project_item_padding_left_right = 0x7f08002a;
        public static final int d_reconstruction_address_height = 0x7f08002b;
        public static final int d_reconstruction_btn_height = 0x7f08002c;
        public static final int d_reconstruction_btn_margin = 0x7f08002d;
        public static final int d_reconstruction_hint_margin = 0x7f08002e;
        public static final int d_reconstruction_message_margin_top = 0x7f08002f;
        public static final int d_reconstruction_text_margin = 0x7f080030;
        public static final int d_remark_height = 0x7f080031;
        public static final int d_remark_margin_top = 0x7f080032;
        public static final int d_top_block = 0x7f080033;
        public static final int d_update_apk_dialog_title_height = 0x7f080034;
        public static final int d_update_apk_dialog_width = 0x7f080035;
        public static final int d_xh_size = 0x7f080036;
        public static final int decorate_head_line = 0x7f080037;
        public static final int decorate_head_text = 0x7f080038;
        public static final int decorate_head_text_size = 0x7f080039;
        public static final int decorate_item_image = 0x7f08003a;
        public static final int decorate_item_name = 0x7f08003b;
        public static final int decorate_item_text_right = 0x7f08003c;
        public static final int decorate_list_head_image = 0x7f08003d;
        public static final int decorate_list_head_image_width = 0x7f08003e;
        public static final int decorate_list_title = 0x7f08003f;
        public static final int decorate_pop_margin = 0x7f080040;
        public static final int decorate_pop_text_size = 0x7f080041;
        public static final int decorate_refresh_image = 0x7f080042;
        public static final int decorate_refresh_text_size = 0x7f080043;
        public static final int decorate_refresh_text_size_17 = 0x7f080044;
        public static final int decorate_refresh_view = 0x7f080045;
        public static final int del_icon_btn_padding_bottom = 0x7f080046;
        public static final int del_icon_btn_padding_left = 0x7f080047;
        public static final int del_icon_btn_padding_top = 0x7f080048;
        public static final int delete_cache_text_size = 0x7f080049;
        public static final int design_item_head = 0x7f08004a;
        public static final int design_left = 0x7f08004b;
        public static final int design_ll = 0x7f08004c;
        public static final int design_pagemove_high = 0x7f08004d;
        public static final int design_right = 0x7f08004e;
        public static final int design_right_text_size = 0x7f08004f;
        public static final int designer_jobtitle = 0x7f080050;
        public static final int designer_paddingTop = 0x7f080051;
        /**
         * dialog_Hight (0x0052), dialog_Hight1 (0x0053) and lowercase dialog_hight (0x0058) are
         * three separate dimensions. Java's case sensitivity keeps the first and last apart, and
         * five entries sit between them.
         */
        public static final int dialog_Hight = 0x7f080052;
        public static final int dialog_Hight1 = 0x7f080053;
        public static final int dialog_TitleHight = 0x7f080054;
        public static final int dialog_Width = 0x7f080055;
        public static final int dialog_btn_height = 0x7f080056;
        public static final int dialog_content_hight = 0x7f080057;
        public static final int dialog_hight = 0x7f080058;
        public static final int dialog_image_width = 0x7f080059;
        public static final int downloaddialog_width = 0x7f08005a;
        public static final int downwards_drop_shadow_height = 0x7f08005b;
        public static final int evaluation_btn_height = 0x7f08005c;
        public static final int evaluation_btn_maorgin_top = 0x7f08005d;
        public static final int evlaustion_attitude_text_size = 0x7f08005e;
        public static final int evlaustion_btn_text_size = 0x7f08005f;
        public static final int evlaustion_civil_text_size = 0x7f080060;
        public static final int evlaustion_content_text_size = 0x7f080061;
        public static final int evlaustion_content_top = 0x7f080062;
        public static final int evlaustion_icon_margin_top = 0x7f080063;
        public static final int evlaustion_quality_text_size = 0x7f080064;
        public static final int evlaustion_star_item_height = 0x7f080065;
        public static final int evlaustion_star_item_padding_left = 0x7f080066;
        public static final int evlaustion_star_item_padding_right = 0x7f080067;
        public static final int evlaustion_star_spacing_height = 0x7f080068;
        public static final int evlaustion_title_text_size = 0x7f080069;
        public static final int evlaustion_title_top = 0x7f08006a;
        public static final int folder_cover_size = 0x7f08006b;
        public static final int gongxu_button_height = 0x7f08006c;
        public static final int gongxu_height = 0x7f08006d;
        public static final int goodStyleHight = 0x7f08006e;
        public static final int goods_textsize = 0x7f08006f;
        public static final int gridview_wight = 0x7f080070;
        public static final int head_construction = 0x7f080071;
        public static final int head_construction_left = 0x7f080072;
        public static final int head_margin_left = 0x7f080073;
        public static final int height = 0x7f080074;
        public static final int image_hight = 0x7f080075;
        public static final int image_size = 0x7f080076;
        public static final int input_height = 0x7f080077;
        public static final int input_padding = 0x7f080078;
        public static final int input_padding_right = 0x7f080079;
        public static final int input_text = 0x7f08007a;
        public static final int item_btn_camera_margin_bottom = 0x7f08007b;
        public static final int item_btn_camera_margin_right = 0x7f08007c;
        public static final int item_height = 0x7f08007d;
        public static final int item_img_height = 0x7f08007e;
        public static final int item_img_width = 0x7f08007f;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080080;
        public static final int jiedong_dialog_height = 0x7f080081;
        public static final int jiedong_submit = 0x7f080082;
        public static final int left_date = 0x7f080083;
        public static final int line_margin_left = 0x7f080084;
        public static final int line_margin_top = 0x7f080085;
        public static final int line_width = 0x7f080086;
        public static final int login_account_hight = 0x7f080087;
        public static final int login_account_left = 0x7f080088;
        public static final int login_account_magtin = 0x7f080089;
        public static final int login_bottom = 0x7f08008a;
        public static final int login_btn_left = 0x7f08008b;
        public static final int login_image_left = 0x7f08008c;
        public static final int login_line_hight = 0x7f08008d;
        public static final int login_main_high = 0x7f08008e;
        public static final int login_margin_bottom = 0x7f08008f;
        public static final int login_padding = 0x7f080090;
        public static final int login_text_size = 0x7f080091;
        public static final int login_top_hight = 0x7f080092;
        public static final int login_top_left = 0x7f080093;
        public static final int logistics_state_hight = 0x7f080094;
        public static final int main_item_height = 0x7f080095;
        public static final int main_line_height = 0x7f080096;
        public static final int manage_num = 0x7f080097;
        public static final int material_button_width = 0x7f080098;
        public static final int me_magin_left = 0x7f080099;
        public static final int me_magin_top = 0x7f08009a;
        public static final int message_context = 0x7f08009b;
        public static final int message_dialog = 0x7f08009c;
        public static final int message_head = 0x7f08009d;
        public static final int message_item = 0x7f08009e;
        public static final int message_num = 0x7f08009f;
        public static final int message_num_text_size = 0x7f0800a0;
        public static final int message_time = 0x7f0800a1;
        public static final int msg_text_drawable_padding = 0x7f0800a2;
        public static final int myPosterHeight = 0x7f0800a3;
        public static final int my_background_height = 0x7f0800a4;
        public static final int my_head = 0x7f0800a5;
        public static final int my_head_padding = 0x7f0800a6;
        public static final int my_info = 0x7f0800a7;
        public static final int my_name = 0x7f0800a8;
        public static final int my_textSize = 0x7f0800a9;
        public static final int new_message_text_content_height = 0x7f0800aa;
        public static final int new_version_right = 0x7f0800ab;
        public static final int newdialog_head = 0x7f0800ac;
        public static final int newdialog_hight = 0x7f0800ad;
        public static final int opinion_line = 0x7f0800ae;
        public static final int opinion_marginTop = 0x7f0800af;
        public static final int opinion_talkHight = 0x7f0800b0;
        public static final int order_child_hight = 0x7f0800b1;
        public static final int order_child_image_hight = 0x7f0800b2;
        public static final int paper_size = 0x7f0800b3;
        public static final int person_divider_height = 0x7f0800b4;
        public static final int pop_line = 0x7f0800b5;
        public static final int progressHight = 0x7f0800b6;
        public static final int progressWidth = 0x7f0800b7;
        public static final int project_height = 0x7f0800b8;
        public static final int project_top = 0x7f0800b9;
        public static final int quantity_name_width = 0x7f0800ba;
        public static final int reloadButton = 0x7f0800bb;
        public static final int rl_height = 0x7f0800bc;
        public static final int rl_width = 0x7f0800bd;
        /**
         * The s_-prefixed dimensions take consecutive offsets 0x00be to 0x00c3. The d_ names above
         * belong to a separate run.
         */
        public static final int s_all_check_text_size = 0x7f0800be;
        public static final int s_material_question_title_text_size = 0x7f0800bf;
        public static final int s_no_orders_hint_text_size = 0x7f0800c0;
        public static final int s_project_item_desc_text_size = 0x7f0800c1;
        public static final int s_reconstruction_text_size_one = 0x7f0800c2;
        public static final int s_reconstruction_text_size_two = 0x7f0800c3;
        public static final int send_heigh = 0x7f0800c4;
        public static final int send_wight = 0x7f0800c5;
        public static final int shigong_icon_marginLeft = 0x7f0800c6;
        public static final int shigong_imageview_height = 0x7f0800c7;
        public static final int space_size = 0x7f0800c8;
        public static final int sure_button_hight = 0x7f0800c9;
        public static final int take_picture_hight = 0x7f0800ca;
        public static final int take_picture_width = 0x7f0800cb;
        public static final int touying_marginBottom = 0x7f0800cc;
        public static final int tv_jiedong_height = 0x7f0800cd;
        public static final int tv_jiedong_width = 0x7f0800ce;
        public static final int version_icon_height = 0x7f0800cf;
        public static final int version_icon_margin_left = 0x7f0800d0;
        /**
         * Last dimension, at offset 0x00d1 = 209, which makes 210 entries. The next unused offset
         * of this kind is 0x00d2.
         */
        public static final int version_icon_margin_top = 0x7f0800d1;
    }

    /**
     * Color numbers, kind byte 0x07. There are 88 entries at offsets 0x0000 to 0x0057. Offsets
     * 0x0000 to 0x0053 rise with line order. Offsets 0x0054 to 0x0056 are placed among them by
     * name, and 0x0057 is on the last line. The next unused offset is therefore 0x0058, which
     * cannot be read from the line just above the end.
     */
    public static final class ColorRes {

        public static final int about_text_color = 0x7f070000;
        public static final int agree_content_bg = 0x7f070001;
        public static final int bg_comment = 0x7f070002;
        public static final int binding = 0x7f070003;
        public static final int black = 0x7f070004;
        /**
         * btn_del_construction_person (0x0054) and btn_save_construction_person (0x0055) sit in
         * name order but carry offsets higher than any neighbour. The sequence around them runs
         * from black at 0x0004 straight to c_all_check_text_color at 0x0005.
         */
        public static final int btn_del_construction_person = 0x7f070054;
        public static final int btn_save_construction_person = 0x7f070055;
        public static final int c_all_check_text_color = 0x7f070005;
        public static final int c_construction_request_title = 0x7f070006;
        public static final int c_image_delete = 0x7f070007;
        public static final int c_item_construction_header_title = 0x7f070008;
        public static final int c_material_question_btn = 0x7f070009;
        public static final int c_message_remark = 0x7f07000a;
        public static final int c_new_message_text_black = 0x7f07000b;
        public static final int c_new_message_text_red = 0x7f07000c;
        public static final int c_project_check = 0x7f07000d;
        public static final int c_project_item_border = 0x7f07000e;
        public static final int c_project_item_desc = 0x7f07000f;
        public static final int c_reconstruction_text_color_one = 0x7f070010;
        public static final int c_reconstruction_text_color_three = 0x7f070011;
        public static final int c_remaining_words = 0x7f070012;
        public static final int c_title_remark = 0x7f070013;
        public static final int c_update_apk_dialog_btn_cancel_text = 0x7f070014;
        public static final int c_update_apk_dialog_btn_sure_text = 0x7f070015;
        public static final int cancelTextColor = 0x7f070016;
        public static final int cancel_delete_cache_text_color = 0x7f070017;
        public static final int commentContent = 0x7f070018;
        public static final int cost_line = 0x7f070019;
        public static final int decorate_background = 0x7f07001a;
        public static final int decorate_money = 0x7f07001b;
        public static final int decorate_refresh = 0x7f07001c;
        /**
         * default_text_color holds 0x0056, while its neighbours hold 0x001c and 0x001d. It is
         * another entry numbered outside the line sequence.
         */
        public static final int default_text_color = 0x7f070056;
        public static final int delete_cache_text_color = 0x7f07001d;
        public static final int design_item_title = 0x7f07001e;
        public static final int error_account = 0x7f07001f;
        public static final int ethint = 0x7f070020;
        public static final int evaluation_btn_text_color = 0x7f070021;
        public static final int evlaustion_attitude_text_color = 0x7f070022;
        public static final int evlaustion_civil_text_color = 0x7f070023;
        public static final int evlaustion_content_text_color = 0x7f070024;
        public static final int evlaustion_quality_text_color = 0x7f070025;
        public static final int evlaustion_star_item_bg_color = 0x7f070026;
        public static final int evlaustion_star_spacing_bg_color = 0x7f070027;
        public static final int evlaustion_title_text_color = 0x7f070028;
        public static final int gongxu = 0x7f070029;
        public static final int gongxu_done = 0x7f07002a;
        public static final int gongxu_notStart = 0x7f07002b;
        public static final int hintText = 0x7f07002c;
        public static final int hint_text_color = 0x7f07002d;
        public static final int login_account = 0x7f07002e;
        public static final int login_bg = 0x7f07002f;
        public static final int login_btn_press = 0x7f070030;
        public static final int login_first = 0x7f070031;
        public static final int login_line = 0x7f070032;
        public static final int login_line_blue = 0x7f070033;
        public static final int login_line_password = 0x7f070034;
        public static final int main_line_color = 0x7f070035;
        public static final int manage_arrive_material = 0x7f070036;
        public static final int manage_bg = 0x7f070037;
        public static final int manage_num = 0x7f070038;
        public static final int message_project_bg = 0x7f070039;
        public static final int no_sure = 0x7f07003a;
        public static final int notifybuy = 0x7f07003b;
        /**
         * order_error here is a color, 0x7f07003c. StringRes has its own order_error at
         * 0x7f0a0098, and the two are unrelated numbers.
         */
        public static final int order_error = 0x7f07003c;
        public static final int person_address = 0x7f07003d;
        public static final int phoneNum = 0x7f07003e;
        public static final int progress_bg = 0x7f07003f;
        public static final int project_bg = 0x7f070040;
        public static final int project_detail_addresDetailText = 0x7f070041;
        public static final int project_detail_addresText = 0x7f070042;
        public static final int project_detail_address_bg = 0x7f070043;
        public static final int project_detail_textStyle = 0x7f070044;
        public static final int remove_bg = 0x7f070045;
        public static final int reply_bg = 0x7f070046;
        public static final int setting_update = 0x7f070047;
        public static final int setting_update_content = 0x7f070048;
        public static final int setting_update_force = 0x7f070049;
        public static final int submit_jiedong = 0x7f07004a;
        public static final int submit_jiedong_sure = 0x7f07004b;
        public static final int time_color = 0x7f07004c;
        public static final int top_left_press = 0x7f07004d;
        public static final int translucent_black = 0x7f07004e;
        public static final int tv_delete = 0x7f07004f;
        public static final int user_title = 0x7f070050;
        public static final int white = 0x7f070051;
        public static final int yi_zan = 0x7f070052;
        public static final int ixmerexPhone = 0x7f070053;
        /**
         * Highest color offset, 0x0057, although the line above holds only 0x0053. The offsets in
         * between belong to the three entries placed earlier by name.
         */
        public static final int main_item_selector = 0x7f070057;
    }

    /**
     * Attribute numbers, kind byte 0x01. There are six entries at offsets 0x0000 to 0x0005, with
     * lines ordered by name rather than by offset. These six numbers reappear as literals in the
     * Styleable arrays. Changing one here without changing its array element breaks the link
     * between an index constant and its attribute.
     */
    public static final class AttrRes {

        /**
         * 0x7f010002 is RecyclerView[1], selected by Styleable.RecyclerView_layoutManager.
         */
        public static final int layoutManager = 0x7f010002;
        /**
         * 0x7f010001 is DragLinearLayout[1]. For DragLinearLayout, the array index equals this
         * offset.
         */
        public static final int placeholderView = 0x7f010001;
        /**
         * 0x7f010004 is RecyclerView[3]. Its offset is 4 in this group but its index is 3 in the
         * array, because the array's first slot holds the non-0x7f attribute.
         */
        public static final int reverseLayout = 0x7f010004;
        /**
         * 0x7f010000, the lowest attribute offset, is DragLinearLayout[0].
         */
        public static final int scrollSensitiveHeight = 0x7f010000;
        /**
         * Offset 0x0003 is RecyclerView index 2. For every RecyclerView attribute taken from this
         * group, the array index equals the offset minus one; for example, stackFromEnd at offset
         * 5 gives index 4.
         */
        public static final int spanCount = 0x7f010003;
        public static final int stackFromEnd = 0x7f010005;
    }

    /**
     * Animation numbers, kind byte 0x05. There are three entries at offsets 0x0000 to 0x0002, in
     * line order, so the next unused offset is 0x0003.
     */
    public static final class AnimRes {

        /**
         * base_slide_right_in and base_slide_right_out are adjacent, at 0x0000 and 0x0001.
         * Inserting a line between them would move the out entry and nochange up by one.
         */
        public static final int base_slide_right_in = 0x7f050000;
        public static final int base_slide_right_out = 0x7f050001;
        public static final int nochange = 0x7f050002;
    }
}
