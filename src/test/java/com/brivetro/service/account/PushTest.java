/*
 * Sends a push through PushManager and watches notification id 111 on the shadow
 * NotificationManager. While MainActivity is alive, the notice targets MainActivity and the task
 * list starts refreshing. The notice is then cleared once a new task-list object replaces the old
 * one. After MainActivity is destroyed, a push with empty text gets a default message and targets
 * LoginActivity, and building that activity clears the notice. Each step polls with
 * Backend.waitFor because delivery and the reload finish off the test thread.
 */
package com.brivetro.service.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.logic.MainLogic;
import com.igexin.sdk.PushManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static com.brivetro.service.account.Account.PASSWORD;
import static com.brivetro.service.account.Account.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N3: a push shows notification 111 and refreshes the task list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        Account.fresh();
    }

    /** With MainActivity alive the notice opens it and the list reloads; once it is gone the notice opens login, which clears it. */
    @Test
    public void pushShowsNoticeAndRefreshesTasks() throws Exception {
        ActivityController<MainActivity> controller = Account.login(PHONE, PASSWORD);
        MainActivity main = controller.get();
        Context app = RuntimeEnvironment.getApplication();
        final ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Kept by reference because the later wait compares identity, so a reload must install a
        // new bean object to count.
        final MyTaskListBean before = MainLogic.getIns().getMyTaskListBean();

        PushManager.getInstance().sendMessage(app, "您有新工单");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The notice is posted asynchronously, so its presence is polled.
                return notices.getNotification(111) != null;
            }
        });
        Notification notice = notices.getNotification(111);
        assertEquals("您有新工单", shadowOf(notice).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        // The refresh spinner is already on by the time the notice has shown.
        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) Account.view(main, "TaskFragment", R.id.srl_my_task);
        assertTrue(spinner.isRefreshing());

        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the clock 100 ms so that delayed work, such as clearing the
                // notice, gets to run.
                Backend.later(100);
                // Both must hold: the notice is removed and the task list is replaced.
                return notices.getNotification(111) == null && MainLogic.getIns().getMyTaskListBean() != before;
            }
        });
        // The spinner turns off separately from the list swap, so it gets its own wait.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !spinner.isRefreshing();
            }
        });

        controller.pause().stop().destroy();
        // With empty push text, the notice falls back to the default message checked below.
        PushManager.getInstance().sendMessage(app, "");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notices.getNotification(111) != null;
            }
        });
        notice = notices.getNotification(111);
        assertEquals("您有新的工单消息，请及时查看", shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        // Building the login screen from the notice's own intent is what removes notification 111.
        Robolectric.buildActivity(LoginActivity.class, open).setup();
        assertNull(notices.getNotification(111));
    }
}
