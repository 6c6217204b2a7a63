/*
 * Robolectric tests for changing the avatar from the me tab. Each test writes photos into the
 * shadow DCIM folder and opens the tab through MeTab.open. It then drives the confirm dialog and
 * the image picker through pick, and checks what the stub server holds afterwards. The server from
 * setUp is the shared state; its uploads list, its stored objects and the user's icon field are
 * the outcomes read. pickOne builds on pick by waiting for a non-empty icon, so it only suits
 * tests where an upload is expected to succeed. Native graphics mode makes bitmaps really decode
 * and draw, which the size and colour checks need.
 */
package com.brivetro.service.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.util.FileUtil;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U31: a new avatar, picked from the gallery, goes to the OSS bucket and the profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {

    /**
     * Phone of the user whose record icon() reads; it matches the number MeTab.open logs in with,
     * so changing one without the other makes icon() read a different record.
     */
    private static final String PHONE = "13800138000";

    /**
     * Set from Backend.start before every test; the assertions read uploads, stored bytes and user
     * data through it.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // The returned server is kept because the checks inspect its data directly instead of only
        // the screen.
        mServer = Backend.start();
    }

    /** Confirm, pick one photo: a third-size copy is PUT to the bucket, the server keeps its key, the tab shows it. */
    @Test
    public void changeAvatar() throws Exception {
        // A 300x240 photo, so a third of each side gives the 100x80 size asserted on the uploaded
        // copy below.
        photo("me.jpg", 300, 240);
        final MainActivity main = MeTab.open();
        // pickOne returns only once the server has stored a non-empty icon key.
        String key = pickOne(main);
        // The key is the user id, a dash, digits and .jpg, for example userIcon/10001-42.jpg;
        // passing the key as the message shows the actual value on failure.
        assertTrue(key, key.matches("userIcon/10001-\\d+\\.jpg"));
        // The stored key must be the last object put to the bucket, not merely one of the earlier
        // uploads.
        assertEquals(key, mServer.uploads().get(mServer.uploads().size() - 1));
        byte[] sent = mServer.upload(key);
        // Decoding the sent bytes proves the upload is a real image and gives its pixel size.
        Bitmap small = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(100, small.getWidth());
        assertEquals(80, small.getHeight());

        final ImageView view = (ImageView) main.findViewById(R.id.iv_user_icon);
        // Waits until the avatar view holds a GlideDrawable, that is, until the image loader has
        // set the new picture.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Backend.later(100);
                return view.getDrawable() instanceof GlideDrawable;
            }
        });
        // The drawable is rendered into a bitmap of the view's size; the view must already be laid
        // out, since createBitmap throws on a zero width or height.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.getDrawable().draw(new Canvas(shown));
        // Only the centre pixel is sampled.
        int px = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The photo was filled red, but JPEG compression and scaling move the channel values,
        // hence thresholds (red above 200, green below 50) instead of an exact colour; the hex
        // value is the failure message.
        assertTrue(Integer.toHexString(px), Color.red(px) > 200 && Color.green(px) < 50);
        // The most recent dialog must no longer be showing once the avatar is in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Two photos picked: nothing is uploaded and the avatar stays. */
    @Test
    public void onlyASinglePhotoIsUploaded() throws Exception {
        photo("a.jpg", 90, 90);
        photo("b.jpg", 90, 90);
        MainActivity main = MeTab.open();
        // Counting before the pick makes the check independent of uploads done while logging in or
        // opening the tab.
        int before = mServer.uploads().size();
        // Selecting two items in the picker is the case the tab is expected to refuse.
        Dialog ask = pick(main, 2);
        // Time is given to any background work (Backend.later, a real sleep, then Backend.later
        // again), so that a missing upload is not just one that has not finished yet.
        Backend.later(1000);
        Thread.sleep(500);
        Backend.later(100);
        // No dialog newer than the confirm dialog appeared, so no progress dialog was opened.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertEquals(before, mServer.uploads().size());
        // The icon is still the empty value the user record has at the start.
        assertEquals("", icon());
    }

    /** The bucket cannot be reached: "请检查网络情况后重新上传", the progress dialog closes, the avatar stays. */
    @Test
    public void failedUploadIsReported() throws Exception {
        photo("me.jpg", 90, 90);
        // The OSS endpoint property points at a local address the upload cannot reach before the
        // tab opens.
        System.setProperty("service.oss.endpoint", "http://127.0.0.1:1");
        MainActivity main;
        try {
            main = MeTab.open();
            // Lets the opening work run while the unreachable endpoint is still set.
            Backend.later(500);
        } finally {
            // Restored in finally, even if opening throws, and before picking; the expected
            // failure therefore relies on the endpoint being read while the tab opens, not at
            // upload time.
            System.setProperty("service.oss.endpoint", mServer.ossEndpoint());
        }
        pick(main, 1);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the retry toast rather than a fixed delay, since the failed connection
                // takes an unknown time.
                return ShadowToast.showedToast("请检查网络情况后重新上传");
            }
        });
        Backend.later(100);
        // The progress dialog shown for the upload must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", icon());
    }

    /** A photo that is no picture (a broken download): sent as it is, and no empty copy is kept for the next pick. */
    @Test
    public void unreadablePhotoIsSentAsItIs() throws Exception {
        // The bytes are written directly instead of through photo(), so the file has a .jpg name
        // but is not an image.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        byte[] broken = "not a picture".getBytes("UTF-8");
        FileOutputStream out = new FileOutputStream(new File(dir, "broken.jpg"));
        out.write(broken);
        out.close();
        MainActivity main = MeTab.open();
        // The uploaded object must equal the raw file bytes, so the unreadable file is sent
        // unchanged instead of being scaled.
        assertArrayEquals(broken, mServer.upload(pickOne(main)));
        // No copy under the service folder of the cache directory may remain for this name.
        assertFalse(new File(FileUtil.getCacheDirectory(main, null), "service/broken.jpg").exists());
    }

    /** Picks the first photo and waits until the server keeps the avatar's key, which it returns. */
    private String pickOne(MainActivity main) throws Exception {
        pick(main, 1);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The icon stays empty until the server records the new key, so any non-empty
                // value means the avatar change was stored.
                return !icon().isEmpty();
            }
        });
        return icon();
    }

    private String icon() {
        // Reads the icon field of the user's record as a string; a missing field would throw here.
        return mServer.data().user(PHONE).get("icon").getAsString();
    }

    /** A red JPEG in the gallery (DCIM), where the picker looks. */
    private static void photo(String name, int width, int height) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The solid red fill is what the pixel check in changeAvatar relies on.
        photo.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        // JPEG at quality 90, so the picker and decoder see an ordinary photo.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Taps the avatar, confirms, picks the first n photos and hands them back; returns the confirm dialog. */
    private static Dialog pick(MainActivity main, int n) throws Exception {
        // Tapping the avatar is expected to open the confirm dialog, taken next as the latest
        // dialog.
        MeTab.click(main, R.id.iv_user_icon);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The title check makes sure the latest dialog is the confirm dialog and not another one.
        assertEquals("是否要更换头像", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the confirm press time to start the picker and any permission request.
        Backend.later(50);
        // Started activities are read in order; the tab may start others for a result before the
        // picker.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // If no started activity is the picker, the next lookup yields null and started.intent
        // throws a NullPointerException, which ends the test.
        while (!started.intent.getComponent().getClassName().equals(ImageGridActivity.class.getName())) {
            started = shadowOf(main).getNextStartedActivityForResult(); // the tab's permission request
        }
        // The picker is built from the very intent the tab started, so it runs with the options
        // the tab passed.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(android.R.id.list);
        // Item clicks at positions 0 to n-1 select the first n photos in the grid.
        for (int i = 0; i < n; i++) {
            grid.performItemClick(null, i, i);
        }
        // button1 is the picker's confirm button, which sets its result intent.
        picker.findViewById(android.R.id.button1).performClick();
        // Delivers the picker's result to the tab as the system would after the picker closes.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Backend.later(50);
        // Returning the confirm dialog lets callers tell whether any newer dialog has appeared
        // since.
        return ask;
    }
}
