/*
 * Unit checks for helper classes under RobolectricTestRunner without the app test base: Common's
 * password, email and mobile checks and its number parsing that tolerates null, KeyCodeUtil's
 * key-to-character mapping, the MD5 request signature, PrinterFormatHelper's column widths and
 * line breaking, the type HttpCallback takes from its generic argument, and XmlUtil's tag parsing.
 * Expected values are written out by hand so each assertion pins one rule.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import static org.junit.Assert.*;
import static com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrinterFormatHelper.*;

import android.view.KeyEvent;

import com.dormetia.android.lib.utils.XmlUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.Response;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.*;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.KeyCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void commonChecks() {
        // The empty string passes, and letters with symbols pass as well as letters with digits.
        for (String ok : new String[]{"", "abc123", "abc!@#"}) assertTrue(ok, Common.check(ok));
        // 只有一类、太短、21 位、含空格
        for (String bad : new String[]{"abcdef", "ab12", "abc123abc123abc123abc", "abc 123"}) assertFalse(bad, Common.check(bad));
        assertTrue(Common.isEmail("li.ming@shop-a.com.cn") && !Common.isEmail("li.ming@shop"));
        assertTrue(Common.isMobileNO("13812345678") && Common.isMobileNO("18512345678"));
        assertTrue(Common.isMobileNO("18212345678") && Common.isMobileNO("17712345678"));
        // Prefix 154, a ten-digit number and a comma are all rejected.
        assertFalse(Common.isMobileNO("15412345678") || Common.isMobileNO("1381234567") || Common.isMobileNO("18,12345678"));
        // The text "null" parses to 0, so 12 + 0 = 12; "NULL" and a real null behave the same in
        // the float and double parsers.
        assertEquals(12, Common.StringToInt("12") + Common.StringToInt("null"));
        assertEquals(1.5f, Common.StringToFloat("1.5") + Common.StringToFloat("NULL"), 0);
        assertEquals(1.5, Common.StringToDouble("1.5") + Common.StringToDouble(null), 0);
    }

    @Test
    public void scannerKeysToChars() {
        int[] codes = {KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_PERIOD,
                KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_BACKSLASH, KeyEvent.KEYCODE_SLASH, KeyEvent.KEYCODE_ENTER};
        StringBuilder sb = new StringBuilder();
        for (int code : codes) {
            // Each key is sent as a down event with shift held.
            sb.append(KeyCodeUtil.getInputCode(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, KeyEvent.META_SHIFT_ON)));
        }
        // Shift does not change the result: C still maps to lowercase c and digits stay digits,
        // while Enter maps to the NUL character.
        assertEquals("c09.-\\/\0", sb.toString());
    }

    @Test
    public void signIsMd5OfSortedPairsAndKey() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("total_amount", "12.50");
        p.put("auth_code", "134567890123456789");
        p.put("sign", "old");
        p.put("remark", ""); // 空值不参与
        // Non-empty pairs other than sign, sorted by key, joined with &, then &key= and the
        // secret.
        String plain = "auth_code=134567890123456789&total_amount=12.50&key=K123";
        // The digest is written as 32 lowercase hex digits, zero-padded on the left.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"))));
        assertEquals(md5, AppLoginUtils.getParametersToString1(p, "K123"));
    }

    @Test
    public void printerWidths() {
        // The dashed line is 32 wide for type 0 and 46 for type 1; wide characters count two
        // columns, so three wide ones plus A1 give 6 + 2 = 8, and null gives 0.
        assertEquals("32|46|8|0", createDashedLine(0).length() + "|" + createDashedLine(1).length() + "|"
                + chineseLength("桌号：A1") + "|" + chineseLength(null));
        String total = totleFormat("合计：", "12.50", 1);
        // The total line measures 47 columns and ends with the amount after a space.
        assertTrue(chineseLength(total) == 47 && total.endsWith(" 12.50\n"));
        assertTrue(getNoFormat_xsy("No.", "12").contains("┌───┐\n│No. 12│")); // 补成偶数列
    }

    @Test
    public void printerLineBreaks() {
        // One narrow plus sixteen wide characters: 1 + 16 * 2 = 33 columns.
        String name = "a" + new String(new char[16]).replace('\0', '中'); // 33 列
        // 宽字不跨行，每行补齐到 32 列
        assertEquals(name.substring(0, 16) + " \n中" + createSpace(30), lineBreak(name, 32));
        assertEquals(47, chineseLength(contentWrap(name, 1)));
        // 可乐雪碧 is 8 columns plus two spaces of padding, and the price goes on its own line
        // right-aligned in 10 columns; 可口可乐 x2 is 8 + 1 + 2 = 11 and fits on one line.
        assertEquals("可乐雪碧  \n     12.00\n", formatItemName("可乐雪碧", "12.00", 10));
        assertEquals("可口可乐 x2\n", formatItemName("可口可乐", "x2", 11));
    }

    @Test
    public void callbackTypeFromGeneric() {
        // mType is the class of the generic argument; a List argument falls back to String.
        assertEquals(Response.class, new HttpCallback<Response>() {
            public void onSuccess(Response r, String p) {}
            public void onFailure(String m) {}
        }.mType);
        assertEquals(String.class, new HttpCallback<List<Response>>() {
            public void onSuccess(List<Response> r, String p) {}
            public void onFailure(String m) {}
        }.mType);
        assertEquals(String.class, new StringHttpCallback() {}.mType);
        assertEquals(Response.class, new ResponseHttpCallback() {}.mType);
    }

    @Test
    public void xmlTagsToMap() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ebill><is_success></is_success>"
                + "<Latest_Version>2.1</Latest_Version><download_url>http://d/x.apk</download_url>"
                + "<accountInfoList><accountNo>6222002</accountNo></accountInfoList>"
                + "<accountInfoList><accountNo>6222001</accountNo></accountInfoList></ebill>";
        Map<String, String> m = XmlUtil.get(xml);
        // An empty tag gives the empty string, and tag names become lowercase keys.
        assertEquals("|2.1|http://d/x.apk", m.get("is_success") + "|" + m.get("latest_version") + "|" + m.get("download_url"));
        // With two accountInfoList blocks the balance query returns the later accountNo, and
        // getXmlS lists the blocks in document order.
        assertEquals("6222001", XmlUtil.getAccount_dormetia_balance_query(xml));
        assertEquals("6222001", XmlUtil.getXmlS(xml, "accountInfoList").get(1).get("accountno"));
    }
}
