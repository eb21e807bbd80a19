/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter, which can't be had here: binds
 * rows through convert(), with footers, an empty view, row clicks and expandable items.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int FOOTER_VIEW = 0x10000333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    private List<T> mData;
    private final List<View> mFooters = new ArrayList<>();
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Each footer is a row of its own here, while the library puts all footers into one footer
        // layout that counts as a single row.
        return mEmptyView != null && mData.isEmpty() ? 1 : mData.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mEmptyView != null && mData.isEmpty() ? EMPTY_VIEW
                : position < mData.size() ? getDefItemViewType(position) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // A plain BaseViewHolder is cast to K whatever K is, while the library builds the subclass
        // K by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType != EMPTY_VIEW && viewType != FOOTER_VIEW) {
            return createBaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        }
        // One frame per holder; the single empty/footer view is moved into whichever frame binds it.
        FrameLayout frame = new FrameLayout(mContext);
        frame.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, viewType == EMPTY_VIEW ? MATCH_PARENT : WRAP_CONTENT));
        return createBaseViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW || type == FOOTER_VIEW) {
            View view = type == EMPTY_VIEW ? mEmptyView : mFooters.get(position - mData.size());
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (view.getParent() != frame) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view, new FrameLayout.LayoutParams(MATCH_PARENT, frame.getLayoutParams().height));
            }
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are no header views here, so adapter positions equal data positions,
                    // while the library offsets them by the header count.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                    }
                }
            });
        }
        convert(holder, getItem(position));
    }

    public void expand(int position) {
        toggle(position, true);
    }

    public void collapse(int position) {
        toggle(position, false);
    }

    /** Inserts or removes the sub items right after the expandable item at position. */
    @SuppressWarnings("unchecked")
    private void toggle(int position, boolean expand) {
        T item = getItem(position);
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded() != expand) {
            IExpandable<T> parent = (IExpandable<T>) item;
            parent.setExpanded(expand);
            List<T> subs = parent.getSubItems() == null ? new ArrayList<>() : parent.getSubItems();
            if (expand) {
                mData.addAll(position + 1, subs);
                notifyItemRangeInserted(position + 1, subs.size());
            } else {
                // Collapsing removes as many rows as there are direct sub items, while the library
                // also removes the rows of nested sub items that are themselves expanded.
                mData.subList(position + 1, position + 1 + subs.size()).clear();
                notifyItemRangeRemoved(position + 1, subs.size());
            }
            notifyItemChanged(position);
        }
    }

    public int getParentPosition(T item) {
        for (int i = 0; i < mData.size(); i++) {
            List<?> subs = mData.get(i) instanceof IExpandable ? ((IExpandable) mData.get(i)).getSubItems() : null;
            if (subs != null && subs.contains(item)) {
                return i;
            }
        }
        return -1;
    }
}
