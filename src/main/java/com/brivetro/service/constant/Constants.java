/*
 * Collects the app's shared constants in nested interfaces, one per concern: global tags and
 * storage settings, integer codes naming each HTTP request, status codes a server reply can carry,
 * endpoint URLs, UI action codes and cache keys. Every member is implicitly public, static and
 * final because it sits in an interface, and being compile-time constants they are inlined into
 * the classes that use them. Most HTTP action codes pair with an M_URL entry of matching name.
 * M_STATUS_CODE gives meaning to the statusCode value that reply beans such as TaskDetailBean
 * carry.
 */
package com.brivetro.service.constant;

/**
 * Nested interfaces are implicitly static, so members are reached as Constants.M_URL.URL_LOGIN
 * without any instance.
 */
public interface Constants {
    //全局变量
    interface M_GLOBAL {
        public static final String TAG_MAIN = "tag_main";
        /**
         * A ready-made reply body with the same statusCode key as server replies and the value of
         * M_STATUS_CODE.ERROR_ACCESS_NET (100), so a connection failure can travel the same path
         * as a real reply.
         */
        public static final String ACCESS_ERROR_RESPONSE = "{\"statusCode\":100}";

        /**
         * Endpoint and bucket for the object storage service. Both are plain strings, so a change
         * of region or bucket means editing this value and recompiling.
         */
        public static final String OSS_END_POINT = "http://oss-cn-beijing.aliyuncs.com";
        public static final String BUCKET_NAME = "service-tone";
    }

    //Http连接部分
    interface M_HTTP_ACTION {

        /**
         * 登陆
         */
        static final int ACTION_LOGIN = 1001;

        /**
         * 刷新任务列表
         */
        static final int ACTION_REFRESH_TASK_LIST = 1002;

        /**
         * 备注信息
         */
        static final int ACTION_SUBMIT_NEW_TASK_MEMO = 1003;

        /**
         * 获取新任务列表
         */
        static final int ACTION_NEW_TASK_LIST = 1006;
        /**
         * 领取全部新任务
         */
        static final int ACTION_RECIEVE_ALL_NEW_TASK = 1007;
        /**
         * 完成任务
         */
        static final int ACTION_COMPLETE_TASK = 1008;
        /**
         * 激活设备
         */
        static final int ACTION_ACTIVATE_DEVICE = 1009;
        /**
         * Request codes here are unique: 1001 to 1040 each appear once, declared out of numeric
         * order (1004 and 1005 come after 1010), plus 2000 for the title bar button. M_ACTION uses
         * 1101 to 1104, so the two sets do not clash if handled in one switch. Keep both
         * properties when adding a code.
         */
        static final int COMMIT_LOCATION = 1010;

        /**
         * 获取任务详情
         */
        static final int ACTION_GET_TASK_DETAIL = 1004;

        /**
         * Transfer request, paired with URL_TRANSFER_TASK and with ERROR_CANT_TRANS_TASK (308)
         * among the status codes.
         */
        static final int ACTION_TRANSFER_TASK = 1005;
        /**
         * 右上角按钮点击
         */
        static final int ACTION_RIGHT_BTN = 2000;

        /**
         * 获取当前用户
         */
        static final int ACTION_GET_CURRENT_USER = 1011;

        /**
         * 修改密码
         */
        static final int ACTION_CHANGE_PASSWORD = 1012;

        /**
         * 发送验证码
         */
        static final int ACTION_SEND_IDENTIFY_CODE = 1013;

        /**
         * 验证验证码正确
         */
        static final int ACTION_VERIFY_IDENTIFY_CODE = 1014;

        /**
         * 设置新密码
         */
        static final int ACTION_SET_NEW_PASSWORD = 1015;

        /**
         * 查看历史维修工单
         */
        static final int ACTION_GET_HISTORY_TASK = 1016;
        /**

         获取产品（服务费用）
         */
        static final int ACTION_GET_PRODUCT_LIST = 1017;

        /**
         * 获取客户信息
         */
        static final int ACTION_GET_CONSUMER_INFO = 1018;

        /**
         * 获取当前登录人信息
         */
        static final int ACTION_GET_CURRENT_USER_REALNAME = 1019;

        /**
         * 创建订单
         */
        static final int ACTION_CREATE_ORDER = 1020;

        /**
         * 获取省城市表
         */
        static final int ACTION_GET_PROVINCE_CITY = 1021;

