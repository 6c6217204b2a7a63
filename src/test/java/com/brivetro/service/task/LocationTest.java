/*
 * Checks that the app sends the last location fix it received to the test server, both after login
 * and after a task is completed. Each login scenario starts a new Backend server in loginScreen
 * and can destroy the screen's AMap client, so that only a fix the test hands to the private
 * listener counts. signIn then presses the login button, waits for MainActivity, and reads the
 * user's stored "location" object back from the server data. The task scenario injects its fix the
 * same way, through CompleteTaskFragment's public client and listener, before it confirms
 * completion.
 */
package com.brivetro.service.task;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.fragment.task.CompleteTaskFragment;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** N2: the location report 1 s after login or a completed task, sent once AMap's listener had an answer. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void settle() {
        // JUnit runs this through @After after every test, even one whose assertion failed, so
        // each test starts after the previous one has settled.
        TaskTab.settle();
    }

    private static Object field(LoginActivity login, String name) throws Exception {
        // getDeclaredField looks only at fields declared in LoginActivity itself, not in its
        // superclasses. setAccessible is what lets the test read the private client and listener.
        Field f = LoginActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(login);
    }

    /** A fresh login screen; with detach, the SDK no longer reaches its listener. */
    private static LoginActivity loginScreen(boolean detach) throws Exception {
        TaskTab.sServer = Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The client is destroyed before the SDK answers, so the only fix the listener ever holds
        // is one the test injects. Without this step the SDK's own error answer would arrive, as
        // it does in the third case.
        if (detach) {
            ((AMapLocationClient) field(login, "mLocationClient")).onDestroy();
        }
        return login;
    }

    /** Signs in and returns the location the server then holds (null: none reported). */
    private static JsonObject signIn(final LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        TaskTab.click(login.findViewById(R.id.btn_phone_sign_in_button));
        // Polls until the login screen is finishing, which marks a successful sign-in. Every poll
        // first calls Backend.later(100) and then checks.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Backend.later(100);
                return login.isFinishing();
            }
        });
        // Confirms that the sign-in led to MainActivity before the test waits for the delayed
        // report.
        assertEquals(MainActivity.class.getName(), Backend.nextStarted(login).getComponent().getClassName());
        // The 1000 matches the one-second delay the class comment gives for the report. The real
        // half-second sleep and the settle let the request reach the server before its data is
        // read.
        Backend.later(1000);
        Thread.sleep(500);
        TaskTab.settle();
        // Gson's getAsJsonObject returns null when the user has no "location" member, and that
        // null is what the no-answer case asserts.
        return TaskTab.sServer.data().user("13800138000").getAsJsonObject("location");
    }

    @Test
    public void reportAfterLogin() throws Exception {
        // no answer from AMap: nothing is reported
        assertNull(signIn(loginScreen(true)));

        // a fix handed to the login screen's listener, as the SDK would
        LoginActivity login = loginScreen(true);
        // The fix is injected before signIn, so the report carries these exact coordinates, which
        // are compared below as strings.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        ((AMapLocationListener) field(login, "mLocationListener")).onLocationChanged(fix);
        JsonObject location = signIn(login);
        assertEquals("39.9087", location.get("latitude").getAsString());
        assertEquals("116.3975", location.get("longitude").getAsString());

        // here the SDK itself answers, with error 12 (no location permission): the app reports that answer too
        final LoginActivity real = loginScreen(false);
        // Polls with real 100 ms sleeps until the screen holds the SDK's own answer, because that
        // answer comes from the SDK and not from the test.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Thread.sleep(100);
                return real.getAMapLocation() != null;
            }
        });
        assertEquals(12, real.getAMapLocation().getErrorCode());
        // Even an error answer leads to a stored location object, so only its presence is checked
        // here and not its coordinates.
        assertNotNull(signIn(real));
    }

    @Test
    public void reportAfterCompletingTask() throws Exception {
        // Task 3010 reaches the completion form through the receipt button on its detail.
        final MainActivity main = TaskTab.login();
        TaskTab.click(TaskTab.openDetail(main, "3010").findViewById(R.id.btn_receipt));
        TaskTab.waitForTop("CompleteTaskFragment");
        CompleteTaskFragment complete = (CompleteTaskFragment) main.getSupportFragmentManager()
                .findFragmentByTag("CompleteTaskFragment");
        // Destroying the fragment's client keeps the SDK from delivering its own answer after the
        // injected fix.
        complete.mLocationClient.onDestroy();
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        complete.mLocationListener.onLocationChanged(fix);
        TaskTab.click(complete.getView().findViewById(R.id.btn_complete_task));
        // Completion asks for confirmation. The latest dialog's positive button submits it, and
        // the stack then returns to the main tag.
        TaskTab.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TaskTab.waitForTop("tag_main");
        Backend.later(1000);
        // The report comes about a second after completion, so the test waits until the server
        // holds a location for the user.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TaskTab.sServer.data().user("13800138000").has("location");
            }
        });
        // The task must be stored as done and the reported fix must be stored too, so completion
        // and report both reached the server.
        assertEquals("done", TaskTab.sServer.data().task("3010").get("stage").getAsString());
        JsonObject location = TaskTab.sServer.data().user("13800138000").getAsJsonObject("location");
        assertEquals("39.98", location.get("latitude").getAsString());
        assertEquals("116.31", location.get("longitude").getAsString());
    }
}
