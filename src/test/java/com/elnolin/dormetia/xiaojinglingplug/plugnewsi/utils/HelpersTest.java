package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.dormetia.android.lib.utils.XmlUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.Response;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.ResponseHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrinterFormatHelper;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.KeyCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void passwordRule() {
        assertTrue(Common.check(""));
        assertTrue(Common.check("abc123"));
        assertTrue(Common.check("abc!@#"));
        assertFalse(Common.check("abcdef")); // 只有一类
        assertFalse(Common.check("ab12")); // 太短
        assertFalse(Common.check("abc123abc123abc123abc")); // 21 位
        assertFalse(Common.check("abc 123")); // 空格不允许
    }

    @Test
    public void emailMobileAndNumbers() {
        assertTrue(Common.isEmail("li.ming@shop-a.com.cn"));
        assertFalse(Common.isEmail("li.ming@shop"));
        assertTrue(Common.isMobileNO("13812345678"));
        assertTrue(Common.isMobileNO("18512345678"));
        assertFalse(Common.isMobileNO("15412345678"));
        assertFalse(Common.isMobileNO("1381234567"));
        assertEquals(0, Common.StringToInt("null"));
        assertEquals(12, Common.StringToInt("12"));
        assertEquals(0f, Common.StringToFloat("NULL"), 0);
        assertEquals(1.5, Common.StringToDouble("1.5"), 0);
        assertEquals(0.0, Common.StringToDouble(null), 0);
    }

    @Test
    public void scannerKeysToChars() {
        int[] codes = {KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_PERIOD,
                KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_BACKSLASH, KeyEvent.KEYCODE_SLASH, KeyEvent.KEYCODE_ENTER};
        StringBuilder sb = new StringBuilder();
        for (int code : codes) {
            sb.append(KeyCodeUtil.getInputCode(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, KeyEvent.META_SHIFT_ON)));
        }
        assertEquals("c09.-\\/\0", sb.toString());
    }

    @Test
    public void signIsMd5OfSortedPairsAndKey() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("total_amount", "12.50");
        p.put("auth_code", "134567890123456789");
        p.put("sign", "old");
        p.put("remark", ""); // 空值不参与
        String plain = "auth_code=134567890123456789&total_amount=12.50&key=K123";
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"))));
        assertEquals(md5, AppLoginUtils.getParametersToString1(p, "K123"));
    }

    @Test
    public void printerWidths() {
        assertEquals(32, PrinterFormatHelper.createDashedLine(0).length());
        assertEquals(46, PrinterFormatHelper.createDashedLine(1).length());
        assertEquals(8, PrinterFormatHelper.chineseLength("桌号：A1"));
        assertEquals(0, PrinterFormatHelper.chineseLength(null));
        String total = PrinterFormatHelper.totleFormat("合计：", "12.50", 1);
        assertEquals(47, PrinterFormatHelper.chineseLength(total));
        assertTrue(total.endsWith(" 12.50\n"));
        assertTrue(PrinterFormatHelper.getNoFormat_xsy("No.", "12").contains("┌───┐\n│No. 12│"));
    }

    @Test
    public void printerLineBreaks() {
        String name = "a" + new String(new char[16]).replace('\0', '中'); // 33 列
        String[] lines = PrinterFormatHelper.lineBreak(name, 32).split("\n");
        assertEquals(2, lines.length);
        assertEquals("a" + name.substring(1, 16) + " ", lines[0]); // 宽字不跨行，补齐到 32 列
        assertEquals(32, PrinterFormatHelper.chineseLength(lines[1]));
        assertTrue(lines[1].startsWith("中 "));
        assertEquals(47, PrinterFormatHelper.chineseLength(PrinterFormatHelper.contentWrap(name, 1)));
        assertEquals("可乐雪碧  \n     12.00\n", PrinterFormatHelper.formatItemName("可乐雪碧", "12.00", 10));
        assertEquals("可口可乐 x2\n", PrinterFormatHelper.formatItemName("可口可乐", "x2", 11));
    }

    @Test
    public void callbackTypeFromGeneric() {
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
        assertEquals("", m.get("is_success"));
        assertEquals("2.1", m.get("latest_version"));
        assertEquals("http://d/x.apk", m.get("download_url"));
        assertEquals("6222001", XmlUtil.getAccount_dormetia_balance_query(xml));
        assertEquals("2.1", XmlUtil.getChild(xml, "ebill latest_version"));
        assertEquals(2, XmlUtil.getXmlS(xml, "accountInfoList").size());
        assertEquals("6222002", XmlUtil.getXmlS(xml, "accountInfoList").get(0).get("accountno"));
        assertEquals("6222002", XmlUtil.getSelect(xml, "accountInfoList").get("accountno"));
    }
}
