// Stand-in for ImageScanner of the Sunmi scan SDK: decodes the barcodes of a Y800 frame with ZXing.
package com.sunmi.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final List<Symbol> results = new ArrayList<>();

    public ImageScanner() {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** 扫描密度等设置；ZXing 总是整帧解码，这些设置不起作用 */
    public void setConfig(int symbology, int config, int value) {
    }

    /** 解码整帧，返回找到的条码个数，条码由 getResults 取得 */
    public int scanImage(Image image) {
        results.clear();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            Result[] found = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result r : found) {
                results.add(new Symbol(r.getText()));
            }
        } catch (NotFoundException e) {
            // 本帧没有条码
        }
        return results.size();
    }

    public List<Symbol> getResults() {
        return results;
    }
}
