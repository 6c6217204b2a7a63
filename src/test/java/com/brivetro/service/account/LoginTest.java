/*
 * Tests the login screen against a reset stub server. It covers a manual phone-and-password login,
 * the automatic login from a cached account under the splash, local and server refusals, and the
 * two ways an automatic login can fail. Tests type into LoginFragment through the Account steps.
 * They judge the result from toasts, the progress dialog, the splash view, and whether the
 * activity finishes and starts MainActivity. They also check what is left behind in the cache,
 * MainLogic, the push alias and the server's user record.
 */
package com.brivetro.service.account;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.CacheUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.yanzhenjie.permission.PermissionActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.brivetro.service.account.Account.PASSWORD;
import static com.brivetro.service.account.Account.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1/N1 start and auto-login, U2 log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String LOGIN = "LoginFragment";
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Account.fresh();
    }

    /** U2: the MD5 password reaches the server; on 200 tasks, cache, user id and alias are kept, MainActivity starts. */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActivity login = Account.openLogin();
        Account.type(login, LOGIN, R.id.et_phone, PHONE);
        Account.type(login, LOGIN, R.id.et_password, PASSWORD);
        Account.click(login, LOGIN, R.id.btn_phone_sign_in_button);
        // Read right after the click, before the reply arrives from the network thread, so the
        // progress dialog is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在登录...", shadowOf((ProgressDialog) dialog).getMessage().toString());

        // The reply comes back off the main thread, so the test polls until the login activity
        // finishes instead of asserting at once.
        Account.waitFinishing(login);
        Account.next(login, MainActivity.class);
        assertFalse(dialog.isShowing());
        MyTaskListBean tasks = MainLogic.getIns().getMyTaskListBean();
        assertTrue(tasks.getPendingCount() > 0);
        // The pending count equals the length of the stored list, so the whole task list from the
        // reply was kept.
        assertEquals(tasks.getPendingCount(), tasks.getTaskList().size());
        assertEquals("10001", MainLogic.getIns().getUserId());
        assertEquals(PHONE, CacheUtils.getString(login, "login_phone"));
        assertEquals(PASSWORD, CacheUtils.getString(login, "login_password"));
        assertEquals(PHONE, PushManager.getInstance().getAlias());
        JsonObject user = mServer.data().user(PHONE);
        assertTrue(user.has("loginTime"));
        // The login records a login time and the device's screen size as two digit groups joined
        // by x on the server's user record.
        assertTrue(user.getAsJsonObject("device").get("pixel").getAsString().matches("\\d+x\\d+"));
    }

    /** U1/N1: permissions asked; a cached account logs in under the splash, without the button. */
    @Test
    public void startLogsInWithCachedAccount() throws Exception {
        Account.cache(PHONE, PASSWORD);
        LoginActivity login = Account.openLogin();
        // The first activity started is the permission request, read straight from the shadow
        // before waiting for MainActivity.
        Intent ask = shadowOf(login).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(Arrays.asList(ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS")).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(PHONE, Account.text(login, LOGIN, R.id.et_phone));
        // The cached account is being logged in here, yet isAutoLogin still reads false.
        assertFalse(MainLogic.getIns().isAutoLogin());
        Account.waitFinishing(login);
        Account.next(login, MainActivity.class);
        // The splash covered the form until MainActivity started.
        assertEquals(View.VISIBLE, Account.view(login, LOGIN, R.id.fl_splash).getVisibility());
        // The user id is set by the automatic login just as by the button.
        assertEquals("10001", MainLogic.getIns().getUserId());
    }

    /** U2 refusals: empty fields locally, then 201/301/302/303 from the server, 100 offline, 307; no MainActivity. */
    @Test
    public void loginRefusalsShowTheCodesMessages() throws Exception {
        LoginActivity login = Account.openLogin();
        // The local checks run in field order. With both fields empty the phone message comes
        // first, and filling the phone brings out the password message.
        assertEquals("手机号码不能为空！", Account.clickForToast(login, LOGIN, R.id.btn_phone_sign_in_button));
        Account.type(login, LOGIN, R.id.et_phone, PHONE);
        assertEquals("密码不能为空！", Account.clickForToast(login, LOGIN, R.id.btn_phone_sign_in_button));

        // Each row is phone, password and toast. They are a ten-digit phone, an unknown phone, a
        // wrong password and a frozen account, and all of them are refused by the server, not
        // locally.
        String[][] cases = {
                {"1380013800", PASSWORD, "手机号码格式错误"},
                {"13900000000", PASSWORD, "用户不存在"},
                {PHONE, "654321", "密码错误"},
                {"13800138002", PASSWORD, "账户已经冻结"}};
        for (String[] c : cases) {
            Account.type(login, LOGIN, R.id.et_phone, c[0]);
            Account.type(login, LOGIN, R.id.et_password, c[1]);
            assertEquals(c[2], Account.clickForToast(login, LOGIN, R.id.btn_phone_sign_in_button));
            // After each refusal the progress dialog is dismissed again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network on this activity's ConnectivityManager, so the next click
        // gives the reconnect toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("请重新连接网络", Account.clickForToast(login, LOGIN, R.id.btn_phone_sign_in_button));

        // The server has no 307 for login: post it as HttpUtil posts a reply.
        EventBus.getDefault().post(new MessageEventBean("{\"statusCode\":307}", 1001));
        // The toast is read straight after the post, with no polling.
        assertEquals("操作失败", Account.toast());

        // Running the clock past the delayed steps shows that no refusal, the posted 307 included,
        // started MainActivity, cached the password or set a push alias.
        Account.later();
        assertFalse(login.isFinishing());
        assertNull(Backend.nextStarted(login));
        assertEquals("", CacheUtils.getString(login, "login_password"));
        assertNull(PushManager.getInstance().getAlias());
    }

    /** N1 offline: a cached account with no network hides the splash, asks to reconnect and sends nothing. */
    @Test
    public void offlineStartShowsItsMessage() throws Exception {
        Account.cache(PHONE, PASSWORD);
        // The network is removed through the application context before the activity exists, so
        // the automatic login in setup already sees no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Account.openLogin();
        // The splash hiding shows that the offline check has run.
        Account.waitGone(Account.view(login, LOGIN, R.id.fl_splash));
        assertEquals("请重新连接网络", Account.toast());
        // No loginTime on the server record shows the request never reached the server.
        assertFalse(mServer.data().user(PHONE).has("loginTime"));
    }

    /** U1: a cached password the server refuses hides the splash and shows the form. */
    @Test
    public void refusedAutoLoginHidesSplash() throws Exception {
        // 654321 is not this account's password, so the server refuses the automatic login.
        Account.cache(PHONE, "654321");
        LoginActivity login = Account.openLogin();
        Account.waitGone(Account.view(login, LOGIN, R.id.fl_splash));
        assertEquals("密码错误", Account.toast());
        assertFalse(login.isFinishing());
    }
}
