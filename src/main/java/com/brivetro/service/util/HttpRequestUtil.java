/*
 * Builds the request URLs and JSON bodies for a set of REST-style service endpoints, then hands
 * each request to the HttpUtil singleton along with a Constants.M_HTTP_ACTION value. Every
 * endpoint constant is BASE_URL plus a page name. Parameters travel in one of two ways: as
 * "/name/value" path segments appended to the URL and sent with doGet or doPostJson, or as a JSON
 * body built with org.json or Gson and posted with doPostJson. No request method returns a
 * response; each only passes its action constant and an empty final argument to HttpUtil.
 * getJsonData is the one pure builder: it returns a body string that methods taking pre-built
 * JSON, such as reqCompleteTask, can post unchanged.
 */
package com.brivetro.service.util;

import android.os.Build;

import com.brivetro.service.bean.CustomerInfoBean;
import com.brivetro.service.bean.OrderDataPostBean;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.bean.PostConsumerInfoBean;
import com.brivetro.service.bean.WindOutletBean;
import com.brivetro.service.constant.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class holds no instance state; the only shared data are the
 * endpoint strings, which are fixed when the class is initialized.
 */
public class HttpRequestUtil {

    /**
     * The system property is read once, when the class is initialized, so it must be set before
     * any member of this class is touched. Every URL below is concatenated from it at that moment.
     * The trailing slash matters because each endpoint appends a bare file name.
     */
    public static final String BASE_URL = System.getProperty("service.api.base", "http://203.0.113.10/DMServiceAPI/V2/");
    public static final String LOGIN_URL = BASE_URL + "login.js.html";
    public static final String CHANGE_USER_ICON = BASE_URL + "changeUserIcon.html";
    public static final String REFRESH_TASK_URL = BASE_URL + "my_workorder_list.js.html";
    public static final String SUBMIT_NEW_TASK_MEMO_URL = BASE_URL + "memo_information.js.html";
    public static final String TASK_DETAIL_URL = BASE_URL + "task_details.js.html";
    public static final String TASK_GET_LIST_URL = BASE_URL + "get_active_list.js.html";
    public static final String TASK_GET_DETAIL_URL = BASE_URL + "get_active_detail.js.html";
    public static final String REQ_TRANSFER_TASK_URL = BASE_URL + "transfer_task.js.html";
    public static final String REQ_REMOTE_COMPLETE_TASK_URL = BASE_URL + "remote_complete_task.js.html";
    public static final String NEW_TASK_LIST_URL = BASE_URL + "new_task_list.js.html";
    public static final String RECEIVE_ALL_NEW_TASK_LIST = BASE_URL + "receive_all_new_task_list.js.html";
    public static final String REQ_COMPLETE_TASK_URL = BASE_URL + "complete_task.js.html";
    /**
     * This holds the same string as REQ_COMPLETE_TASK_URL. The many-argument reqHandlerTask posts
     * here, while reqCompleteTask posts to the other constant, and the two pass different action
     * constants.
     */
    public static final String REQ_COMPLETE_TASK_URL_REAL = BASE_URL + "complete_task.js.html";
    public static final String REQ_ADD_ACTIVE_PHOTO = BASE_URL + "add_active_pic.js.html";
    public static final String REQ_REGISTER_COMPLETE_URL = BASE_URL + "handle_register.js.html";
    public static final String REQ_ACTIVE_DEVICE_URL = BASE_URL + "active_device.js.html";
    public static final String REQ_COMMIT_LOCATION = BASE_URL + "report_location.js.html";
    public static final String REQ_CURRENT_USER = BASE_URL + "get_current_user_realName.js.html";
    public static final String REQ_CHANGE_PWD = BASE_URL + "change_old_password.js.html";
    public static final String REQ_VERIFICATION_CODE = BASE_URL + "push_identify_code.js.html";
    public static final String REQ_CONSUMER_INFO = BASE_URL + "get_consumer_info.js.html";
    public static final String REQ_VERIFY_VERIFICATION_CODE = BASE_URL + "verify_identify_code.js.html";
    public static final String REQ_SET_NEW_PWD = BASE_URL + "change_password.js.html";
    public static final String REQ_HISTORY_TASK_LIST = BASE_URL + "get_history_task_list.js.html";
    public static final String REQ_HISTORY_ORDER_LIST = BASE_URL + "get_history_order_list.js.html";
    public static final String REQ_INSTALL_AUDIT = BASE_URL + "install_audit.js.html";
    public static final String REQ_PRODUCT_LIST = BASE_URL + "add_product.js.html";
    /**
     * This holds the same URL as REQ_CURRENT_USER; reqCurrentUser and reqCurrentUserRealName
     * differ only in the action constant they pass.
     */
    public static final String REQ_CURRENT_USER_REAL_NAME = BASE_URL + "get_current_user_realName.js.html";
    public static final String REQ_PROVINCE_AND_CITY = BASE_URL + "get_province_city.js.html";
    public static final String REQ_SALE_MAN_LIST = BASE_URL + "get_salesman_list.js.html";
    public static final String REQ_CREATE_ORDER = BASE_URL + "create_order.js.html";
    public static final String REQ_ORDER_INFO = BASE_URL + "get_order_info.js.html";
    public static final String REQ_RELATION_ORDER = BASE_URL + "get_relation_order.js.html";
    public static final String REQ_MAINTAIN_DETAIL = BASE_URL + "get_maintain_detail.js.html";
    public static final String REQ_COMMIT_SERVICE_COST = BASE_URL + "report_service_cost.js.html";
    public static final String REQ_OSS_TOKEN = BASE_URL + "get_token.js.html";
    public static final String REQ_GET_PRODUCT_INFO = BASE_URL + "get_product_info.js.html";
    public static final String REQ_POST_CONSUMER_INFO = BASE_URL + "add_consumer.js.html";
    /**
     * This holds the same URL as REQ_REGISTER_COMPLETE_URL, so reqHandleRegisterTask and the
     * single-argument reqHandlerTask reach the same page.
     */
    public static final String REQ_HANDLE_REGISTER = BASE_URL + "handle_register.js.html";
    public static final String LAST_REGISTER_INFO = BASE_URL + "get_register_info.js.html";
    public static final String REQ_MONEY_INFO = BASE_URL + "get_money_info.js.html";


