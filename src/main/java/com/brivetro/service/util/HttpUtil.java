/*
 * Sends GET, JSON POST and multipart file POST requests through OkGo and reports results on the
 * default EventBus instead of returning them. Callers take the one shared instance from
 * getInstance, call setContext, then fire requests. A success posts a MessageEventBean carrying
 * the raw response body and the caller's action code. A failure posts ACCESS_ERROR_RESPONSE with
 * android.R.attr.type as the code, so subscribers match on that code rather than on the request.
 * The login POST also copies the user id from the cookie store into MainLogic, and doPostFile
 * later uses that id to name uploaded files.
 */
package com.brivetro.service.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  OKGO  网络请求    单例模式
 */
public class HttpUtil {

    /**
     * Only the connectivity checks in doGet and doPostJson read this; it stays null until
     * setContext is called, so setContext must come before the first of those requests.
     */
    private Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Offline, nothing is sent and the failure event is posted through the main looper, after the
     * caller's step: a screen that asks before it registers (LoginFragment's auto-login in
     * onCreateView, registered in onStart) still receives it.
     */
    private final Runnable mOffline = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEventBean(Constants.M_GLOBAL.ACCESS_ERROR_RESPONSE, android.R.attr.type));
        }
    };

    private HttpUtil() {
    }

    /**
     * The JVM initialises LazyHolder, and so builds the single instance, on the first getInstance
     * call, and class loading makes that construction happen once even with several threads.
     */
    private static class LazyHolder {
        private static final HttpUtil INSTANCE = new HttpUtil();
    }

    public final static HttpUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Starts an asynchronous GET and returns at once; the body arrives later as an event tagged
     * with action, so the subscriber, not the caller, handles the result.
     */
    public void doGet(final String url , final int action,String ApiKey) {
        if (HelperUtil.isNetworkConnected(mContext)) {
            OkGo.<String>get(url).tag(this)
                    .cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // 为该请求的返回数据补上 statusCode
                    if (action == Constants.M_HTTP_ACTION.ACTION_GET_OOS_TOKEN) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            // put replaces any statusCode already present, so a body of
                            // {"token":"t"} is posted as that object plus a statusCode of
                            // RESPONSE_OK.
                            object.put("statusCode", Constants.M_STATUS_CODE.RESPONSE_OK);
                            s = object.toString();
                        } catch (JSONException e) {
                            // A body that is not a JSON object leaves s untouched, so the raw text
                            // is still posted below under the same action.
                            e.printStackTrace();
                        }
                    }
                    LogUtil.i(url + "获得了数据:" + s + "\n请求：" + action);
                    EventBus.getDefault().post(new MessageEventBean(s, action));
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.e("错误===" + e.toString());
                    // Every failure, whatever the action, posts this same event, so a subscriber
                    // learns that some request failed but not which one.
                    EventBus.getDefault().post(new MessageEventBean(
                            Constants.M_GLOBAL.ACCESS_ERROR_RESPONSE, android.R.attr.type));
                }

            });
        } else {
            new Handler(Looper.getMainLooper()).post(mOffline);
            LogUtil.d("您的网络已经断开");
        }
    }

    /**
     * Sends body verbatim as the JSON request body; requestCode plays the same role as action in
     * doGet.
     */
    public void doPostJson(String url, String body, final int requestCode,String ApiKey) {
        LogUtil.d("-----"+body);
        if (HelperUtil.isNetworkConnected(mContext)) {
            // 将POST请求的数据设为Json
            OkGo.<String>post(url)
                    .tag(this)
                    .upJson(body)
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(String s, Call call, Response response) {
                                     if (requestCode == Constants.M_HTTP_ACTION.ACTION_LOGIN) {
                                         // The whole cookie store is scanned, not only this
                                         // response's cookies, so any user_userId cookie already
                                         // stored counts; if several match, the last one in the
                                         // list wins.
                                         CookieStore cookies = OkGo.getInstance().getCookieJar().getCookieStore();
                                         List<Cookie> cookieArray = cookies.getAllCookie();
                                         for (Cookie cookie : cookieArray) {
                                             LogUtil.i(cookie.name());
                                             if (cookie.name().equals("user_userId")){
                                                 // 存储userID
                                                 MainLogic.getIns().setUserId(cookie.value());
                                             }
                                         }
                                     }
                                     LogUtil.i("提交成功" + s);
                                     // The user id is stored before the event is posted, so a
                                     // subscriber reacting to the login event already finds it in
                                     // MainLogic.
                                     EventBus.getDefault().post(new MessageEventBean(s, requestCode));
                                 }

                                 // 提交不成功或者出现网络故障时
                                 @Override
                                 public void onError(Call call, Response response, Exception e) {
                                     EventBus.getDefault().post(new MessageEventBean(
                                             Constants.M_GLOBAL.ACCESS_ERROR_RESPONSE, android.R.attr.type));
                                 }
                             }
                    );
        } else {
            new Handler(Looper.getMainLooper()).post(mOffline);
            LogUtil.d("您的网络已经断开");
        }
    }

    /**
     * Unlike the other two methods this one has no connectivity check and no mOffline post, so any
     * failure reaches subscribers only through onError below.
     */
    public void doPostFile(String url, HttpParams params, List<File> Files, final int requestcode,String ApiKey) {
        PostRequest request=OkGo.<String>post(url)               // 请求方式和请求url
                .tag(this)                             // 请求的 tag, 主要用于取消对应的请求
                .params(params)                        // 上传的参数
                .isMultipart(true);
        //文件*调用发起异步请求
        String filename;
        for (int i = 0; i < Files.size(); i++) {
            // Each file gets its own form field named userId_seconds_index&jpg; user id 42, 1234
            // seconds and index 0 give 42_1234_0&jpg. The index keeps names distinct for files
            // added within the same second, and a null Files list throws NullPointerException
            // before anything is sent.
            filename=MainLogic.getIns().getUserId()
                    + "_"+ (System.currentTimeMillis()/1000)
                    +"_"+i+"&jpg";
            LogUtil.i(filename);
            request.params(filename,Files.get(i));
        }
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Upload responses are posted raw, with no statusCode added as the token GET does.
                EventBus.getDefault().post(new MessageEventBean(s, requestcode));
            }


            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                // progress is multiplied by 100 for display, so a progress of 0.25 logs as 25.0%.
                LogUtil.d("进度:" + progress * 100 + "%");
            }

            // 提交不成功或者出现网络故障时
            @Override
            public void onError(Call call, Response response, Exception e) {
                EventBus.getDefault().post(new MessageEventBean(
                        Constants.M_GLOBAL.ACCESS_ERROR_RESPONSE, android.R.attr.type));
            }
        });
    }
}
