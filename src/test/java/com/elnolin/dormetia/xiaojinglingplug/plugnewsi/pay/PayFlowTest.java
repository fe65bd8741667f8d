/*
 * Drives keypad payment end to end. Amounts are entered by clicking keypad buttons found by their
 * label, a payment code is sent as device key events ending with Enter, and each next screen is
 * taken from the application shadow's queue of started intents and checked against its class. The
 * first test follows a paid code through AlertActivity to the result screen, receipt, speech and
 * keypad closing. The second covers a large amount polled until paid and a refused code. The third
 * covers keypad input rules and that an empty amount or code starts nothing.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.AlertActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.PayActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

public class PayFlowTest extends AppTestBase {

    /** J3: keypad amount + scanner code → AlertActivity → paid result, receipt, speech, keypad closed. */
    @Test
    public void paidCodeShowsResultPrintsSpeaksAndClosesKeypad() throws Exception {
        login();
        File printer = printerFile();
        PayActivity pay = keypad();
        press(pay, "1", "2", ".", "5");
        scan(pay, "134567890123456789");
        // The keypad formats the amount with two decimals, so the keys 1 2 . 5 arrive as "12.50",
        // with the scanned code passed unchanged.
        Intent alert = next(AlertActivity.class, 1000);
        assertEquals("12.50", alert.getStringExtra("money"));
        assertEquals("134567890123456789", alert.getStringExtra("code"));
        // Robolectric only records started intents without launching them, so each captured intent
        // is set up by hand to move the flow on.
        Robolectric.buildActivity(AlertActivity.class, alert).setup();
        Intent result = next(PayResultActivity.class, 10000);
        Activity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("支付成功", text(shown, R.id.text_status));
        assertEquals("12.50", text(shown, R.id.text_money));
        assertTrue(printed(printer).contains("小精灵便利店"));
        // The keypad closes only after the result, so the test waits for it rather than asserting
        // at once.
        waitFor(pay::isFinishing, 3000);
        // 引擎初始化完成后才播报
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init callback is fired by hand before speech is checked; the spoken amount is
        // "12.5", without the trailing zero.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("小精灵微信支付收款12.5元", tts.getLastSpokenText());
    }

    /** 超过 1000 元先 USER_PAYING，轮询 pay/query 后成功；拒付的码显示 subMsg 的失败界面。 */
    @Test
    public void userPayingIsPolledAndRefusalShowsSubMsg() {
        login();
        Activity alert = Robolectric.buildActivity(AlertActivity.class, payIntent("1500.00", "2812345678901234")).setup().get();
        // While polling, the status text shows the waiting message; the result intent, allowed up
        // to twelve seconds, must carry "SOE" true.
        waitFor(() -> text(alert, R.id.text_status).contains("等待用户输入密码"), 10000);
        assertTrue(next(PayResultActivity.class, 12000).getBooleanExtra("SOE", false));

        // The code "123456" is refused: its result screen shows the refusal text as status and
        // stays open.
        Robolectric.buildActivity(AlertActivity.class, payIntent("10.00", "123456")).setup();
        Activity shown = Robolectric.buildActivity(PayResultActivity.class, next(PayResultActivity.class, 10000)).setup().get();
        assertEquals("付款码无效,请重新扫码", text(shown, R.id.text_status));
        assertFalse(shown.isFinishing());
    }

    /** 键盘规则；金额或付款码为空时不发起支付。 */
    @Test
    public void keypadRulesAndEmptyInputSendNothing() {
        login();
        PayActivity pay = keypad();
        EditText money = pay.findViewById(R.id.edit_money);
        // "0" then "5" keeps "0", and ". 1 2 3" gives "0.12": a leading zero takes no further
        // digit and at most two decimals are kept.
        press(pay, "0", "5");
        assertEquals("0", money.getText().toString());
        press(pay, ".", "1", "2", "3");
        assertEquals("0.12", money.getText().toString());
        press(pay, "删除");
        assertEquals("0.1", money.getText().toString());
        // Collecting with no code, then scanning with an empty amount, must leave the
        // started-activity queue empty.
        press(pay, "收款"); // 没有付款码
        press(pay, "清空");
        assertEquals("", money.getText().toString());
        scan(pay, "134567890123456789"); // 没有金额
        assertNull(shadowOf(pay).getNextStartedActivity());
        // AlertActivity 缺金额直接关闭，不占用支付
        Activity alert = Robolectric.buildActivity(AlertActivity.class, payIntent("", "134567890123456789")).setup().get();
        // Without an amount AlertActivity finishes during setup and leaves the application's
        // payIng flag false.
        assertTrue(alert.isFinishing());
        assertFalse(MyApplication.application.payIng);
    }

    private static PayActivity keypad() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Advancing the main looper by 600 ms lets the delayed focus change run before any key is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // 焦点移到金额
        return pay;
    }

    private static Intent payIntent(String money, String code) {
        return new Intent(MyApplication.application, AlertActivity.class).putExtra("money", money).putExtra("code", code);
    }

    /** 按文字点键盘上的按钮（android:onClick）。 */
    private static void press(Activity activity, String... labels) {
        for (String label : labels) {
            ArrayList<View> hits = new ArrayList<>();
            // findViewsWithText also matches substrings, so the filter keeps only a Button whose
            // text equals the label exactly; get() throws if none is found, failing the test.
            activity.getWindow().getDecorView().findViewsWithText(hits, label, View.FIND_VIEWS_WITH_TEXT);
            hits.stream().filter(v -> v instanceof Button && label.contentEquals(((Button) v).getText()))
                    .findFirst().get().performClick();
        }
    }

    /** 扫码枪：来自真实设备（deviceId 1）的按键，以回车结束。 */
    private static void scan(Activity activity, String code) {
        // Each digit becomes a key code by its offset from KEYCODE_0, so the code must be digits
        // only; '7' gives KEYCODE_0 + 7.
        for (char c : code.toCharArray()) key(activity, KeyEvent.KEYCODE_0 + (c - '0'));
        key(activity, KeyEvent.KEYCODE_ENTER);
    }

    private static void key(Activity activity, int keyCode) {
        // Only key-down events are sent, with deviceId 1 as the seventh constructor argument and
        // zero times, repeat and meta state.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 1, 0));
    }

    /** 等下一个启动的界面并核对它的类。 */
    static Intent next(Class<?> cls, long millis) {
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes it from the queue, so every call consumes one started screen.
        Intent[] hit = new Intent[1];
        waitFor(() -> (hit[0] = shadowOf(MyApplication.application).getNextStartedActivity()) != null, millis);
        assertEquals(cls.getName(), hit[0].getComponent().getClassName());
        return hit[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