        /**
         * Paired with URL_GET_ORDER_INFO, which ends in /deviceSN/, so this request is keyed by a
         * deviceSN value appended to the URL.
         */
        static final int ACTION_GET_ORDER_INFO = 1022;

        /**
         * Paired with URL_GET_RELATION_ORDER and keyed by a taskId value appended after /taskId/.
         */
        static final int ACTION_GET_RELATION_ORDER = 1023;

        /**
         * Paired with URL_SUBMIT_SERVICE_COST, whose URL ends without a parameter segment.
         */
        static final int ACTION_SUBMIT_SERVICE_COST = 1024;

        /**
         * 获取oos token
         */
        static final int ACTION_GET_OOS_TOKEN = 1025;

        /**
         * 处理登记费
         */
        static final int ACTION_HANDLE_REGISTER = 1026;

        /**远程完成任务*/
        static final int ACTION_REMOTE_COMPLETE_TASK = 1027;

        /**
         * post 客户信息
         */
        static final int ACTION_POST_CONSUMER = 1028;

        /**
         * 获取维修任务详情
         */
        static final int ACTION_GET_MAINTAIN_DETAIL = 1029;

        /**查看销售员列表*/
        static final int ACTION_GET_SALEMAN_LIST = 1030;

        /**获取历史订单*/
        static final int ACTION_GET_HISTORY_ORDER = 1031;

        /**获取设备审核*/
        static final int ACTION_GET_INSTALL_AUDIT = 1032;
        /**获取活动列表*/
        static final int ACTION_GET_ACTIVE_LIST = 1033;
        /**获取活动详情*/
        static final int ACTION_GET_ACTIVE_DETAIL = 1034;
        /**添加图片*/
        static final int ACTION_ADD_ACTIVE_PIC = 1035;

        /**获取设备信息*/
        static final int ACTION_GET_PRO_INFO = 1036;
        /**更新用户头像*/
        static final int ACTION_UPDATE_ICON = 1037;

        /**处理任务*/
        static final int ACTION_HANDLE_TASK = 1038;

        /**查看设备登记费*/
        static final int ACTION_GET_REGISTER_INFO = 1039;
        /**获取费用信息*/
        static final int ACTION_GET_MONEY_INFO = 1040;

    }

    //网络请求的错误码
    interface M_STATUS_CODE {
        /**
         * Matches the statusCode 200 in the sample record above TaskDetailBean's fields; every
         * other value in this group is named as an error.
         */
        public static final int RESPONSE_OK = 200;
        /**
         * 100 is also the value inside M_GLOBAL.ACCESS_ERROR_RESPONSE, which ties that locally
         * made reply to this code.
         */
        public static final int ERROR_ACCESS_NET = 100;//连接异常

        /**
         * Codes fall in bands. 201 and 202 cover rejected input, 301 to 315 cover account, task,
         * code and device failures, and 400, 401 and 404 cover session and system errors. 200 is
         * success and is not part of the input band.
         */
        public static final int ERROR_PHONE_FORMAT_WRONG = 201;//手机号格式有错
        public static final int ERROR_REQUIRED_FIELDS_CANT_BE_EMPTY = 202;//必填字段不能为空

        public static final int ERROR_NO_USER = 301;//没有该用户
        public static final int ERROR_PASSWORD_WRONG = 302;//密码错误
        public static final int ERROR_USER_FROZEN = 303;//账户冻结
        public static final int ERROR_VERIFICATION_CODE_WRONG = 304;//验证码错误
        public static final int ERROR_NO_TASK = 305; //没有该任务
        public static final int ERROR_CANT_CONFIRM_AGAIN = 306;//不能重复确认
        public static final int ERROR_OPERATE_FAIL = 307;
        public static final int ERROR_CANT_TRANS_TASK = 308;
        public static final int ERROR_CANT_ACCEPT_TASK = 309;

        public static final int ERROR_PHONE_NUMBER_NOT_EXIST = 310;
        public static final int ERROR_VERIFICATION_CODE_DISABLED = 311;
        public static final int ERROR_DEVICE_SN_NOT_EXIST = 312;
        public static final int ERROR_CLEANING_STAMP_USED = 313;
        public static final int ERROR_CLEANING_STAMP_DISABLED = 314;
        public static final int ERROR_OLDER_PASSWORD_DISABLED = 315;

        public static final int ERROR_OVERTIME = 400;
        public static final int ERROR_LOGIN_REMOTE = 401;//远程登录
        public static final int ERROR_SYSTEM = 404;//系统异常
    }

