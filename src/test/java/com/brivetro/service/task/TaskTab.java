package com.brivetro.service.task;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps on the task tab shared by the task tests. */
final class TaskTab {

    static StubServer sServer;

    private TaskTab() {
    }

    /** Fresh server data and a logged-in user 13800138000 on the task tab, its list drawn. */
    static MainActivity login() throws Exception {
        sServer = Backend.start();
        final MainActivity main = Backend.login("13800138000", "123456");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(main).getCount() > 1;
            }
        });
        return main;
    }

    static void waitForText(final MainActivity main, final int id, final String value) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, id).equals(value);
            }
        });
    }

    /** Runs what the test left on the main looper (ButterKnife's tap re-enabling among it). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.lv_my_task);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a view under root shows the text. */
    static boolean shows(View root, String value) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(value)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row the task list draws for a task (the list's own adapter). */
    static View row(MainActivity main, String taskId) {
        List<MyTaskListBean.TaskBean> tasks = MainLogic.getIns().getMyTaskListBean().getTaskList();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getTaskId().equals(taskId)) {
                ListView lv = list(main);
                return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
            }
        }
        throw new AssertionError("no row for task " + taskId);
    }

    static View screen(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /** Taps the task's row and waits for its detail. */
    static View openDetail(final MainActivity main, String taskId) throws Exception {
        final String code = sServer.data().task(taskId).get("taskCode").getAsString();
        click(row(main, taskId));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = screen(main, "TaskDetailFragment");
                return v != null && text(v, R.id.tv_task_id).equals(code);
            }
        });
        return screen(main, "TaskDetailFragment");
    }

    /** Taps the new-task banner and waits for the new tasks' list (2 rows and the footer). */
    static ListView openNewTasks(final MainActivity main) throws Exception {
        click(main.findViewById(R.id.btn_new_task_count));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = screen(main, "NewTaskFragment");
                return v != null && ((ListView) v.findViewById(R.id.lv_new_task)).getCount() == 3;
            }
        });
        return (ListView) screen(main, "NewTaskFragment").findViewById(R.id.lv_new_task);
    }

    static void back(MainActivity main) {
        click(main.findViewById(R.id.ib_title_left));
    }

    /** A tap, the looper run before and after (ButterKnife takes one tap a frame). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the title's right button and returns the popup menu it opened. */
    static ListView popupMenu(MainActivity main) {
        click(main.findViewById(R.id.btn_right_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView();
    }

    /** The items of the title's "更多" menu (the menu is closed again). */
    static List<String> menuItems(MainActivity main) {
        ListView menu = popupMenu(main);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add((String) menu.getAdapter().getItem(i));
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return items;
    }

    static void waitForToast(final String text) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the screen with this tag is on top of the app's fragment stack. */
    static void waitForTop(final String tag) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tag.equals(FragmentStack.getInstance().getCurrentFragmentTag());
            }
        });
    }

    /** The same user acting from elsewhere: a POST straight to the server. */
    static void call(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(sServer.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", "user_userId=10001");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
    }
}
