/*
 * Shows one construction order's details and serves as the hub to its related screens. onCreate
 * runs initIntent, findID, initListener and initData in that order, because findID already reads
 * the order code and the origin screen taken from the intent. initData asks the server for the
 * item detail and the staff list. Replies come back through RETURN_Data keyed by request code,
 * which fills the views and stores itemDetail, startTime and serviceStaffs. onClick reads that
 * shared state to decide whether the start-time picker, the progress screen or the material screen
 * may open, and onActivityResult posts the add-person screen's result back to the server.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.adapter.ServiceStaffAdapter;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ItemDetailInfo;
import com.ixmerex.work.info.ProjectDetailInfo;
import com.ixmerex.work.info.ProjectMainInfo;
import com.ixmerex.work.info.ServiceStaff;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ImageSuffixUtils;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.ConstructDatePickerDialog;
import com.ixmerex.work.widget.NoScrollListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Lint and deprecation warnings are silenced for the whole class, which builds SimpleDateFormat
 * without a locale and calls getDrawable(int) and getColor(int).
 */
@SuppressLint("SimpleDateFormat")
@SuppressWarnings("deprecation")
public class ProjectDetailsActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Passed to startActivityForResult for the add-person screen and matched again in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_ADD_PERSON = 100;
	public static final String KEY_CUR_CONSTRUCT_FLOW_NAME = "curConstructFlowName";
	public static final String KEY_ORDER = "order";
	public static final String KEY_PROJECT_MAIN_INFO = "ProjectMainInfo";
	
	/**
	 * Indexed by the value applyStatusStyle returns: "01" gives 0, "02" gives 1, "03" gives 2 and
	 * any other code gives 3.
	 */
	public static final String[] STATUS_LABELS = { "未开始", "施工中", "完成", "订单暂停" };
	
	String orderCode;
	/**
	 * Holds the last staff list parsed from the server or returned by the add-person screen. It is
	 * handed to that screen as its starting list and stays null until one of them arrives.
	 */
	List<ServiceStaff> serviceStaffs;
	
	private ProjectDetailInfo projectDetailInfo;
	/**
	 * Set only when the detail reply has status 200; until then the start-time row ignores taps.
	 */
	private ItemDetailInfo itemDetail;
	private TextView tvTitle, tvStartDayNum, tvOrderCode;
	private TextView tvFinishTime, tvPredictTime, tvStartTime, tvStatus;
	private TextView tvOwnerName, tvOwnerTel, tvProjectAdd, tvProjectName;
	private TextView tvNoData;
	private TextView tvAddConstructionPerson;
	private NoScrollListView lvServiceStaff;
	private RelativeLayout rlWlOrder, rlGlOrder, rlSgrz, rlTopLeft, rlJdgl, rlStartTime, rlStatus;
	private ImageView ivBg;
	private TextView tvUpdateTime;
	private TextView tvPlanTime;
	private TextView tvTotalDay;
	private String startTime;//工期开始时间
	private ProjectMainInfo projectMainInfo;
	private String fromActivity;
	
	private ServiceStaffAdapter staffAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_project_details);
		showLoadingDialog(false);
		// initIntent must run first because findID puts orderCode into the order-code label and
		// picks the day label from fromActivity.
		initIntent();
		findID();
		initListener();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageAnalytics.onPageStart(getClass().getSimpleName());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PageAnalytics.onPageEnd(getClass().getSimpleName());
	}
	
	@Override
	public void initIntent() {
		orderCode = getIntent().getExtras().getString("order");
		fromActivity = getIntent().getExtras().getString("FROM");
		projectMainInfo = (ProjectMainInfo) getIntent().getExtras().getSerializable(KEY_PROJECT_MAIN_INFO);
	}
	
	@Override
	public void findID() {
		tvProjectName = (TextView) findViewById(R.id.tv_projectName);
		tvProjectAdd = (TextView) findViewById(R.id.tv_projectAdd);
		tvOwnerName = (TextView) findViewById(R.id.tv_ownerName);
		tvOwnerTel = (TextView) findViewById(R.id.tv_ownerTel);
		tvStartTime = (TextView) findViewById(R.id.tv_startTime);
		tvPredictTime = (TextView) findViewById(R.id.tv_predictTime);
		tvFinishTime = (TextView) findViewById(R.id.tv_finishTime);
		tvStartDayNum = (TextView) findViewById(R.id.tv_startDayNum);
		tvTitle = (TextView) findViewById(R.id.tv_Title);
		tvTotalDay = (TextView) findViewById(R.id.tv_totalDay);
		tvOrderCode = (TextView) findViewById(R.id.tv_orderCode);
		tvOrderCode.setText(getResources().getString(R.string.orderCode)+orderCode);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		
		rlStatus = (RelativeLayout) findViewById(R.id.rl_status);
		rlWlOrder = (RelativeLayout) findViewById(R.id.rl_wlOrder);
		rlGlOrder = (RelativeLayout) findViewById(R.id.rl_glOrder);
		rlSgrz = (RelativeLayout) findViewById(R.id.rl_sgrz);
		rlJdgl = (RelativeLayout) findViewById(R.id.rl_jdgl);
		rlTopLeft = (RelativeLayout) findViewById(R.id.rl_TopLeft);
		((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.basic_icon_back);
		
		rlStartTime = (RelativeLayout) findViewById(R.id.rl_startTime);
		tvUpdateTime = (TextView) findViewById(R.id.tv_updateTime);
		tvPlanTime = (TextView) findViewById(R.id.tv_planTime);
		ivBg = (ImageView) findViewById(R.id.iv_bg);
		
		tvUpdateTime.setText("预计工期：");
		tvPlanTime.setText("预计完工：");
		// Orders opened from the completed list label the count as actual days, and every other
		// origin labels it as days since the start. This matches the value RETURN_Data chooses for
		// the same condition.
		if ("CompletedItemActivity".equals(fromActivity)) {
			tvTotalDay.setText("实际天数：");
		} else {
			tvTotalDay.setText("开工天数：");
		}
		tvAddConstructionPerson = (TextView) findViewById(R.id.tv_add_construction_person);
		tvNoData = (TextView) findViewById(R.id.tv_NoData);
		lvServiceStaff = (NoScrollListView) findViewById(R.id.lv_ServiceStaff);
		staffAdapter = new ServiceStaffAdapter(this);
		lvServiceStaff.setAdapter(staffAdapter);
	}
	
	@Override
	public void initListener() {
		rlWlOrder.setOnClickListener(this);
		rlGlOrder.setOnClickListener(this);
		rlSgrz.setOnClickListener(this);
		rlTopLeft.setOnClickListener(this);
		rlStartTime.setOnClickListener(this);
		tvOwnerTel.setOnClickListener(this);
		rlJdgl.setOnClickListener(this);
		tvAddConstructionPerson.setOnClickListener(this);
		lvServiceStaff.setOnItemClickListener(new StaffItemClickListener(this));
	}
	
	@Override
	public void initData() {
		tvTitle.setText(getResources().getString(R.string.project_detail));
		AppConfig.serviceApi.getItemDetail(this, orderCode);
		AppConfig.serviceApi.serviceStaffList(this, orderCode);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_ownerTel:// 客户电话
			String callPhone = tvOwnerTel.getText().toString().trim();
			// ACTION_CALL places the call to the number shown from the detail reply directly,
			// rather than opening the dialer.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
			startActivity(intent);
			break;
		case R.id.rl_startTime:
			if (itemDetail == null) {// 订单详情还没有返回
				break;
			}
			// Status "04" only shows an error toast. Any other status opens a date picker preset
			// to today's year, month and day.
			if(itemDetail.status.equals("04")){
				showToast(getResources().getString(R.string.order_error));
			}else {
				Calendar c = Calendar.getInstance();
				new ConstructDatePickerDialog(this, new ConstructDateListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
						.show();
			}
			break;
		case R.id.tv_add_construction_person:
			Intent addPerson = new Intent(this, AddConstructionPersonActivity.class);
			addPerson.putExtra(KEY_ORDER, orderCode);
			// The current list goes along so the add screen starts from it; the edited list comes
			// back in onActivityResult.
			addPerson.putExtra("serviceStaffList", (Serializable) serviceStaffs);
			startActivityForResult(addPerson, REQUEST_CODE_ADD_PERSON);
			break;
		case R.id.rl_sgrz:
			// The construction log needs a start time that has already passed. A missing start
			// time gives one toast, and a start still in the future (isStartDay false) gives
			// another.
			if (CommonUtils.isNull(startTime)) {
				showToast("请先设置开工时间");
			} else {
				if (!isStartDay(startTime)) {
					showToast("开工时间还没到");
				}else{
					Intent progressIntent = new Intent(this, ConstructionProgressActivity.class);
					progressIntent.putExtra(KEY_ORDER, orderCode);
					progressIntent.putExtra(KEY_PROJECT_MAIN_INFO, projectMainInfo);
					startActivity(progressIntent);
				}
			}
			break;

		case R.id.rl_glOrder:
			Intent quantityIntent = new Intent(this, QuantityOrderActivity.class);
			quantityIntent.putExtra(KEY_ORDER, orderCode);
			startActivity(quantityIntent);
			break;

		case R.id.rl_wlOrder:
			// The material list needs only a start time to be set, not reached.
			if (CommonUtils.isNull(startTime)) {
				showToast("请先设置开工时间");
			} else {
				Intent materialIntent = new Intent(this, NewMaterialListActivity.class);
				materialIntent.putExtra(KEY_ORDER, orderCode);
				startActivity(materialIntent);
			}
			break;

		case R.id.rl_jdgl://进度管理
			Intent unfreezeIntent = new Intent(this, ManageUnfreezeActivity.class);
			unfreezeIntent.putExtra(KEY_ORDER, orderCode);
			startActivity(unfreezeIntent);
			break;

		case R.id.rl_TopLeft:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void RETURN_Data(String resultMsg, int requestCode, boolean success) {
		super.RETURN_Data(resultMsg, requestCode, success);
		// The loading dialog is dismissed for every reply, whatever its code or success flag.
		dismissLoadingDialog();
		switch (requestCode) {
		case 1:
			projectDetailInfo = JSON.parseObject(resultMsg, ProjectDetailInfo.class);
			// Nothing on screen changes when the status is not 200.
			if(projectDetailInfo.backView.status == 200){
				itemDetail = projectDetailInfo.itemDetail;
				startTime = itemDetail.startTime;
				// For status "04" the start-time row stays tappable only so a tap can show the
				// error toast. The label shows a warning icon and error text instead of a date.
				if (itemDetail.status.equals("04")) {
					rlStartTime.setEnabled(true);
					tvStartTime.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_warning), null, null, null);
					tvStartTime.setTextColor(getResources().getColor(R.color.progress_bg));
					tvStartTime.setCompoundDrawablePadding(10);
					tvStartTime.setText(getResources().getString(R.string.order_error_time));
				} else{
					// For other statuses the row is tappable only while no start time is set, so a
					// start time can be chosen once. A time that is already set is shown as
					// yyyy-MM-dd.
					if(CommonUtils.isNull(startTime)){
						rlStartTime.setEnabled(true);
						tvStartTime.setText(getResources().getString(R.string.settime));
					}else{
						rlStartTime.setEnabled(false);
						tvStartTime.setText(getDateString(itemDetail.startTime));
					}
					tvStartTime.setTextColor(getResources().getColor(R.color.project_detail_textStyle));
				}
				tvProjectName.setText(itemDetail.itemName);
				tvProjectAdd.setText(itemDetail.address);
				tvOwnerName.setText(itemDetail.ownerName);
				tvOwnerTel.setText(itemDetail.ownerTel);
				// Completed orders show the server's day count; other orders count days from the
				// start time to today via getStartDayNum.
				if ("CompletedItemActivity".equals(fromActivity)) {
					tvStartDayNum.setText(itemDetail.day+getResources().getString(R.string.day));
				} else {
					tvStartDayNum.setText(getStartDayNum(itemDetail.startTime));
				}
				// The planned finish is the start plus 60 calendar days, and the duration label
				// reads 60 days. With no start time the finish text is null, because getFinishDay
				// returns null.
				tvPredictTime.setText(getFinishDay(itemDetail.startTime, 60));
				tvFinishTime.setText("60"+getResources().getString(R.string.day));
				// applyStatusStyle restyles the status badge and returns the label index, so an
				// unknown code shows the last label.
				tvStatus.setText(STATUS_LABELS[applyStatusStyle(itemDetail.status)]);
				// If building the sized image URL throws IllegalStateException, imageUrl stays
				// null and that null is what displayImage receives.
				String imageUrl = null;
				try {
					imageUrl = ImageSuffixUtils.appendUrlwithImageSuffix(itemDetail.rendering, getWidth());
				} catch (IllegalStateException e) {
				}
				ImageLoader.getInstance().displayImage(imageUrl,ivBg);
			}
			break;
		case 2: // 选择施工时间
			// The reply is parsed once for the message and again for the status, and the message
			// is toasted whatever the status is.
			String message = JSON.parseObject(resultMsg).getString("message");
			int status = JSON.parseObject(resultMsg).getIntValue("status");
			ToastUtils.showToast(this, message, 0, 0);
			// On success the row is locked and the detail is fetched again, so case 1 redraws the
			// new start time and day counts.
			if (status == 200) {
				rlStartTime.setEnabled(false);
				AppConfig.serviceApi.getItemDetail(this, orderCode);
			}
			break;
		case 3:
			JSONObject object = JSON.parseObject(resultMsg);
			BackView backView = JSON.parseObject(object.getJSONObject("backView").toString(), BackView.class);
			if (backView.status == 200) {
				serviceStaffs = JSON.parseArray(object.getJSONArray("serviceStaffList").toString(), ServiceStaff.class);
				// An empty list hides the list view and shows the no-data text. A non-empty list
				// replaces the adapter's contents rather than appending to them.
				if (serviceStaffs.size() == 0) {// 无数据
					lvServiceStaff.setVisibility(View.GONE);
					tvNoData.setVisibility(View.VISIBLE);
				} else {
					staffAdapter.clear();
					staffAdapter.addToLast(serviceStaffs);
					lvServiceStaff.setVisibility(View.VISIBLE);
					tvNoData.setVisibility(View.GONE);
				}
			} else {
				showToast(backView.message);
			}
			break;
		case 4:
			// This reply only triggers a fresh staff-list request, whose result case 3 draws.
			AppConfig.serviceApi.serviceStaffList(this, orderCode);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Turns a timestamp ending like "T08:30:00.000+0800" into yyyy-MM-dd in the device zone. The
	 * pattern needs the milliseconds and the numeric zone; null input or a parse failure gives
	 * null.
	 */
	public String getDateString(String timestamp){
		String dateTime = null;
		if(timestamp != null){
			Date parsedDate = null;
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");   
	        SimpleDateFormat dayFormat=new SimpleDateFormat("yyyy-MM-dd");
	        try {
	        	parsedDate = sdf.parse(timestamp);
	        } catch (ParseException e1) {
	                  e1.printStackTrace();
	        }
	        if(parsedDate != null){
	  	      dateTime = dayFormat.format(parsedDate);
	        }
		}
		return dateTime;
	}
	
	//得到完工时间，range为预计完工的天数，传值60天就60
	public String getFinishDay(String timestamp, int range){
		// The parsed instant is moved forward by range days in the device calendar and formatted
		// as yyyy-MM-dd; for example, range 60 and a start on day D gives day D+60. Null input or
		// a parse failure returns null.
		String date = null;
		if(timestamp != null){
			Date dt=null;
	        GregorianCalendar gc=new GregorianCalendar(); 
	        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");   
	        SimpleDateFormat dayFormat=new SimpleDateFormat("yyyy-MM-dd");
	        try {
	          dt = sdf.parse(timestamp);
	        } catch (ParseException e1) {
	                  e1.printStackTrace();
	                  return null;
	        }
	        gc.setTime(dt);
	        gc.add(Calendar.DATE, range);
	        date = dayFormat.format(gc.getTime());
		}
		return date;
	}
	
	/**
	 * Returns the 1-based day of construction. Today's local midnight and the start instant are
	 * each reduced to whole local days since the epoch and subtracted, then 1 is added. A start
	 * earlier today gives 1 day and yesterday gives 2; a later day gives not_in_service; null gives
	 * an empty string.
	 */
	public String getStartDayNum(String timestamp){
		String day;
		if(timestamp == null){
			day = "";
		}else {
			int millisSinceMidnight = 0;
			Date todayMidnight = new Date();
			Date startDate = new Date();
			
			// If parsing fails, parsedDate keeps the current time, so the result becomes 1 day.
			Date parsedDate = new Date();
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");   
			try {
				parsedDate = sdf.parse(timestamp);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(todayMidnight);
			// Milliseconds elapsed today. At 14:30:05.250 this is 14*3600000 + 30*60000 + 5*1000 +
			// 250 = 52205250, and subtracting it from now gives today's local midnight.
			millisSinceMidnight = calendar.get(Calendar.HOUR_OF_DAY)*60*60*1000+
					calendar.get(Calendar.MINUTE)*60*1000+calendar.get(Calendar.SECOND)*1000+
					calendar.get(Calendar.MILLISECOND);
			todayMidnight.setTime(todayMidnight.getTime()-millisSinceMidnight);
			startDate.setTime(parsedDate.getTime());
			
			// Each instant is moved by the zone's offset so that the division counts local days;
			// integer division drops the remainder, so only the whole-day difference counts.
			long todayDays = (todayMidnight.getTime()+TimeZone.getDefault().getOffset(todayMidnight.getTime()))/(1000*3600*24);
			long startDays = (startDate.getTime()+TimeZone.getDefault().getOffset(startDate.getTime()))/(1000*3600*24);
			long diffInDays = todayDays - startDays;
			            
			if(diffInDays >= 0) {
				day = diffInDays+1 + getResources().getString(R.string.day);
			} else {
				day = getResources().getString(R.string.not_in_service);
			}
		}
        return day;
    }

	/**
	 * 是否为开工日
	 */
	public boolean isStartDay(String timestamp){
		// True only when the timestamp parses and lies strictly before the current instant. Null
		// or unparsable input gives false, so the construction log stays closed.
		boolean flag = false;
		Date parsedDate = null;
		if(timestamp != null){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			try {
				parsedDate = sdf.parse(timestamp);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			if (parsedDate != null && parsedDate.getTime() < new Date().getTime()) {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * 设置项目订单的状态颜色
	 * 
	 * @param status
	 */
	private int applyStatusStyle(String status) {
		// Codes are compared as "01".equals(status), so a null status reaches the last branch.
		// Codes "01" to "03" share the dark badge with white text; every other code gets the white
		// badge with error-coloured text and index 3.
		int position = 0;
		if ("01".equals(status)) {
			rlStatus.setBackgroundResource(R.mipmap.zhuangtai_bg);
			tvStatus.setTextColor(getResources().getColor(R.color.white));
			position = 0;
		} else if ("02".equals(status)) {
			rlStatus.setBackgroundResource(R.mipmap.zhuangtai_bg);
			tvStatus.setTextColor(getResources().getColor(R.color.white));
			position = 1;
		} else if ("03".equals(status)) {
			rlStatus.setBackgroundResource(R.mipmap.zhuangtai_bg);
			tvStatus.setTextColor(getResources().getColor(R.color.white));
			position = 2;
		} else {
			rlStatus.setBackgroundResource(R.mipmap.zhuangtai_bg_white);
			tvStatus.setTextColor(getResources().getColor(R.color.order_error));
			position = 3;
		}
		return position;
	}
	
	/**
	 * 判断日期是否是今天之后的日期
	 * 
	 * @param dateStr
	 *            需要比较的时间 不能为空(null),需要正确的日期格式, 如：2014-01-01
	 * @return 是否大于或等于今天
	 */
	final boolean isDateTodayOrLater(String dateStr) {
		// Only the day is parsed, as local midnight, and compared with today's local midnight, so
		// today itself counts as true. A parse failure leaves date null and gives false.
		boolean flag = false;
		Date date = null;
		Date todayMidnight = new Date();
		int millisSinceMidnight = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(todayMidnight);
		millisSinceMidnight = calendar.get(Calendar.HOUR_OF_DAY) * 60
				* 60 * 1000 + calendar.get(Calendar.MINUTE) * 60 * 1000
				+ calendar.get(Calendar.SECOND) * 1000
				+ calendar.get(Calendar.MILLISECOND);
		todayMidnight.setTime(todayMidnight.getTime() - millisSinceMidnight);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = simpleDateFormat.parse(dateStr); 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null && date.getTime() >= todayMidnight.getTime()) { 
			flag = true;
		} 
		return flag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the add-person screen is handled; a cancelled one leaves
		// the stored list untouched.
		if (requestCode == REQUEST_CODE_ADD_PERSON
				&& resultCode == RESULT_OK) {
			// The returned list replaces serviceStaffs and is sent as a JSON array string together
			// with the order code. The on-screen list is not redrawn here.
			serviceStaffs = (List<ServiceStaff>) data.getSerializableExtra("serviceStaffList");
			String staffListJson = JSON.toJSONString(serviceStaffs);
			AppConfig.serviceApi.saveServiceStaffList(this, staffListJson, orderCode);
		}
	}
}
