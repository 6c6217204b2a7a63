/*
 * Opens a USB panoramic camera, streams its frames into a panorama view, captures a still on tap,
 * adds sensor and offset metadata to it, exports it to a JPEG and returns that path as the
 * activity result. onCreate binds views, registers on the event bus, builds the renderer and asks
 * the camera service to open. The OpenEvent then moves the state from Opening to Opened and starts
 * streaming, and only after that does the shutter take a photo. The capture arrives as
 * StillImageCapturedEvent, which runs write then export, and the export listener finishes the
 * activity. mOpenState, mCameraStreamStarted and mSurface are shared by the click handler, the bus
 * handlers and the surface player callbacks.
 */
package com.brivetro.service.insta360;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatra.insta360.arutils.exception.SourceException;
import com.melsatra.insta360.arutils.metadata.ARMetadataRetriever;
import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.SourceFactory;
import com.melsatra.insta360.arutils.utils.ExtraDataOperator;
import com.melsatra.insta360.export.services.ExportManager;
import com.melsatra.insta360.export.services.OnExportListener;
import com.melsatra.insta360.export.services.Request;
import com.melsatra.insta360.sdk.render.controller.GestureController;
import com.melsatra.insta360.sdk.render.controller.gyro.CImageGyroController;
import com.melsatra.insta360.sdk.render.player.IPlayerFactory;
import com.melsatra.insta360.sdk.render.player.PlayerCallback;
import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;
import com.melsatra.insta360.sdk.render.renderer.model.SphericalRenderModel;
import com.melsatra.insta360.sdk.render.renderer.model.SphericalStitchModel;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.ISticker;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerFactory;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerInfo;
import com.melsatra.insta360.sdk.render.renderer.screen.BaseScreen;
import com.melsatra.insta360.sdk.render.renderer.screen.SingleScreen;
import com.melsatra.insta360.sdk.render.renderer.strategy.FishEyeStrategy;
import com.melsatra.insta360.sdk.render.renderer.strategy.IRenderEffectStrategy;
import com.melsatra.insta360.sdk.render.source.OnLoadSourceListener;
import com.melsatra.insta360.sdk.render.view.PanoramaView;
import com.melsatra.minicamera.TimestampCarryOption;
import com.melsatra.nativeutils.Log;
import com.brivetro.service.R;
import com.brivetro.service.bean.InstaPhotoBean;
import com.brivetro.service.constant.EventConst;
import com.brivetro.service.eventbus.EventMessage;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.rajawali3d.materials.textures.ISurfacePlayer;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;

public class InstaActivity extends AppCompatActivity {

    /**
     * Folder for both the captured .insp files and the exported JPEGs; its trailing slash lets a
     * file name be appended directly.
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/dminsta360/";

    @BindView(R.id.tv_info_guide)
    TextView mTvInfoGuide;
    @BindView(R.id.pv)
    PanoramaView mPanoramaView;
    @BindView(R.id.bt_take_photo)
    Button mBtTakePhoto;

    @BindView(R.id.err_info)
    RelativeLayout mErrInfo;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right_title)
    Button mBtnRightTitle;
    @BindView(R.id.ib_title_left)
    ImageView mIbTitleLeft;

    private static final String TAG = "InstaActivity.class";

    private static final String LOGO_NAME = "logo";

    /**
     * Makes onCloseCamera act once per open; onOpenCamera sets it back to false.
     */
    private boolean mIsClose = false;

    /**
     * Set once the player delegate is prepared and started; onPause and onResume touch the
     * delegate only after that.
     */
    private boolean isStarted;

    private CameraService mCameraService;
    private ExportManager mExportManager;
    private Insta360PanoRenderer mRenderer;

    /**
     * Idle moves to Opening in onOpenCamera and to Opened in onOpenEvent; onCloseCamera returns it
     * to Idle, and onErrorEvent ignores errors while Idle.
     */
    public enum OpenState {
        Idle,
        Opening,
        Opened,
    }
    private OpenState mOpenState = OpenState.Idle;

    /**
     * True from onStartCameraStream until the stream is stopped or the camera closed; the shutter
     * needs it as well as the Opened state.
     */
    private boolean mCameraStreamStarted;
    /**
     * Stream size and rate passed to setVideoParam: 1920 by 960 at 30 fps, a 2:1 frame.
     */
    private int mCameraStreamWidth = 1920;
    private int mCameraStreamHeight = 960;
    private int mCameraStreamFps = 30;

