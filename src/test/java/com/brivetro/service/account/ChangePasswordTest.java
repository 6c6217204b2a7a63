/*
 * Tests the change-password screen reached from the Me tab's settings, against a stub server reset
 * before each test. Each test logs in through the shared Account steps, opens the screen with
 * openChange, fills its three fields with fill and reads the toast the submit button produces. The
 * success test follows the intent the finished MainActivity started back into a fresh
 * LoginActivity and on into a new MainActivity. The refusal test walks the local checks and one
 * server refusal, then confirms the stored hash did not change.
 */
package com.brivetro.service.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.EncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.brivetro.service.account.Account.PASSWORD;
import static com.brivetro.service.account.Account.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U36: change the password from Me -> Settings. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static final String CHANGE = "ChangePasswordFragment";
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // Kept so assertions can read the server's user record, such as the stored password hash.
        mServer = Account.fresh();
    }

    /** The server takes the new MD5; back on the login screen, without auto-login, the new password logs in. */
    @Test
    public void changePassword() throws Exception {
        ActivityController<MainActivity> controller = Account.login(PHONE, PASSWORD);
        MainActivity main = controller.get();
        openChange(main);
        fill(main, PASSWORD, "abc888", "abc888");
        assertEquals("密码修改成功，正在重新登录", Account.clickForToast(main, CHANGE, R.id.btn_change_pwd));
        // The dialog has already been dismissed by the time the toast shows, so the test reads its
        // message from the last dialog created instead of waiting for it to appear.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("密码修改中...", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        // The server stores the MD5 of the new password, not the plain text.
        assertEquals(EncryptUtils.MD5("abc888"), mServer.data().user(PHONE).get("password").getAsString());
        // Only the cached password is emptied and the phone stays. So the login screen that
        // follows shows the form with the phone filled in instead of logging in under the splash.
        assertEquals("", CacheUtils.getString(main, "login_password"));
        assertTrue(main.isFinishing());
        Intent next = Account.next(main, LoginActivity.class);
        // Destroys the finished MainActivity, as a device would, before the next LoginActivity is
        // built from the intent it started.
        controller.pause().stop().destroy();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.GONE, Account.view(login, "LoginFragment", R.id.fl_splash).getVisibility());
        assertEquals(PHONE, Account.text(login, "LoginFragment", R.id.et_phone));
        Account.type(login, "LoginFragment", R.id.et_password, "abc888");
        Account.click(login, "LoginFragment", R.id.btn_phone_sign_in_button);
        // The login activity finishing is the sign that the server accepted the new password.
        Account.waitFinishing(login);

        // The new session starts on the tabs: "刷新工单" reloads the list.
        main = Robolectric.buildActivity(MainActivity.class, Account.next(login, MainActivity.class)).setup().get();
        // The null tag looks the button up in the activity's own layout, not inside a fragment.
        Account.click(main, null, R.id.btn_right_title);
        assertTrue(((SwipeRefreshLayout) Account.view(main, "TaskFragment", R.id.srl_my_task)).isRefreshing());
    }

    /** The six local checks in order, then 315 from the server when the cached password is out of date. */
    @Test
    public void changePasswordRefusals() throws Exception {
        MainActivity main = Account.login(PHONE, PASSWORD).get();
        openChange(main);
        // Each row is old, new and confirm password, then the expected toast. Each row breaks a
        // different check, in the order the screen applies them. The fourth row types 123457 where
        // the cache holds 123456, so it fails locally before any request is sent.
        String[][] cases = {
                {"", "", "", "请输入原密码！"},
                {PASSWORD, "", "", "请输入新密码！"},
                {PASSWORD, "abc888", "", "请输入确认密码！"},
                {"123457", "abc888", "abc888", "输入的原密码有误！"},
                {PASSWORD, "abc888", "abc889", "确认密码和输入的密码不符！"},
                {PASSWORD, PASSWORD, PASSWORD, "新密码和原密码相同！"}};
        for (String[] c : cases) {
            fill(main, c[0], c[1], c[2]);
            assertEquals(c[3], Account.clickForToast(main, CHANGE, R.id.btn_change_pwd));
        }

        // The password was changed elsewhere: the cache still holds the one typed here.
        Account.clickBack(main);
        // With the cache set to 000000, typing 000000 passes the local old-password check. The
        // request then reaches the server, which still holds the MD5 of 123456 and refuses it.
        CacheUtils.putString(main, "login_password", "000000");
        openChange(main);
        fill(main, "000000", "abc888", "abc888");
        assertEquals("旧密码输入不正确", Account.clickForToast(main, CHANGE, R.id.btn_change_pwd));
        // A server refusal keeps the user signed in and leaves the stored hash unchanged.
        assertFalse(main.isFinishing());
        assertEquals(EncryptUtils.MD5(PASSWORD), mServer.data().user(PHONE).get("password").getAsString());
    }

    private static void openChange(MainActivity main) {
        // After clickBack the settings fragment still exists, so only the first call goes through
        // the Me tab.
        if (main.getFragment("SettingFragment") == null) {
            Account.openSetting(main);
        }
        Account.click(main, "SettingFragment", R.id.rl_change_password);
        assertEquals("修改密码", Account.text(main, null, R.id.tv_title));
    }

    /**
     * Each field is overwritten, so every case starts from exactly these three values whatever the
     * previous case typed.
     */
    private static void fill(MainActivity main, String old, String pwd, String confirm) {
        Account.type(main, CHANGE, R.id.et_old_pwd, old);
        Account.type(main, CHANGE, R.id.et_new_pwd, pwd);
        Account.type(main, CHANGE, R.id.et_new_pwd_confirm, confirm);
    }
}
