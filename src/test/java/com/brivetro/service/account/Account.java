package com.brivetro.service.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.base.BaseActivity;
import com.brivetro.service.util.CacheUtils;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account tests share. */
final class Account {

    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";

    private Account() {
    }

    /** Server data reset and a new process's app state. */
    static StubServer fresh() throws Exception {
        return Backend.start();
    }

    /** The account a previous run left in the cache. */
    static void cache(String phone, String password) {
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "login_phone", phone);
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "login_password", password);
    }

    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A view of the fragment with this tag (hidden fragments keep views with the same ids), or of the activity. */
    static View view(BaseActivity activity, String tag, int id) {
        return tag == null ? activity.findViewById(id) : activity.getFragment(tag).getView().findViewById(id);
    }

    /** The toolbar's back arrow. */
    static void clickBack(BaseActivity activity) throws Exception {
        activity.findViewById(R.id.ib_title_left).performClick();
        later();
    }

    static void type(BaseActivity activity, String tag, int id, String text) {
        ((EditText) view(activity, tag, id)).setText(text);
    }

    static void click(BaseActivity activity, String tag, int id) {
        view(activity, tag, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(BaseActivity activity, String tag, int id) {
        return ((TextView) view(activity, tag, id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks, then runs the looper until a toast shows (requests answer on OkHttp threads). */
    static String clickForToast(BaseActivity activity, String tag, int id) throws Exception {
        ShadowToast.reset();
        click(activity, tag, id);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast() != null;
            }
        });
        return toast();
    }

    /** Runs the clock past the code's delayed steps (0.8 s, 1 s). */
    static void later() throws Exception {
        Backend.later(1500);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    static void waitGone(final View view) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.GONE;
            }
        });
    }

    static void waitFinishing(final Activity activity) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Backend.later(100);
                return activity.isFinishing();
            }
        });
    }

    /** The activity the finished one started, asserted to be of that class. */
    static Intent next(Activity finished, Class<?> expected) {
        Intent next = Backend.nextStarted(finished);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs in through the login screen; the finished login screen is destroyed as on a device. */
    static ActivityController<MainActivity> login(String phone, String password) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, "LoginFragment", R.id.et_phone, phone);
        type(login, "LoginFragment", R.id.et_password, password);
        click(login, "LoginFragment", R.id.btn_phone_sign_in_button);
        return Backend.toMain(controller);
    }

    /** Me tab, then its settings row. */
    static void openSetting(MainActivity main) {
        main.findViewById(R.id.navigation_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, "MeFragment", R.id.rl_setting);
        assertEquals("设置", text(main, null, R.id.tv_title));
    }
}
