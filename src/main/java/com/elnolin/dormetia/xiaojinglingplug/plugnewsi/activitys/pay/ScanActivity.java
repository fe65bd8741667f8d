/*
 * Camera barcode scanner that starts a payment for the amount received in the "money" extra. The
 * SurfaceHolder callbacks control the camera: surfaceCreated opens it, surfaceChanged sets a
 * 320x240 preview with previewCallback and starts autofocus, and surfaceDestroyed releases it. A
 * preview frame is decoded only when the current AsyncDecode task has stopped, so frames that
 * arrive during a decode are dropped. A decode that finds something beeps, launches AlertActivity
 * for each result and finishes this screen.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sunmi.scan.Image;
import com.sunmi.scan.ImageScanner;
import com.sunmi.scan.Symbol;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SoundUtils;

/**
 * 扫码界面
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback {
    private static final long VIBRATE_DURATION = 200L;
    private ImageScanner scanner;
    private Handler autoFocusHandler;
    private SurfaceView surface_view;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private AsyncDecode asyncDecode;
    private boolean vibrate;
    SoundUtils soundUtils;

    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sunmi_scan_finder);
        init();
        money = getIntent().getStringExtra("money");
    }


    private void init(){
        surface_view = (SurfaceView) findViewById(R.id.surface_view);
        mHolder = surface_view.getHolder();
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mHolder.addCallback(this);
        scanner = new ImageScanner();
        scanner.setConfig(0, 256, 2);
        scanner.setConfig(0, 257, 2);
        scanner.setConfig(0, 512, 0);
        scanner.setConfig(0, 513, 0);
        autoFocusHandler = new Handler();
        // This first task is never executed, and its stoped flag starts true, so the first preview
        // frame starts a decode.
        asyncDecode = new AsyncDecode();
    }

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if(asyncDecode.isStoped()){
                Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
                final int w = size.width;  //宽度
                final int h = size.height;
                // Each frame's bytes are wrapped as a w by h "Y800" Image. A new task is made for
                // every decode because an AsyncTask can be executed only once.
                final Image barcode = new Image(w, h, "Y800");
                barcode.setData(data);
                asyncDecode = new AsyncDecode();
                asyncDecode.execute(barcode);

            }
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no surface yet, there is nothing to attach the preview to, so setup waits for a
        // later call.
        if (mHolder.getSurface() == null) {
            return;
        }

        // The preview must stop before its parameters change. These catches take every exception,
        // including a null mCamera after a failed open, so the screen stays up without a preview.
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
        }

        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(320, 240);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            // This first autofocus starts the cycle, and its callback then repeats focusing every
            // second.
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera. If it fails,
            // mCamera stays null.
            mCamera = Camera.open();
        } catch (Exception e) {
            mCamera = null;
        }
    }



    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The preview callback is cleared before release so no further frames reach
            // previewCallback.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    private class AsyncDecode extends AsyncTask<Image, Void, Void> {

        private boolean stoped = true;

        @Override
        protected void onPreExecute() {
            // Set on the UI thread inside execute(), so the next frame already sees it running.
            stoped = false;
        }

        @Override
        protected Void doInBackground(Image... params) {
            Image bc = params[0];
            int result = scanner.scanImage(bc);
            // A non-zero scanImage result counts as a hit, and only then are results read.
            if (result != 0) {
                playBeepSoundAndVibrate();
                // One AlertActivity is launched per decoded symbol, each with the same formatted
                // money and no remark extra.
                for (final Symbol sym : scanner.getResults()) {//根据扫描结果发起支付
                    final String code = sym.getResult();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("money", SomeUtils.keepTwoSecimalStr(money));
                            intent.putExtra("code", code);
                            startActivity(intent);
                        }
                    });
                }
                // finish is called from the decode thread right after the launches are posted to
                // the UI thread.
                finish();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stoped = true;
        }

        public boolean isStoped() {
            return stoped;
        }
    }

    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            // Once the camera is released, the focus loop stops here instead of calling into a
            // null camera.
            if (mCamera == null || autoFocusCallback == null)
                return;
            mCamera.autoFocus(autoFocusCallback);
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };


    private void initBeepSound() {
        if (soundUtils == null) {
            // SoundUtils is created once and reused on later resumes, with sound slot 0 holding
            // the beep.
            soundUtils = new SoundUtils(this, 2);
            soundUtils.putSound(0, R.raw.beep);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initBeepSound();
        // With vibrate false, playBeepSoundAndVibrate plays only the beep.
        this.vibrate = false;
    }

    /**
     * 播放提示音并振动
     */
    private void playBeepSoundAndVibrate() {
        if (null != soundUtils) {
            soundUtils.playSound(0, 0);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

}
