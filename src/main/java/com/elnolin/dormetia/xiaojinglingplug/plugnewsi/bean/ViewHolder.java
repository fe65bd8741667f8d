/*
 * Caches the child views of one inflated list-item layout. For a new item, get inflates the layout
 * and stores a new holder as the view's tag. For a recycled view, it takes the holder back from
 * that tag and updates its position, so any convertView passed in must have come from this class.
 * getView searches the layout once per id and serves later lookups from a SparseArray.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private SparseArray<View> mViews;
    private int mPosition;//保存position，下次复用的时候，知道是第几项
    private View mConvertView;

    // 绑定initItemView
    private ViewHolder(Context context, int layoutId, int position,
            ViewGroup parent) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // 绑定layout，viewgroup
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // 设置tag
        mConvertView.setTag(this);
    }

    // 拿到一个ViewHolder对象
    public static ViewHolder get(Context context, int layoutId, int position,
            View convertView, ViewGroup parent) {

        if (convertView == null) {
            return new ViewHolder(context, layoutId, position, parent);
        }
        // A convertView whose tag is not a ViewHolder fails this cast with a ClassCastException.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;

    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Views中查找viewId对应的view
        View view = mViews.get(viewId);
        if (view == null) {
            // 如果为空
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public int getPosition() {
        return mPosition;
    }

}
