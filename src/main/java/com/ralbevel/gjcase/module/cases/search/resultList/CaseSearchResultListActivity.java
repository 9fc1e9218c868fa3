/*
 * Shows the cases found for a search key and keeps them in step with case changes posted on
 * EventBus. The injected presenter loads pages, starting with page 1 from initListData and later
 * pages through loadData, and pushes the results into the injected adapter. The overrides hand the
 * base list activity its views and layout manager. While registered, between initListData and
 * onDestroy, the activity removes sold-out cases, bumps comment counts and syncs like state in the
 * adapter's data. createNoDataFooter builds a two-column grid of the given cases, and each one
 * opens the same detail screen.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbevel.base.util.AppManager;
import com.ralbevel.base.ui.BaseListActivity;
import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder;
import com.ralbevel.gjcase.module.cases.list.ProductCaseAdapter;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity;
import com.ralbevel.gjcase.module.eventbus.CaseCommentAddOneEvent;
import com.ralbevel.gjcase.module.eventbus.CaseHasSoldOutEvent;
import com.ralbevel.gjcase.module.eventbus.CaseSearchKeyEvent;
import com.ybk.intent.inject.annotation.Extra;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CaseSearchResultListActivity extends BaseListActivity<CaseSearchResultListPresenter, ProductCaseAdapter<CaseSearchResultListActivity>, ProductCaseData> implements CaseSearchResultListContract.ResultListView {


    @BindView(R.id.ptrDefaultFrameLayout)
    PtrDefaultFrameLayout ptrDefaultFrameLayout;



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.tvSearchCase)
    TextView tvSearchCase;

    /**
     * Tapping tvSearchCase posts the current key as a CaseSearchKeyEvent and closes this screen
     * with a fade. Tapping ivLeft closes CaseSearchActivity through AppManager as well as this
     * activity, so back leaves both screens.
     */
    @OnClick({R.id.ivLeft, R.id.tvSearchCase})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvSearchCase:
                EventBus.getDefault().post(new CaseSearchKeyEvent(searchKey));
                finish();
                // overridePendingTransition takes effect only when it is called right after
                // finish(), so it must follow it.
                applyFadeTransition();
                break;
            case R.id.ivLeft:
                AppManager.getInstance().finishActivity(CaseSearchActivity.class);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_search_result_list;
    }

    /**
     * Filled from intent extras by CaseSearchResultListActivity_Builder.injectExtras. It stays
     * null when the launching intent has no such key.
     */
    @Extra
    String searchKey;
    @Extra
    String cityName;

    @Override
    public void initListData(Bundle savedInstanceState) {
        // searchKey must already be injected here, because the presenter reads it through
        // getSearchKey when it loads.
        tvSearchCase.setText(searchKey);
        setRefreshEnabled(false);
        EventBus.getDefault().register(this);
        // A tap opens the case detail screen for the tapped row's id. position indexes the
        // adapter's current data, which the event handlers below may shrink.
        adapter.setOnItemClickListener((adapter2, view, position) -> {
            ProductCaseData productCaseData = adapter.getData().get(position);
            CaseDetailActivity_Builder.builder(getActivity())
                    .setCaseId(productCaseData.getId())
                    .start();

        });
        presenter.onStart();
    }

    /**
     * The local recyclerView and adapter shadow the activity fields, so taps in this grid look up
     * cases in the footer's data, not in the main list.
     */
    public View createNoDataFooter(List<ProductCaseData> data) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.footer_view_search_case_no_data, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewFooter);
        recyclerView.setLayoutManager(new GridLayoutManager(CaseSearchResultListActivity.this, 2));
        CaseSearchFooterAdapter adapter = new CaseSearchFooterAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ProductCaseData productCaseData = adapter.getData().get(position);
            CaseDetailActivity_Builder.builder(getActivity())
                    .setCaseId(productCaseData.getId())
                    .start();
        });
        return view;
    }

    @Override
    public PtrDefaultFrameLayout getPtrFrame() {
        return ptrDefaultFrameLayout;
    }

    /**
     * Forwards a page request to the presenter, which fetches that page for the current search
     * key.
     */
    @Override
    public void loadData(int page) {
        presenter.loadPage(page);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getContentView() {
        return ptrDefaultFrameLayout;
    }


    @Override
    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public void onBackPressed() {
        // The fade is set after super.onBackPressed() finishes the activity, in the same order as
        // in click.
        super.onBackPressed();
        applyFadeTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must stay paired with the register call in initListData, or EventBus keeps a reference to
        // this activity.
        EventBus.getDefault().unregister(this);
    }

    public void applyFadeTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Removes the first row whose id matches the sold-out case and animates only that removal.
     * When no row matches, nothing changes.
     */
    @Subscribe
    public void event(CaseHasSoldOutEvent event) {
        if (event != null) {
            List<ProductCaseData> data = adapter.getData();
            for (ProductCaseData mCaseListData : data) {
                if (mCaseListData.getId() == event.getCaseId()) {
                    int position = adapter.getData().indexOf(mCaseListData);
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                    // the list was modified, so iteration must stop here
                    break;
                }
            }
        }
    }

    /**
     * Adds one to the matching case's comment count, e.g. 4 becomes 5, then redraws the whole
     * list.
     */
    @Subscribe
    public void event(CaseCommentAddOneEvent event) {
        if (event != null) {
            List<ProductCaseData> dataList = adapter.getData();
            for (ProductCaseData productCaseData : dataList) {
                if (productCaseData.getId() == event.getCaseId()) {
                    productCaseData.setCommentsNum(productCaseData.getCommentsNum() + 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Syncs like state from a posted case, touching only a row with the same id and a different
     * liked flag. Example: a row with liked=false and 5 likes, posted liked=true with 6 likes,
     * gets both fields set and only that row is refreshed. Posting the same data again finds the
     * flags equal and does nothing.
     */
    @Subscribe
    public void event(ProductCaseData data) {
        if (data != null) {
            List<ProductCaseData> dataList = adapter.getData();
            for (ProductCaseData productCaseData : dataList) {
                if (data.getId() == productCaseData.getId() && productCaseData.isHasLiked() != data.isHasLiked()) {
                    int indexOf = adapter.getData().indexOf(productCaseData);
                    productCaseData.setHasLiked(data.isHasLiked());
                    productCaseData.setLikesNum(data.getLikesNum());
                    adapter.notifyItemChanged(indexOf);
                    break;
                }
            }
        }
    }

}
