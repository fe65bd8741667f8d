/*
 * Builds text for a receipt printer by padding and wrapping strings to a fixed column count and
 * mixing in command strings from PrinterCmdUtils. Every width is measured with chineseLength,
 * which counts each character in the range U+0391 to U+FFE5 as two columns and every other
 * character as one. A PaperWidth of 0 selects 32 columns and any other value selects 46. The
 * recursive splitters lineBreak_s, lineBreak_center_s and formatItemName_s cut a string where it
 * stops fitting, finish that piece and recurse on the rest with the same StringBuilder. Methods
 * that emit commands catch exceptions themselves and return whatever was built before the failure.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import java.io.UnsupportedEncodingException;

public class PrinterFormatHelper {

    /**
     * Column counts per line: 32 when PaperWidth is 0, 46 for any other PaperWidth value.
     */
    private static final int Line_Length_58 = 32;
    private static final int Line_Length_80 = 46;

    // 分割线
    public static String createDashedLine(int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
        for (int i = 0; i < lineLength; i++) {
            sb.append("-");
        }
        return sb.toString();
    }
    // 生成固定长度的空格
    public static String createSpace(int length) {
        // A zero or negative length gives an empty string, so the callers' padding silently
        // disappears when their text is already wider than the line.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    // 内容自动换行并格式化
    public static String contentWrap(String content, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
        // lineBreak pads the last piece but adds no newline, so the newline is appended here.
        content = lineBreak(content, lineLength);
        sb.append(content + "\n");
        return sb.toString();
    }

    // 内容自动换行并格式化（双倍宽度字体）
    public static String contentWrap_Double(String content, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        // Halves the column count (16 or 23), matching the double-width font named in the comment
        // above.
        int lineLength = PaperWidth == 0 ? Line_Length_58 / 2 : Line_Length_80 / 2;
        content = lineBreak(content, lineLength);
        sb.append(content + "\n");
        return sb.toString();
    }

    // 标题格式化
    public static String titleFormat(String content, int PaperWidth) {
        int titleLen = chineseLength(content);
        StringBuilder sb_content = new StringBuilder(content);
        StringBuilder sb = new StringBuilder();
        // For PaperWidth 0, titles of up to 16 columns get bothDouble, 17 to 32 get
        // longitudinalDouble, and longer titles stay at normal size.
        int lineLength_bs = PaperWidth == 0 ? Line_Length_58 / 2 : Line_Length_80 / 2;
        int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
        try {
            if (titleLen <= lineLength_bs) {
                sb.append(PrinterCmdUtils.bothDouble());
                sb.append(PrinterCmdUtils.boldOn());
                sb.append(sb_content + "\n\n");
                sb.append(PrinterCmdUtils.boldOff());
                sb.append(PrinterCmdUtils.ZoomCancel());
            } else if (titleLen > lineLength_bs && titleLen <= lineLength) {
                sb.append(PrinterCmdUtils.longitudinalDouble());
                sb.append(PrinterCmdUtils.boldOn());
                sb.append(sb_content + "\n\n");
                sb.append(PrinterCmdUtils.boldOff());
                sb.append(PrinterCmdUtils.ZoomCancel());
            } else {
                sb.append(PrinterCmdUtils.boldOn());
                // The break goes in after 16 characters, not 16 columns; a title over 32 columns
                // has at least 17 characters, because none counts more than two, so that index
                // always exists.
                sb_content.insert(lineLength_bs, "\n");
                sb.append(sb_content);
                sb.append("\n" + "\n");
                sb.append(PrinterCmdUtils.boldOff());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 标题右对齐格式化
    public static String titleRightFormat(String table_no, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        try {
            // alignLeft comes first so the spaces push table_no to the right edge; for PaperWidth
            // 0, "A12" gets 29 spaces. The method ends by emitting alignCenter, so whatever
            // follows is sent after that command.
            sb.append(PrinterCmdUtils.alignLeft());
            sb.append(PrinterCmdUtils.boldOn());
            int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
            sb.append(createSpace(lineLength - chineseLength(table_no)) + table_no + "\n");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.alignCenter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 流水号格式化
    public static String getNoFormat(String checkout_no, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(PrinterCmdUtils.bothDouble());
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(checkout_no + "\n\n");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.ZoomCancel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 流水号格式化（带边框）
    public static String getNoFormat_xsy(String title, String checkout_no) {
        StringBuilder sb = new StringBuilder();
        String newstr;
        String table;
        try {
            // The frame is drawn with "─", which falls inside the two-column range, so strlen / 2
            // bars span strlen columns. An odd total gets a space between title and number to make
            // it even: "No:" + "12" is 5 columns, becomes "No: 12" at 6, and gets 3 bars.
            int strlen = chineseLength(title + checkout_no);
            if (strlen % 2 == 0) {
                newstr = title + checkout_no;
                table = creatTable(strlen / 2);
            } else {
                newstr = title + " " + checkout_no;
                strlen++;
                table = creatTable(strlen / 2);
            }
            sb.append(PrinterCmdUtils.bothDouble());
            sb.append(PrinterCmdUtils.boldOn());
            sb.append("┌" + table + "┐" + "\n");
            sb.append("│" + newstr + "│");
            sb.append("\n" + "└" + table + "┘" + "\n");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.ZoomCancel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 图形字符生成表格
    public static String creatTable(int num) {
        // Each bar character counts two columns in chineseLength, so num bars span 2 * num
        // columns.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < num; i++) {
            sb.append("─");
        }
        return sb.toString();
    }

    // 靠左排列
    public static String frontFormat(String str, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
        // Pads str with trailing spaces to the full line so that the next output starts on a fresh
        // row.
        sb.append(str + createSpace(lineLength - chineseLength(str)) + "\n");
        return sb.toString();
    }

    // 总计的格式化
    public static String totleFormat(String title, String money, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
        // Left-justifies title and right-justifies money. For PaperWidth 0, "Total" and "12.50"
        // are 5 columns each, which leaves 22 spaces between them.
        sb.append(title + createSpace(lineLength - chineseLength(title) - chineseLength(money)) + money + "\n");
        return sb.toString();
    }

    // 桌号和人数的格式化
    public static String deskAndPeopleFormat(String table_no, String people_num, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(PrinterCmdUtils.boldOn());
            sb.append("桌号：");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.transverseDouble());
            sb.append(table_no);
            sb.append(PrinterCmdUtils.ZoomCancel());
            int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
            // table_no and people_num are counted at twice their width because they are printed
            // between transverseDouble and ZoomCancel; the two labels are printed at normal width
            // and counted once.
            sb.append(createSpace(lineLength - chineseLength("桌号：") - chineseLength(table_no) * 2 - chineseLength(people_num) * 2 - chineseLength("人数：")));
            sb.append(PrinterCmdUtils.boldOn());
            sb.append("人数：");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.transverseDouble());
            sb.append(people_num + "\n");
            sb.append(PrinterCmdUtils.ZoomCancel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 转台的格式化
    public static String deskChangeFormat(String begin, String end, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(PrinterCmdUtils.transverseDouble());
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(begin + "桌");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.ZoomCancel());
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(" 转到 ");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.transverseDouble());
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(end + "桌");
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterCmdUtils.ZoomCancel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
        // This padding is added outside the try, so it is appended even if a command call failed.
        // Both table names, with their suffix, are counted double because they are printed after
        // transverseDouble.
        sb.append(createSpace(lineLength - (chineseLength(begin + "桌") * 2 + chineseLength(" 转到 ") + chineseLength(end + "桌") * 2)) + "\n");
        return sb.toString();
    }

    // 并台的格式化
    public static String deskCombineFormat(String begin, String end, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(begin + "桌并到" + end + "桌\n");
            sb.append(PrinterCmdUtils.boldOff());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 预计时间的格式化
    public static String expectTimeFormat(String time, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(PrinterCmdUtils.transverseDouble());
            sb.append(time);
            sb.append(PrinterCmdUtils.ZoomCancel());
            int lineLength = PaperWidth == 0 ? Line_Length_58 : Line_Length_80;
            // time is printed after transverseDouble, so it takes twice its measured width and the
            // padding subtracts that.
            sb.append(createSpace(lineLength - chineseLength(time) * 2) + "\n");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 标题格式化（三栏）
    public static String titleThreeFormat(String title1, String title2, String title3, int PaperWidth) {
        StringBuilder sb = new StringBuilder();
        int lineLength = PaperWidth == 0 ? Line_Length_58 / 2 : Line_Length_80 / 2;
        // lineLength here is half the line. title2 is centred on that midpoint, with half its
        // width on each side. With 16, "Item" (4), "Qty" (3) and "Price" (5), the gaps are 16-4-1
        // = 11 and 16-5-2 = 9, which totals 32 columns.
        sb.append(title1).append(createSpace(lineLength - chineseLength(title1) - chineseLength(title2) / 2)).append(title2)
                .append(createSpace(lineLength - chineseLength(title3) - (chineseLength(title2) - chineseLength(title2) / 2))).append(title3);
        return sb.toString() + "\n";
    }

    /**
     * 智能拆分菜品名字（自动换行）
     */
    public static String formatItemName(String name, String str, int lineLength) {
        return formatItemName_s(new StringBuilder(), name, str, lineLength).toString();
    }

    /**
     * 智能拆分菜品名字（自动换行）
     */
    private static StringBuilder formatItemName_s(StringBuilder sb, String name, String str, int lineLength) {
        // The name is split only when the name and str together do not fit on one line. str always
        // goes on the final line, right-aligned.
        if (chineseLength(name + str) > lineLength) {

            int length = 0;
            int i;

            for (i = 0; i < name.length(); i++) {
                String s = name.substring(i, i + 1);
                if (s.matches("[\u0391-\uFFE5]")) {
                    length += 2;
                } else {
                    length += 1;
                }
                // Overflowing leaves i on the character that went past the line, so that character
                // starts the next piece. An exact fit moves i past the last character so that it
                // stays on this line.
                if (length > lineLength) {
                    break;
                } else if (length == lineLength) {
                    i += 1;
                    break;
                }
            }
            // The loop ends without a break when the name fits on its own but str does not. In
            // that case i already equals name.length(), the whole name fills this line, and str
            // goes alone on the next. If the first character already overflows, i is 0 and is also
            // set to the full length; without this the recursion would never shorten name.
            if (i == 0) {
                i = name.length();
            }
            sb.append(name.substring(0, i));
            // Example with lineLength 10, name "Beef noodle" and str "x2": the exact fit at 'l'
            // gives "Beef noodl" on the first line. The recursion then prints "e", 7 spaces and
            // "x2".
            sb.append(createSpace(lineLength - chineseLength(name.substring(0, i))) + "\n");
            name = name.substring(i);
            return formatItemName_s(sb, name, str, lineLength);
        } else {
            sb.append(name + createSpace(lineLength - chineseLength(name) - chineseLength(str)) + str + "\n");
            return sb;
        }
    }

    /**
     * 自动判断字符长度进行换行
     */
    public static String lineBreak(String content, int lineLength) {
        return lineBreak_s(new StringBuilder(), content, lineLength).toString();
    }

    /**
     * 自动判断字符长度进行换行
     */
    private static StringBuilder lineBreak_s(StringBuilder sb, String content, int lineLength) {
        // Because the whole content is wider than lineLength, the running count must reach or pass
        // lineLength, so the scan always breaks before the end of the string.
        if (chineseLength(content) > lineLength) {
            int count = 0;
            int i;

            for (i = 0; i < content.length(); i++) {
                String s = content.substring(i, i + 1);
                if (s.matches("[\u0391-\uFFE5]")) {
                    count += 2;
                } else {
                    count += 1;
                }
                if (count > lineLength) {
                    break;
                } else if (count == lineLength) {
                    i += 1;
                    break;
                }
            }
            // Wide characters can leave a one-column gap. With lineLength 5 and three two-column
            // characters, the count goes 2, 4, 6, so two characters (4 columns) and one space make
            // up the line.
            sb.append(content.substring(0, i));
            sb.append(createSpace(lineLength - chineseLength(content.substring(0, i))) + "\n");
            content = content.substring(i);
            return lineBreak_s(sb, content, lineLength);
        } else {
            // The last piece is padded to the full width and has no newline; callers such as
            // contentWrap add one.
            sb.append(content + createSpace(lineLength - chineseLength(content)));
            return sb;
        }
    }

    /**
     * 自动判断字符长度进行换行（居中格式，换行不填充）
     */
    public static String lineBreak_center(String content, int lineLength) {
        return lineBreak_center_s(new StringBuilder(), content, lineLength).toString();
    }

    /**
     * 自动判断字符长度进行换行（居中格式，换行不填充）
     */
    private static StringBuilder lineBreak_center_s(StringBuilder sb, String content, int lineLength) {
        if (chineseLength(content) > lineLength) {
            int count = 0;
            int i;

            for (i = 0; i < content.length(); i++) {
                String s = content.substring(i, i + 1);
                if (s.matches("[\u0391-\uFFE5]")) {
                    count += 2;
                } else {
                    count += 1;
                }
                if (count > lineLength) {
                    break;
                } else if (count == lineLength) {
                    i += 1;
                    break;
                }
            }
            // Each piece ends at its own width and is not padded, so centred alignment can place
            // every line by its real length. The last piece also gets a newline.
            sb.append(content.substring(0, i) + "\n");
            content = content.substring(i);
            return lineBreak_center_s(sb, content, lineLength);
        } else {
            sb.append(content + "\n");
            return sb;
        }
    }

    // 获取数据长度
    public static int chineseLength(String value) {

        int valueLength = 0;
        // null counts as zero columns, so padding around a null string uses the whole width.
        if (value == null) {
            return valueLength;
        }
        String chinese = "[\u0391-\uFFE5]";
        /*
         * 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
         */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    // 页尾格式化
    public static String footerFormat_xsy() {
        // Returns a constant footer: a blank line, then three fixed lines, each ending in a
        // newline.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("\n");
            sb.append("\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2513" + "\n");
            sb.append("\u998d\u998d\u54d2^_^" + "\n");
            sb.append("\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u251b" + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
