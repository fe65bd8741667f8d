/*
 * Shows stored goods from SecuritiesDao in a window 70% of the screen size and lets the user set a
 * quantity for each item with add and remove buttons. getData loads the list and copies quantities
 * from the application-wide goods list onto items with matching goods numbers, so earlier choices
 * reappear. Refresh calls SomeUtils.getKoubei and runs getData again from its callback. The
 * adapter changes quantities on the loaded objects directly. The shared list is only rewritten on
 * OK, so closing the window leaves the shared list unchanged.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.securities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.adapters.CommonAdapter;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.KouBeiGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.ViewHolder;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.dao.SecuritiesDao;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ScreenUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SecuritiesActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    /**
     * The goods currently shown; the adapter changes their quantities and OK reads them. When the
     * DAO returns null, no adapter is set and OK adds nothing.
     */
    List<KouBeiGoods> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.securities);
        Window window = getWindow();
        // Both sides are 0.7 of the screen, cast down to int; for example, 1920x1080 gives a
        // 1344x756 window.
        window.setLayout((int) (ScreenUtils.getScreenWidth(this) * 0.7),
                (int) (ScreenUtils.getScreenHeight(this) * 0.7));
        initView();
        getData();
    }

    private void getData() {
        data = SecuritiesDao.getKoubeiAll();
        //合并已经添加到餐图的商品
        if (data != null) {
            // The size check only skips the loops; with an empty shared list the quantities would
            // stay as loaded anyway.
            if (MyApplication.application.goods.size() != 0) {
                for (KouBeiGoods chosen : MyApplication.application.goods) {
                    // Matches by goods number, so every loaded item with the same number takes the
                    // chosen quantity; a chosen item whose getGoodsNo returns null would throw
                    // here.
                    for (KouBeiGoods loaded : data) {
                        if (chosen.getGoodsNo().equals(loaded.getGoodsNo())) {
                            loaded.setNumber(chosen.getNumber());
                        }
                    }
                }
            }
            // A new adapter is built on every load, so a refresh rebuilds the rows from the fresh
            // list with quantities merged again.
            listView.setAdapter(new SeAdapter(SecuritiesActivity.this, data));
        }
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        findViewById(R.id.refresh).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.refresh:
                SomeUtils.getKoubei(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Runs getData again, which re-merges quantities from the shared list.
                        // Returning false reports the message as not handled by this callback.
                        getData();
                        return false;
                    }
                });
                break;
            case R.id.ok:

                // The shared list is cleared and refilled with the same item objects, so it ends
                // up holding exactly the shown goods whose quantity is above zero.
                MyApplication.application.goods.clear();
                if (data != null) {
                    for (KouBeiGoods goods : data) {
                        if (goods.getNumber() > 0) {
                            MyApplication.application.goods.add(goods);
                        }
                    }
                }
                finish();
                break;
            case R.id.close:
                finish();
                break;
        }
    }


    /**
     * Row adapter for the goods list; each bind wires that row's add and remove buttons to its own
     * item.
     */
    class SeAdapter extends CommonAdapter<KouBeiGoods> {

        protected SeAdapter(Context context, List<KouBeiGoods> mDatas) {
            super(context, mDatas);
        }

        /**
         * These view fields are reassigned on every convertView call and are only used within that
         * call.
         */
        private TextView name, describe, price, nowPrice, number, type;
        private ImageView add, delete;
        DecimalFormat myformat = new DecimalFormat("0.00");

        @Override
        public void convertView(final ViewHolder holder, final KouBeiGoods item) {
            name = holder.getView(R.id.name);
            describe = holder.getView(R.id.describe);
            price = holder.getView(R.id.price);
            nowPrice = holder.getView(R.id.nowPrice);
            add = holder.getView(R.id.add);
            number = holder.getView(R.id.number);
            delete = holder.getView(R.id.delete);
            type = holder.getView(R.id.type);

            name.setText(item.getGoodsName());
            describe.setVisibility(View.GONE);
            // The "0.00" pattern pads to two decimals, so a price of 12.5 is shown as 12.50 after
            // the currency sign.
            price.setText("\uffe5" + myformat.format(SomeUtils.keepTwoSecimal(item.getGoodsPrice(), 2)));
            number.setText("" + item.getNumber());
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setNumber(item.getNumber() + 1);
                    // Redraws the list so the new count appears in the row.
                    notifyDataSetChanged();
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the quantity from going below zero; at zero the click does nothing and
                    // nothing is redrawn.
                    if (item.getNumber() == 0) return;
                    item.setNumber(item.getNumber() - 1);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.securities_item;
        }
    }
}
