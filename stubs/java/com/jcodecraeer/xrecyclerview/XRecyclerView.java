// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with refresh and load-more
// callbacks. No header or footer is added, so adapter positions stay the caller's; no indicator is drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class XRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Look of the refresh indicator; none is drawn here. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Look of the load-more indicator; none is drawn here. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Arrow of the pull header; none is drawn here. */
    public void setArrowImageView(int resId) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** Starts a refresh as a pull would: load-more is allowed again and onRefresh is called. */
    public void refresh() {
        if (mLoadingListener != null && !mRefreshing) {
            mRefreshing = true;
            mNoMore = false;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    /** When scrolling stops with the last item shown, more is loaded (unless refreshing or no more). */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mRefreshing || mLoadingMore || mNoMore
                || lm == null || lm.getItemCount() == 0) {
            return;
        }
        View last = lm.getChildAt(lm.getChildCount() - 1);
        if (last != null && getChildAdapterPosition(last) >= lm.getItemCount() - 1) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}
