package com.brivetro.service.handling;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.insta360.InstaActivity;
import com.brivetro.service.insta360.InstaSelActivity;
import com.brivetro.service.insta360.SignActivity;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps the handling and receipt tests share: open a task's forms, fill them, pick files, sign. */
final class Form {

    private Form() {
    }

    /** Logs in as 13800138000 and waits for the task list. */
    static MainActivity login() throws Exception {
        MainActivity main = Backend.login("13800138000", "123456");
        final ListView list = (ListView) main.findViewById(R.id.lv_my_task);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainLogic.getIns().getMyTaskListBean() != null && list.getAdapter() != null;
            }
        });
        return main;
    }

    static MainActivity openTask(String taskId) throws Exception {
        MainActivity main = login();
        detail(main, taskId);
        return main;
    }

    /** Taps the task's row in the task list and waits for its detail. */
    static void detail(MainActivity main, String taskId) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.lv_my_task);
        MainLogic.getIns().setTaskDetailBean(null);
        List<MyTaskListBean.TaskBean> tasks = MainLogic.getIns().getMyTaskListBean().getTaskList();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getTaskId().equals(taskId)) {
                ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list).performClick();
            }
        }
        Backend.top(main, "TaskDetailFragment");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainLogic.getIns().getTaskDetailBean() != null;
            }
        });
    }

    /** From the task detail: "更多", then "处理登记" (the menu's last item). */
    static Fragment handle(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_right_title).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, items.getCount() - 1, items.getCount() - 1);
        return form(main, "HandleTaskFragment");
    }

    /** From the task detail: "填写回单". */
    static Fragment receipt(MainActivity main) throws Exception {
        click(Backend.top(main, "TaskDetailFragment"), R.id.btn_receipt);
        return form(main, "CompleteTaskFragment");
    }

    /** The form, once its token and last registration have come. */
    private static Fragment form(MainActivity main, String tag) throws Exception {
        Fragment f = Backend.top(main, tag);
        settle(500);
        return f;
    }

    /** The title bar's back arrow. */
    static void back(MainActivity main) {
        Backend.later(0);
        main.findViewById(R.id.ib_title_left).performClick();
        Backend.later(10);
    }

    /** Waits until the form went back to the task list (backToMain). */
    static void untilMain() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Backend.later(50);
                return "tag_main".equals(FragmentStack.getInstance().getCurrentFragmentTag());
            }
        });
    }

    /** Runs the main looper for about the time, as replies come in from other threads. */
    static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    /** Taps the view; the looper runs first, as ButterKnife takes one click per frame. */
    static void click(Fragment f, int id) {
        Backend.later(0);
        view(f, id).performClick();
    }

    static boolean shown(Fragment f, int id) {
        return view(f, id).isShown();
    }

    static int cells(Fragment f, int id) {
        return ((RecyclerView) view(f, id)).getAdapter().getItemCount();
    }

    static View cell(Fragment f, int id, int position) {
        Backend.later(10);
        return ((RecyclerView) view(f, id)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add tile (the last cell) of a photo grid. */
    static void addTile(Fragment f, int id) {
        cell(f, id, cells(f, id) - 1).performClick();
    }

    static View row(ListView list, int position) {
        Backend.later(10);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first view of the type under root (a text view showing text, when given), depth first; or null. */
    static View first(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The last dialog shown with the title, or null. */
    static Dialog shownDialog(String title) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = title.equals(String.valueOf(shadowOf(d).getTitle())) ? d : found;
        }
        return found;
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static void positive() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.later(10);
    }

    /** In the open choice dialog: the item, then "确定". */
    static void choose(int index) {
        dialog().getListView().performItemClick(null, index, index);
        positive();
    }

    /** In the open input dialog: the text, then "确定". */
    static void type(String text) {
        ((EditText) first(dialog().getWindow().getDecorView(), EditText.class, null)).setText(text);
        positive();
    }

    /** Opens the row's choice dialog and picks the item. */
    static void select(Fragment f, int row, int index) {
        click(f, row);
        choose(index);
    }

    /** Submits the handling form and waits for the task list. */
    static void register(Fragment f) throws Exception {
        click(f, R.id.btn_complete_task);
        untilMain();
    }

    /** Opens the row's input dialog and enters the text. */
    static void enter(Fragment f, int row, String text) {
        click(f, row);
        type(text);
    }

    /** The members' values joined with "|": strings as they are, the rest as JSON. */
    static String fields(JsonObject o, String... names) {
        StringBuilder s = new StringBuilder();
        for (String name : names) {
            JsonElement e = o.get(name);
            s.append(s.length() > 0 ? "|" : "").append(e != null && e.isJsonPrimitive() ? e.getAsString() : String.valueOf(e));
        }
        return s.toString();
    }

    static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** The app's 360 folder holding just this panorama (the folder is fixed when InstaActivity loads). */
    static String panorama(String name) throws Exception {
        File[] old = new File(InstaActivity.FILE_PATH).listFiles();
        for (File f : old != null ? old : new File[0]) {
            f.delete();
        }
        return Backend.jpeg(new File(InstaActivity.FILE_PATH), name, 400, 200);
    }

    /** Answers the 360 chooser the form started by ticking its first panorama. */
    static void choosePanorama(MainActivity main) {
        Intent started = Backend.started(main, InstaSelActivity.class);
        InstaSelActivity sel = Robolectric.buildActivity(InstaSelActivity.class, started).setup().get();
        Backend.later(10);
        ((RecyclerView) sel.findViewById(R.id.rv_sel_photo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        sel.findViewById(R.id.btn_right_title).performClick();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
    }

    /** A horizontal stroke by touch from x 20 to 200 at height y. */
    private static void stroke(View pad, int y) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 40; x < 200; x += 20) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, y, 0));
        Backend.later(0);
    }

    /** Answers the signature screen the form started: a stroke at y 30, "清除", a stroke at y 90, "确定". */
    static void sign(MainActivity main) {
        Intent started = Backend.started(main, SignActivity.class);
        SignActivity pad = Robolectric.buildActivity(SignActivity.class, started).setup().visible().get();
        stroke(pad.findViewById(R.id.sign), 30);
        pad.findViewById(R.id.btn_clear).performClick();
        Backend.later(0);
        stroke(pad.findViewById(R.id.sign), 90);
        pad.findViewById(R.id.btn_sure).performClick();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(pad).getResultIntent());
    }
}
