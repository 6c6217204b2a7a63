package com.brivetro.service;

import android.app.Application;

import com.brivetro.service.push.PushIntentService;
import com.brivetro.service.util.HttpUtil;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

/**
 * Process-wide start: network context for HttpUtil and OkGo with a cookie store, which holds the
 * login cookies (user_userId and the session) for every later request; Getui push with the
 * app's receiver.
 */
public class ServiceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpUtil.getInstance().setContext(this);
        OkGo.init(this);
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        PushManager.getInstance().initialize(this, PushIntentService.class);
    }
}
