/*
 * Generic paged list screen. onCreate sets a fixed layout, the title bar, an optional pre-load
 * hook, the RecyclerView and the pull-to-refresh behavior, then requests the first page. A refresh
 * resets pageNo to 1 and a load-more increments it before requesting. Subclasses implement
 * loadData to fetch page pageNo of size pageSize and pass the resulting array to the callback. The
 * callback clears the loading flag, ends both refresh animations, and either replaces the items
 * (page 1) or appends them (later pages), while the loading flag drops any request made while one
 * is outstanding.
 */
package com.telsanix.health.common.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telsanix.health.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class BaseListActivity<T> extends BaseActivity {
    /**
     * True from requestData until the callback runs. It also blocks the refresh and load-more
     * listeners, so if loadData never calls back, all later requests are ignored.
     */
    private boolean loading;
    private int pageNo = 1;
    private int pageSize = 20;
    private ArrayList<T> items = new ArrayList<>();
    /**
     * Built over the items list at construction, which is why the callback changes items in place
     * and never reassigns it.
     */
    private final BaseListAdapter<T> adapter = new BaseListAdapter<>(this, items);
    /**
     * Raw map from view id to view, created and filled lazily by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);

        // The page title is passed as both title and right text, and initTitleBar hides the right
        // button anyway.
        initTitleBar(getPageTitle(), getPageTitle());

        // Runs after the title bar is set and before the list is wired and page 1 is requested.
        onPreLoad();
        setupRecyclerView();
        requestData();
    }

    public abstract void bindViewHolder(T item, BaseListAdapter.BaseViewHolder holder, int position);

    public abstract BaseListAdapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract String getPageTitle();


    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onPreLoad() {
    }


    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.base_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)this.findViewCached(R.id.base_recycleView);
        recyclerView.setAdapter(this.adapter);
        ((SmartRefreshLayout)this.findViewCached(R.id.restore_refresh)).setEnableAutoLoadMore(false);
        ((SmartRefreshLayout)this.findViewCached(R.id.restore_refresh)).setEnableOverScrollDrag(false);
        ((SmartRefreshLayout)this.findViewCached(R.id.restore_refresh)).setEnableOverScrollBounce(false);
        ((SmartRefreshLayout)this.findViewCached(R.id.restore_refresh)).setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        ((SmartRefreshLayout)this.findViewCached(R.id.restore_refresh)).setOnRefreshListener(new OnRefreshListener() {
            public final void onRefresh(RefreshLayout it) {
                if (BaseListActivity.this.isLoading()) {
                } else {
                    BaseListActivity.this.setPageNo(1);
                    // Goes through the static helper to reach the private requestData from the
                    // anonymous listener.
                    BaseListActivity.triggerRequest(BaseListActivity.this);
                }
            }
        });
        ((SmartRefreshLayout)this.findViewCached(R.id.restore_refresh)).setOnLoadMoreListener(new OnLoadMoreListener() {
            public final void onLoadMore(RefreshLayout it) {
                if (BaseListActivity.this.isLoading()) {
                } else {
                    // pageNo is bumped before the request, so from page 2 the next request asks
                    // for page 3.
                    BaseListActivity.this.setPageNo(BaseListActivity.this.getPageNo() + 1);
                    BaseListActivity.triggerRequest(BaseListActivity.this);
                }
            }
        });
    }
    private final void requestData() {
        if (this.loading) {
        } else {
            this.loading = true;
            // A Kotlin one-argument function object, so loadData receives the page array through
            // invoke and its return value is ignored.
            final class LoadCallback extends Lambda<Object> implements Function1<T[], Object> {
                LoadCallback() {
                    super(1);
                }

                @Override
                public Object invoke(T[] data) {
                    loading =false;
                    ((SmartRefreshLayout)findViewCached(R.id.restore_refresh)).finishRefresh();
                    ((SmartRefreshLayout)findViewCached(R.id.restore_refresh)).finishLoadMore();
                    ((SmartRefreshLayout)findViewCached(R.id.restore_refresh)).finishLoadMore();

                    if(data !=null && data.length >0 ){
                        if(pageNo >1){
                            items.addAll(Arrays.asList(data));
                            // Appends and notifies only the new range. For example, with 20 rows
                            // shown and 20 arriving, items.size() is 40 and the inserted range
                            // starts at 20 with count 20.
                            adapter.notifyItemRangeInserted(items.size() - data.length, data.length);
                        }else{
                            items.clear();
                            items.addAll(Arrays.asList(data));
                            adapter.notifyDataSetChanged();
                            ((SmartRefreshLayout)findViewCached(R.id.restore_refresh)).setEnableLoadMore(true);
                        }
                    }else{
                        // Null or empty data turns load-more off, but only non-null data on page 1
                        // or below clears the list, so a null first page keeps the old rows.
                        if(data !=null && pageNo <=1){
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        ((SmartRefreshLayout)findViewCached(R.id.restore_refresh)).setEnableLoadMore(false);
                    }
                    return Unit.INSTANCE;
                }
            }

            this.loadData(new LoadCallback());
        }

    }

    public abstract void loadData(Function1<? super T[], Object> callback);

    public static final void triggerRequest(BaseListActivity _this) {
        _this.requestData();
    }

    /**
     * Misses are looked up with findViewById and stored. A null result is stored too, but it is
     * looked up again next time, because a null entry reads the same as a missing one.
     */
    public View findViewCached(int id){
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