    /**
     * Surface handed out by the renderer's player, kept so onStartCameraStream can pass it to the
     * service again; null after release.
     */
    private Surface mSurface;

    /**
     * Stop must come first: onCloseCamera clears mCameraStreamStarted, and onStopCameraStream only
     * calls stopStreaming while that flag is true, so closing first would skip stopStreaming.
     */
    private void finishCamera() {
        onStopCameraStream();
        onCloseCamera();
    }

    /**
     * Registered in onResume and unregistered in onPause.
     */
    private UsbBroadcastReceiver mUsbBroadcastReceiver;
    public static final String USB_ACTION = UsbManager.ACTION_USB_DEVICE_ATTACHED;
    private IntentFilter mFilter;

    private ProgressDialog mProgressDialog;

    /**
     * An empty or null message shows nothing. Each call builds a new dialog and overwrites
     * mProgressDialog, so dismissDialog can reach only the latest one. The dialog is cancelable,
     * so the user can close it before the export ends.
     */
    public void showDialog(String msg){
        if (!StringUtils.isEmpty(msg)){
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }
    /**
     * The reference is kept after dismissing, so a later call dismisses the same dialog again.
     */
    public void dismissDialog(){
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    /**
     * Bound to the title back arrow and the shutter button by the view binding.
     */
    @OnClick({R.id.ib_title_left, R.id.bt_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.bt_take_photo:
                // The folder is created before the readiness check, so it exists even when the
                // camera is not ready.
                File file = new File(FILE_PATH);

                if (!file.exists()) {
                    file.mkdirs();
                }
                // Name is the current time in milliseconds, e.g. FILE_PATH + "12345.insp".
                final String url = FILE_PATH + System.currentTimeMillis() + ".insp";
                // Shows "camera not ready" and takes no photo unless the camera is open and
                // streaming.
                if (mOpenState != OpenState.Opened || !mCameraStreamStarted) {
                    Toast.makeText(this, "相机未就绪", Toast.LENGTH_LONG).show();
                    return;
                }
                // Dismissed in the export listener's onComplete or onError, or on a capture error.
                // The capture result arrives later in onStillImageCapturedEvent.
                showDialog("正在合成照片");
                mCameraService.captureStillImage(url);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insta);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AirSensorManager.getInstance().initSensor(this);

        mCameraService = CameraService.getmInstance(getApplicationContext());
        mExportManager = new ExportManager(getApplicationContext());
        initPanoView();
        onOpenCamera();
    }

    private void registerUsbBroadcast() {
        mUsbBroadcastReceiver = new UsbBroadcastReceiver();
        mFilter = new IntentFilter();
        mFilter.addAction(USB_ACTION);
        registerReceiver(mUsbBroadcastReceiver, mFilter);
    }

    private void unregisterUsbBroadcast() {
        unregisterReceiver(mUsbBroadcastReceiver);
    }

    /**
     * Sets up the renderer with a fisheye strategy, a stitch model and a single screen. The player
     * factory's surface is what connects camera frames to the renderer.
     */
    private void initPanoView() {
        mPanoramaView.setFrameRate(60);
        // 0: render only when requested
        mPanoramaView.setRenderMode(0);
        mRenderer = new Insta360PanoRenderer(getApplicationContext());
        IPlayerFactory playerFactory = new IPlayerFactory() {
            @Override
            public ISurfacePlayer makePlayer(PlayerCallback playerCallback) {
                return new TestSurfacePlayer() {

                    // The surface is stored and given to the camera service. onStartCameraStream
                    // passes mSurface again, so the service gets the surface whichever happens
                    // first.
                    @Override
                    public void onCreateSurface(Surface surface) {
                        mSurface = surface;
                        mCameraService.setSurface(surface);
                    }

                    @Override
                    public void onReleaseSurface(Surface surface) {
                        mCameraService.setSurface(null);
                        mSurface = null;
                    }

                    // The renderer counts the player as playing only while the camera stream runs.
                    @Override
                    public boolean isPlaying() {
                        return mCameraStreamStarted;
                    }
                };
            }
        };
        IRenderEffectStrategy strategy = new FishEyeStrategy();
        RenderModel renderModel = new SphericalStitchModel(mRenderer.getId());

        BaseScreen mBaseScreen = new SingleScreen();
        mRenderer.init(strategy, playerFactory, renderModel, mBaseScreen);
        mPanoramaView.setRenderer(mRenderer);

        // 创建用户手势监听（拖动,双指缩放,球面切换为平面等）
        GestureController gestureController = new GestureController(this, mRenderer.getRenderModel().getCamera());
        // Gestures move the render model's camera and act on layer 0 of the model.
        gestureController.setHolders(mRenderer.getRenderModel().getLayerAt(0));
        gestureController.setEnabled(true);

        // 加入ControllerManager
        mRenderer.getControllerManager().addController(GestureController.class.getSimpleName(), gestureController);

        // 资源加载状态监听，比如播放流(渲染模型)
        mRenderer.getSourceManager().setOnLoadSourceListener(new OnLoadSourceListener() {
            @Override
            public void loadSourceFinish(final ISource iSource) {
                // Both toasts are posted with runOnUiThread, so they run on the main thread
                // whatever thread calls the listener.
                InstaActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(InstaActivity.this, "loadSourceFinish", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void loadSourceError(final SourceException e) {
                InstaActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(InstaActivity.this, "loadSourceError", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        // 准备好视频帧监听
        mRenderer.getTextureHolder().getPlayerDelegate().setOnPreparedListener(new ISurfacePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(ISurfacePlayer iSurfacePlayer) {
                // Starts playback as soon as frames are ready; isStarted gates the pause and
                // resume calls.
                iSurfacePlayer.start();
                isStarted = true;
            }
        });
        // Added after the renderer is initialised, because setLogo reads its render model.
        setLogo(R.mipmap.insta_logo);
    }

    /**
     * The result comes later as an OpenEvent or ErrorEvent. This is also called again on a USB
     * insert event.
     */
    private void onOpenCamera() {
        mCameraService.open(null);
        mOpenState = OpenState.Opening;
        mIsClose = false;
    }

    /**
     * Sets Idle before closing, so error events that follow the close are ignored. A second call
     * before the next open does nothing.
     */
    private void onCloseCamera() {
        if (!mIsClose) {
            mOpenState = OpenState.Idle;
            mCameraStreamStarted = false;
            mCameraService.close();
            mIsClose = true;
        }
    }

    private void onStopCameraStream() {
        if (mCameraStreamStarted) {
            mCameraService.stopStreaming();
            mCameraStreamStarted = false;
        }
    }

    /**
     * Order: hand over the surface, set video parameters, start streaming, then start the render
     * source. The 12 * 1024 * 1024 argument is 12582912.
     */
    private void onStartCameraStream() {
        // 摄像头流模式响应事件
        // 设置视频参数（直播画面更新回调）
        mCameraService.setSurface(mSurface);
        mCameraService.setVideoParam(mCameraStreamWidth, mCameraStreamHeight, mCameraStreamFps,
                8, 12 * 1024 * 1024, TimestampCarryOption.NOT_CONTROL);
        mCameraService.startStreaming();

        // 摄像头模式渲染秘笈：使用source,  offset为当前摄像头的摄影中心偏移值
        ISource source = SourceFactory.create("usb://.mp4");
        try {
            source.updateOffset(mCameraService.readCameraPanoOffset());
        } catch (IOException e) {
            showCameraError("update offset failed");
        }
        mRenderer.getSourceManager().start(source);
        mCameraStreamStarted = true;
    }

    /**
     * Modal dialog whose only button just closes it.
     */
    private void showCameraError(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Camera Error相机坏了")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()
                .show();
    }

    /**
     * The error code is not shown; every record error gives the same message.
     */
    private void showRecordError(int err) {
        new AlertDialog.Builder(this)
                .setMessage("录制的时候坏了")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()
                .show();
    }

    /**
     * Makes a spherical sticker placed along NEG_Y for spherical models and a planar one
     * otherwise. The old logo is removed first, so the fixed name LOGO_NAME always holds a single
     * sticker.
     */
    private void setLogo(int resId) {
        // 创建Logo
        ISticker logo;
        if (mRenderer.getRenderModel() instanceof SphericalRenderModel) {
            logo = StickerFactory.createSphericalSticker(this, mRenderer.getId(), resId, 32.5, Vector3.NEG_Y, 0.0f, 1.0f, true);
        } else {
            logo = StickerFactory.createPlanarSticker(this, mRenderer.getId(), resId, 32.5, 0.0f, 1.0f, true);
        }
        removeLogo();
        // 设置Logo
        mRenderer.getRenderModel().getStickerManager().addSticker(InstaActivity.LOGO_NAME, logo);
    }

    public void removeLogo() {
        mRenderer.getRenderModel().getStickerManager().removeSticker(InstaActivity.LOGO_NAME);
    }

    @SuppressWarnings("unused")
    private void setSurfaceViewSize(int videoWidth, int videoHeight) {
        int panelWidth = mPanoramaView.getWidth();
        int panelHeight = mPanoramaView.getHeight();
        if (panelWidth * videoHeight > panelHeight * videoWidth) {
            panelWidth = panelHeight * videoWidth / videoHeight;
        } else {
            panelHeight = panelWidth * videoHeight / videoWidth;
        }
        ViewGroup.LayoutParams layoutParams = mPanoramaView.getLayoutParams();
        layoutParams.width = panelWidth;
        layoutParams.height = panelHeight;
        mPanoramaView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mExportManager.unregister();
        AirSensorManager.getInstance().pauseSensor();
        if (mRenderer != null) {
            if (isStarted && mRenderer.getTextureHolder().getPlayerDelegate() != null)
                mRenderer.getTextureHolder().getPlayerDelegate().pause();
            mRenderer.onPause();
        }
        unregisterUsbBroadcast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AirSensorManager.getInstance().resumeSensor();
        mExportManager.register();
        if (mRenderer != null) {
            if (isStarted && mRenderer.getTextureHolder().getPlayerDelegate() != null)
                mRenderer.getTextureHolder().getPlayerDelegate().resume();
            mRenderer.onResume();
        }
        registerUsbBroadcast();
    }

    @Override
    protected void onDestroy() {
        finishCamera();
        EventBus.getDefault().unregister(this);
        if (mRenderer != null) {
            mRenderer.onDestroy();
            mRenderer = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(CameraService.OpenEvent event) {
        mErrInfo.setVisibility(View.GONE);
        if (mOpenState == OpenState.Opening) {
            mOpenState = OpenState.Opened;
            try {
                String offset = mCameraService.readCameraPanoOffset();
                mCameraService.updatePanoOffset(offset);
            } catch (IOException e) {
                showCameraError("Camera data lost, try re-attach it");
            }
            onStartCameraStream();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetachEvent(CameraService.DetachEvent event) {
        Log.i(TAG, "camera has detached");
        mErrInfo.setVisibility(View.VISIBLE);
        finishCamera();
        new AlertDialog.Builder(this)
                .setTitle("Note")
                .setMessage("Camera Detached")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(CameraService.ErrorEvent event) {
        if (mOpenState != OpenState.Idle) {
            Log.i(TAG, "camera met error: " + event.error);
            if (event.error == CameraService.ERROR_NOT_OPEN) {
                mErrInfo.setVisibility(View.VISIBLE);
            } else {
                showCameraError("Camera met error: " + event.error);
            }
            finishCamera();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordCompleteEvent(CameraService.RecordCompleteEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordErrorEvent(CameraService.RecordErrorEvent event) {
        Log.i(TAG, "live error");
        showRecordError(event.error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordFpsEvent(CameraService.RecordFpsEvent event) {
        Log.i(TAG, "fps: " + event.fps);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStillImageCapturedEvent(CameraService.StillImageCapturedEvent event) {
        // Error 0 means the file at event.path was written. Any other code closes the capture
        // dialog, shows the number and closes with no result set.
        if (event.error == 0) {
            // write must run before export: export reads back the gyro data that write saves into
            // the file.
            write(event.path);
            export(event.path);
        } else {
            dismissDialog();
            Toast.makeText(this, event.error + "", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Attaches the sensor manager's current accelerometer and gyro readings, the camera offset and
     * the creation time to the file's extra data. It saves the file and then refreshes its AR
     * metadata. The readings are taken when the event arrives.
     */
    private void write(String path) {
        ExtraDataOperator.Data data = ExtraDataOperator.getInstace().getData(path);
        ExtraDataOperator.Data.ExtraData extra = new ExtraDataOperator.Data.ExtraData();
        extra.setGyroEnabled(true);
        ExtraDataOperator.Data.Info info = new ExtraDataOperator.Data.Info();
        ExtraDataOperator.Data.Info.Gyro gyro = new ExtraDataOperator.Data.Info.Gyro();
        AirSensorManager.AirGyro airGyro = AirSensorManager.getInstance().getGyro();
        gyro.setAx(airGyro.getAx());
        gyro.setAy(airGyro.getAy());
        gyro.setAz(airGyro.getAz());
        gyro.setGx(airGyro.getGx());
        gyro.setGy(airGyro.getGy());
        gyro.setGz(airGyro.getGz());
        info.setGyro(gyro);
        info.setOffset(mCameraService.getOffset());
        info.setCreationTime(System.currentTimeMillis());
        data.setExtraData(extra);
        data.setInfo(info);
        ExtraDataOperator.getInstace().save(path);
        ARMetadataRetriever.getInstance().updateARMetadata(path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListener(EventMessage message) {
        switch (message.tag) {
            case EventConst.EVENT_USB_INSERT:
                ToastUtil.showToast(this, "重新开启");
                onOpenCamera();
                break;
        }
    }

    /**
     * The output takes the capture's base name with a .jpg suffix, e.g. ".../12345.insp" gives
     * FILE_PATH + "12345.jpg". If URL decoding fails, the undecoded path is used. The request adds
     * the logo sticker on a black colour.
     */
    private void export(final String mFilePath){
        String tempPath = FILE_PATH + getFileName(mFilePath) + ".jpg";
        try {
            tempPath = URLDecoder.decode(tempPath, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String outputPath = tempPath;
        Request request = new Request(100);
        request.setInput(mFilePath);
        request.setOutput(outputPath);
        request.setHeight(0);
        request.setColor(Color.BLACK);
        request.setBatchProcesses(true);
        StickerInfo stickerInfo = StickerFactory.createStickerInfo(R.mipmap.insta_logo, 30, 0, false);
        request.setSticker(stickerInfo);
        ExtraDataOperator.Data extraData = ExtraDataOperator.getInstace().getData(request.getInput());
        // With extra data present, the post matrix comes from the stored gyro quaternion and the
        // pre matrix from the stored Euler angles. Without it, neither matrix is set.
        if (extraData != null) {
            CImageGyroController gyroController = new CImageGyroController(extraData.getInfo().getGyro().getGyro());
            Matrix4 post = gyroController.getGyroQuaternion().toRotationMatrix();
            request.setPostMatrix(post);
            ExtraDataOperator.Data.ExtraData.Euler eular = extraData.getExtraData().getEuler();
            Matrix4 preMatrix = GestureController.getMatrixFromEuler(eular);
            request.setPreMatrix(preMatrix);
        }
        // Each export replaces the listener. Only onComplete and onError act.
        mExportManager.setOnExportListener(new OnExportListener() {
            @Override
            public void onProgress(String mUrl, int progress) {

            }

            @Override
            public void onFileSizeChanged(String mUrl, String tempPath, long size) {

            }

            @Override
            public void onCancel(String mUrl) {

            }

            @Override
            public void onComplete(String mUrl) {
                ExtraDataOperator.Data date = ExtraDataOperator.getInstace().getData(outputPath);
                date.getInfo().setCreationTime(System.currentTimeMillis());
                ExtraDataOperator.Data.Info.Gps gps = new ExtraDataOperator.Data.Info.Gps();
                gps.setAltitude(0.0);
                gps.setLatitude(0.0);
                gps.setLongitude(0.0);
                date.getInfo().setGps(gps);
                try {
                    ExtraDataOperator.getInstace().save(outputPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File file = new File(mFilePath);
                if (file.exists()){
                    file.delete();
                }
                dismissDialog();
                Intent intentReturn = new Intent();
                InstaPhotoBean instaPhotoBean = new InstaPhotoBean();
                instaPhotoBean.setFilePath(outputPath);
                instaPhotoBean.setOssPath("");
                instaPhotoBean.setCheck(true);
                intentReturn.putExtra("result",instaPhotoBean);
                setResult(Activity.RESULT_OK,intentReturn);
                finish();
            }

            @Override
            public void onError(String mUrl, int error) {
                // A failed export drops the source .insp as onComplete does, shows the number and
                // closes with no result set.
                File file = new File(mFilePath);
                if (file.exists()){
                    file.delete();
                }
                dismissDialog();
                Toast.makeText(InstaActivity.this, error + "", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        mExportManager.enqueue(request);
    }
    /**
     * The whole path is lowercased first, so the name comes back lowercase. For "/" paths it is
     * the file name up to its first dot, and for "http" paths the part after the last slash up to
     * its first dot. Any other prefix returns "". Example: "/x/12345.insp" gives "12345".
     */
    private String getFileName(String mUrl) {
        String TempUrl = mUrl.toLowerCase();
        String name = "";
        if (TempUrl.startsWith("/")) {
            name = new File(TempUrl).getName();
            name = name.substring(0, name.indexOf("."));
        } else if (TempUrl.startsWith("http")) {
            name = TempUrl.substring(TempUrl.lastIndexOf("/") + 1, TempUrl.length());
            name = name.substring(0, name.indexOf("."));
        }
        return name;
    }
}
