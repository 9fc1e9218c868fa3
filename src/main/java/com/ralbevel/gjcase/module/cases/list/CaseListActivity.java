/*
 * Shows the product case list with pull-to-refresh, paging from the base list activity, and a
 * right-hand drawer of price, style, area and tag filters. Filter options arrive through
 * showFilterData. The OK button or a CaseFilterEvent copies selections into priceId, styleId,
 * areaId and tagName, which the view exposes to the presenter through the contract getters before
 * the list is reloaded. EventBus events also remove sold-out cases and sync like state in place. A
 * floating button returns to the top; it appears after scrolling stops, when rows are off screen
 * and the view is past the first screen or at the end.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbevel.base.ui.BaseListActivity;
import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjbaselib.utils.ListUtils;
import com.ralbevel.gjbaselib.utils.DisplayUtils;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity_Builder;
import com.ralbevel.gjcase.module.eventbus.CaseFilterEvent;
import com.ralbevel.gjcase.module.eventbus.CaseHasSoldOutEvent;
import com.ralbevel.gjcase.utils.DialogUtils;
import com.ralbevel.gjcase.widget.RecyclerViewScroller;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 产品案例列表
 */
public class CaseListActivity extends BaseListActivity<CaseListPresenter, ProductCaseAdapter<CaseListActivity>, ProductCaseData> implements CaseListContract.View {

