// Stand-in for Printer of the Posin POS device SDK: the built-in printer, here the file named by -Dposin.printer.file.
package com.posin.device;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Printer {

    private final OutputStream out;

    private Printer(OutputStream out) {
        this.out = out;
    }

    /** 打开打印机；没有设置 posin.printer.file（即本机无此打印机）时返回 null。打印内容追加到该文件 */
    public static Printer newInstance() throws IOException {
        String file = System.getProperty("posin.printer.file");
        if (file == null) {
            return null;
        }
        return new Printer(new FileOutputStream(file, true));
    }

    public void write(byte[] data) throws IOException {
        out.write(data);
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            // 已关闭或写入失败，无需处理
        }
    }
}
