// Stand-in for Image of the Sunmi scan SDK: one camera frame handed to ImageScanner.
package com.sunmi.scan;

public class Image {

    final int width;
    final int height;
    byte[] data;

    /** format：替身只认 "Y800"，即先是 width*height 个亮度字节（NV21 预览帧的开头正是如此） */
    public Image(int width, int height, String format) {
        if (!"Y800".equals(format)) {
            throw new IllegalArgumentException("unsupported format " + format);
        }
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
