/*
 * Runs a barcode scanning screen whose subclasses decide what to do with a scanned result.
 * onCreate sets up the window, views and helpers. Each onResume opens the preview at once if the
 * preview surface exists, or waits for surfaceCreated. Opening the camera depends on the camera
 * permission, which toggles between the permission prompt and the capture view. Once the camera is
 * open, a CaptureActivityHandler is built from the decode formats, hints and character set.
 * handleDecode beeps and passes a ScanningResult to the abstract handleResult. onPause switches
 * off the torch, stops the handler and releases the camera, and network events change the tip text
 * and viewfinder state.
 */
package com.huawei.lifeservice.services.express;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.services.express.api.AmbientLightManager;
import com.huawei.lifeservice.services.express.api.BeepManager;
import com.huawei.lifeservice.services.express.api.CameraManager;
import com.huawei.lifeservice.services.express.api.CaptureActivityHandler;
import com.huawei.lifeservice.services.express.api.InactivityTimer;
import com.huawei.lifeservice.services.express.api.IntentSource;
import com.huawei.lifeservice.services.express.api.ScanningResult;
import com.huawei.lifeservice.services.express.view.ViewfinderView;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Subclasses only supply handleResult. The activity is also the surface callback and the click
 * listener for its own views.
 */
@SuppressWarnings("deprecation")
public abstract class CaptureActivity extends UiBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String    TAG              = "UiBaseActivity";

    private              SurfaceView             previewView;

    private              SurfaceHolder           surfaceHolder;

    private              LinearLayout            flashlightLayout;

    private              RelativeLayout          permissionView;

    private              RelativeLayout          captureView;

    private              ImageButton             flashlightButton;

    private              TextView                captureTips;

    private              TextView                permissionText;

    private              CameraManager           cameraManager;

    private              BeepManager             beepManager;

    private              AmbientLightManager     ambientLightManager;

    /**
     * Built lazily by openCamera after the camera opens. It is nulled in onResume and after
     * quitSynchronously in onPause, so each resume gets a new one.
     */
    private              CaptureActivityHandler  captureHandler;

    /**
     * Set by handleDecode and cleared by resetViewfinder and onResume. While it is non-null and
     * sourceType is NONE, key code 4 restarts scanning instead of taking the default action.
     */
    private              Result                  lastResult;

    /**
     * True from surfaceCreated until surfaceDestroyed. openCameraPreview uses it to choose between
     * opening the camera now and registering for the surface callback, and onPause uses it to
     * decide whether to remove that callback.
     */
    private              boolean                 hasSurface;

    private              InactivityTimer         inactivityTimer;

    /**
     * decodeFormats, decodeHints and characterSet are read only when openCamera constructs
     * captureHandler.
     */
    private              Collection<BarcodeFormat> decodeFormats;

    private              Map<DecodeHintType, ?>    decodeHints;

    private              String                  characterSet;

    private              ViewfinderView          viewfinderView;

    /**
     * Reset to NONE on every resume. onKeyDown compares against it.
     */
    private              IntentSource            sourceType;

    /**
     * Makes the null check, release and clearing in releaseCamera one atomic step, so one camera
     * object is released at most once.
     */
    private final Object cameraLock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Window获取顶部渲染
        Window window = getWindow();
        //设置常亮，不受禅屏影响
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be inflated before any findViewById below, or those lookups return null.
        setContentView(R.layout.isw_capture);
        View capture = findViewOfType(R.id.isw_capture, View.class);
        RingScreenUtils.getInstance().adaptToRingScreen(this, capture);
        //标题栏
        setupActionBar();
        //标题栏名称
        setTitle(R.string.isw_hw_express_add_number);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //清楚掉透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // applyImmersiveWindow below sets the status bar colour again, this time to
            // transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            getWindow().setStatusBarColor(getResources().getColor(R.color.emui_color_gray_1));
        }
        applyImmersiveWindow();
        //注册网络监听
        registerNetworkListener();
        //相机管理器初始化  获取单例
        cameraManager = CameraManager.getInstance();
        //扫码主界面布防
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
        //绑定扫描区域
        viewfinderView.setCameraManager(cameraManager);
        // No surface exists yet, so the first openCameraPreview registers the callback instead of
        // opening the camera.
        hasSurface = false;
        //初始化管理器控制器等
        createHelpers();
        // setupViews must run before layoutViews, because layoutViews reads captureTips,
        // flashlightLayout and permissionView, which setupViews looks up.
        setupViews();
        //适配界面 根据屏幕调整动画距离顶部距离
        layoutViews();
    }

    /**
     * Positions the tips, the flashlight control and the permission prompt relative to the camera
     * framing rect. Each top margin is taken from a frame edge, minus 80dp, and adjusted by
     * frameTopMargin. Example at density 3 on a 2340px-tall window: frameTopMargin = (780 - 300) /
     * 2 = 240. With frame.top = 600, the tips margin is 600 - 240 - 240 - 96 = 24px.
     */
    private void layoutViews() {
        Rect frame = CameraManager.getInstance().getFramingRect();
        DisplayMetrics metrics = ScreenUtils.getWindowDisplayMetrics(true);

        int scanningParam = 100;
        int frameHeightThreshold = 3;
        // Integer division at each step: a third of the window height, minus 100dp, halved.
        int frameTopMargin = (metrics.heightPixels / frameHeightThreshold - dpToPx(scanningParam)) / 2;
        int topPadding = 80;
        int marginVertical = 32;
        int tipsTopMargin = frame.top - dpToPx(topPadding) - frameTopMargin - dpToPx(marginVertical);
        RelativeLayout.LayoutParams tipsParam =
            (RelativeLayout.LayoutParams) captureTips.getLayoutParams();
        tipsParam.topMargin = tipsTopMargin;
        captureTips.setLayoutParams(tipsParam);

        int elementsMarginVerticalL = R.dimen.elements_margin_vertical_l;
        RelativeLayout.LayoutParams flashlightLayoutParam =
            (RelativeLayout.LayoutParams) flashlightLayout.getLayoutParams();
        flashlightLayoutParam.topMargin =
            frame.bottom - dpToPx(topPadding) + frameTopMargin + ResUtils.getDimensionPixelSize(elementsMarginVerticalL);
        flashlightLayout.setLayoutParams(flashlightLayoutParam);

        int marginCapturePermission = R.dimen.margin_capture_permission;
        RelativeLayout.LayoutParams permissionViewParam =
            (RelativeLayout.LayoutParams) permissionView.getLayoutParams();
        permissionViewParam.topMargin =
            frame.bottom - dpToPx(topPadding) + ResUtils.getDimensionPixelSize(marginCapturePermission);
        permissionView.setLayoutParams(permissionViewParam);

    }

    private int dpToPx(int value) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
        // 100dp at density 2.625 is 262.5, and 262.5 + 0.5 truncates to 263.
        return (int) (value * ContextUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    private void setupActionBar() {
        // The title view is found through the androidx core id, not an app id.
        TextView actionBarTitle = (TextView) findViewById(androidx.core.R.id.title);
        View backIcon = findViewById(R.id.isw_base_actionbar_back);
        actionBarTitle.setText(R.string.isw_hw_express_add_number);
        ViewUtils.setOnClickListener(backIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up the scan UI and sizes it from the default display width. If the window manager or
     * display is missing, screenWidth stays 0, so the scan area gets height 0 and the input text
     * gets no minimum width.
     */
    private void setupViews() {
        LinearLayout scanArea = (LinearLayout) findViewById(R.id.scan_area);
        TextView inputText = (TextView) findViewById(R.id.manualInput);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display;
        int screenWidth = 0;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            if (display != null) {
                screenWidth = display.getWidth();
                if (screenWidth > 0) {
                    // Example: a 1080px-wide display gives the manual-input text a minimum width
                    // of 540px.
                    inputText.setMinWidth(screenWidth / 2);
                }
            }
        }
        // The scan area is square on normal screens and half the screen width tall on wide
        // screens.
        if (ScreenVariableUtil.isSquareScreen()) {
            // With screenWidth 1080, this branch makes the scan area 540px tall, and the other
            // branch makes it 1080px tall.
            scanArea.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 2));
        } else {
            scanArea.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth));
        }
        // Clicking the manual-input text finishes the activity (see onClick).
        ViewUtils.setOnClickListener(inputText, this);
        flashlightButton = (ImageButton) findViewById(R.id.flashlight_button);
        flashlightLayout = (LinearLayout) findViewById(R.id.flashlight);
        permissionView = (RelativeLayout) findViewById(R.id.permission_view);
        captureView = (RelativeLayout) findViewById(R.id.capture_view);
        permissionText = (TextView) findViewById(R.id.permission_text);
        captureTips = (EmuiTextView) findViewById(R.id.capture_tips);
        previewView = (SurfaceView) findViewById(R.id.capture_preview_view);
        // The permission prompt is shown first; the capture view appears only after initCamera
        // finds the camera permission.
        ViewUtils.setVisibility(permissionView, View.VISIBLE);
        ViewUtils.setVisibility(captureView, View.GONE);
        // Clicks on both the flashlight row and the permission text go to this activity's onClick.
        ViewUtils.setOnClickListener(flashlightLayout, this);
        ViewUtils.setOnClickListener(permissionText, this);
    }

    private void createHelpers() {
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //重置
        captureHandler = null;
        lastResult = null;
        //相机打开扫码
        openCameraPreview(false);
        //音频管理器
        beepManager.updatePrefs();
        //闪光灯开关管理器
        ambientLightManager.start(cameraManager);
        inactivityTimer.start();
        //结果类型重置
        sourceType = IntentSource.NONE;
        // The formats and character set are reset to null after openCameraPreview, which may
        // already have built the handler when the surface existed.
        setDecodeFormats(null);
        setCharacterSet(null);
    }

    /**
     * When the surface exists, initCamera runs at once with the given isManual. Otherwise,
     * surfaceCreated later calls initCamera with isManual false, so a manual request made before
     * the surface exists is only a permission check, not a request.
     */
    private void openCameraPreview(boolean isManual) {
        surfaceHolder = previewView.getHolder();
        Logger.info(TAG, "initcapture() hasSurface: " + hasSurface + "  needPermission: " + isManual);
        if (hasSurface) {
            initCamera(surfaceHolder, isManual);
        } else {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        //关闭闪光灯
        if (cameraManager != null && cameraManager.getCamera() != null) {
            // The torch is switched off while the camera is still held. After releaseCamera,
            // getCamera returns null, which turnOffTorch would need.
            Camera.Parameters parameters = cameraManager.getCamera().getParameters();
            if ("torch".equals(parameters.getFlashMode())) {
                turnOffTorch(parameters);
            }
        }
        if (null != captureHandler) {
            // The handler is stopped and dropped before the camera below is released.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        //释放相机
        releaseCamera();

        // While no surface exists, the callback registered in openCameraPreview is removed, so a
        // surfaceCreated after pausing does not open the camera.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The same release steps as onPause run again. releaseCamera returns at once if onPause
        // already cleared the camera.
        inactivityTimer.shutdown();
        ambientLightManager.stop();
        beepManager.close();
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Releases the camera and then clears the camera, preview callback and framing rect in
     * CameraManager. Afterwards, zoomIn, zoomOut, onClick and onPause see a null camera and return
     * early.
     */
    private void releaseCamera() {
        synchronized (cameraLock) {
            if (cameraManager != null && cameraManager.getCamera() != null) {
                cameraManager.getCamera().release();
                cameraManager.setCamera(null);
                cameraManager.setPreviewCallback(null);
                cameraManager.setFramingRect(null);
            }
        }
    }

    /**
     * Raises zoom by one step per call and stops at getMaxZoom. Example: with zoom 3 of max 3
     * nothing changes, and with 2 of 3 the zoom becomes 3. Cameras without zoom support are left
     * untouched.
     */
    private void zoomIn() {
        if (cameraManager.getCamera() == null) {
            return;
        }
        if (cameraManager.getCamera().getParameters().isZoomSupported()) {
            Camera.Parameters parameters = cameraManager.getCamera().getParameters();
            int curZoomValue = parameters.getZoom();
            int maxZoomValue = parameters.getMaxZoom();

            if (curZoomValue >= maxZoomValue) {
                return;
            }
            parameters.setZoom(curZoomValue + 1);
            cameraManager.getCamera().setParameters(parameters);
        }

    }

    /**
     * Lowers zoom by one step per call, stopping at 0.
     */
    private void zoomOut() {
        if (cameraManager.getCamera() == null) {
            return;
        }
        if (cameraManager.getCamera().getParameters().isZoomSupported()) {
            Camera.Parameters parameters = cameraManager.getCamera().getParameters();
            int curZoomValue = parameters.getZoom();
            if (curZoomValue <= 0) {
                return;
            }
            parameters.setZoom(curZoomValue - 1);
            cameraManager.getCamera().setParameters(parameters);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is intercepted only while a result is held with sourceType NONE, to resume
        // scanning immediately. Codes 27 and 80 are consumed with no effect, and 24 and 25 step
        // the zoom. All other keys, including code 4 without a held result, go to the superclass.
        switch (keyCode) {
            case 4:
                if ((sourceType == IntentSource.NONE) && (lastResult != null)) {
                    restartPreviewAfterDelay(0);
                    return true;
                }
                break;
            case 27:
            case 80:
                return true;
            case 24:
                zoomIn();
                return true;
            case 25:
                zoomOut();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged. Execution continues into the flag check below.
        if (holder == null) {
            Logger.error(TAG, "surfaceCreated() gave us a null surface!");
        }
        // The flag makes initCamera run once per surface. A null holder is only logged here.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder, false);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Resetting the flag makes the next openCameraPreview wait for surfaceCreated instead of
        // using a destroyed surface.
        hasSurface = false;
    }

    /**
     * Records activity on the inactivity timer and keeps the result, which enables the key-code-4
     * restart. It then beeps or vibrates and hands a ScanningResult to the subclass. The barcode
     * and scaleFactor arguments are not read.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        lastResult = rawResult;
        beepManager.playBeepSoundAndVibrate();
        handleResult(new ScanningResult(rawResult));
    }

    public abstract void handleResult(ScanningResult result);

    /**
     * Queues a restart_preview message on captureHandler after delayMs. Without a handler, only
     * the viewfinder is reset. In both cases lastResult is cleared.
     */
    public void restartPreviewAfterDelay(long delayMs) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMs);
        }
        resetViewfinder();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null before the camera first opens on this resume, and after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private void resetViewfinder() {
        if (null != viewfinderView) {
            viewfinderView.setVisibility(View.VISIBLE);
        }
        lastResult = null;
    }

    public void drawViewfinder() {
        // Called from openCamera right after openDriver.
        if (null != viewfinderView) {
            viewfinderView.updateFrameRect();
        }
    }

    /**
     * Has three outcomes. A manual call requests the permission asynchronously and reacts only to
     * a successful result (code 0) that is GRANTED or DENIED. A non-manual call checks the
     * permission without prompting and opens the camera if it is granted. Otherwise the permission
     * prompt stays visible.
     */
    private void initCamera(final SurfaceHolder surfaceHolder, boolean isManual) {
        Logger.info(TAG, "initCamera()");
        if (isManual) {
            PermissionManager.checkAndRequest2(this, Module.CAMERA)
                    .thenAcceptAsync(new ConsumerEx<PermissionManager.Status>() {
                        @Override
                        public void acceptMainThread(Promise.Result<PermissionManager.Status> result) {
                            // A null result, a non-zero code, or any other status changes nothing,
                            // so the prompt stays as it was.
                            if (result != null && result.getCode() == 0) {
                                Logger.info(TAG,
                                        "permission--promise thenAcceptAsync, PermissionUtils.Module.CAMERA , result = "
                                                + result.getResult());
                                if (result.getResult() == PermissionManager.Status.GRANTED) {
                                    ViewUtils.setVisibility(permissionView, View.GONE);
                                    ViewUtils.setVisibility(captureView, View.VISIBLE);
                                    openCamera(surfaceHolder);
                                } else if (result.getResult() == PermissionManager.Status.DENIED) {
                                    //第一次拒绝保存状态
                                    LivesSpManager.getInstance().setCameraPermissionDenied(
                                            ActivityCompat.shouldShowRequestPermissionRationale(
                                                    CaptureActivity.this,
                                                    android.Manifest.permission.CAMERA));

                                    ViewUtils.setVisibility(permissionView, View.VISIBLE);
                                    ViewUtils.setVisibility(captureView, View.GONE);
                                    ToastUtils.showShortToastRes(R.string.isw_express_permission_hint);
                                }

                            }
                        }
                    });

        } else if (PermissionManager.isModuleGranted(Module.CAMERA)) {
            ViewUtils.setVisibility(permissionView, View.GONE);
            ViewUtils.setVisibility(captureView, View.VISIBLE);
            openCamera(surfaceHolder);
        } else {
            ViewUtils.setVisibility(permissionView, View.VISIBLE);
            ViewUtils.setVisibility(captureView, View.GONE);
        }
    }

    /**
     * Opens the camera on the given surface, sets the tip text and viewfinder state from current
     * connectivity, and creates captureHandler if needed. A second call while the camera is open
     * returns before touching the UI or the handler.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Logger.info(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            // If opening fails with an IOException or RuntimeException, the user sees the
            // permission hint toast and the activity finishes.
            cameraManager.openDriver(surfaceHolder);
            drawViewfinder();
            if (NetworkUtils.isConnectedToNetwork()) {
                captureTips.setText(ResUtils.getString(R.string.isw_hw_express_scan_description));
                if (null != viewfinderView) {
                    viewfinderView.setEnable(true);
                }
            } else {
                captureTips.setText(ResUtils.getString(R.string.hw_loading_no_network));
                if (null != viewfinderView) {
                    viewfinderView.setEnable(false);
                }
            }
            // Only one handler is created per resume, because onResume nulls it and this check
            // reuses any existing one.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, getDecodeFormats(),
                        getDecodeHints(), getCharacterSet(), cameraManager);
            }
        } catch (IOException ioe) {
            Logger.error(TAG, "open camera fail--IOException");
            ToastUtils.showShortToastRes(R.string.isw_express_permission_hint);
            finish();
        } catch (RuntimeException e) {
            Logger.warn(TAG, "open camera fail--RuntimeException");
            ToastUtils.showShortToastRes(R.string.isw_express_permission_hint);
            finish();
        }
    }

    private Collection<BarcodeFormat> getDecodeFormats() {
        return decodeFormats;
    }

    /**
     * Setting this after openCamera has built captureHandler does not change the arguments that
     * constructor received.
     */
    public void setDecodeFormats(Collection<BarcodeFormat> vector) {
        decodeFormats = vector;
    }

    private Map<DecodeHintType, ?> getDecodeHints() {
        return decodeHints;
    }

    private String getCharacterSet() {
        return characterSet;
    }

    public void setCharacterSet(String set) {
        characterSet = set;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flashlight:
                if (cameraManager == null || cameraManager.getCamera() == null) {
                    return;
                }
                // The flash mode is read from the live camera parameters, not from the button
                // icon. Only "off" and "torch" are toggled, so any other mode, or a null mode,
                // leaves the flash and the icon unchanged.
                Camera.Parameters parameters = cameraManager.getCamera().getParameters();
                if ("off".equals(parameters.getFlashMode())) {
                    turnOnTorch(parameters);
                } else if ("torch".equals(parameters.getFlashMode())) {
                    turnOffTorch(parameters);
                }
                break;
            case R.id.manualInput:
                finish();
                break;
            case R.id.permission_text:
                // When hasCameraPermissionSetting is false, the app settings screen opens.
                // Otherwise the permission is requested through openCameraPreview(true).
                if (!LivesSpManager.getInstance().hasCameraPermissionSetting()) {
                    StartActivityUtils.startAppDetailSettings(this);
                } else {
                    openCameraPreview(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Expects parameters just read from the current camera. The icon changes only after
     * setParameters succeeds, so a failure leaves the old icon.
     */
    private void turnOnTorch(Camera.Parameters parameters) {
        parameters.setFlashMode("torch");
        cameraManager.getCamera().setParameters(parameters);
        flashlightButton.setBackgroundResource(R.drawable.icon_flashlight_on);
    }

    private void turnOffTorch(Camera.Parameters parameters) {
        parameters.setFlashMode("off");
        cameraManager.getCamera().setParameters(parameters);
        flashlightButton.setBackgroundResource(R.drawable.icon_flashlight_off);
    }

    /**
     * Lets the content lay out behind the system bars, makes the navigation bar translucent and
     * colours both bars transparent. Edits to layoutParams.flags take effect only through the
     * setAttributes call at the end.
     */
    public void applyImmersiveWindow() {
        //5.0以下机型不处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.setNavigationBarColor(ResUtils.getColor(R.color.transparent));
        window.setStatusBarColor(ResUtils.getColor(R.color.transparent));
        window.setAttributes(layoutParams);
    }

    /**
     * Listens for network events 2 and 3 while the activity lives, and unregisters the same
     * handler instance in a destroy callback so the dispatcher stops calling into a destroyed
     * activity.
     */
    private void registerNetworkListener() {
        // 事件2：网络已连接；事件3：网络已断开
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int what, Object obj) {
                if (what == 2) {
                    Logger.info(TAG, "network_connect");
                    // This branch updates the views on whichever thread delivers the event. The
                    // disconnect branch below posts its update to the main looper.
                    captureTips.setText(ResUtils.getString(R.string.isw_hw_express_scan_description));
                    viewfinderView.setEnable(true);
                } else if (what == 3) {
                    Logger.info(TAG, "network_disconnect");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            captureTips.setText(ResUtils.getString(R.string.hw_loading_no_network));
                            viewfinderView.setEnable(false);
                        }
                    });
                }
            }
        };
        Dispatcher.getInstance().registerHandler(handler, 2, 3);
        // Unregisters exactly the event ids registered above, 2 and 3.
        addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(handler, 2, 3);
            }
        });

    }
}
