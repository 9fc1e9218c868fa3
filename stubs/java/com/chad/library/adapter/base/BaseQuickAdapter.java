// Stand-in for the BaseRecyclerViewAdapterHelper adapter: one item layout bound by convert(),
// item clicks, and a load-more footer row driven by a LoadMoreView.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    private final int layoutResId;
    private List<T> mData;
    private OnItemClickListener onItemClickListener;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private boolean loading;
    private int preLoadNumber = 1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public List<T> getData() {
        return mData;
    }

    public int getHeaderLayoutCount() {
        // Always 0 here because this stub has no header views, whereas the library counts the
        // header layout added with addHeaderView.
        return 0;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        if (loadMoreView != null) loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int start = mData.size();
        int footer = getLoadMoreViewCount();
        mData.addAll(data);
        // When the list was empty the footer appears too, right after the new rows.
        notifyItemRangeInserted(start, data.size() + getLoadMoreViewCount() - footer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void setEnableLoadMore(boolean enable) {
        int footer = getLoadMoreViewCount();
        loadMoreEnable = enable;
        footerCountChanged(footer);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int footer = getLoadMoreViewCount();
        requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        footerCountChanged(footer);
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loading = false;
        loadMoreView.setLoadMoreStatus(status);
        if (getLoadMoreViewCount() == 1) notifyItemChanged(mData.size());
    }

    private int getLoadMoreViewCount() {
        return loadMoreEnable && requestLoadMoreListener != null && loadMoreView != null && !mData.isEmpty() ? 1 : 0;
    }

    private void footerCountChanged(int before) {
        int after = getLoadMoreViewCount();
        if (after < before) {
            notifyItemRemoved(mData.size());
        } else if (after > before) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(mData.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? LOADING_VIEW : 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == LOADING_VIEW) {
            K holder = createBaseViewHolder(inflater.inflate(loadMoreView.getLayoutId(), parent, false));
            holder.itemView.setOnClickListener(v -> {
                // Only the failure view retries: it sets loading and asks again.
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    requestLoadMore();
                    notifyItemChanged(mData.size());
                }
            });
            return holder;
        }
        K holder = createBaseViewHolder(inflater.inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position >= mData.size() - preLoadNumber && getLoadMoreViewCount() == 1 && !loading
                && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            // Posted: the listener must not change the adapter during layout.
            requestLoadMore();
        }
        if (getItemViewType(position) == LOADING_VIEW) {
            loadMoreView.convert(holder);
        } else {
            convert(holder, mData.get(position));
        }
    }

    private void requestLoadMore() {
        loading = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        recyclerView.post(requestLoadMoreListener::onLoadMoreRequested);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
