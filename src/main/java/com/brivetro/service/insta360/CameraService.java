package com.brivetro.service.insta360;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.Surface;

import com.melsatra.minicamera.MiniCamera;
import com.melsatra.minicamera.TimestampCarryOption;
import com.melsatra.nativeutils.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Wraps the USB 360° camera (vendor 11802): opens and closes it, streams into the renderer's Surface and takes
 * stills. Device work runs in order on one background thread; the outcomes are posted on the default EventBus as
 * the nested events.
 */
public class CameraService {
    private static final String TAG = "CameraService";

    /**
     * The camera is not attached or not open.
     */
    public static final int ERROR_NOT_OPEN = -401;
    /**
     * The still could not be written.
     */
    public static final int ERROR_WRITE = -1;

    private static CameraService mInstance;

    private final Context mContext;
    private final MiniCamera mCamera = new MiniCamera();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private Surface mSurface;
    private String mOffset;

    public static synchronized CameraService getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CameraService(context.getApplicationContext());
        }
        return mInstance;
    }

    private CameraService(Context context) {
        mContext = context;
        // A detach of the open camera closes it and posts DetachEvent.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null && device.getVendorId() == UsbBroadcastReceiver.DEVICE_VENDORID) {
                    mExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (mCamera.isOpened()) {
                                mCamera.close();
                                EventBus.getDefault().post(new DetachEvent());
                            }
                        }
                    });
                }
            }
        }, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
    }

    /**
     * Opens the given camera, or with null the first attached one. Posts OpenEvent, or ErrorEvent(ERROR_NOT_OPEN).
     */
    public void open(final UsbDevice device) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mCamera.open(device != null ? device : findCamera())) {
                    EventBus.getDefault().post(new OpenEvent());
                } else {
                    EventBus.getDefault().post(new ErrorEvent(ERROR_NOT_OPEN));
                }
            }
        });
    }

    private UsbDevice findCamera() {
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                if (device.getVendorId() == UsbBroadcastReceiver.DEVICE_VENDORID) {
                    return device;
                }
            }
        }
        return null;
    }

    public void close() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mCamera.close();
            }
        });
    }

    /**
     * The Surface frames are drawn into; null detaches it. Takes effect at the next startStreaming.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void setVideoParam(final int width, final int height, final int fps, final int gop, final int bitrate,
                              final TimestampCarryOption option) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mCamera.setVideoParam(width, height, fps, gop, bitrate, option);
            }
        });
    }

    /**
     * Posts ErrorEvent(ERROR_NOT_OPEN) if the camera is not open.
     */
    public void startStreaming() {
        final Surface surface = mSurface;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!mCamera.startStream(surface)) {
                    EventBus.getDefault().post(new ErrorEvent(ERROR_NOT_OPEN));
                }
            }
        });
    }

    public void stopStreaming() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mCamera.stopStream();
            }
        });
    }

    /**
     * The lens calibration stored in the camera.
     */
    public String readCameraPanoOffset() throws IOException {
        return mCamera.readPanoOffset();
    }

    /**
     * Sets the offset used from now on, returned by getOffset.
     */
    public void updatePanoOffset(String offset) {
        mOffset = offset;
    }

    public String getOffset() {
        return mOffset;
    }

    /**
     * Takes a still and writes it as a JPEG to outputPath. Posts StillImageCapturedEvent with error 0, or
     * ERROR_NOT_OPEN / ERROR_WRITE.
     */
    public void captureStillImage(final String outputPath) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new StillImageCapturedEvent(writeStill(outputPath), outputPath));
            }
        });
    }

    private int writeStill(String outputPath) {
        Bitmap still;
        try {
            still = mCamera.takeStill();
        } catch (IOException e) {
            return ERROR_NOT_OPEN;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(outputPath);
            return still.compress(Bitmap.CompressFormat.JPEG, 95, out) ? 0 : ERROR_WRITE;
        } catch (IOException e) {
            Log.i(TAG, "capture failed: " + e);
            return ERROR_WRITE;
        } finally {
            still.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static class OpenEvent {
    }

    public static class DetachEvent {
    }

    public static class ErrorEvent {
        public final int error;

        public ErrorEvent(int error) {
            this.error = error;
        }
    }

    /**
     * The recording events; InstaActivity takes stills only, so this service starts no recording.
     */
    public static class RecordCompleteEvent {
    }

    public static class RecordErrorEvent {
        public final int error;

        public RecordErrorEvent(int error) {
            this.error = error;
        }
    }

    public static class RecordFpsEvent {
        public final int fps;

        public RecordFpsEvent(int fps) {
            this.fps = fps;
        }
    }

    public static class StillImageCapturedEvent {
        public final int error;
        public final String path;

        public StillImageCapturedEvent(int error, String path) {
            this.error = error;
            this.path = path;
        }
    }
}