    /**
     * Credentials go into the URL path and device details go into the JSON body. For example,
     * userName "u1" and pwd "p" give LOGIN_URL + "/telephone/u1/password/p". Values are appended
     * as-is with no URL encoding, so any character in them lands in the path unchanged.
     */
    public static void reqLogin(String userName, String pwd, String screenSize, String appVersion) {
        StringBuffer sb = new StringBuffer();
        sb.append(LOGIN_URL);
        sb.append("/telephone/");
        sb.append(userName);
        sb.append("/password/");
        sb.append(pwd);
        // The version, model and brand are read from android.os.Build, so the body describes the
        // device that sends the request. The caller supplies only the screen size and the app
        // version.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", Build.VERSION.RELEASE);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("pixel", screenSize);
            jsonObject.put("app_version", appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(sb.toString(), postData, Constants.M_HTTP_ACTION.ACTION_LOGIN, "");
    }

    /**
     * 修改用户头像，头像地址为空时不发送请求
     */
    public static void reqUpdateUserIcon(String userId, String iconUrl) {
        // A null or empty iconUrl returns without touching HttpUtil, so no request and no action
        // constant are issued in that case.
        if (iconUrl != null && iconUrl.length() != 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(CHANGE_USER_ICON);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userId);
                jsonObject.put("iconUrl", iconUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String postData = jsonObject.toString();
            HttpUtil.getInstance().doPostJson(sb.toString(), postData, Constants.M_HTTP_ACTION.ACTION_UPDATE_ICON, "");
        }
    }

    /**
     * 获取任务列表
     */
    public static void reqRefreshTaskList() {
        // This GET takes no parameters, so the URL is the bare constant.
        HttpUtil.getInstance().doGet(REFRESH_TASK_URL, Constants.M_HTTP_ACTION.ACTION_REFRESH_TASK_LIST, "");
    }

    /**
     * 修改任务备注
     */
    public static void reqSubmitNewTaskMemo(String memo, String taskId) {
        // A null memo or taskId drops that key from the body instead of sending a JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("memoInformation", memo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(SUBMIT_NEW_TASK_MEMO_URL, postData, Constants.M_HTTP_ACTION.ACTION_SUBMIT_NEW_TASK_MEMO, "");
    }

    /**
     * 请求任务详情
     */
    public static void reqTaskDetail(String taskId) {
        // For example, taskId "42" yields TASK_DETAIL_URL + "/taskId/42". A null taskId is
        // appended by StringBuffer as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append(TASK_DETAIL_URL);
        sb.append("/taskId/");
        sb.append(taskId);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_TASK_DETAIL, "");
    }


