/*
 * Builds the form parameters for each server endpoint and posts them through the shared
 * AppConfig.httpClient, giving every request its own handler object to receive the response. Each
 * method pairs one URL under AppConfig.API_BASE_URL with one handler and passes along this
 * instance and the calling screen, so results flow back to that activity or fragment. Fragment
 * calls use the hosting activity as the request context. Login is a chain: the handler created in
 * createSessionId later calls login or getCaptcha on this same instance. MapValue builds most
 * parameter sets and leaves out null values.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.ixmerex.work.activity.BaseActivity;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.fragment.BaseFragment;
import com.ixmerex.work.info.ServiceStaff;
import com.ixmerex.work.util.PreferenceUtils;

//REST api endpoints of the server
public class ServiceApi {

	/**
	 * Shared instance used to start requests; the request methods keep no state between calls,
	 * because each request carries its own handler.
	 */
	public static final ServiceApi INSTANCE = new ServiceApi();

	/**
	 * Static, so one value is shared process-wide; it changes only through setDebugMode.
	 */
	private static boolean debugMode = true;

	/**
	 * Pairs key[i] with value[i] and skips any pair whose value is null, so optional fields are
	 * simply left out of the request. A null key array yields empty parameters. Otherwise value
	 * must be non-null and at least as long as key, or the loop throws. Example: keys {orders,
	 * batch} with values {"A1", null} produce only orders=A1.
	 */
	public static RequestParams MapValue(String[] key,String[] value)
	{
		RequestParams params = new RequestParams();
		if(key!=null)
		{
			for(int i=0;i<key.length;i++)
				 if(value[i]!=null)	params.put(key[i],value[i]);
		}
		return params;
	}

	
	/**
	 * Cancels every pending request that was posted with this activity as its context; the true
	 * argument lets requests already running be interrupted.
	 */
	public void cancelRequests(final BaseActivity context){
		AppConfig.httpClient.cancelRequests(context, true);
	}

	public void cancelRequests(final BaseFragment context){
		// Fragment requests are posted with getActivity() as their context, so this cancels them
		// together with any requests the hosting activity made itself.
		AppConfig.httpClient.cancelRequests(context.getActivity(), true);
	}


	/**
	 * Posts session/create with no parameters. The type, credentials and request code ride along
	 * in SessionCreateCallback, which on success stores the session id and then calls login for
	 * type 3 or getCaptcha for any other type.
	 */
	public void createSessionId( final BaseActivity context, final int code,final String userId, final String account, final String password, final String device, final int type){
		RequestParams params = new RequestParams();
		//此接口用户获取SessionId

		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/session/create", params, new SessionCreateCallback(this,context,type,context,code,account,password,device,userId));
	}


	/**
	 * Same session/create request, but the response goes to AutoLoginHandler instead of the
	 * credential-carrying SessionCreateCallback.
	 */
	public void createSessionId( final BaseActivity context, final int code){
		RequestParams params = new RequestParams();
		//此接口用户获取SessionId
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/session/create", params, new AutoLoginHandler(this,context,context,code));
	}

	/**
	 * Stores the given session id under SESSIONID before posting. It then logs in with the account
	 * and password already saved in preferences, not with arguments. When nothing was saved,
	 * getString returns its null default.
	 */
	public void autoLogin( final Context context, final String session ,final int code){
		PreferenceUtils.putString(context, "SESSIONID", session);
		RequestParams params = new RequestParams();
		params.put("account", PreferenceUtils.getString(context,"ACCOUNT",null));
		params.put("password", PreferenceUtils.getString(context,"PASSWORD",null));

		// Uses the same login2 endpoint as login(), but sends no device value and routes the
		// answer to LoginResultHandler.
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/system/login2", params, new LoginResultHandler(this,context,context,code));
	}

	public void login( final BaseActivity context, final int code, String account, String password, String device){
		// Null arguments are dropped by MapValue; for example, a null device sends only account
		// and password.
		RequestParams params = MapValue(new String[]{"account","password","device"},new String[]{account,password,device});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/system/login2", params, new AccountLoginHandler(this,context,context,code));
	}

	public void logout( final BaseActivity context ){
		PreferenceUtils.getString(context,"SESSIONID",null);
		RequestParams params = new RequestParams();
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/system/logout", params, new LogoutHandler(this,context));
	}
	public void getCaptcha( final BaseActivity context ,final int code, String userId, String account, String type){
		// type is sent under the key isRegister next to a fixed token value. A null userId or
		// account is left out by MapValue rather than sent empty.
		RequestParams params = MapValue(new String[]{"account","token","userId","isRegister"},new String[]{account,"77",userId,type});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/user/getCaptcha", params,new CaptchaHandler(this,context,context,code));

	}
	
	public void resetPwd( final BaseActivity context,String userId, String captcha, String account, String newPwd ){
		// Reset by captcha: oldPwd goes out as an empty string, which MapValue keeps because it
		// skips only nulls.
		RequestParams params = MapValue(new String[]{"account","oldPwd","token","userId","newPwd","captcha"},
				new String[]{account,"","token",userId,newPwd,captcha});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/user/resetPwd", params,
										new ToastJsonHandler(this,context,context));
	}
	
	public void updatePassword( final BaseActivity context, String userId, String oldPwd, String account, String newPwd ){
		// Change by old password, mirroring resetPwd: here captcha is the empty string, so both
		// calls send the same six keys unless an argument is null.
		RequestParams params = MapValue(new String[]{"account","oldPwd","token","userId","newPwd","captcha"},
				new String[]{account,oldPwd,"token",userId,newPwd,"" });
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/user/modifyPwd", params,
										new UpdatePasswordHandler(this,context,context));
	}


	
	public void getItemDetail(BaseActivity context,String orders)
	{
		RequestParams params = new RequestParams();
		// orders is put directly, with no null filtering, unlike the calls built with MapValue.
		params.put("orders",orders);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/constructor/construction/getItemDetail",params,
				new ItemDetailHandler(this,context,context));
	}

	/**
	 * A获取施工人员列表
	 */
	public void serviceStaffList(final BaseActivity context ,String orders){
		RequestParams params = new RequestParams();
		// Same single orders parameter as getItemDetail; the response goes to
		// ServiceStaffListCallback, which hands it to this activity with code 3.
		params.put("orders",orders);
		//这个接口用来获取施工人员信息
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/constructor/serviceStaff/list", params,  new ServiceStaffListCallback(this,context,context));
	}

	/**
	 * 获取工单列表
	 * @param context
	 *
	 */
	public void getItemList( final BaseFragment context,String userId ){
		RequestParams params = new RequestParams();
		params.put("platUserId", userId);
		// The fragment's activity is both the request context and the handler's context, while the
		// fragment itself receives the data through ItemListPageCallback with code 1.
		AppConfig.httpClient.post(context.getActivity(), AppConfig.API_BASE_URL + "/constructor/construction/getItemList", params, new ItemListPageCallback(this,context.getActivity(),context));
	}

	public void getItemList( final BaseActivity context,String userId ){
		RequestParams params = new RequestParams();
		params.put("platUserId", userId);
		// Activity variant of the same request; ItemListCallback returns the body to this activity
		// with code 2.
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/constructor/construction/getItemList", params, new ItemListCallback(this,context,context));
	}

	/**
	 * 获取应用广告
	 * @param context
	 *
	 */
	public void getAppAd( final BaseActivity context,final int code){
		RequestParams params = new RequestParams();
		// appType is fixed. The caller's code travels inside AppAdCallback and comes back with
		// either the data or the failure.
		params.put("appType","2");
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/content/getAppAd", params, new AppAdCallback(this,context,context,code));
	}
	
	/**
	 * 获取施工节点列表
	 * @param context
	 * @param orders 项目单号
	 */
	public void getConstructFlowList(BaseActivity context, String orders, String nodeId){
		RequestParams params = new RequestParams();
		params.put("orders", orders);
		// nodeId is sent together with orders to the same construction endpoint family as
		// getConstructNodeList.
		params.put("nodeId",nodeId);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/getConstructFlowList", params, new ConstructFlowListHandler(this, context, context));
	}
	/**
	 * 获取节点列表
	 * @param context
	 * @param orders 项目单号
	 */
	public void getConstructNodeList(BaseActivity context, String orders){
		RequestParams params = new RequestParams();
		params.put("orders", orders);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/getConstructNodeList", params, new ConstructNodeListHandler(this, context, context));
	}
	
	/**
	 * 发布动态
	 * @param context
	 * @param orders 项目单号
	 * @param content 内容、备注
	 * @param urls 图地址
	 */
	public void publishTrend(BaseActivity context, String orders, String content, String urls, String procedureId){
		RequestParams params = new RequestParams();
		params.put("orders", orders);
		params.put("procedureId", procedureId);
		params.put("content", content);
		// urls is one string carrying the image addresses, so several images must already be
		// joined by the caller.
		params.put("urls", urls);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/publishTrend", params, new PublishTrendHandler(this, context, context));
	}
	
	/**
	 * 新增评论
	 * @param context
	 * @param trendId 动态id
	 * @param url 图片地址
	 * @param content 评论内容
	 * @param platUserId 平台用户id
	 */
	public void comment(BaseActivity context, int requestCode, String trendId, String content, String url, String platUserId ){
		RequestParams params = new RequestParams();
		params.put("trendId", trendId);
		params.put("content", content);
		params.put("urls", url);
		params.put("platUserId", platUserId);
		// requestCode is handed to CommentHandler so the caller can match this response to its
		// request.
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/comment", params, new CommentHandler(this, context, context, requestCode));
	}
	
	public void setConstructTime(BaseActivity context, String orders, String start, String predict){
		RequestParams params = new RequestParams();
		params.put("orders", orders);
		params.put("startTime", start);
		// Start and predicted times are sent exactly as given; no date parsing or formatting
		// happens here.
		params.put("predictTime", predict);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/setConstructTime", params, new ConstructTimeHandler(this, context, context));
	}
	
	/**
	 * 跳过施工
	 * @param context
	 * @param orders 项目单号
	 */
	public void setJump(BaseActivity context, String orders){
		RequestParams params = new RequestParams();
		params.put("orders", orders);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/jump", params, new JumpHandler(this, context, context));
	}
	
	/**
	 * 节点相关动态
	 * @param context
	 * @param nodeId 节点id
	 */
	public void getConstructTrendList(BaseActivity context, String nodeId, int offset, String pageSize){
		RequestParams params = new RequestParams();
		params.put("procedureId", nodeId);
		// offset is sent as decimal text and is also passed to ConstructTrendListHandler. pageSize
		// is already a string and goes out as fetchSize; for example, offset 20 sends offset=20.
		params.put("offset", offset+"");
		params.put("fetchSize", pageSize);//一页显示的数据条数
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/getConstructTrendList", params, new ConstructTrendListHandler(this, context, offset, context));
	}
	
	/**
	 * 空间验收
	 * @param context
	 * @param nodeId 节点id
	 */
	public void getCheckDetail(BaseActivity context, String nodeId){
		RequestParams params = new RequestParams();
		// The node id goes out under the key procedureId, the same key getConstructTrendList uses.
		params.put("procedureId", nodeId);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/getCheckDetail", params, new CheckDetailHandler(this, context, context));
	}

	/**
	 * 纠正问题
	 * @param context
	 * @param nodeId 节点id
	 */
	public void corrective(BaseActivity context, String nodeId){
		RequestParams params = new RequestParams();
		params.put("procedureId", nodeId);
		// Same single procedureId parameter as getCheckDetail, posted to the corrective endpoint.
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL+"/constructor/construction/corrective", params, new CorrectiveHandler(this, context, context));
	}


	
	/**
	 * 订单sku详情
	 * @param context
	 * @param skuCode skuCode
	 */
	public void getGoodsDetail( BaseActivity context, String skuCode){
		RequestParams params = MapValue(new String[]{"skuCode"}, new String[]{skuCode});
		// One of only two GET requests in this class, so the parameters travel in the query
		// string. A null skuCode is dropped, which sends no parameter.
		AppConfig.httpClient.get(context, AppConfig.API_BASE_URL + "/design/getProductDetail", params, new ProductDetailHandler(this, context, context));
	}
	
	/**
	 * 订单sku详情 --- 包米详情
	 * @param context
	 * @param skuCode skuCode
	 * @param designCode designCode
	 */
	public void getprojectDetail( BaseActivity context, String skuCode, String designCode){
		RequestParams params = MapValue(new String[]{"skuCode","designCode"},new String[]{skuCode,designCode});
		// Also a GET. A null designCode is omitted, which leaves skuCode alone.
		AppConfig.httpClient.get(context, AppConfig.API_BASE_URL + "/design/getProjectDetail", params, new ProjectDetailHandler(this, context, context));
	}
	
	/**
	 * 按单计费
	 * @param context
	 * @param orders 项目单号
	 */
	public void quantityOrder( BaseActivity context, String orders){
		// itemResource is always the fixed text "0".
		RequestParams params = MapValue(new String[]{"orders","itemResource"},new String[]{orders,"0"});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/order/getFeeByType", params, new FeeByTypeHandler(this, context, context));
	}

	/**
	 * 查询是否是一键配货
	 * @param context
	 * @param itemId
	 */
	public void oneKeyCheck(BaseActivity context,String itemId){
		// The single itemId is sent under the plural key ids.
		RequestParams params = MapValue(new String[]{"ids"},new String[]{itemId});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/constructor/goods/inspectGoods", params, new InspectGoodsHandler(this, context, context));
	}
	
	/**
	 * 物料到货
	 * @param context
	 * @param orders 项目单号
	 */
	public void materialOrder( BaseActivity context, String orders){
		RequestParams params = MapValue(new String[]{"orders"},new String[]{orders});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/constructor/goods/getArrivalGoods", params, new ArrivalGoodsHandler(this, context, context));
	}
	
	/**
	 * 新物料到货
	 * @param context
	 * @param orders 项目单号
	 * @param batch 批次号（可空）
	 */
	public void newMaterialOrder( BaseActivity context, String orders,String batch){
		// batch is optional: when it is null, MapValue leaves it out and only orders is sent.
		RequestParams params = MapValue(new String[]{"orders","batch"},new String[]{orders,batch});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/constructor/goods/getMaterials", params, new MaterialsHandler(this, context, context));
	}
	
	/**
	 * 更新
	 * @param context
	 * @param code
	 */
	public void checkVersion( final BaseActivity context,final int code){
		// kind is always the fixed CONSTRUCTOR; code is given to CheckVersionHandler.
		RequestParams params = MapValue(new String[]{"kind"}, new String[]{"CONSTRUCTOR"});
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL +"/content/updateApk", params, new CheckVersionHandler(this,context,context,code));
	}
	
	/**
	 * 修改头像和名字
	 */
	public void uploadheaderAndUpdateName( BaseFragment context,String userHead,String userName){
		RequestParams params = MapValue(new String[]{"userHead","userName"},new String[]{userHead,userName});
		// Fragment variant: it posts with the hosting activity. A null userHead or userName is
		// omitted, so only the other field is updated.
		AppConfig.httpClient.post(context.getActivity(), AppConfig.API_BASE_URL + "/constructor/user/updateUserInfo",params, new UpdateUserInfoHandler(this,context.getActivity(),context));
	}

	
	/**
	 * 获取已完成订单列表
	 */
	public void getCompletedItemList( BaseActivity context, String platUserId){
		RequestParams params = new RequestParams();
		params.put("platUserId",platUserId);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/constructor/construction/getCompletedItemList",params, new CompletedItemListHandler(this,context,context));
	}
	
	/**
	 * 施工反馈
	 */
	public void doFeedback( BaseActivity context, String uid, String name, String content, String contactInfo, String type){
		// All five fields are put directly with no null filtering.
		RequestParams params = new RequestParams();
		params.put("uid",uid);
		params.put("name",name);
		params.put("content",content);
		params.put("contactInfo",contactInfo);
		params.put("type",type);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/system/doFeedback",params, new FeedbackHandler(this,context,context));
	}
	
	/**
	 * 查看消息详情
	 */
	public void messageShow( BaseActivity context, String messageId){
		RequestParams params = new RequestParams();
		params.put("messageId",messageId);
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/system/messageShow",params, new MessageShowHandler(this,context,context));
	}
	
	/**
	 * 删除消息
	 */
	public void removeMessage( BaseActivity context, int requestCode, String messageIds){
		RequestParams params = new RequestParams();
		params.put("messageIds",messageIds);
		// All four message calls (removeMessage, MessageCenter, getUnreadNum, markRead) send the
		// same fixed type value "51". Several ids travel together in the one messageIds string.
		params.put("type","51");
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/system/messageDel",params, new RemoveMessageHandler(this, context, context, requestCode));
	}
	
	/**
	 * 获取消息列表
	 */
	public void MessageCenter( BaseActivity context, int requestCode, int offset, int pageSize){
		RequestParams params = new RequestParams();
		// Both paging values are ints turned into decimal text; for example, offset 0 and pageSize
		// 10 send offset=0 and fetchSize=10.
		params.put("offset",offset+"");
		params.put("fetchSize",pageSize+"");
		params.put("type","51");
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/system/messageCenter",params, new MessageCenterHandler(this,context,context, requestCode));
	}
	/**
	 * 获取未读消息数量
	 */
	public void getUnreadNum( BaseFragment context){
		RequestParams params = new RequestParams();
		params.put("type","51");
		// Fragment variant with no parameters besides type; the response reaches the fragment
		// through UnreadNumHandler.
		AppConfig.httpClient.post(context.getActivity(), AppConfig.API_BASE_URL + "/system/getUnreadNum",params, new UnreadNumHandler(this,context.getActivity(),context));
	}
	
	/**
	 * 标记已读
	 */
	public void markRead( BaseActivity context, String messageId){
		RequestParams params = new RequestParams();
		params.put("messageId",messageId);
		params.put("type","51");
		AppConfig.httpClient.post(context, AppConfig.API_BASE_URL + "/system/markRead",params, new MarkReadHandler(this, context));
	}

	/**
	 * 获取工单动态详情
	 */
	public void getConstructionTrendDetail(BaseActivity activity, String trendId, int code, String offset, String pageSize){
		RequestParams params = new RequestParams();
		params.put("trendId", trendId);
		// Unlike MessageCenter, offset and pageSize arrive here already as strings and are put as
		// they are.
		params.put("offset",offset);
		params.put("fetchSize",pageSize);
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/construction/getTrendDetail" ,params ,new TrendDetailHandler(this,activity,activity,code));
	}
	
	/**
	 * 解冻中心
	 */
	public void manageUnfreeze(BaseActivity activity, String orders){
		RequestParams params = MapValue(new String[]{"orders"},new String[]{orders});
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/construction/unfreezeCenter" ,params ,new UnfreezeCenterHandler(this,activity,activity));
		
	}
	
	/**
	 * 申请解冻
	 */
	public void applyUnfreeze(BaseActivity activity, String id){
		RequestParams params = MapValue(new String[]{"id"},new String[]{id});
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/construction/applyUnfreeze" ,params ,new ApplyUnfreezeHandler(this,activity,activity));
	}
	
	/**
	 * 一键提交物料问题
	 */
	public void submitProblem(BaseActivity activity, String problemGoods){
		RequestParams params = MapValue(new String[]{"problemGoods"},new String[]{problemGoods});
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/goods/updateGoodsProblem" ,params ,new UpdateGoodsProblemHandler(this,activity,activity));
	}
	
	/**
	 * 新物料问题反馈
	 */
	public void newSubmitProblem(BaseActivity activity, String checkAccept, String orders, int sortNo){
		// sortNo is converted with +"" and so is never null and always sent. A null checkAccept or
		// orders is dropped.
		RequestParams params = MapValue(new String[]{"checkAccept", "orders", "sortNo"}, new String[]{checkAccept, orders, sortNo+""});
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/goods/checkAccept",params ,new CheckAcceptHandler(this,activity,activity));
	}

	/**
	 * 获取物料问题列表
	 */
	public void problemGoodsList(BaseActivity activity, String orderBatch, String orders){
		RequestParams params = MapValue(new String[]{"orderBatch","orders"},new String[]{orderBatch,orders});
		// Either orderBatch or orders may be null and is then left out of the request.
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/goods/goGoodsProblemHome" ,params ,new ProblemGoodsListHandler(this,activity,activity));
	}


	/**
	 * 获取施工服务条款
	 *
	 */
	public void getConstructionServiceTerm(BaseActivity activity, String postUrl){
		RequestParams params = new RequestParams();
		// postUrl is appended directly to API_BASE_URL with no separator added, and the post
		// carries no parameters.
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + postUrl ,params ,new ServiceTermHandler(this,activity,activity));
	}
	
	/**
	 * 获取协议
	 */
	public void getAgreement(BaseActivity activity, String postUrl){
		RequestParams params = new RequestParams();
		// Same pattern as getConstructionServiceTerm; the caller supplies the whole path suffix.
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + postUrl ,params ,new AgreementHandler(this,activity,activity));
	}
	
	/**
	 * 新建或更新施工人员
	 */
	public void saveServiceStaffList(BaseActivity activity, String servicestaffList, String orders){
		// The staff list is sent as one string under serviceStaffList, with keys spelled as the
		// server expects.
		RequestParams params = MapValue(new String[]{"serviceStaffList", "orders"}, new String[]{servicestaffList, orders});
		AppConfig.httpClient.post(activity,AppConfig.API_BASE_URL + "/constructor/serviceStaff/save" ,params ,new SaveServiceStaffHandler(this,activity,activity));
	}

	/**
	 * 新建施工人员
	 */
	public void insertServiceStaff(BaseActivity activity, ServiceStaff service, String orders){
		// seq is turned into text, so it is always sent, while a null name, position or tel is
		// omitted. service itself must be non-null.
		RequestParams params = MapValue(new String[]{"name","position","tel", "seq", "orders"}, new String[]{service.name, service.position, service.tel, service.seq+"", orders});
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL + "/constructor/serviceStaff/insert", params, new InsertServiceStaffHandler(this, activity, activity));
	}

	/**
	 * 修改施工人员
	 */
	public void updateServiceStaff(BaseActivity activity, ServiceStaff service, boolean hasClick){
		RequestParams params = MapValue(new String[]{"id","name","position","seq","tel"}, new String[]{service.id, service.name, service.position, service.seq+"", service.tel});
		// hasClick is not sent to the server; it is only forwarded to UpdateServiceStaffHandler
		// for use when the response arrives.
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL + "/constructor/serviceStaff/update", params, new UpdateServiceStaffHandler(this, activity, hasClick, activity));
	}

	/**
	 * 修改施工人员次序
	 */
	public void updateServiceStaffSort(BaseActivity activity, ServiceStaff service){
		// Sends only id and seq, so reordering a staff member leaves the other fields untouched.
		RequestParams params = MapValue(new String[]{"id","seq"}, new String[]{service.id, service.seq+""});
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL + "/constructor/serviceStaff/sort", params, new ServiceStaffSortHandler(this, activity, activity));
	}

	/**
 	 * 删除施工人员
 	 */
	public void deleteServiceStaff(BaseActivity activity, String id){
		RequestParams params = MapValue(new String[]{"id"}, new String[]{id});
		// A null id is dropped by MapValue, which posts the delete with no parameters.
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL + "/constructor/serviceStaff/delete", params, new DeleteServiceStaffHandler(this, activity, activity));
	}
	
	/**
	 * 删除动态
	 */
	public void deleteTrend(BaseActivity activity, String id){
		RequestParams params = MapValue(new String[]{"id"}, new String[]{id});
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL + "/constructor/construction/deleteTrend", params, new DeleteTrendHandler(this, activity, activity));
	}
	
	/**
	 * 获取客户评价
	 */
	public void getEvaluation(BaseActivity activity, String orders){
		RequestParams params = MapValue(new String[]{"orders"}, new String[]{orders});
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL + "/constructor/construction/getEvaluate", params, new EvaluationHandler(this, activity, activity));
	}
	
	/**
	 * 获取关于我们信息
	 */
	public void aboutUs(BaseActivity activity){
		RequestParams params = new RequestParams();
		// No parameters are sent; AboutUsHandler receives the content for this activity.
		AppConfig.httpClient.post(activity, AppConfig.API_BASE_URL +"/content/aboutCompany", params, new AboutUsHandler(this,activity,activity));
	}

	/**
	 * Static accessors for the shared debugMode flag.
	 */
	public static boolean isDebugMode() {
		return debugMode;
	}

	public static void setDebugMode(boolean debugMode) {
		ServiceApi.debugMode = debugMode;
	}

}
