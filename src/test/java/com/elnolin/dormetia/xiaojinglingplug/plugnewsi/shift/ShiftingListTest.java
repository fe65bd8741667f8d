/*
 * Saves shift logs through HttpInterface, opens ShiftingListActivity and checks what its query and
 * print controls do. The first test widens the start time to one day back and expects the
 * requeried list to hold both saved shifts, sorted newest sign-out first, with each row's button
 * printing that shift's report. The second test walks through the date-picker dialog and the
 * start-after-end and 30-day span checks. Both tests keep the adapter set by the first load and
 * wait for a different adapter instance, which marks that a new query result was bound.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.shift;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.ShiftingListActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShiftingListTest extends AppTestBase {

    /**
     * HOUR is 3,600,000 ms and DAY is 24 of them.
     */
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    /**
     * Compact yyyyMMddHHmmss timestamps, the form passed to the shift-log save call.
     */
    private static String ts(long t) {
        return DateUtil.transferLongToDate("yyyyMMddHHmmss", t);
    }

    /**
     * Minute-precision text in the format the time fields show.
     */
    private static String minute(long t) {
        return DateUtil.transferLongToDate("yyyy-MM-dd HH:mm", t);
    }

    /** J13: 一天内的交班记录按签出时间倒序列出，点行上的按钮打印该班报表。 */
    @Test
    public void listsAndPrints() throws Exception {
        login();
        long now = System.currentTimeMillis();
        // Sign-outs one and two hours ago, each shift lasting one hour, so the later shift runs
        // from now minus two hours to now minus one hour.
        for (long out : new long[]{now - HOUR, now - 2 * HOUR}) {
            ask(cb -> HttpInterface.newsi_shiftlog_save(MyApplication.application, ts(out - HOUR), ts(out), cb));
        }

        ShiftingListActivity a = Robolectric.buildActivity(ShiftingListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // The first adapter comes from the query the activity makes on opening.
        waitFor(() -> list.getAdapter() != null, 10000);
        ListAdapter first = list.getAdapter();
        ((TextView) a.findViewById(R.id.tv_starttime)).setText(minute(now - DAY));
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> list.getAdapter() != first, 10000);

        ListAdapter ad = list.getAdapter();
        List<String> outs = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            // Sign-out times are collected in adapter order to check both membership and ordering.
            outs.add(((StatisticsList) ad.getItem(i)).getSignOutTime());
        }
        // getDateTime formats the same instants the records were saved with, so plain string
        // equality finds them in the list.
        String late = DateUtil.getDateTime(now - HOUR), early = DateUtil.getDateTime(now - 2 * HOUR);
        assertTrue(outs.toString(), outs.contains(late) && outs.contains(early));
        // Each neighbour pair must be non-increasing, which relies on the sign-out strings sorting
        // lexically in time order.
        for (int i = 1; i < outs.size(); i++) {
            assertTrue(outs.toString(), outs.get(i - 1).compareTo(outs.get(i)) >= 0);
        }
        StatisticsList one = (StatisticsList) ad.getItem(0);
        // An item compared with itself must give 0.
        assertEquals(0, one.compareTo(one));

        // The row for the later shift is built straight from the adapter, so its button can be
        // clicked without scrolling the list.
        View row = ad.getView(outs.indexOf(late), null, list);
        assertEquals("王店长", ((TextView) row.findViewById(R.id.tv_cashiername)).getText().toString());
        File printer = printerFile();
        row.findViewById(R.id.btn_operate).performClick();
        String p = printed(printer);
        // The later shift's report shows its sign-in at now minus two hours and its sign-out at
        // now minus one hour.
        assertTrue(p, p.contains("交班报表") && p.contains("登录时间:" + DateUtil.getDateTime(now - 2 * HOUR)) && p.contains("退出时间:" + late));
    }

    /** 开始晚于结束、跨度超过 30 天：提示；正好 30 天照查；选时间的对话框写回所选日期。 */
    @Test
    public void rangeRules() {
        login();
        ShiftingListActivity a = Robolectric.buildActivity(ShiftingListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null, 10000);
        ListAdapter first = list.getAdapter();
        TextView start = a.findViewById(R.id.tv_starttime), end = a.findViewById(R.id.tv_endtime);
        long now = System.currentTimeMillis();

        // 用对话框把结束时间改到昨天
        end.performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        DatePicker dp = d.findViewById(R.id.datepicker);
        String[] y = DateUtil.getDay(now - DAY).split("-");
        // The day string splits as year, month, day; DatePicker months are zero-based, hence the
        // minus one.
        dp.updateDate(Integer.parseInt(y[0]), Integer.parseInt(y[1]) - 1, Integer.parseInt(y[2]));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the queued work that writes the chosen date back into the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(end.getText().toString(), end.getText().toString().startsWith(DateUtil.getDay(now - DAY) + " "));
        a.findViewById(R.id.btn_query).performClick();
        // End is now yesterday while start is still today, so the start-after-end toast shows.
        assertEquals("开始时间不可晚于结束时间", ShadowToast.getTextOfLatestToast());

        end.setText(minute(now));
        // Thirty days and one minute before the end, just past the limit.
        start.setText(minute(now - 30 * DAY - 60_000));
        a.findViewById(R.id.btn_query).performClick();
        assertEquals("时间跨度不可超过30天", ShadowToast.getTextOfLatestToast());

        // 正好 30 天可以查
        start.setText(minute(now - 30 * DAY));
        // Exactly 30 days passes the check, and the adapter change shows a query really ran.
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> list.getAdapter() != first, 10000);
    }
}
