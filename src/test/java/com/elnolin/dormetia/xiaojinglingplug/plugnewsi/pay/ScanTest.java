/*
 * Checks the camera scan screen. A synthetic NV21 preview frame carrying a CODE_128 barcode is fed
 * twice to the activity's preview callback while AsyncTask work is held on a paused executor.
 * Running that work must start exactly one AlertActivity with the code and the formatted amount,
 * play the beep and finish the scan screen.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.SoundPool;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.AlertActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class ScanTest extends AppTestBase {

    /** J4: 预览帧里的条码被识别，响提示音，带金额和码启动 AlertActivity。 */
    @Test
    public void previewFrameWithBarcodeStartsPayment() throws Exception {
        // The amount goes in as "8.5" and must come out as "8.50".
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("money", "8.5")).setup().get();
        // 相机按 surfaceChanged 的设置：320x240 预览
        Camera camera = Camera.open();
        // The preview size is set to 320x240 so the camera reports the same size as the frame
        // built below.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        Camera.PreviewCallback callback = ReflectionHelpers.getField(scan, "previewCallback");
        byte[] frame = nv21("134567890123456789", 320, 240);
        // 识别任务还没轮到后台执行时到达的帧被丢掉，只发起一次支付
        PausedExecutorService decoder = new PausedExecutorService();
        // Holding AsyncTask work makes both frames arrive before any decoding runs; runAll then
        // executes the queue, and the second frame must already have been dropped.
        ShadowPausedAsyncTask.overrideExecutor(decoder);
        callback.onPreviewFrame(frame, camera);
        callback.onPreviewFrame(frame, camera);
        decoder.runAll();

        Intent alert = PayFlowTest.next(AlertActivity.class, 10000);
        assertEquals("134567890123456789", alert.getStringExtra("code"));
        assertEquals("8.50", alert.getStringExtra("money"));
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "soundUtils"), "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.beep));
        assertTrue(scan.isFinishing());
        // An empty queue after the one AlertActivity shows the second frame started no other
        // payment.
        assertNull(shadowOf(MyApplication.application).getNextStartedActivity());
    }

    /** NV21 帧：亮度平面画 CODE_128 条码，色度平面为 128。 */
    private static byte[] nv21(String code, int w, int h) throws Exception {
        // The barcode is 20 pixels narrower than the frame and half its height; with offsets 10
        // and h/4 it is centred, so for 320x240 it covers x 10 to 309 and y 60 to 179.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, w - 20, h / 2);
        // NV21 holds a full luma plane plus half as many chroma bytes: 76800 + 38400 = 115200 for
        // 320x240. Filling with 128 gives neutral chroma; the loop overwrites only the luma plane.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int mx = x - 10, my = y - h / 4;
                boolean black = mx >= 0 && mx < m.getWidth() && my >= 0 && my < m.getHeight() && m.get(mx, my);
                // Bar modules become brightness 0 and everything else 255, the highest contrast
                // for the decoder.
                frame[y * w + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }
}
