/*
 * Exercises the 360° photo path from the handling form through the picture chooser and the camera
 * screen. Activity results are relayed by hand between screens that Robolectric builds separately
 * from captured intents. The first test picks an existing photo and declines the auto-rotate
 * prompt. It checks that only one of two USB attach vendor ids shows the reopen toast, then takes
 * a photo and follows it back to the form and up to the stub server byte for byte. The second
 * blocks the export by placing a folder where the .jpg should go, and checks that the camera
 * screen closes cancelled and removes its .insp.
 */
package com.brivetro.service.handling;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.InstaPhotoBean;
import com.brivetro.service.insta360.InstaActivity;
import com.brivetro.service.insta360.InstaSelActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U22: 360° photos chosen from the app's folder or taken with the USB camera; N4: the camera's attach. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaCameraTest {

    @Test
    public void panoramaTakenWithTheCameraComesBackToTheFormAndUp() throws Exception {
        final StubServer server = Backend.start();
        Form.panorama("earlier.jpg");
        // The chooser must still count one item with this .insp lying in the camera folder.
        new File(InstaActivity.FILE_PATH, "unexported.insp").createNewFile();
        MainActivity main = Form.openTask("3005");
        Fragment f = Form.handle(main);
        Form.addTile(f, R.id.rv_insta_photos);

        // the chooser lists the folder's .jpg files; a tap ticks one and counts it
        Intent chooser = Backend.started(main, InstaSelActivity.class);
        // Robolectric does not launch started activities itself, so the chooser is built from the
        // intent the main activity started.
        InstaSelActivity sel = Robolectric.buildActivity(InstaSelActivity.class, chooser).setup().get();
        RecyclerView list = (RecyclerView) sel.findViewById(R.id.rv_sel_photo);
        Backend.later(10);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The title counts the ticked photos against a limit of 16.
        assertEquals("确定添加(1/16)", ((TextView) sel.findViewById(R.id.btn_right_title)).getText().toString());

        // with auto-rotate off it asks first; "取消" goes straight to the camera
        sel.findViewById(R.id.bt_go_insta).performClick();
        assertEquals("建议开启自动旋转,是否前往设置页面设置", Form.message(Form.dialog()));
        // The negative button skips the settings page and goes on to start the camera screen.
        Form.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.later(10);
        Intent camera = Backend.started(sel, InstaActivity.class);
        ActivityController<InstaActivity> cameraScreen = Robolectric.buildActivity(InstaActivity.class, camera).setup();
        final InstaActivity insta = cameraScreen.get();
        Form.settle(500);

        // N4: only the camera vendor's attach reopens it
        insta.sendBroadcast(attach(1234));
        // Each broadcast is followed by a settle so the receiver has run before the toast is
        // checked; the first id must leave no toast, so the later toast can only come from the
        // second.
        Form.settle(300);
        assertFalse(ShadowToast.showedToast("重新开启"));
        insta.sendBroadcast(attach(11802));
        Form.settle(500);
        assertTrue(ShadowToast.showedToast("重新开启"));

        insta.findViewById(R.id.bt_take_photo).performClick();
        // waitFor polls until the camera screen finishes itself after the export.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return insta.isFinishing();
            }
        });
        cameraScreen.pause().stop().destroy();
        // it exported <time>.jpg beside the others, stamped with the time and a zero GPS, and dropped the .insp
        File taken = new File(((InstaPhotoBean) shadowOf(insta).getResultIntent().getSerializableExtra("result")).getFilePath());
        assertTrue(taken.getName(), taken.getName().matches("\\d+\\.jpg") && taken.isFile());
        // FILE_PATH ends with a slash, so one is appended to the parent path before comparing.
        assertEquals(InstaActivity.FILE_PATH, taken.getParent() + "/");
        assertFalse(new File(taken.getPath().replace(".jpg", ".insp")).exists());
        ExifInterface exif = new ExifInterface(taken.getPath());
        // Latitude must be the zero rational triple, and an original date-time must be present.
        assertEquals("0/1,0/1,0/1000", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        assertTrue(exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) != null);
        // The camera's result intent is handed to the chooser, which then finishes; the chooser's
        // result is handed on to the main activity.
        shadowOf(sel).receiveResult(camera, Activity.RESULT_OK, shadowOf(insta).getResultIntent());
        Backend.later(10);
        assertTrue(sel.isFinishing());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        Backend.later(10);
        // The form's panorama list then shows two cells.
        assertEquals(2, Form.cells(f, R.id.rv_insta_photos));

        // it goes up as it is
        Form.click(f, R.id.btn_complete_task);
        Form.untilMain();
        List<String> keys = server.uploads();
        assertEquals(1, keys.size());
        // The uploaded bytes equal the exported file's bytes, so the panorama is neither resized
        // nor re-encoded.
        assertArrayEquals(Files.readAllBytes(taken.toPath()), server.upload(keys.get(0)));
        JsonObject info = server.data().task("3005").getAsJsonObject("register").getAsJsonObject("info");
        assertEquals(keys, Form.strings(info.getAsJsonArray("dealPanoramicPictures")));
    }

    @Test
    public void failedExportClosesTheCameraWithoutAPanorama() throws Exception {
        Backend.start();
        Form.panorama("earlier.jpg");
        MainActivity main = Form.openTask("3005");
        Form.addTile(Form.handle(main), R.id.rv_insta_photos);
        Intent chooser = Backend.started(main, InstaSelActivity.class);
        InstaSelActivity sel = Robolectric.buildActivity(InstaSelActivity.class, chooser).setup().get();
        sel.findViewById(R.id.bt_go_insta).performClick();
        Form.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.later(10);
        final InstaActivity insta = Robolectric.buildActivity(InstaActivity.class, Backend.started(sel, InstaActivity.class))
                .setup().get();
        Form.settle(500);

        insta.findViewById(R.id.bt_take_photo).performClick();
        // The latest dialog right after the tap is the export progress dialog, kept so its
        // dismissal can be checked later.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在合成照片", shadowOf((ProgressDialog) progress).getMessage());
        // the still is written; a folder already stands where its .jpg would go
        File still = null;
        // Polls up to 250 times at 20 ms, about five seconds, for the .insp the camera writes; if
        // several are listed, the last one wins.
        for (int i = 0; i < 250 && still == null; i++) {
            Thread.sleep(20);
            for (File file : new File(InstaActivity.FILE_PATH).listFiles()) {
                still = file.getName().endsWith(".insp") ? file : still;
            }
        }
        // A directory created at the .jpg path makes the export's write there fail; mkdir must
        // return true, so nothing stood there before.
        assertTrue(new File(InstaActivity.FILE_PATH, still.getName().replace(".insp", ".jpg")).mkdir());
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return insta.isFinishing();
            }
        });
        // After the failure, the progress dialog is dismissed, the result is cancelled and the
        // .insp is deleted.
        assertFalse(progress.isShowing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(insta).getResultCode());
        assertFalse(still.exists());
    }

    /** ACTION_USB_DEVICE_ATTACHED for a device of the vendor. */
    private static Intent attach(int vendor) throws Exception {
        Constructor<?> make = null;
        // the instrumented class may list a constructor of its own first
        for (Constructor<?> c : Class.forName("android.hardware.usb.UsbDevice$Builder").getConstructors()) {
            // The loop keeps the last constructor with 16 parameters, matching the argument list
            // passed below.
            make = c.getParameterTypes().length == 16 ? c : make;
        }
        // Only the vendor id varies between calls; the device is given an empty configuration
        // array.
        Object builder = make.newInstance(
                "/dev/bus/usb/001/002", vendor, 1, 0, 0, 0, "maker", "camera", "1", new UsbConfiguration[0], "sn",
                false, false, false, false, false);
        Class<?> reader = Class.forName("android.hardware.usb.IUsbSerialReader");
        // build takes a serial reader, and this proxy answers every call on it with null.
        Object noSerial = Proxy.newProxyInstance(reader.getClassLoader(), new Class<?>[]{reader}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return null;
            }
        });
        UsbDevice device = (UsbDevice) builder.getClass().getMethod("build", reader).invoke(builder, noSerial);
        // The device rides in the EXTRA_DEVICE extra of the attach action.
        return new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device);
    }
}
