/*
 * Shows a paged, filterable list of payment orders for the logged-in merchant and operator, in a
 * window sized to 70% of the screen, and lets the operator print, refund or re-check each order.
 * Tapping a filter header opens a popup list. Picking an entry stores its index and reissues the
 * query, which reads the payStatusList and payTypeList entries at the current indices and sends
 * their ids as one-element sets. Responses fill orderList, the single list shared by OrderAdapter,
 * setView and the row button handlers, so refund and check results edit rows in place and then
 * notify the adapter. pageNo and searchKey carry paging state between pull-down, pull-up and the
 * search box.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.adapters.CommonAdapter;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.Code;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_RefundOrderList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.ViewHolder;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ScreenUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ViewUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.DialogView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    /**
     * The filter popup on screen. Each initPopupwindow call replaces it, and tapping the popup's
     * own background sets it to null.
     */
    private PopupWindow pWindow;
    private ViewGroup layoutQuery;
    private TextView tvOrderType, tvPayStatus, tvPayType;
    private PullToRefreshListView order_listview;
    /**
     * Indices into payTypeList and payStatusList. Both start at 0, the "all" entry whose id is
     * empty.
     */
    private int payTypeIndex, payStatusIndex;
    private List<Code> payTypeList, payStatusList;
    TextView text_empty;
    EditText edit_search;

    /**
     * Backing list for OrderAdapter. The same instance is cleared and refilled, never replaced, so
     * the adapter and the row click handlers see every change.
     */
    private List<NewSi_Pay> orderList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;
    /**
     * 1-based page number sent with each query.
     */
    private int pageNo = 1;
    private String searchKey = ""; // 当前列表的搜索内容，翻页和刷新沿用
    /**
     * Last filter header tapped: 1 order type, 2 pay status, 3 pay type. The popup builder, its
     * adapter and the item-click handler all branch on it.
     */
    private int currentClick = 1;
    /**
     * Rows shown in the filter popup. initPopupwindow clears and refills it on every open.
     */
    private List<Code> mFilterList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order);
        Window win = getWindow();
        // Window set to 70% of the screen's width and height, truncated to int. For example, a
        // 1280x800 screen gives a 896x560 window.
        win.setLayout((int) ((ScreenUtils.getScreenWidth(this)) * 0.7),
                (int) ((ScreenUtils.getScreenHeight(this)) * 0.7));


        order_listview = (PullToRefreshListView) findViewById(R.id.order_listview);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        order_listview.setMode(PullToRefreshBase.Mode.BOTH);
        order_listview.setOnRefreshListener(this);
        // The activity also listens to the popup's ListView, so onItemClick checks the parent id
        // to tell the two lists apart.
        order_listview.getRefreshableView().setOnItemClickListener(this);

        layoutQuery = (ViewGroup) findViewById(R.id.layout_query);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);


        text_empty = (TextView) findViewById(R.id.text_empty);
        edit_search = (EditText) findViewById(R.id.edit_search);

        tvOrderType.setOnClickListener(this);
        tvPayStatus.setOnClickListener(this);
        tvPayType.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        payTypeList = new ArrayList<>();
        payStatusList = new ArrayList<>();

        // The first entry of each filter list has an empty id and stands for no filter. Index 0
        // selects it.
        payStatusList.add(new Code("", "全部支付状态"));
        payStatusList.add(new Code("SUCCESS", "已支付"));
        payStatusList.add(new Code("NOTPAY", "未支付"));
        payStatusList.add(new Code("REFUND", "已退款"));
        payStatusList.add(new Code("CLOSED", "已关单"));
        payStatusList.add(new Code("REVOKED", "已撤销"));

        payTypeList.add(new Code("", "全部支付方式"));
        payTypeList.add(new Code("ALIPAY", "支付宝支付"));
        payTypeList.add(new Code("WXPAY", "微信支付"));
        payTypeList.add(new Code("MPAY", "会员卡支付"));


        // Initial load: page 1, empty search key, showMessage true.
        queryConsumeOrder(true);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false lets the default
                // editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // showMessage true resets pageNo to 1, so every new search starts from the
                    // first page.
                    queryConsumeOrder(getText(v), true);
                }
                return false;
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Each filter header stores its number in currentClick before the popup is built, because
        // the popup and FilterAdapter choose their list from it.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_order_type:
                currentClick = 1;
                initPopupwindow();
                break;
            case R.id.tv_pay_status:
                currentClick = 2;
                initPopupwindow();
                break;
            case R.id.tv_pay_type:
                currentClick = 3;
                initPopupwindow();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is reset here because queryConsumeOrder only resets it when showMessage is true.
        // The current searchKey is kept.
        pageNo = 1;
        queryConsumeOrder(searchKey, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is advanced before the request and rolled back if the request fails, so the next
        // pull-up asks for the same page again.
        pageNo++;
        queryConsumeOrder(searchKey, false);
    }


    /**
     * Every call through here sends an empty search key, which clears the search. Pull-to-refresh
     * and paging pass the current searchKey instead.
     */
    private void queryConsumeOrder(boolean showMessage) {
        queryConsumeOrder("", showMessage);
    }


    /**
     * When showMessage is true the page is reset to 1, so filter changes and searches always start
     * at the first page. Paging and pull-to-refresh pass false and set pageNo themselves. The key
     * is saved in searchKey so later pages reuse it. Each filter is sent as a set holding the
     * chosen Code id, which is the empty string for the "all" entry.
     */
    private void queryConsumeOrder(String searchKey, boolean showMessage) {
        if (showMessage) {
            pageNo = 1;
        }
        this.searchKey = searchKey;
        // The page this request asks for; the response is read against it.
        final int page = pageNo;
        Set<String> orderStatus = new HashSet<>();
        Code orderStatusCode = payStatusList.get(payStatusIndex);
        orderStatus.add(orderStatusCode.getId());

        Set<String> payType = new HashSet<>();
        Code payCode = payTypeList.get(payTypeIndex);
        payType.add(payCode.getId());
        // The merchant code and operator id come from the login held on MyApplication.
        HttpInterface.newsi_bill(this, MyApplication.application.newSi_Login.getMerchantCode(), pageNo, searchKey, payType, orderStatus, MyApplication.application
                        .newSi_Login
                        .getOperatorId(),
                showMessage, new StringHttpCallback() {
                    @Override
                    public void onSuccess(String response, String path) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response counts as success only when its "code" field is exactly
                            // "SUCCESS". If the field is missing, getString throws JSONException
                            // and the catch below handles it.
                            Boolean success = "SUCCESS".equals(jsonObject.getString("code"));
                            if (success) {
                                List<NewSi_Pay> list = JSON.parseArray(jsonObject.getString("orderDetails"), NewSi_Pay.class);
                                // A null parse result, such as from an absent orderDetails field,
                                // leaves the rows as they were.
                                if (list != null) {
                                    // Page 1, or a later page before any adapter exists,
                                    // replaces the rows and gets a new adapter; any other page
                                    // appends to orderList.
                                    if (page == 1 || mOrderAdapter == null) {
                                        orderList.clear();
                                        orderList.addAll(list);
                                        mOrderAdapter = new OrderAdapter(OrderActivity.this, orderList);
                                        order_listview.setAdapter(mOrderAdapter);
                                    } else {
                                        orderList.addAll(list);
                                        mOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // On a non-success code, page 1 is shown empty and a later page
                                // keeps the rows already loaded. The server's msg is then toasted.
                                setAdapter();
                                MyApplication.toast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setAdapter();
                        }
                    }

                    // Clears the rows and installs a fresh adapter only when the failed request
                    // was for page 1, so paging errors keep earlier results on screen.
                    void setAdapter() {
                        if (page == 1) {
                            orderList.clear();
                            mOrderAdapter = new OrderAdapter(OrderActivity.this, orderList);
                            order_listview.setAdapter(mOrderAdapter);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Rolls pageNo back only for a later page and only if no newer request has
                        // moved pageNo since. For example, a pull-up moves 2 to 3 and a failure
                        // returns it to 2, but if a pull-down has already reset it to 1, it stays
                        // 1.
                        if (page > 1 && page == pageNo) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onDone() {
                        // Shows the empty-state text when no rows are held, then ends the refresh
                        // state so the list can be pulled again.
                        if (orderList == null || orderList.size() == 0) {
                            text_empty.setVisibility(View.VISIBLE);
                        } else {
                            text_empty.setVisibility(View.GONE);
                        }
                        order_listview.onRefreshComplete();

                    }
                });

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the popup's list, id lv, are handled. Order rows belong to a different
        // list and fall through.
        if (parent.getId() == R.id.lv) {
            switch (currentClick) {
                // The order-type entry changes neither filter index. It restores the header layout
                // and list mode, then reloads page 1.
                case 1:
                    tvPayStatus.setVisibility(View.VISIBLE);
                    tvPayType.setGravity(Gravity.RIGHT);
                    tvOrderType.setGravity(Gravity.LEFT);
                    order_listview.setMode(PullToRefreshBase.Mode.BOTH);
                    queryConsumeOrder(true);
                    break;
                case 2:
                    // position indexes payStatusList directly because the popup shows a copy of
                    // that list in the same order.
                    payStatusIndex = position;
                    queryConsumeOrder(true);
                    break;
                case 3:
                    payTypeIndex = position;
                    queryConsumeOrder(true);
                    break;
            }
            // Dismissing runs the popup's dismiss listener, which restores all three headers.
            if (pWindow != null) {
                pWindow.dismiss();
            }

        }
    }


    @SuppressLint("InflateParams")
    private void initPopupwindow() {
        View pview = LayoutInflater.from(this).inflate(R.layout.popupwindow_query_order_list, null);
        ListView lv = (ListView) pview.findViewById(R.id.lv);
        // Cleared before it is filled so the popup never shows entries left from the previous
        // header.
        mFilterList.clear();
        FilterAdapter adapter = new FilterAdapter(this, mFilterList);
        lv.setOnItemClickListener(this);
        lv.setAdapter(adapter);
        switch (currentClick) {
            case 2:
                mFilterList.addAll(payStatusList);
                tvPayStatus.setTextColor(getResources().getColor(R.color.main));
                tvPayStatus.setEnabled(false);
                break;
            case 3:
                mFilterList.addAll(payTypeList);
                tvPayType.setTextColor(getResources().getColor(R.color.main));
                tvPayType.setEnabled(false);
                break;
        }
        // The adapter was attached while the list was still empty, so it must be told about the
        // rows added since.
        adapter.notifyDataSetChanged();
        filterWindow(pview);
        pview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pWindow != null) {
                    pWindow.dismiss();
                }
                pWindow = null;
            }
        });
    }

    private void filterWindow(View contentView) {
        // Focusable popup at full width and height, shown as a drop-down under layoutQuery. It can
        // also be closed by touching outside it.
        pWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackz));
        pWindow.setOutsideTouchable(true);
        // Dismissal resets every header's colour and enabled state, undoing what initPopupwindow
        // did to the tapped one.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvOrderType.setTextColor(getResources().getColor(R.color.gray_333));
                tvPayStatus.setTextColor(getResources().getColor(R.color.gray_333));
                tvPayType.setTextColor(getResources().getColor(R.color.gray_333));
                tvOrderType.setEnabled(true);
                tvPayStatus.setEnabled(true);
                tvPayType.setEnabled(true);
            }
        });
        pWindow.showAsDropDown(layoutQuery);
    }

    /**
     * Draws each filter row by its position in the live list chosen by currentClick, not from the
     * Code argument, and marks the row at the selected index.
     */
    private class FilterAdapter extends CommonAdapter<Code> {

        public FilterAdapter(Context c, List<Code> list) {
            super(c, list);
        }

        @Override
        public void convertView(ViewHolder holder, Code code) {
            TextView tv_name = holder.getView(R.id.tv_name);
            CheckBox img_select = holder.getView(R.id.img_select);
            int position = holder.getPosition();
            switch (currentClick) {
                case 2:
                    loadUi(img_select, tv_name, payStatusIndex, position, payStatusList);
                    break;
                case 3:
                    loadUi(img_select, tv_name, payTypeIndex, position, payTypeList);
                    break;
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.query_order_list_item;
        }
    }

    /**
     * Shows the name at position, and checks and colours the row when position equals
     * selectedIndex. For example, with payStatusIndex 2, only the NOTPAY row is checked.
     */
    private void loadUi(CheckBox img_select, TextView tv_name, int selectedIndex, int position, List<Code> list) {
        tv_name.setText(list.get(position).getName());
        if (selectedIndex == position) {
            img_select.setChecked(true);
            tv_name.setTextColor(getResources().getColor(R.color.main));
        } else {
            img_select.setChecked(false);
            tv_name.setTextColor(getResources().getColor(R.color.gray_333));
        }
    }

    /**
     * Renders order rows through setView, which reads orderList at the holder's position. An
     * IndexOutOfBoundsException raised there is caught and the row is left as it was.
     */
    private class OrderAdapter extends CommonAdapter<NewSi_Pay> {
        public OrderAdapter(Context c, List<NewSi_Pay> list) {
            super(c, list);
        }

        @Override
        public void convertView(ViewHolder holder, NewSi_Pay item) {
            try {
                setView(holder);
            } catch (IndexOutOfBoundsException e) {

            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.my_order_item;
        }
    }


    /**
     * Fills one order row from orderList at the holder's position: pay time, trade number, state
     * and buttons, amount, and pay type name and icon.
     */
    private void setView(ViewHolder viewHolder) {
        TextView text_pay_time = viewHolder.getView(R.id.tv_order_time);
        TextView text_pay_order_no = viewHolder.getView(R.id.text_orderNo);
        TextView text_pay_order_money = viewHolder.getView(R.id.tv_order_money);
        TextView text_order_state = viewHolder.getView(R.id.tv_order_state);
        TextView text_pay_type = viewHolder.getView(R.id.text_pay_type);
        int position = viewHolder.getPosition();
        String orderStatusCd = orderList.get(position).getOrderStatus();
        text_order_state.setVisibility(View.VISIBLE);

        text_pay_time.setVisibility(View.VISIBLE);
        // If formatting the pay time throws, the time field is hidden and the rest of the row is
        // still filled.
        try {
            text_pay_time.setText(DateUtil.formatTime(orderList.get(position).getPayTime()));
        } catch (Exception e) {
            e.printStackTrace();
            text_pay_time.setVisibility(View.GONE);
        }
        text_pay_order_no.setText(orderList.get(position).getOutTradeNo());
        setOrderState(text_order_state, text_pay_order_money, viewHolder, position);

        text_pay_type.setText(SomeUtils.getOrderPayTypeName(orderList.get(position).getPayType()));
        // The pay type icon depends on both the pay type and the order status.
        ViewUtil.setDrawTopBitmap(getResources(), SomeUtils.getOrderPayTypeIcon(orderList.get(position).getPayType(), orderStatusCd), text_pay_type);
    }

    /**
     * Row views are reused, so all three buttons are hidden first and then shown by status. NOTPAY
     * and CLOSED get the check button, SUCCESS gets print and refund, and REVOKED and REFUND get
     * none.
     */
    private void setOrderState(TextView textOrderState, TextView moneyTextView, ViewHolder viewHolder, final int position) {


        final TextView print_textview = viewHolder.getView(R.id.print);
        final TextView btSmoney = viewHolder.getView(R.id.smoney);
        final TextView btCheck = viewHolder.getView(R.id.check);
        double order_pay_money = orderList.get(position).getReceiptAmount();
        String orderStatusCd = orderList.get(position).getOrderStatus();

        print_textview.setVisibility(View.GONE);
        btSmoney.setVisibility(View.GONE);
        btCheck.setVisibility(View.GONE);

        if ("NOTPAY".equals(orderStatusCd)) {
            textOrderState.setText("支付检测");
            btCheck.setVisibility(View.VISIBLE);
        } else if ("SUCCESS".equals(orderStatusCd)) {
            textOrderState.setText("已支付");
            print_textview.setVisibility(View.VISIBLE);
            btSmoney.setVisibility(View.VISIBLE);
        } else if ("CLOSED".equals(orderStatusCd)) {
            textOrderState.setText("已关单");
            btCheck.setVisibility(View.VISIBLE);
        } else if ("REVOKED".equals(orderStatusCd)) {
            textOrderState.setText("已撤销");
        } else if ("REFUND".equals(orderStatusCd)) {
            textOrderState.setText("已退款");
        }
        // Each handler reads orderList when clicked, using the position captured when the row was
        // drawn.
        print_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintUtils.payPrint(orderList.get(position), null);
            }
        });
        btSmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRefund(orderList.get(position));
            }
        });
        btCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatAndAlipayPayCheck(orderList.get(position));
            }
        });
        // The amount is formatted through the meiyuan string resource with the receipt amount as a
        // double.
        moneyTextView.setText(getString(R.string.meiyuan, order_pay_money));

    }


    /**
     * Asks for confirmation in a dialog attached to the parent view. Only the dialog's OK callback
     * starts the refund.
     */
    private void confirmRefund(final NewSi_Pay newSi_pay) {
        new DialogView(this, findViewById(R.id.parent), "退款成功后金额将原路返回", new DialogView.OnDialogViewOk() {
            @Override
            public void onClick() {
                orderRefund(newSi_pay);

            }
        });
    }

    /**
     * 退款
     */
    private void orderRefund(final NewSi_Pay newSi_pay) {
        // Requests a refund of the full receipt amount, sent as a string, for the order's trade
        // number. On a SUCCESS code, the row is marked REFUND, its receipt amount is reduced by
        // the returned refundAmount, the list is redrawn and a refund slip is printed. For
        // example, a 50.0 receipt with 50.0 refunded leaves 0.0. Any exception, such as a missing
        // field, is only logged.
        HttpInterface.newsi_refund(this, null, newSi_pay.getOutTradeNo(), newSi_pay.getReceiptAmount() + "", "", new StringHttpCallback() {
            @Override
            public void onSuccess(String response, String path) {

                super.onSuccess(response, path);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = "SUCCESS".equals(jsonObject.getString("code"));
                    if (success) {
                        // The whole response is parsed into the refund model that the refund print
                        // uses.
                        NewSi_RefundOrderList refundModel = JSON.parseObject(jsonObject.toString(), NewSi_RefundOrderList.class);
                        newSi_pay.setOrderStatus("REFUND");
                        newSi_pay.setReceiptAmount(newSi_pay.getReceiptAmount() - jsonObject.getDouble("refundAmount"));
                        mOrderAdapter.notifyDataSetChanged();
                        PrintUtils.refundPrint(refundModel, newSi_pay);
                        MyApplication.toast(jsonObject.getString("msg"));
                    } else {
                        MyApplication.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付宝微信支付验证
     */
    private void wechatAndAlipayPayCheck(final NewSi_Pay newSi_Pay) {
        boolean showMsg = false;
        // Queries the order's current state by trade number. On SUCCESS, it copies status, pay
        // type and pay time into the row's object in orderList and redraws, so a NOTPAY order that
        // has since been paid turns into a SUCCESS row with print and refund buttons.
        HttpInterface.newsi_query(this, null, newSi_Pay.getOutTradeNo(), showMsg, new StringHttpCallback() {
            @Override
            public void onSuccess(String response, String path) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = "SUCCESS".equals(jsonObject.getString("code"));
                    if (success) {
                        NewSi_Pay order_payModel = JSON.parseObject(jsonObject.toString(), NewSi_Pay.class);
                        newSi_Pay.setOrderStatus(order_payModel.getOrderStatus());
                        newSi_Pay.setPayType(order_payModel.getPayType());
                        newSi_Pay.setPayTime(order_payModel.getPayTime());
                        mOrderAdapter.notifyDataSetChanged();
                        MyApplication.toast("支付检测成功");
                    } else {
                        MyApplication.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
