/*
 * Shows a merchant's trade and refund totals for a chosen time range in a window-sized activity,
 * and can print them. onCreate fills the range from today 00:00 to now and loads it at once. The
 * two time fields open a picker, and the query button checks the picked range before
 * requestServerData fetches it. A successful response stores the parsed statistics and the range
 * they cover in fields, which setUI shows and the print button passes to PrintUtils.shiftPrint.
 * Failed or non-SUCCESS responses leave the screen and the stored range unchanged.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ScreenUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.DateTimePickDialogUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the first successful response; it is set only in requestServerData's callback and
     * read by setUI and the print button.
     */
    StatisticsList statistics;

    private TextView mTvTimePeriod;
    private TextView mTvWechat;
    private TextView mTvAlipay;
    private TextView mTvVip;
    private TextView mTvCurrentIncome;
    private TextView mTvTotalOrderNum;
    /**
     * Range of the figures last loaded, in formatTime's pattern; requestServerData splits these at
     * the space into a date part and a time part.
     */
    private String start_time = "";
    private String end_time = "";
    TextView tv_content;
    TextView tv_starttime;
    TextView tv_endtime;

    TextView tv_orderMoneySum;
    TextView tv_orderSum;
    TextView tv_refundMoneySum;
    TextView tv_refundSum;
    TextView tv_refun_wx;
    TextView tv_refun_ali;
    TextView tv_refund_member;
    /**
     * Pattern shared by the fields' text, the range checks and the picker, so any text put in
     * tv_starttime or tv_endtime must parse with it.
     */
    String formatTime = "yyyy-MM-dd HH:mm";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement);
        // Sizes the window to half the screen width and 70% of its height, e.g. 960 by 756 on a
        // 1920 by 1080 screen.
        getWindow().setLayout((int) (0.5 * ScreenUtils.getScreenWidth(this)), (int) (0.7 * ScreenUtils.getScreenHeight(this)));
        findViewById(R.id.close).setOnClickListener(this);
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);

        findViewById(R.id.id_tv_print).setOnClickListener(this);

        // Today at midnight up to the current minute is the default range; the same two
        // expressions reset the fields when a query has its start after its end.
        start_time = DateUtil.getDay(System.currentTimeMillis()) + " 00:00";
        end_time = DateUtil.transferLongToDate(formatTime, System.currentTimeMillis());

        tv_starttime.setText(start_time);
        tv_endtime.setText(end_time);
        findViewById(R.id.btn_query).setOnClickListener(this);

        mTvTimePeriod = ((TextView) findViewById(R.id.id_tv_time_period));
        mTvWechat = ((TextView) findViewById(R.id.id_tv_wechat));
        mTvAlipay = ((TextView) findViewById(R.id.id_tv_alipay));
        mTvVip = ((TextView) findViewById(R.id.id_tv_vip));
        mTvCurrentIncome = ((TextView) findViewById(R.id.id_tv_current_income));
        mTvTotalOrderNum = ((TextView) findViewById(R.id.id_tv_total_order));
        tv_orderMoneySum = ((TextView) findViewById(R.id.tv_orderMoneySum));
        tv_orderSum = ((TextView) findViewById(R.id.tv_orderSum));
        tv_refundMoneySum = ((TextView) findViewById(R.id.tv_refundMoneySum));
        tv_refundSum = ((TextView) findViewById(R.id.tv_refundSum));
        tv_refun_wx = ((TextView) findViewById(R.id.tv_refun_wx));
        tv_refun_ali = ((TextView) findViewById(R.id.tv_refun_ali));
        tv_refund_member = ((TextView) findViewById(R.id.tv_refund_member));
        mTvTimePeriod.setText(getString(R.string.time_period, start_time, end_time));
        requestServerData(start_time, end_time);
    }

    // The times are whole minutes; ":00" and ":59" make the query cover both of them
    private void requestServerData(String start_time, String end_time) {
        // A start ending in "09:30" gives the date and "09:30:00", and an end ending in "17:45"
        // gives "17:45:59"; each string needs a space, or index 1 is missing.
        String[] startTimes = (start_time + ":00").split(" ");
        String[] endTimes = (end_time + ":59").split(" ");
        try {
            // DateUtil may throw ParseException while formatting the parts; it is caught below,
            // and then no request is sent.
            HttpInterface.newsi_statistics_trade(this, MyApplication.application.newSi_Login.getMerchantCode(), null,
                    DateUtil.formatDate(startTimes[0]), DateUtil.formatDate(endTimes[0]), DateUtil.formatTimeTo(startTimes[1]), DateUtil.formatTimeTo(endTimes[1]), new StringHttpCallback() {
                        @Override
                        public void onSuccess(String resp, String path) {
                            try {
                                JSONObject jb = new JSONObject(resp);
                                // A reply without "code" throws JSONException here and is only
                                // logged.
                                String code = jb.getString("code");
                                if ("SUCCESS".equals(code)) {
                                    statistics = JSON.parseObject(jb.getString("statistics"), StatisticsList.class);
                                    // The callback's parameters hide the fields of the same names,
                                    // so the outer instance must be named to store the range.
                                    SettlementActivity.this.start_time = start_time;
                                    SettlementActivity.this.end_time = end_time;
                                    mTvTimePeriod.setText(getString(R.string.time_period, start_time, end_time));
                                    setUI();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Failures change nothing, so the previous figures and range stay on
                        // screen.
                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setUI() {

        // Skipped while nothing has loaded. The total amount and count appear twice, in the order
        // block and the income block; amounts go through SomeUtils.keepTwoSecimalStr as strings,
        // and counts are shown as they are.
        if (null != statistics) {
            tv_orderMoneySum.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getTotalTradeAmt()));
            tv_orderSum.setText(statistics.getTotalTradeCnt() + "");
            mTvWechat.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getWechatTradeAmt()));
            mTvAlipay.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getAlipayTradeAmt()));
            mTvVip.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getMemberTradeAmt()));
            mTvCurrentIncome.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getTotalTradeAmt()));
            mTvTotalOrderNum.setText(statistics.getTotalTradeCnt() + "");
            tv_refundMoneySum.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getTotalRefundAmt()));
            tv_refundSum.setText(statistics.getTotalRefundCnt() + "");
            tv_refun_wx.setText(SomeUtils.keepTwoSecimalStr(statistics.getWechatRefundAmt() + ""));
            tv_refun_ali.setText(SomeUtils.keepTwoSecimalStr(statistics.getAlipayRefundAmt() + ""));
            tv_refund_member.setText(SomeUtils.keepTwoSecimalStr(statistics.getMemberRefundAmt() + ""));



        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_starttime:
                showTimer(getText(tv_starttime), tv_starttime);
                break;
            case R.id.tv_endtime:
                showTimer(getText(tv_endtime), tv_endtime);
                break;
            case R.id.btn_query:
                // The checked range is kept in start_time and end_time only once its figures have
                // loaded, so the printout shows the range of the figures it prints.
                String start = getText(tv_starttime);
                String end = getText(tv_endtime);
                // Each check shows a toast and returns without querying. A time after the current
                // moment is refused for either end.
                if (DateUtil.str2Long(start, formatTime) > System.currentTimeMillis()) {

                    MyApplication.toast("开始时间不能大于当前时间");
                    return;
                }
                if (DateUtil.str2Long(end, formatTime) > System.currentTimeMillis()) {

                    MyApplication.toast("结束时间不能大于当前时间");
                    return;
                }

                // 15 days is 1,296,000,000 ms, counted back from now to the start, not from the
                // end.
                if (System.currentTimeMillis() - DateUtil.str2Long(start, formatTime) > 15 * 24 * 60 * 60 * 1000L) {
                    MyApplication.toast("最多可查询15天内数据");
                    return;
                }

                // Unlike the other checks, this one also resets both fields to the default range,
                // but it still sends no query.
                if (DateUtil.str2Long(start, formatTime) > DateUtil.str2Long(end, formatTime)) {
                    MyApplication.toast("开始时间不可晚于结束时间");
                    start = DateUtil.getDay(System.currentTimeMillis()) + " 00:00";
                    end = DateUtil.transferLongToDate(formatTime, System.currentTimeMillis());
                    tv_starttime.setText(start);
                    tv_endtime.setText(end);
                    return;
                }
                //大于72小时
                if (DateUtil.str2Long(end, formatTime) - DateUtil.str2Long(start, formatTime) >= (72 * 60 * 60 * 1000L)) {
                    // The test above is >=, so a start at 00:00 and an end three days later at
                    // 00:00, exactly 259,200,000 ms apart, land here, while a span of 71 h 59 min
                    // passes.
                    MyApplication.toast("开始时间与结束时间跨度不能超过3天");
                    return;

                }

                requestServerData(start, end);

                break;
            case R.id.id_tv_print:
                PrintUtils.shiftPrint(getApplicationContext(), statistics, start_time, end_time, 1, null);
                break;
        }
    }

    private void showTimer(String nowTime, TextView tv) {
        try {
            // The picker starts at the field's current text and writes the chosen time back into
            // tv; text that won't parse throws, is caught below, and no picker is set up.
            DateTimePickDialogUtil dateTimePick = new DateTimePickDialogUtil(SettlementActivity.this, DateUtil.str2Date(nowTime, formatTime)
                    .getTime());
            dateTimePick.dateTimePickDialog(tv);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Day of month minus 15 relies on Calendar's default lenient mode to roll into the
            // previous month, e.g. day 3 becomes day -12 and is read as 15 days back.
            calendar.set(Calendar.DAY_OF_MONTH, calendar
                    .get(Calendar.DAY_OF_MONTH) - 15);
            // Both limits sit one second before their marks, so the picker allows from just under
            // 15 days ago up to just before now, in line with the query checks.
            dateTimePick.setMinDate(calendar
                    .getTimeInMillis() - 1000);
            dateTimePick.setMaxDate(System.currentTimeMillis() - 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