    /**
     * Every endpoint is URL_BASE plus a fixed suffix, joined at compile time, so changing the host
     * or version there changes every entry below once dependents are recompiled.
     */
    interface M_URL {
        public static final String URL_BASE = "http://203.0.113.10/DMServiceAPI/V2";
        /** 登陆 */

        public static final String URL_LOGIN = URL_BASE + "/login.js.html/";
        /** 刷新任务列表 */
        public static final String  URL_REFRESH_TASK_LIST = URL_BASE + "/my_workorder_list.js.html";

        /** 提交备注信息 */
        public static final String  URL_SUBMIT_NEW_TASK_MEMO = URL_BASE + "/memo_information.js.html";
        /** 获取新任务列表 */
        public static final String  URL_NEW_TASK_LIST = URL_BASE + "/new_task_list.js.html";
        /** 领取全部新任务 */
        public static final String URL_RECIEVE_ALL_NEW_TASK = URL_BASE + "/receive_all_new_task_list.js.html";
        /** 完成任务 */
        public static final String URL_COMPLETE_TASK = URL_BASE + "/complete_task.js.html";
        /** 激活设备 */
        public static final String URL_ACTIVATE_DEVICE = URL_BASE + "/active_device.js.html/orderId/";
        public static final String URL_COMMIT_LOCATION= URL_BASE + "/report_location.js.html";

        /**
         * Entries ending in a parameter name and a slash take the value appended directly. For
         * example, URL_GET_TASK_DETAIL plus 648790 gives .../task_details.js.html/taskId/648790.
         */
        public static final String URL_GET_TASK_DETAIL= URL_BASE + "/task_details.js.html/taskId/";


        /**
         * Ends at the page name with no parameter segment, unlike URL_GET_TASK_DETAIL above.
         */
        public static final String URL_TRANSFER_TASK= URL_BASE + "/transfer_task.js.html";

        /**获取当前用户*/
        public static final String URL_GET_CURRENT_USER= URL_BASE + "/get_current_user_realName.js.html";

        /** 修改密码 */
        public static final String URL_CHANGE_PASSWORD = URL_BASE + "/change_old_password.js.html/oldPassword/";

        /** 发送验证码 */
        public static final String URL_SEND_IDENTIFY_CODE = URL_BASE + "/push_identify_code.js.html/telephone/";
        /** 验证验证码 */
        public static final String URL_VERIFY_IDENTIFY_CODE = URL_BASE + "/verify_identify_code.js.html/telephone/";

        /** 设置新密码 */
        public static final String URL_SET_NEW_PASSWORD = URL_BASE + "/change_password.js.html/telephone/";

        /** 获取历史任务 */
        public static final String URL_GET_HISTORY_TASK = URL_BASE + "/get_history_task_list.js.html/page/";

        /** 获取产品（服务费用）*/
        public static final String URL_GET_PRODUCT_LIST =  URL_BASE + "/add_product.js.html";

        /** 查看设备型号by设备id*/
        public static final String URL_GET_PRODUCT_INFO =  URL_BASE + "/get_product_info.js.html";

        /**获取客户信息*/
        public static final String URL_GET_CONSUMER_INFO =  URL_BASE + "/get_consumer_info.js.html/consumerTelephone/";

        /**查看设备ID费用*/
        public static final String URL_GET_MENOY_INFO = URL_BASE + "/get_money_info.js.html/deviceSN/";


        /**
         * Same string as URL_GET_CURRENT_USER, so both names reach one endpoint although their
         * action codes differ (1011 and 1019).
         */
        public static final String URL_GET_CURRENT_USER_REALNAME = URL_BASE + "/get_current_user_realName.js.html";

        public static final String URL_CREATE_ORDER = URL_BASE + "/create_order.js.html";


        public static final String URL_GET_PROVINCE_CITY = URL_BASE + "/get_province_city.js.html";

        /**
         * Keyed by deviceSN, like URL_GET_MENOY_INFO; both take the value appended after
         * /deviceSN/.
         */
        public static final String URL_GET_ORDER_INFO = URL_BASE + "/get_order_info.js.html/deviceSN/";

        /**查看关联工单*/
        public static final String URL_GET_RELATION_ORDER = URL_BASE + "/get_relation_order.js.html/taskId/";

        public static final String URL_SUBMIT_SERVICE_COST = URL_BASE + "/report_service_cost.js.html";

