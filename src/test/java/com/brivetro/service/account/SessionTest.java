package com.brivetro.service.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.MainLogic;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import okhttp3.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.brivetro.service.account.Account.PASSWORD;
import static com.brivetro.service.account.Account.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** N5: an expired session (400) or a login elsewhere (401) sends the main screen back to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Account.fresh();
    }

    /**
     * 400 on a task refresh: message, login screen, which logs in again from the cached account.
     * The screens change in the system's order: the old main screen is destroyed only after the
     * login's answer has been stored, and the main screen the login starts shows the task list.
     */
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
        controller.pause();

        ActivityController<LoginActivity> relogin = Robolectric.buildActivity(LoginActivity.class, next).setup();
        Account.waitFinishing(relogin.get());
        controller.stop().destroy();
        MainActivity again = Backend.toMain(relogin).get();
        assertEquals("10001", MainLogic.getIns().getUserId());
        ListView list = (ListView) again.findViewById(R.id.lv_my_task);
        assertTrue(list.getCount() > list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        String first = MainLogic.getIns().getMyTaskListBean().getTaskList().get(0).getTaskId();
        assertEquals(mServer.data().task(first).get("consumerName").getAsString(),
                ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
    }

    /** 400 on a sub-screen (the banner's new tasks): the hidden task list hears it too, yet one login screen starts. */
    @Test
    public void expiryOnSubScreenStartsLoginOnce() throws Exception {
        MainActivity main = Account.login(PHONE, PASSWORD).get();
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        Account.click(main, null, R.id.btn_new_task_count);
        Account.waitFinishing(main);
        Account.later();
        assertEquals("账户过期，请重新登录！", Account.toast());
        Account.next(main, LoginActivity.class);
        assertNull(Backend.nextStarted(main));
    }

    /** The same account logs in on another phone, with its own cookies: the next request here gets 401. */
    @Test
    public void loginElsewhereReturnsToLogin() throws Exception {
        MainActivity main = Account.login(PHONE, PASSWORD).get();
        CookieStore here = OkGo.getInstance().getCookieJar().getCookieStore();
        OkGo.getInstance().setCookieStore(new MemoryCookieStore());
        // Another phone with the account saved: its login screen logs in by itself.
        ActivityController<LoginActivity> other = Robolectric.buildActivity(LoginActivity.class).setup();
        Account.waitFinishing(other.get());
        other.pause().stop().destroy();
        OkGo.getInstance().setCookieStore(here);
        ShadowToast.reset();
        Account.click(main, null, R.id.btn_right_title);
        Account.waitFinishing(main);
        assertEquals("您的账号在异地登录！", Account.toast());
        Account.next(main, LoginActivity.class);
        assertNotEquals(session(here), mServer.data().user(PHONE).get("session").getAsString());
    }

    private static String session(CookieStore store) {
        for (Cookie cookie : store.getAllCookie()) {
            if (cookie.name().equals("sessionId")) {
                return cookie.value();
            }
        }
        return null;
    }
}