    /**
     * 请求订单的激活列表
     */
    public static void reqActiveList(String orderId) {
        // The order id is the only parameter and is sent as a path segment on a GET.
        StringBuffer sb = new StringBuffer();
        sb.append(TASK_GET_LIST_URL);
        sb.append("/orderId/");
        sb.append(orderId);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_ACTIVE_LIST, "");
    }


    /**
     * The serial number goes in a "/sn/" segment, the same segment name that reqProductInfo uses.
     */
    public static void reqActiveDetail(String sn) {
        StringBuffer sb = new StringBuffer();
        sb.append(TASK_GET_DETAIL_URL);
        sb.append("/sn/");
        sb.append(sn);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_ACTIVE_DETAIL, "");
    }

    /**
     * 转单
     */
    public static void reqTransferTask(String reason, String taskId) {
        // This method builds the same body shape as reqRemoteCompleteTask. The two differ only in
        // URL and action constant, and in both the reason is sent under the key dealDetails.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("dealDetails", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(REQ_TRANSFER_TASK_URL, postData, Constants.M_HTTP_ACTION.ACTION_TRANSFER_TASK, "");
    }

    /**
     * 远程完成任务
     */
    public static void reqRemoteCompleteTask(String reason, String taskId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("dealDetails", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(REQ_REMOTE_COMPLETE_TASK_URL, postData, Constants.M_HTTP_ACTION.ACTION_REMOTE_COMPLETE_TASK, "");
    }

    /**
     * 获取新增任务列表
     */
    public static void reqNewTaskList() {
        HttpUtil.getInstance().doGet(NEW_TASK_LIST_URL, Constants.M_HTTP_ACTION.ACTION_NEW_TASK_LIST, "");
    }

    /**
     * 一键接收新增任务列表
     */
    public static void recieveNewTaskList() {
        HttpUtil.getInstance().doGet(RECEIVE_ALL_NEW_TASK_LIST, Constants.M_HTTP_ACTION.ACTION_RECIEVE_ALL_NEW_TASK, "");
    }

    /**
     * The caller's JSON string is posted unchanged, with no parsing or checks here. The string
     * returned by getJsonData fits this parameter.
     */
    public static void reqCompleteTask(String jsonData) {
        HttpUtil.getInstance().doPostJson(REQ_COMPLETE_TASK_URL, jsonData, Constants.M_HTTP_ACTION.ACTION_COMPLETE_TASK, "");
    }

    /**
     * This method puts the survey fields at the top level of the body, whereas getJsonData nests
     * them under "info". isAnswer is sent under the key "ok", and r, x and y are sent as holeR,
     * holeX and holeY. fileNames must be non-null; an empty list sends an empty dealPictures
     * array.
     */
    public static void reqHandlerTask(String reason, String taskId, ArrayList<String> fileNames, String installMethod, String isAnswer, String glassType,
                                      String glassWidth, String glassHeight, String r, String x, String y) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("dealDetails", reason);

            jsonObject.put("installType", installMethod);
            jsonObject.put("glassWidth", glassWidth);
            jsonObject.put("glassHeight", glassHeight);
            jsonObject.put("glassType", glassType);
            jsonObject.put("ok", isAnswer);
            jsonObject.put("holeR", r);
            jsonObject.put("holeX", x);
            jsonObject.put("holeY", y);

            // The file names are copied one by one in list order, so the server sees them in the
            // same order as the caller's list.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < fileNames.size(); i++) {
                jsonArray.put(fileNames.get(i));
            }
            jsonObject.put("dealPictures", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(REQ_COMPLETE_TASK_URL_REAL, postData, Constants.M_HTTP_ACTION.ACTION_HANDLE_TASK, "");
    }

    /**
     * 提交激活设备的安装图片地址
     */
    public static void addActivePhoto(String orderSN, ArrayList<String> filelist) {
        // The serial number is sent under the key "sn", and the picture URLs go in installPictures
        // in list order. filelist must be non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sn", orderSN);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < filelist.size(); i++) {
                jsonArray.put(filelist.get(i));
            }
            jsonObject.put("installPictures", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(REQ_ADD_ACTIVE_PHOTO, postData, Constants.M_HTTP_ACTION.ACTION_ADD_ACTIVE_PIC, "");
    }


    /**
     * The body is the same shape as reqTransferTask plus a dealPictures array. It is posted with
     * ACTION_HANDLE_REGISTER, the same action constant the single-argument reqHandlerTask uses.
     */
    public static void reqHandleRegisterTask(String reason, String taskId, ArrayList<String> fileNames) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("dealDetails", reason);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < fileNames.size(); i++) {
                jsonArray.put(fileNames.get(i));
            }
            jsonObject.put("dealPictures", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(REQ_REGISTER_COMPLETE_URL, postData, Constants.M_HTTP_ACTION.ACTION_HANDLE_REGISTER, "");
    }

    /**
     * 获取商品信息
     */
    public static void reqProductInfo(String sn) {
        // The serial number goes in the path, and the body is an empty JSON object, "{}". It is
        // still sent as a POST.
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_GET_PRODUCT_INFO);
        sb.append("/sn/");
        sb.append(sn);
        JSONObject jsonObject = new JSONObject();
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(sb.toString(), postData, Constants.M_HTTP_ACTION.ACTION_GET_PRO_INFO, "");
    }

    public static void reqActivateDevice(String orderSN, String deviceSN, String appTelephone,
                                         ArrayList<String> imgUrls, String productId, String traceableCode) {
        // Five identifiers go in the path in a fixed order: orderId, deviceSN, appTelephone,
        // productId, traceableCode. Only the picture URLs travel in the body. The orderSN argument
        // is sent under the orderId segment. StringBuffer writes a null String as "null", so a
        // missing traceableCode becomes "/traceableCode/null".
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_ACTIVE_DEVICE_URL);
        sb.append("/orderId/");
        sb.append(orderSN);
        sb.append("/deviceSN/");
        sb.append(deviceSN);
        sb.append("/appTelephone/");
        sb.append(appTelephone);
        sb.append("/productId/");
        sb.append(productId);
        sb.append("/traceableCode/");
        sb.append(traceableCode);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imgUrls.size(); i++) {
                jsonArray.put(imgUrls.get(i));
            }
            jsonObject.put("installPictures", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(sb.toString(), postData, Constants.M_HTTP_ACTION.ACTION_ACTIVATE_DEVICE, "");
    }

    public static void reqCommitLocation(String workStatus, String location) {
        // The location is sent as a single string, so its format is whatever the caller passes.
        // workStatus is sent in the same body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("workStatus", workStatus);
            jsonObject.put("location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtil.getInstance().doPostJson(REQ_COMMIT_LOCATION, postData, Constants.M_HTTP_ACTION.COMMIT_LOCATION, "");
    }

    public static void reqCurrentUser() {
        HttpUtil.getInstance().doGet(REQ_CURRENT_USER, Constants.M_HTTP_ACTION.ACTION_GET_CURRENT_USER, "");
    }

    public static void reqChangePwd(String oldPwd, String newPwd) {
        // Both passwords are path segments on a GET, and no body is sent.
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_CHANGE_PWD);
        sb.append("/oldPassword/");
        sb.append(oldPwd);
        sb.append("/newPassword/");
        sb.append(newPwd);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_CHANGE_PASSWORD, "");
    }

    public static void reqVerificationCode(String phone) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_VERIFICATION_CODE);
        sb.append("/telephone/");
        sb.append(phone);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_SEND_IDENTIFY_CODE, "");
    }

    /**
     * 根据电话号码获取客户信息
     */
    public static void reqConsumerInfo(String phone) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_CONSUMER_INFO);
        sb.append("/consumerTelephone/");
        sb.append(phone);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_CONSUMER_INFO, "");
    }

    /**
     * The second argument goes under identifyCode and the third under identifyNumber, so swapping
     * them changes what the server receives.
     */
    public static void reqVerifyVerificationCode(String phone, String code, String verificationCode) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_VERIFY_VERIFICATION_CODE);
        sb.append("/telephone/");
        sb.append(phone);
        sb.append("/identifyCode/");
        sb.append(code);
        sb.append("/identifyNumber/");
        sb.append(verificationCode);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_VERIFY_IDENTIFY_CODE, "");
    }

    /**
     * The phone and new password are both sent as path segments on a GET.
     */
    public static void reqSetNewPwd(String phone, String newPwd) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_SET_NEW_PWD);
        sb.append("/telephone/");
        sb.append(phone);
        sb.append("/newPassword/");
        sb.append(newPwd);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_SET_NEW_PASSWORD, "");
    }

    /**
     * 请求历史任务列表
     *
     * @param page 第几页
     * @param size 每页多少条
     */
    public static void reqHistoryTask(int page, int size) {
        // page and size go through StringBuffer.append(int), so page 2 and size 20 give
        // ".../page/2/size/20". There is no range check, so zero or negative values are sent as
        // given. reqHistoryOrder and reqInstallAudit build their URLs the same way.
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_HISTORY_TASK_LIST);
        sb.append("/page/");
        sb.append(page);
        sb.append("/size/");
        sb.append(size);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_HISTORY_TASK, "");
    }

    /**
     * 请求历史订单列表
     *
     * @param page 第几页
     * @param size 每页多少条
     */
    public static void reqHistoryOrder(int page, int size) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_HISTORY_ORDER_LIST);
        sb.append("/page/");
        sb.append(page);
        sb.append("/size/");
        sb.append(size);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_HISTORY_ORDER, "");
    }

    /**
     * 请求安装审核列表
     *
     * @param page 第几页
     * @param size 每页多少条
     */
    public static void reqInstallAudit(int page, int size) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_INSTALL_AUDIT);
        sb.append("/page/");
        sb.append(page);
        sb.append("/size/");
        sb.append(size);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_INSTALL_AUDIT, "");
    }


    public static void reqProductList() {
        HttpUtil.getInstance().doGet(REQ_PRODUCT_LIST, Constants.M_HTTP_ACTION.ACTION_GET_PRODUCT_LIST, "");
    }

    public static void reqCurrentUserRealName() {
        HttpUtil.getInstance().doGet(REQ_CURRENT_USER_REAL_NAME, Constants.M_HTTP_ACTION.ACTION_GET_CURRENT_USER_REALNAME, "");
    }

    public static void reqProvinceAndCity() {
        HttpUtil.getInstance().doGet(REQ_PROVINCE_AND_CITY, Constants.M_HTTP_ACTION.ACTION_GET_PROVINCE_CITY, "");
    }

    public static void reqSalemanList() {
        HttpUtil.getInstance().doGet(REQ_SALE_MAN_LIST, Constants.M_HTTP_ACTION.ACTION_GET_SALEMAN_LIST, "");
    }

    /**
     * The body is Gson's serialization of OrderDataPostBean, so its keys come from that bean's
     * fields (or their Gson annotations), not from the parameter names. Gson omits null fields by
     * default, so null arguments are absent from the body. time1 and time2 become the planned
     * install start and end. The trailing arguments are ordered connectPhone, then connectName.
     */
    public static void reqCreateOrder(String name, String phone, String province, String city,
                                      String county, String address, String deliveryMethod, String orderRemark,
                                      ArrayList<OrderProductBean> list, String time1, String time2, String cost,
                                      String saleManId, String connectPhone, String connectName) {
        OrderDataPostBean orderDataPostBean = new OrderDataPostBean();
        orderDataPostBean.setConsumerName(name);
        orderDataPostBean.setConsumerTelephone(phone);
        orderDataPostBean.setDeliveryMethod(deliveryMethod);
        orderDataPostBean.setOrderRemark(orderRemark);
        orderDataPostBean.setServiceProvince(province);
        orderDataPostBean.setServiceCity(city);
        orderDataPostBean.setServiceCounty(county);
        orderDataPostBean.setServiceAddress(address);
        orderDataPostBean.setOrderData(list);
        orderDataPostBean.setPlanInstallTime(time1);
        orderDataPostBean.setPlanInstallTimeEnd(time2);
        orderDataPostBean.setOrderCost(cost);
        orderDataPostBean.setSalesmanId(saleManId);
        orderDataPostBean.setConnectName(connectName);
        orderDataPostBean.setConnectPhone(connectPhone);
        String jsonData = new Gson().toJson(orderDataPostBean);
        HttpUtil.getInstance().doPostJson(REQ_CREATE_ORDER, jsonData, Constants.M_HTTP_ACTION.ACTION_CREATE_ORDER, "");
    }

    /**
     * 客诉处理-搜索订单信息
     */
    public static void reqOrderInfo(String deviceSN) {
        // The device serial number is the only parameter and is sent as a "/deviceSN/" segment.
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_ORDER_INFO);
        sb.append("/deviceSN/");
        sb.append(deviceSN);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_ORDER_INFO, "");
    }

    /**
     * 检测订单是否有关联的售后工单
     *
     * @param orderId 订单Id
     */
    public static void reqRelationOrder(String orderId) {
        // The orderId argument is sent under the taskId segment, so the server receives it as a
        // task id.
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_RELATION_ORDER);
        sb.append("/taskId/");
        sb.append(orderId);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_RELATION_ORDER, "");
    }

    /**
     * 获取维修详情
     *
     * @param taskId 任务Id(TaskId)
     */
    public static void reqMaintainDetail(String taskId) {
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_MAINTAIN_DETAIL);
        sb.append("/taskId/");
        sb.append(taskId);
        HttpUtil.getInstance().doGet(sb.toString(), Constants.M_HTTP_ACTION.ACTION_GET_MAINTAIN_DETAIL, "");
    }


    /**
     * 费用上报-提交费用上报
     */
    public static void reqSubmitServiceCost(String jsonData) {

        // The buffer holds only the constant URL. The caller's jsonData is posted unchanged.
        StringBuffer sb = new StringBuffer();
        sb.append(REQ_COMMIT_SERVICE_COST);
        HttpUtil.getInstance().doPostJson(sb.toString(), jsonData, Constants.M_HTTP_ACTION.ACTION_SUBMIT_SERVICE_COST, "");
    }


    public static void reqOOSToken() {
        HttpUtil.getInstance().doGet(REQ_OSS_TOKEN, Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN, "");
    }

    /**
     * 新增客户信息
     */
    public static void reqPostConsumerInfo(CustomerInfoBean customerInfoBean, String customerPhone) {

        // Selected fields are copied from customerInfoBean, and then the phone is set from
        // customerPhone rather than taken from the source bean. customerInfoBean must be non-null,
        // since every getter is called on it. Only the copied fields and the phone reach Gson, and
        // Gson leaves null ones out.
        Gson gson = new Gson();

        PostConsumerInfoBean postConsumerInfoBean = new PostConsumerInfoBean();
        postConsumerInfoBean.setConsumerName(customerInfoBean.getConsumerName());
        postConsumerInfoBean.setConsumerSex(customerInfoBean.getConsumerSex());

        postConsumerInfoBean.setConsumerWechat(customerInfoBean.getConsumerWechat());
        postConsumerInfoBean.setConsumerDong(customerInfoBean.getConsumerDong());
        postConsumerInfoBean.setConsumerWang(customerInfoBean.getConsumerWang());
        postConsumerInfoBean.setBirthday(customerInfoBean.getBirthday());

        postConsumerInfoBean.setConsumerProvince(customerInfoBean.getConsumerProvince());
        postConsumerInfoBean.setConsumerCity(customerInfoBean.getConsumerCity());
        postConsumerInfoBean.setCounty(customerInfoBean.getCounty());
        postConsumerInfoBean.setConsumerAddress(customerInfoBean.getConsumerAddress());

        postConsumerInfoBean.setBuildingName(customerInfoBean.getBuildingName());
        postConsumerInfoBean.setArea(customerInfoBean.getArea());
        postConsumerInfoBean.setHouseType(customerInfoBean.getHouseType());
        postConsumerInfoBean.setDecorationCompany(customerInfoBean.getDecorationCompany());

        postConsumerInfoBean.setVip(customerInfoBean.getVip());
        postConsumerInfoBean.setConsumerTelephone(customerPhone);

        String jsonData = gson.toJson(postConsumerInfoBean);
        HttpUtil.getInstance().doPostJson(REQ_POST_CONSUMER_INFO, jsonData, Constants.M_HTTP_ACTION.ACTION_POST_CONSUMER, "");
    }

    /**
     * 处理注册
     */
    public static void reqHandlerTask(String jsonData) {
        // This overload shares its name with the many-argument reqHandlerTask but posts to
        // REQ_HANDLE_REGISTER with ACTION_HANDLE_REGISTER, not to the complete_task path.
        HttpUtil.getInstance().doPostJson(REQ_HANDLE_REGISTER, jsonData, Constants.M_HTTP_ACTION.ACTION_HANDLE_REGISTER, "");
    }


    /**
     * @param type:任务类型
     * @param taskId:任务编号
     * @param dealDetails:处理细节
     * @param photoUrls:任务的图片
     * @param instaUrls:全景图的图片
     * @param okIndex:是否接受安装
     * @param installType:安装方式
     * @param glassType:内框尺寸类型
     * @param glassWidth:内框尺寸宽
     * @param glassHeight:内框尺寸高
     * @param R:开孔半径
     * @param x:开孔切面与内框边距左边
     * @param y:开孔切面与内框边距上面
     * @param community:小区
     * @param houseType:户型
     * @param houseArea:户型面积
     * @param pipeIndex:管路是否正常
     * @param windOutIndex:排风口是否完好
     * @param windBoxIndex:风箱是否密封安装
     * @param signUrl:签字地址
     * @param noise:噪音检测
     * @param onlineControlState:在线控制状态
     * @param windOutletList:风口检测信息
     */
    public static String getJsonData(String type, String taskId, String dealDetails, List<String> photoUrls, List<String> instaUrls,
                                     int okIndex, String installType, String glassType, String glassWidth, String glassHeight,
                                     String R, String x, String y, String community, String houseType, String houseArea,
                                     String adult, String children, ArrayList<OrderProductBean> recommendProducts, int pipeIndex, int windOutIndex,
                                     int windBoxIndex, String signUrl, String noise, String onlineControlState, ArrayList<WindOutletBean> windOutletList) {

        // The result has the shape {taskId, dealDetails, dealPictures, info}. info always gets
        // dealPanoramicPictures, then the fields of the first of three marker strings that type
        // contains, tested in the order written. If type contains none of them, info holds only
        // the panoramic pictures and the branch-specific arguments are ignored. photoUrls and
        // instaUrls must be non-null; recommendProducts and windOutletList are read only inside
        // their own branch.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectInfo = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            jsonObject.put("dealDetails", dealDetails);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < photoUrls.size(); i++) {
                jsonArray.put(photoUrls.get(i));
            }
            jsonObject.put("dealPictures", jsonArray);
            JSONArray jsonArrayPanoramic = new JSONArray();
            for (int i = 0; i < instaUrls.size(); i++) {
                jsonArrayPanoramic.put(instaUrls.get(i));
            }
            jsonObjectInfo.put("dealPanoramicPictures", jsonArrayPanoramic);
            // This is a substring test, so a type with extra text around the marker still matches,
            // and type must be non-null. okIndex is turned into a string, so 1 becomes "1".
            if (type.contains("\u52d8\u5bdf")) {//勘察
                jsonObjectInfo.put("canInstall", "" + okIndex);
                jsonObjectInfo.put("installMethod", installType);
                jsonObjectInfo.put("glassWidth", glassWidth);
                jsonObjectInfo.put("glassHeight", glassHeight);
                jsonObjectInfo.put("glassType", glassType);
                jsonObjectInfo.put("boreDiameter", R);
                jsonObjectInfo.put("boreMaiginLeft", x);
                jsonObjectInfo.put("boreMaiginTop", y);
                jsonObjectInfo.put("community", community);
                jsonObjectInfo.put("houseType", houseType);
                jsonObjectInfo.put("houseArea", houseArea);
                jsonObjectInfo.put("adultNum", adult);
                jsonObjectInfo.put("kidNum", children);
                JSONArray jsonArrayProducts = new JSONArray();
                // Each recommended product becomes its own object with seven keys. A getter that
                // returns null drops that key from that product only.
                for (int i = 0; i < recommendProducts.size(); i++) {
                    JSONObject productObj = new JSONObject();
                    OrderProductBean bean = recommendProducts.get(i);
                    productObj.put("productId", bean.getProductId());
                    productObj.put("productModel", bean.getProductModel());
                    productObj.put("productTypeName", bean.getProductTypeName());
                    productObj.put("classification", bean.getClassification());
                    productObj.put("productCount", bean.getProductCount());
                    productObj.put("productTypeId", bean.getProductTypeId());
                    productObj.put("productModelStr", bean.getProductModelStr());
                    jsonArrayProducts.put(productObj);
                }
                jsonObjectInfo.put("recommendProducts", jsonArrayProducts);
            } else if (type.contains("\u7ba1\u8def\u9a8c\u6536")) {//管路验收
                // pipeIndex is sent as a string while windOutIndex and windBoxIndex go as JSON
                // numbers. With all three at 0, the body holds "pipe":"0" but "windOutlet":0 and
                // "draughtDistributingBox":0.
                jsonObjectInfo.put("pipe", "" + pipeIndex);
                jsonObjectInfo.put("windOutlet", windOutIndex);
                jsonObjectInfo.put("draughtDistributingBox", windBoxIndex);
                jsonObjectInfo.put("sign", signUrl);
            } else if (type.contains("\u5de5\u7a0b\u9a8c\u6536")) {//工程验收
                // noise, onlineControlState and signUrl are passed through unchanged. Each wind
                // outlet becomes an object holding only pm25 and windSpeed.
                jsonObjectInfo.put("noise", noise);
                jsonObjectInfo.put("onlineControl", onlineControlState);
                jsonObjectInfo.put("sign", signUrl);
                JSONArray jsonArrayWindOut = new JSONArray();
                for (int i = 0; i < windOutletList.size(); i++) {
                    JSONObject itemObj = new JSONObject();
                    WindOutletBean bean = windOutletList.get(i);
                    itemObj.put("pm25", bean.getPm25());
                    itemObj.put("windSpeed", bean.getWindSpeed());
                    jsonArrayWindOut.put(itemObj);
                }
                jsonObjectInfo.put("windOutletData", jsonArrayWindOut);
            }
            jsonObject.put("info", jsonObjectInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 请求上一次注册信息
     */
    public static void requestLastRegisterInfo(String taskId) {
        // Here the HttpUtil call sits inside the try block, so if building the body threw, no
        // request would be sent at all; the other methods send the partial body instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
            HttpUtil.getInstance().doPostJson(LAST_REGISTER_INFO, jsonObject.toString(),
                    Constants.M_HTTP_ACTION.ACTION_GET_REGISTER_INFO, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据设备SN获取费用信息
     */
    public static void reqMoneyInfo(String diviceSn) {
        // The URL is built by string concatenation but has the same shape as the
        // StringBuffer-built ones: REQ_MONEY_INFO + "/deviceSN/" + the serial.
        HttpUtil.getInstance().doGet(REQ_MONEY_INFO + "/deviceSN/" + diviceSn, Constants.M_HTTP_ACTION.ACTION_GET_MONEY_INFO, "");
    }
}
