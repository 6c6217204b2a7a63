/*
 * Tests leaving the session from MainActivity after a real login. Logging out from settings needs
 * two taps of the logout row within a short window. Exiting needs two presses of the back key. The
 * logout test follows the started intent into a fresh LoginActivity to show the phone kept, the
 * password cleared and no automatic login. The exit test shows that back first pops the settings
 * fragment and only then asks to confirm the exit.
 */
package com.brivetro.service.account;

import android.content.Intent;
import android.view.View;

import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.CacheUtils;
import com.igexin.sdk.PushManager;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** U39 log out, U40 exit. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() throws Exception {
        Account.fresh();
    }

    /** Two taps within 2 s: password cleared, alias unbound, login screen without auto-login. */
    @Test
    public void logOut() throws Exception {
        ActivityController<MainActivity> controller = Account.login(PHONE, PASSWORD);
        MainActivity main = controller.get();
        assertEquals(PHONE, PushManager.getInstance().getAlias());
        Account.openSetting(main);
        assertEquals("再按一次退出当前账户", Account.clickForToast(main, "SettingFragment", R.id.rl_logout));
        Thread.sleep(2100); // the app reads the wall clock
        // Because the sleep passed the window, this tap counts as a new first tap, so the prompt
        // repeats instead of logging out.
        assertEquals("再按一次退出当前账户", Account.clickForToast(main, "SettingFragment", R.id.rl_logout));
        assertFalse(main.isFinishing());

        // This tap comes right after the previous one, inside the window, so it logs out.
        Account.click(main, "SettingFragment", R.id.rl_logout);
        assertTrue(main.isFinishing());
        assertEquals("", CacheUtils.getString(main, "login_password"));
        // Logging out also empties the fragment stack.
        assertEquals(0, FragmentStack.getInstance().getSize());
        assertNull(PushManager.getInstance().getAlias());
        Intent next = Account.next(main, LoginActivity.class);
        controller.pause().stop().destroy();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.GONE, Account.view(login, "LoginFragment", R.id.fl_splash).getVisibility());
        assertEquals(PHONE, Account.text(login, "LoginFragment", R.id.et_phone));
        assertEquals("", Account.text(login, "LoginFragment", R.id.et_password));
        // Running past the delayed steps confirms that the login screen does not log in by itself
        // with the cleared password.
        Account.later();
        assertFalse(login.isFinishing());
    }

    /** Back closes a sub-screen first; on the tabs it asks once, and a second back within 2 s exits. */
    @Test
    public void exitWithBackTwice() throws Exception {
        MainActivity main = Account.login(PHONE, PASSWORD).get();
        Account.openSetting(main);
        // Cleared so the null check below proves that the first back gave no toast.
        ShadowToast.reset();
        // This first back only pops the settings fragment.
        main.onBackPressed();
        Account.later();
        assertEquals(0, FragmentStack.getInstance().getSize());
        assertNull(main.getFragment("SettingFragment"));
        assertNull(Account.toast());

        main.onBackPressed();
        assertEquals("再按一次退出程序", Account.toast());
        assertFalse(main.isFinishing());
        // The clock is not advanced between the two presses, so the second back falls inside the
        // window and finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
