/*
 * Generic RecyclerView adapter for one row layout. setData replaces the adapter's own copy of the
 * items, onCreateViewHolder inflates the subclass's layout and hands the view to
 * getItemCommonBinder, and onBindViewHolder passes each position's item to bindViewHolder.
 */
package com.zalrobex.od.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout over a list of T: the subclass makes the holder and binds each item.
 */
public abstract class BaseUltimateAdapter<T, VH extends UltimateRecyclerviewViewHolder> extends RecyclerView.Adapter<VH> {
    private Context mContext;
    /**
     * Owned copy of the rows and never null; the caller's list is copied in, not kept.
     */
    private List<T> mDatas = new ArrayList<T>();

    public BaseUltimateAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> datas) {
        mDatas.clear();
        // A null list leaves the adapter empty instead of failing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public abstract VH getItemCommonBinder(View v);

    public abstract int getItemLayoutRes();

    public abstract void bindViewHolder(VH holder, T bean, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the one layout; attachToRoot is false because
        // the RecyclerView adds the row itself.
        return getItemCommonBinder(LayoutInflater.from(mContext).inflate(getItemLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
