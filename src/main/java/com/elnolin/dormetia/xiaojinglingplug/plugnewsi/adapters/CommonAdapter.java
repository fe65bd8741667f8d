/*
 * Builds list-row views from a list the subclass supplies. getView gets a new or recycled row
 * through ViewHolder.get, using the layout id from getLayoutId. It then passes the holder and the
 * item at that position to convertView, which fills the row, and returns the holder's view. The
 * list is kept by reference, not copied, so later changes to it show up at the next getCount or
 * bind.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    protected CommonAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public List<T> getList(){
        return mData;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built before data arrives shows an empty
        // list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Has no null or range check, so callers must pass a position below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when rows before it are inserted
        // or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, getLayoutId(), position, convertView, parent);
        convertView(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, T t);

}
