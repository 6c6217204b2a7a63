package com.brivetro.service.account;

import android.content.Intent;

import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.logic.MainLogic;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.brivetro.service.account.Account.PASSWORD;
import static com.brivetro.service.account.Account.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N5: an expired session (400) or a login elsewhere (401) sends the main screen back to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        Account.fresh();
    }

    /** 400 on a task refresh: message, login screen, which logs in again from the cached account; then 401. */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        ActivityController<MainActivity> controller = Account.login(PHONE, PASSWORD);
        final MainActivity main = controller.get();
        // The server no longer knows the session cookie.
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        ShadowToast.reset();
        Account.click(main, null, R.id.btn_right_title);
        Account.waitFinishing(main);
        assertEquals("账户过期，请重新登录！", Account.toast());
        Intent next = Account.next(main, LoginActivity.class);
        controller.pause().stop().destroy();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Account.waitFinishing(login);
        assertEquals("10001", MainLogic.getIns().getUserId());
        final MainActivity again = Robolectric.buildActivity(MainActivity.class, Account.next(login, MainActivity.class))
                .setup().get();
        Account.later();

        // The server has no 401: post it as HttpUtil posts a reply.
        EventBus.getDefault().post(new MessageEventBean("{\"statusCode\":401}", 1002));
        assertEquals("您的账号在异地登录！", Account.toast());
        assertTrue(again.isFinishing());
        Account.next(again, LoginActivity.class);
    }
}