    @BindView(R.id.ptrDefaultFrameLayout)
    PtrDefaultFrameLayout ptrDefaultFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_list;
    }

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    @BindView(R.id.ivScrollToTop)
    ImageView ivScrollToTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //是否展开appBarLayout
    private boolean appBarExpanded = false;

    /**
     * Collapse distance for the title fade: 46dp converted to pixels. updateTitleAlpha reaches
     * full transparency when the offset equals minus this value.
     */
    public int scrollRange = DisplayUtils.dpToPx(46.0F);

    /**
     * verticalOffset is zero or negative as the bar collapses, so alpha = 1 - (-offset /
     * scrollRange). For example, with scrollRange at 138 px an offset of -69 gives 0.5, and an
     * offset of 0 gives fully opaque; the title and toolbar fade together.
     */
    public void updateTitleAlpha(int verticalOffset) {
        tvTitle.setAlpha(1.0f - (-verticalOffset * 1f / scrollRange * 1f));
        toolbar.setAlpha(1.0f - (-verticalOffset * 1f / scrollRange * 1f));
    }

    @Override
    public void initListData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events only while the activity is alive.
        EventBus.getDefault().register(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle("装修案例");
        // The filter button stays hidden until showFilterData delivers options.
        ivSelect.setVisibility(View.INVISIBLE);

        presenter.onStart();
        // If this request yields nothing, filterData stays null, and opening the drawer requests
        // the options again.
        presenter.loadFilterData();

        // Item clicks open the detail screen with the tapped case's id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ProductCaseData caseData = adapter.getData().get(position);
            CaseDetailActivity_Builder.builder(getViewContext())
                    .setCaseId(caseData.getId())
                    .start();
        });

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Tracks whether the app bar is fully expanded (offset exactly 0). Pull-to-refresh reads
        // this so it cannot start while the bar is partly collapsed.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, i) -> {
            appBarExpanded = (i == 0);
        });

        ptrDefaultFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging is turned off during the refresh, and the page counter is reset to 1
                // before the first page is reloaded.
                adapter.setEnableLoadMore(false);
                requestPage = 1;
                loadData(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list, not the passed content view, is checked for being scrolled to its top.
                // Refresh is also refused unless the app bar is fully expanded.
                return super.checkCanDoRefresh(frame, recyclerView, header) && appBarExpanded;
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This work runs only once scrolling settles, so the button and app bar are not
                // updated on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollToTop();
                    // When the first row is fully visible the list is at its top, so the app bar
                    // is expanded with animation to match.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                        appBarLayout.setExpanded(true, true);
                    }
                }
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // filterData stays null until showFilterData runs, so opening the drawer retries
                // the request. Otherwise each adapter is reset to the last applied id or tag,
                // which discards choices made in the drawer but never confirmed with OK. A null
                // value leaves that adapter's current selection as it is.
                if (filterData == null) {
                    presenter.loadFilterData();
                } else {
                    if (styleAdapter != null && styleId != null) {
                        styleAdapter.setSelectedId(styleId);
                    }
                    if (priceAdapter != null&&priceId!=null) {
                        priceAdapter.setSelectedId(priceId);
                    }
                    if (areaAdapter != null&&areaId!=null) {
                        areaAdapter.setSelectedId(areaId);
                    }
                    if (tagAdapter != null&&tagName!=null) {
                        tagAdapter.setSelectedText(tagName);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListData.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnOk, R.id.ivScrollToTop, R.id.ivSelect, R.id.btnOrder})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btnOrder:
                // The text confirmed in the dialog goes straight to the presenter as the
                // appointment request.
                DialogUtils.showEditDialog(this, "预约装修", "", "取消", "确定", new DialogUtils.EditDialogAdapter() {
                    @Override
                    public void onConfirm(String s) {
                        presenter.submitAppointment(s);
                    }
                });
                break;
            case R.id.ivScrollToTop:
                scrollToTop();
                break;
            case R.id.ivSelect:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.layoutSearch:
                CaseSearchActivity_Builder.builder(this)
                        .start();
                break;

            case R.id.btnOk:
                // Each applied value is taken from its adapter only when that section was built. A
                // section whose options were empty keeps its previous value.
                if (areaAdapter != null) {
                    areaId = areaAdapter.getSelectedId();
                }
                if (priceAdapter != null) {
                    priceId = priceAdapter.getSelectedId();
                }
                if (styleAdapter != null) {
                    styleId = styleAdapter.getSelectedId();
                }

                if (tagAdapter != null) {
                    tagName = tagAdapter.getSelectedText();
                }

                // Switches the filter button to its selected image.
                ivSelect.setImageResource(R.mipmap.ic_case_selected);

                // refreshOrLoad from the base class reloads the list; the contract getters now
                // return the newly applied values.
                refreshOrLoad();
                drawerLayout.closeDrawer(Gravity.END);
                break;
            default:
                break;
        }
    }


    /**
     * When false, showFilterData hides the style section even if style options exist.
     */
    boolean showStyleFilter = true;

    /**
     * Adapters stay null until their section receives options in showFilterData, so every use
     * checks for null first.
     */
    private CaseFilterAdapter<CaseListActivity> priceAdapter;
    private CaseFilterAdapter<CaseListActivity> styleAdapter;
    private CaseFilterAdapter<CaseListActivity> areaAdapter;
    private StringFilterAdapter<CaseListActivity> tagAdapter;

    @BindView(R.id.recyclerViewPrice)
    RecyclerView recyclerViewPrice;
    @BindView(R.id.layoutPrice)
    LinearLayout layoutPrice;
    @BindView(R.id.recyclerViewArea)
    RecyclerView recyclerViewArea;
    @BindView(R.id.layoutArea)
    LinearLayout layoutArea;
    @BindView(R.id.recyclerViewStyle)
    RecyclerView recyclerViewStyle;
    @BindView(R.id.layoutStyle)
    LinearLayout layoutStyle;

    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.recyclerViewTag)
    RecyclerView recyclerViewTag;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;

    /**
     * Last options received. Null means none have arrived yet, and opening the drawer then
     * requests them.
     */
    private CaseFilterData filterData;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_case_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_selected:
                drawerLayout.openDrawer(GravityCompat.END);
                break;

            case R.id.item_search:
                CaseSearchActivity_Builder.builder(this)
                        .start();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showList(List<ProductCaseData> list, int requestPage) {
        super.showList(list, requestPage);

        // The check depends on item positions, so it is posted one second later instead of reading
        // them right after the rows are handed over.
        ivScrollToTop.postDelayed(this::refreshScrollToTop, 1000);
    }

    @Override
    public PtrDefaultFrameLayout getPtrFrame() {
        return ptrDefaultFrameLayout;
    }

    @Override
    public void loadData(int page) {
        presenter.loadCaseList(page);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The casts to LinearLayoutManager in the scroll helpers rely on this manager.
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getContentView() {
        return layoutContainer;
    }

    /**
     * Applied filter values returned through the contract getters. Each is null until set by the
     * OK button, a CaseFilterEvent, or the read-back in showFilterData.
     */
    private Long priceId;
    private Long areaId;
    private Long styleId;
    private String tagName;

    @Subscribe
    public void event(CaseFilterEvent event) {
        // Applies area, price and style from the event and reloads. tagName keeps its value
        // because the event carries no tag.
        if (event != null) {
            areaId = event.getAreaId();
            priceId = event.getPriceId();
            styleId = event.getStyleId();
            ivSelect.setImageResource(R.mipmap.ic_case_selected);
            refreshOrLoad();
        }
    }

    @Subscribe
    public void event(CaseHasSoldOutEvent event) {
        if (event != null) {
            // Only the first matching case is removed. The notified position adds the header count
            // because adapter positions include header views. Returning right away ends the loop
            // as soon as the list it iterates has changed.
            for (ProductCaseData left : adapter.getData()) {
                /**
                 * 找到相同的id
                 */
                if (left.getId() == event.getCaseId()) {
                    /**
                     * 找到该id在数组中的位置
                     */
                    int index = adapter.getData().indexOf(left);
                    adapter.getData().remove(index);
                    adapter.notifyItemRemoved(index + adapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * 点赞刷新
     */
    @Subscribe
    public void event(ProductCaseData event) {
        // Updates only a case whose liked state differs from the event, so an event that repeats
        // the current state changes nothing. The like count is copied along with the state, and
        // the row is redrawn at its index plus the header count.
        if (event != null) {
            for (ProductCaseData left : adapter.getData()) {
                /**
                 * 找到相同的id
                 */
                if ((event.getId() == left.getId()) && (left.isHasLiked() != event.isHasLiked())) {
                    /**
                     * 找到该id在数组中的位置
                     */
                    int index = adapter.getData().indexOf(left);
                    left.setHasLiked(event.isHasLiked());
                    left.setLikesNum(event.getLikesNum());
                    adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }


    @Override
    public Long getPriceId() {
        return priceId;
    }

    @Override
    public Long getStyleId() {
        return styleId;
    }

    @Override
    public Long getAreaId() {
        return areaId;
    }

    /**
     * The selected tag text is sent as the tagName filter.
     */
    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public void showFilterData(CaseFilterData data) {
        filterData = data;
        // The filter button becomes visible once options arrive, even when all four lists are
        // empty.
        ivSelect.setVisibility(View.VISIBLE);
        // Each section follows the same steps: show it, stop nested scrolling in its grid, lay
        // options out in three columns, build an adapter seeded with the current value, then read
        // the selection back so the field matches what the adapter marks as selected. An empty
        // list hides the section and leaves its adapter and value unchanged.
        if (showStyleFilter && ListUtils.isNotEmpty(data.getStyle())) {
            layoutStyle.setVisibility(View.VISIBLE);
            recyclerViewStyle.setNestedScrollingEnabled(false);
            recyclerViewStyle.setLayoutManager(new GridLayoutManager(this, 3));
            styleAdapter = new CaseFilterAdapter<>(data.getStyle(), styleId);
            recyclerViewStyle.setAdapter(styleAdapter);
            styleId = styleAdapter.getSelectedId();
        } else {
            layoutStyle.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(data.getPrice())) {
            layoutPrice.setVisibility(View.VISIBLE);
            recyclerViewPrice.setNestedScrollingEnabled(false);
            recyclerViewPrice.setLayoutManager(new GridLayoutManager(this, 3));
            priceAdapter = new CaseFilterAdapter<>(data.getPrice(), priceId);
            recyclerViewPrice.setAdapter(priceAdapter);
            priceId = priceAdapter.getSelectedId();
        } else {
            layoutPrice.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(data.getArea())) {
            layoutArea.setVisibility(View.VISIBLE);
            recyclerViewArea.setNestedScrollingEnabled(false);
            recyclerViewArea.setLayoutManager(new GridLayoutManager(this, 3));
            areaAdapter = new CaseFilterAdapter<>(data.getArea(), areaId);
            recyclerViewArea.setAdapter(areaAdapter);
            areaId = areaAdapter.getSelectedId();
        } else {
            layoutArea.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(data.getTag())) {
            layoutTag.setVisibility(View.VISIBLE);
            recyclerViewTag.setNestedScrollingEnabled(false);
            recyclerViewTag.setLayoutManager(new GridLayoutManager(this, 3));
            // Tags are strings, so a text-based adapter is used and the selection is kept as
            // tagName rather than an id.
            tagAdapter = new StringFilterAdapter<>(data.getTag(), tagName);
            recyclerViewTag.setAdapter(tagAdapter);
            tagName = tagAdapter.getSelectedText();
        } else {
            layoutTag.setVisibility(View.GONE);
        }
    }

    /////////////////////////////////////////////////////////
    //滑动到顶部

    private boolean scrollToTopShown = false;

    /**
     * The button shows only when some rows are off screen and the user has reached the tenth row
     * or the end. A list that fits on one screen hides it.
     */
    private void refreshScrollToTop() {
        if (hasHiddenItems()) {
            if (isPastFirstScreen() || isAtBottom()) {
                showScrollToTop();
            } else {
                hideScrollToTop();
            }
        } else {
            hideScrollToTop();
        }
    }

    public void hideScrollToTop() {
        // Returning when the button is already gone avoids replaying the dismiss animation on
        // every idle scroll.
        if (ivScrollToTop.getVisibility() == View.GONE) {
            return;
        }

        ivScrollToTop.startAnimation(AnimationUtils.loadAnimation(getViewContext(), R.anim.scale_dismiss));
        ivScrollToTop.setVisibility(View.GONE);
    }

    public void showScrollToTop() {
        // Skips when already shown, so repeated checks do not restart the show animation. The
        // visibility test lets the button show again after hideScrollToTop.
        if ((scrollToTopShown && ivScrollToTop.getVisibility() == View.VISIBLE)) {
            return;
        }
        scrollToTopShown = true;

        ivScrollToTop.setVisibility(View.VISIBLE);
        ivScrollToTop.startAnimation(AnimationUtils.loadAnimation(getViewContext(), R.anim.scale_show));
        ivScrollToTop.setImageResource(R.mipmap.ic_scroll_to_top);

    }

    public boolean hasHiddenItems() {
        return (RecyclerViewScroller.hasHiddenItems(recyclerView));
    }

    public boolean isAtBottom() {
        // Adds one to turn an index into a count: with 20 rows and index 19 the last fully
        // visible, 20 >= 20 is true. With no fully visible row the position is -1, so an empty
        // list also counts as at the bottom.
        return (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1 >= ListUtils.size(adapter.getData()));
    }

    public boolean isPastFirstScreen() {
        // True once the tenth row, index 9, is fully on screen.
        int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        return (lastVisiblePosition >= 9);
    }

    public void scrollToTop() {
        RecyclerViewScroller.scrollToTop(recyclerView);
        // Expanding the app bar as well brings its offset back to 0, which sets appBarExpanded and
        // lets pull-to-refresh start again.
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter drawer first; only a second press leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
