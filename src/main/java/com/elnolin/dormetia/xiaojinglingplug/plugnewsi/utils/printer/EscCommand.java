/*
 * Appends ESC/POS commands to one growing byte buffer in call order.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * ESC/POS 指令拼装
 */
public class EscCommand {
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();

    // 初始化打印机 ESC @
    public void addInitializePrinter() {
        command.write(0x1B);
        command.write(0x40);
    }

    /**
     * 光栅位图 GS v 0：图片等比缩放到 width 点宽，按灰度阈值转成黑白点阵后加入指令。
     * mode 为 GS v 0 的 m（0 正常，1 倍宽，2 倍高，3 四倍），返回至此加入的全部指令
     */
    public byte[] printRastBitImage(Bitmap bitmap, int width, int mode) {
        // Height keeps the aspect ratio and is at least 1: a 200x100 image at width 384 becomes
        // 384x192.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // Eight dots per byte, rounded up: 384 dots give 48 bytes and 385 give 49. The header then
        // sends 48,0 and 192,0 as low-high byte pairs.
        int rowBytes = (width + 7) / 8;
        command.write(0x1D);
        command.write('v');
        command.write('0');
        command.write(mode);
        command.write(rowBytes & 0xFF);
        command.write(rowBytes >> 8);
        command.write(height & 0xFF);
        command.write(height >> 8);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bmp.getPixels(pixels, 0, width, 0, y, width, 1);
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < width; x++) {
                int c = pixels[x];
                // Weighted luminance from 0 to 255; pure red gives 255*299/1000 = 76, which is
                // below 128, so it prints black.
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                // 不透明且较暗的点打黑，透明当白纸
                if (Color.alpha(c) >= 128 && gray < 128) {
                    // The most significant bit is the leftmost dot, so x = 10 sets bit 0x20 of
                    // row[1].
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            command.write(row, 0, rowBytes);
        }
        return command.toByteArray();
    }
}
