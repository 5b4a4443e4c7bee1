package com.valtalia.library.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valtalia.library.widget.LoadingFooter;

/**
 * A list with an optional header row on top and an optional footer row below the content. The
 * subclass serves only the content rows, by content position (0 is the first row below the
 * header). With {@link #setFootView(int, OnLoadMoreListener)} the footer is a {@link LoadingFooter}
 * that asks for the next page when it comes into view while its state is Loading.
 */
public abstract class BaseHeaderAndFootViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected Context context;
    /** Page size given to setFootView; the subclass compares a page's length with it. */
    public int top;

    private View headerView;
    private LoadingFooter footerView;
    private OnLoadMoreListener loadMoreListener;
    /** Set when loadMore has been asked and cleared when the answer sets the footer status. */
    private boolean loadingMore;

    public interface OnLoadMoreListener {
        void loadMore(int pageSize, String lastId);
    }

    public BaseHeaderAndFootViewRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getContentCount();

    public abstract int getContentViewType(int contentPosition);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int contentPosition);

    /** Wraps the header or footer view in the subclass's holder. */
    public abstract RecyclerView.ViewHolder onHeaderAndFootViewHolder(View view, int viewType);

    /** The id the next page starts after, handed to loadMore. */
    public abstract String getLastId();

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFootView(int pageSize, OnLoadMoreListener listener) {
        top = pageSize;
        loadMoreListener = listener;
        if (footerView == null) {
            footerView = new LoadingFooter(context);
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        notifyDataSetChanged();
    }

    public void setFooterViewStatus(LoadingFooter.State state) {
        loadingMore = false;
        if (footerView != null) {
            footerView.setState(state);
        }
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getContentCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int contentPosition = position - headerCount();
        if (contentPosition >= getContentCount()) {
            return TYPE_FOOTER;
        }
        return getContentViewType(contentPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onHeaderAndFootViewHolder(headerView, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onHeaderAndFootViewHolder(footerView, viewType);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            return;
        }
        if (viewType == TYPE_FOOTER) {
            // The footer is in view: ask for the next page, once, and only below a loaded page.
            if (footerView.getState() == LoadingFooter.State.Loading && !loadingMore
                    && getContentCount() > 0 && loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.loadMore(top, getLastId());
            }
            return;
        }
        onBindContentViewHolder(holder, position - headerCount());
    }
}
