/*
 * Lists the shift-handover records whose times fall between a chosen start and end. onCreate binds
 * the views, fills the two time fields with their initial values and runs the first query. The
 * query button checks the range and then sets currentPage back to 1 before querying again. The
 * HTTP callback parses shiftLogs into loginShiftList, which the inner adapter reads by row
 * position to show each record and to print it. currentPage decides whether a response replaces
 * and sorts the list under a new adapter, or is appended to it.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.adapters.CommonAdapter;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.ViewHolder;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.DateTimePickDialogUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交班信息列表
 *
 *
 */
public class ShiftingListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView close;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private Button btn_query;
    private PullToRefreshListView listview;

    LoginShiftAdapter mAdapter;

    /**
     * Both initial values use the minute-precision form that onClick parses with "yyyy-MM-dd
     * HH:mm" and that queryShiftingList extends with seconds.
     */
    String initEndDateTime = DateUtil.getCurDateStr("yyyy-MM-dd HH:mm");//初始化结束时间
    String initStartDateTime = DateUtil.getDay() + " 00:00";//初始化开始时间

    /**
     * Read in the response callback: 1 means the results replace the list, and any other value
     * means they are appended. The query button resets it to 1.
     */
    int currentPage = 1;

    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes what the
     * adapter shows.
     */
    List<StatisticsList> loginShiftList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shifting_list);

        bindViews();
        queryShiftingList();

    }

    private void bindViews() {
        close = (ImageView) findViewById(R.id.close);
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        btn_query = (Button) findViewById(R.id.btn_query);
        listview = (PullToRefreshListView) findViewById(R.id.listview);

        close.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        btn_query.setOnClickListener(this);

        tv_starttime.setText(initStartDateTime);
        tv_endtime.setText(initEndDateTime);

        // Pull-to-refresh is turned off, so a new query only comes from onCreate or the query
        // button.
        listview.setMode(PullToRefreshBase.Mode.DISABLED);

    }

    /**
     * 查询交班信息列表
     */
    void queryShiftingList() {
        try {
            // Appending ":00" and ":59" makes the range cover whole minutes; for example, 08:00 to
            // 17:30 is sent as 08:00:00 to 17:30:59. formatTime_revert can throw the
            // ParseException caught below.
            HttpInterface.shiftlog_query(this, DateUtil.formatTime_revert(tv_starttime.getText().toString() + ":00"), DateUtil.formatTime_revert(tv_endtime.getText().toString() + ":59"), new StringHttpCallback() {
                @Override
                public void onSuccess(String responseBodyStr, String path) {
                    super.onSuccess(responseBodyStr, path);
                    try {
                        JSONObject jb = new JSONObject(responseBodyStr);
                        String code = jb.getString("code");
                        // Any other code leaves the current list and adapter unchanged.
                        if ("SUCCESS".equals(code)) {
                            listview.onRefreshComplete();
                            List<StatisticsList> shiftLogs  = JSON.parseArray(jb.getString("shiftLogs"),StatisticsList.class);
                            // A null parse result also leaves the list as it was.
                            if (shiftLogs != null) {
                                switch (currentPage) {
                                    case 1:
                                        loginShiftList.clear();
                                        loginShiftList.addAll(shiftLogs);
                                        // The order comes from StatisticsList's own comparison, so
                                        // the list must be sorted before it goes to the adapter.
                                        Collections.sort(loginShiftList);
                                        // A fresh adapter is built for every page-1 result and
                                        // bound to the list view.
                                        mAdapter = new LoginShiftAdapter(ShiftingListActivity.this, loginShiftList);
                                        listview.setAdapter(mAdapter);
                                        break;
                                    default:
                                        loginShiftList.addAll(shiftLogs);
                                        // This branch needs mAdapter to exist already, which only
                                        // happens after a page-1 result.
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }

                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is only logged, and the list keeps its
                        // old contents.
                        e.printStackTrace();
                    }
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish(); // 关闭按钮
                break;
            case R.id.tv_starttime:
                showTimer(tv_starttime.getText().toString(), tv_starttime);
                break;
            case R.id.tv_endtime:
                showTimer(tv_endtime.getText().toString(), tv_endtime);
                break;
            case R.id.btn_query://查询
                String startTime = getText(tv_starttime);
                String endTime = getText(tv_endtime);

                // The two fields are compared as millisecond values, and a start later than the
                // end is refused.
                if (DateUtil.str2Long(startTime, "yyyy-MM-dd HH:mm") > DateUtil.str2Long(endTime, "yyyy-MM-dd HH:mm")) {
                    MyApplication.toast("开始时间不可晚于结束时间");
                } else {
                    // Thirty days is 2,592,000,000 ms, which is more than Integer.MAX_VALUE
                    // (2,147,483,647). Casting the first factor to long makes the whole product
                    // long arithmetic instead of letting it overflow as int. A span of exactly 30
                    // days is still allowed.
                    if (DateUtil.str2Long(endTime, "yyyy-MM-dd HH:mm") - DateUtil.str2Long(startTime, "yyyy-MM-dd HH:mm") > (long) 30 * 24 * 60 * 60 * 1000) {
                        MyApplication.toast("时间跨度不可超过30天");
                    } else {
                        // Resetting the page makes the new results replace the old list rather
                        // than add to it.
                        currentPage = 1;
                        queryShiftingList();
                    }
                }
                break;
        }
    }

    /**
     * 时间选择器
     *
     * @param dateTime 传入的时间
     * @param textView 点击的TextView 用来让使用者在选择日期的同时知道自己选择的是哪个时间
     */
    private void showTimer(String dateTime, TextView textView) {
        // The dialog opens at the time currently shown in the field, and the chosen value is
        // written back into that same TextView.
        DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(this, DateUtil.str2Date(dateTime, "yyyy-MM-dd HH:mm").getTime());
        dateTimePickDialog.dateTimePickDialog(textView);
        // The latest selectable time is one second before now, so future times cannot be picked.
        dateTimePickDialog.setMaxDate(System.currentTimeMillis() - 1000);
    }

    /**
     * Turns each StatisticsList into a row with sign-in time, sign-out time, cashier name and a
     * print button.
     */
    private class LoginShiftAdapter extends CommonAdapter<StatisticsList> {

        public LoginShiftAdapter(Context context, List<StatisticsList> loginShiftList) {
            super(context, loginShiftList);
        }

        @Override
        public void convertView(ViewHolder holder, StatisticsList statistics) {
            try {
                TextView tv_starttime = holder.getView(R.id.tv_starttime);
                TextView tv_endtime = holder.getView(R.id.tv_endtime);
                TextView tv_cashiername = holder.getView(R.id.tv_cashiername);
                Button btn_operate = holder.getView(R.id.btn_operate);

                // Row data is read from loginShiftList by the holder's position rather than from
                // the statistics argument. An out-of-range position is caught below, and the row
                // is then left as it was.
                final int position = holder.getPosition();
                final String serverStartTime = loginShiftList.get(position).getSignInTime();
                final String serverEndTime = loginShiftList.get(position).getSignOutTime();

                tv_starttime.setText(serverStartTime);
                tv_endtime.setText(serverEndTime);
                tv_cashiername.setText(loginShiftList.get(position).getCashierName());

                btn_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reprints this record with its own sign-in and sign-out times, passing 0
                        // and a null callback.
                        PrintUtils.shiftPrint(getApplicationContext(), loginShiftList.get(position), serverStartTime, serverEndTime, 0, null);
                    }
                });

            } catch (IndexOutOfBoundsException e) {
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.loginshift_list_item;
        }
    }

}