        /**
         * Paired with ACTION_GET_OOS_TOKEN (1025).
         */
        public static final String URL_GET_OOS_TOKEN = URL_BASE + "/get_token.js.html";

        /**处理登记费*/
        public static final String URL_HANDLE_REGISTER = URL_BASE + "/handle_register.js.html";

        /**远程处理任务*/
        public static final String URL_REMOTE_COMPLETE_TASK = URL_BASE + "/remote_complete_task.js.html";

        /**提交客户信息*/
        public static final String URL_POST_CONSUMER = URL_BASE + "/add_consumer.js.html";

        /**获取维修任务详情*/
        public static final String URL_GET_MAINTAIN_DETAIL = URL_BASE + "/get_maintain_detail.js.html/taskId/";

        /**查看销售员列表*/
        public static final String URL_GET_SALEMAN_LIST = URL_BASE + "/get_salesman_list.js.html";

        /**h5- 处理详情*/
        public static final String URL_HANDLE_DETAIL = URL_BASE + "/H5/HandleDetail.html/taskId/";

        /**h5- 维修任务详情*/
        public static final String URL_MAINTAIN_DETAIL = URL_BASE + "/H5/MaintainDetail.html/taskId/";

        /**h5- 结算详情*/
        public static final String URL_SETTLE_ACCOUNT = URL_BASE + "/H5/SettleAccount.html/taskId/";

        /**h5- 安装处理详情*/
        public static final String URL_INSTALL_HANDLE_DETAIL = URL_BASE + "/H5/InstallHandleDetail.html/activeLogId/";

        /**h5- 审核详情*/
        public static final String URL_INSTALL_AUDIT_DETAIL = URL_BASE + "/H5/InstallAuditDetail.html/activeLogId/";

        /**h5- 任务处理详情*/
        public static final String URL_TASK_HANDLE_DETAIL = URL_BASE + "/H5/TaskHandleDetail.html/orderId/";

        /**h5- 订单处理详情*/
        public static final String URL_ORDER_HANDLE_DETAIL = URL_BASE + "/H5/OrderHandleDetail.html/orderId/";

        /**获取历史订单*/
        public static final String URL_GET_HISTORY_ORDER = URL_BASE + "/get_history_order_list.js.html/page/";
        /**h5 历史维修工单*/
        public static final String URL_HISTORY_TASK_DETAIL = URL_BASE + "/H5/HistoryTaskDetail.html/taskId/";
        /**h5 历史订单*/
        public static final String URL_HISTORY_ORDER_DETAIL = URL_BASE + "/H5/HistoryOrderDetail.html/orderId/";
        /**获取设备审核列表*/
        public static final String URL_GET_INSTALL_AUDIT = URL_BASE + "/install_audit.js.html/page/";
        /**获取活动列表*/
        public static final String URL_GET_ACTIVE_LIST = URL_BASE + "/get_active_list.js.html/orderId/";
        /**获取活动详情*/
        public static final String URL_GET_ACTIVE_DETAIL = URL_BASE + "/get_active_detail.js.html/sn/";

        /**添加现场图片*/
        public static final String URL_ADD_ACTIVE_PIC = URL_BASE + "/add_active_pic.js.html";
        /**更新用户头像*/
        public static final String URL_UPDATE_ICON = URL_BASE + "/changeUserIcon.html";

        /**查看设备登记费*/
        public static final String URL_GET_REGISTER_INFO = URL_BASE + "/get_register_info.js.html";
    }

    interface M_ACTION {

        /**
         * UI-level action codes run from 1101 to 1104. They sit above every M_HTTP_ACTION code
         * except 2000, so the two sets stay distinct.
         */
        static final int DELETE_ITEM = 1101;
        static final int TITLE_RIGHT_BTN = 1102;
        static final int UPLOAD_PHOTO = 1103;
        /**
         * Distinct from M_HTTP_ACTION.ACTION_REFRESH_TASK_LIST (1002). This code is 1104, so the
         * two cannot stand in for each other in a comparison.
         */
        static final int REFRESH_TASK_LIST = 1104;
    }
    /**
     * Keys for cached login and province/city values. For LOGIN_CITY the stored key text differs
     * from the constant name, so look data up through the constant rather than by a guessed key.
     */
    public interface M_CACHE_KEY {
        String LOGIN_PHONE = "login_phone";
        String LOGIN_PASSWORD = "login_password";
        String IS_MAINACTIVITY = "is_mainactivity";
        String LOGIN_CITY = "province_city";
    }
}
