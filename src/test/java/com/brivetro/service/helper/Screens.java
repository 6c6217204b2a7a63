package com.brivetro.service.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the helper tab's screens the way a user does: taps on rows, answers in their dialogs.
 */
final class Screens {

    static final String CREATE = "CreateOrderFragment";
    /** The server of the running test (Backend.start() would reset its data). */
    static StubServer sServer;

    private Screens() {
    }

    /** Logs in as the technician of the test data. */
    static MainActivity login() throws Exception {
        sServer = Backend.start();
        return Backend.login("13800138000", "123456");
    }

    /** Stops the screens of this test from hearing the next test's replies. */
    static void close(MainActivity main) {
        if (main == null) {
            return;
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request is under way and no answer is left to hand on. */
    static void settle() throws Exception {
        final Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (http.runningCallsCount() + http.queuedCallsCount() > 0) {
                    return false;
                }
                idle();
                return http.runningCallsCount() + http.queuedCallsCount() == 0;
            }
        });
    }

    /** The bottom bar's helper tab, then its 销售开单 row; waits until the form has its data. */
    static void openCreateOrder(MainActivity main) throws Exception {
        main.findViewById(R.id.navigation_helper).performClick();
        idle();
        main.findViewById(R.id.rl_create_order).performClick();
        settle();
    }

    /** 客户 row: looks the phone up; a known customer is confirmed at once, a new one left on its form. */
    static void lookUp(MainActivity main, String phone) throws Exception {
        click(main, CREATE, R.id.rl_customer_info);
        ((EditText) view(main, "ConsumerTelephoneFragme", R.id.et_consumer_phone)).setText(phone);
        click(main, "ConsumerTelephoneFragme", R.id.btn_next_step);
        settle();
    }

    /** 添加产品 row: ticks the given rows of the product list and adds them. */
    static void addProducts(MainActivity main, int... rows) throws Exception {
        click(main, CREATE, R.id.rl_add_product);
        settle();
        ListView list = (ListView) view(main, "SelectProductFragment", R.id.lv_products);
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
        click(main, "SelectProductFragment", R.id.btn_select_product);
    }

    static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static View view(MainActivity main, String tag, int id) {
        return fragment(main, tag).getView().findViewById(id);
    }

    static String text(MainActivity main, String tag, int id) {
        return ((TextView) view(main, tag, id)).getText().toString();
    }

    static void click(MainActivity main, String tag, int id) {
        view(main, tag, id).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the dialog on top. */
    static void ok() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        View button = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        button.performClick();
        idle();
    }

    /** Types into the text dialog on top and confirms. */
    static void type(String text) {
        List<EditText> edits = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        edits.get(0).setText(text);
        ok();
    }

    /** Taps one row in each list of the dialog on top (level by level), then confirms. */
    static void choose(int... rows) {
        List<ListView> lists = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < rows.length; i++) {
            lists.get(i).performItemClick(null, rows[i], rows[i]);
            idle();
        }
        ok();
    }

    /** Sets the time picker's wheels (year, month, day[, hour, minute]) and confirms. */
    static void time(int... values) {
        List<NumberPicker> wheels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        ok();
    }

    /** Every text of the dialog on top (title, message, rows), one after the other. */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (TextView t : Screens.<TextView>find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> find(View root, Class<? super T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(Screens.<T>find(group.getChildAt(i), type));
            }
        }
        return out;
    }
}
