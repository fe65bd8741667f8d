/*
 * Covers the flow from goods list to payment. Login stores three goods locally, SecuritiesActivity
 * lists them with add and delete buttons, and its ok button moves the chosen counts into
 * MyApplication.goods. The next AlertActivity payment then carries them as goodsDetail. Each test
 * logs in and waits for the local goods table before open builds a fresh screen. Rows are read
 * through list.getChildAt, which addresses laid-out rows only, so the tests touch just the first
 * two rows. The chosen goods live on the shared application object, so confirmed counts carry over
 * between open calls within a test.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.goods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.AlertActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.PayResultActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.securities.SecuritiesActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.KouBeiGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.dao.SecuritiesDao;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** J8: goods saved at login, counted in SecuritiesActivity, sent with the next payment. */
public class GoodsTest extends AppTestBase {

    private SecuritiesActivity activity;

    @Before
    public void loginAndLoadGoods() {
        login();
        // login 时 getKoubei 把商品列表存进本地表
        waitFor(() -> SecuritiesDao.getKoubeiAll().size() == 3, 10000);
    }

    private ListView open() {
        activity = Robolectric.buildActivity(SecuritiesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // 默认屏幕上窗口只放得下前两行
        waitFor(() -> list.getChildCount() >= 2, 5000);
        // The adapter holds all three goods even though only two rows are laid out.
        assertEquals(3, list.getAdapter().getCount());
        return list;
    }

    private static void click(ListView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        // Idles so the row's new count is drawn before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void chosenGoodsGoWithNextPayment() {
        ListView list = open();
        assertEquals("面包", text(list, 1, R.id.name));
        assertEquals("\uffe56.50", text(list, 1, R.id.price));
        // Row 0 is raised twice to 2 while row 1 stays at 0.
        click(list, 0, R.id.add);
        click(list, 0, R.id.add);
        click(list, 1, R.id.delete); // 不会低于 0
        assertEquals("2", text(list, 0, R.id.number));
        assertEquals("0", text(list, 1, R.id.number));

        // 刷新重新拉取商品表；未确定的数量作废
        SecuritiesDao.deleteAll();
        activity.findViewById(R.id.refresh).performClick();
        // Both parts are needed: the table refilled and the screen showing the discarded count
        // reset to 0.
        waitFor(() -> SecuritiesDao.getKoubeiAll().size() == 3 && "0".equals(text(list, 0, R.id.number)), 10000);

        click(list, 0, R.id.add);
        click(list, 0, R.id.add);
        // Final choice is two of the first goods and one of the second, so goods holds two entries
        // in list order.
        click(list, 1, R.id.add);
        activity.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
        List<KouBeiGoods> goods = MyApplication.application.goods;
        assertEquals(2, goods.size());
        assertEquals("G001", goods.get(0).getGoodsNo());
        assertEquals(2, goods.get(0).getNumber());
        assertEquals("G002", goods.get(1).getGoodsNo());

        // 下一笔收款带上 goodsDetail
        Intent pay = new Intent(MyApplication.application, AlertActivity.class)
                .putExtra("money", "10.50").putExtra("code", "134567890123456789");
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, pay).setup().get();
        // The payment goes through the gateway; the screen finishes once the answer is in.
        waitFor(() -> alert.isFinishing(), 10000);
        Intent result = shadowOf(alert).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("SOE", false));
        // Sending the payment empties the chosen goods, so they go with one payment only.
        assertTrue(MyApplication.application.goods.isEmpty());

        // orderNo is a private field of AlertActivity, read by reflection to query the order just
        // paid.
        String orderNo = ReflectionHelpers.getField(alert, "orderNo");
        String answer = ask(cb -> HttpInterface.newsi_query(MyApplication.application, null, orderNo, false, cb));
        JSONArray detail = JSON.parseArray(JSON.parseObject(answer).getString("goodsDetail"));
        assertEquals(2, detail.size());
        JSONObject water = detail.getJSONObject(0);
        assertEquals("G001", water.getString("goodsNo"));
        assertEquals("矿泉水", water.getString("goodsName"));
        assertEquals("2", water.getString("quantity"));
        // goodsDetail carries quantity as a string but price as a number, compared with a 0.001
        // tolerance.
        assertEquals(2.0, water.getDoubleValue("price"), 0.001);
        assertEquals("G002", detail.getJSONObject(1).getString("goodsNo"));
        assertEquals("1", detail.getJSONObject(1).getString("quantity"));
    }

    @Test
    public void reopeningKeepsConfirmedCountsAndCloseChangesNothing() {
        ListView list = open();
        click(list, 1, R.id.add);
        // Confirms a count of 1 for the second goods, which becomes the only entry in goods.
        activity.findViewById(R.id.ok).performClick();

        // 再打开：已确定的数量合并回新读出的商品
        list = open();
        assertEquals("1", text(list, 1, R.id.number));
        click(list, 1, R.id.add);
        // Close drops the second, unconfirmed add, so the stored count stays 1 instead of 2.
        activity.findViewById(R.id.close).performClick();
        assertEquals(1, MyApplication.application.goods.get(0).getNumber());

        // 减到 0 再确定：从已选商品中去掉
        list = open();
        assertEquals("1", text(list, 1, R.id.number));
        click(list, 1, R.id.delete);
        // Confirming a count of 0 removes the goods instead of keeping an entry with zero.
        activity.findViewById(R.id.ok).performClick();
        assertTrue(MyApplication.application.goods.isEmpty());
    }
}
