/*
 * Drives the case search screen. The presenter turns debounced text from the input field into
 * suggestion lists, and this class shows them in the list. It also shows up to ten hot-key
 * buttons, which are loaded once at start. Tapping a suggestion or a hot key opens the result list
 * screen with that key. A CaseSearchKeyEvent posted on the default EventBus fills the input, which
 * in turn starts a new suggestion search. initData needs the injected presenter and the bound
 * views, and onDestroy undoes the bus registration that initData makes.
 */
package com.ralbevel.gjcase.module.cases.search;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbevel.base.ui.BaseActivity;
import com.ralbevel.customview.statusbutton.StatusTagButton;
import com.ralbevel.gjbaselib.utils.DisplayUtils;
import com.ralbevel.gjbaselib.utils.ListUtils;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListActivity_Builder;
import com.ralbevel.gjcase.module.eventbus.CaseSearchKeyEvent;
import com.ybk.intent.inject.annotation.Extra;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CaseSearchActivity extends BaseActivity<CaseSearchPresenter> implements CaseSearchContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etSearchCase)
    EditText etSearchCase;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tabHotSearch)
    FlexboxLayout tabHotSearch;
    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.layoutReplace)
    FrameLayout layoutReplace;

    /**
     * Read from the launching intent's "goodsId" extra. It stays null when that extra is absent,
     * and it is passed with every suggestion request.
     */
    @Extra
    Long goodsId;

    private CaseSearchAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering the same subscriber twice on the default bus throws, so initData must run
        // only once per instance.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CaseSearchAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((a, v, p) -> {
            // The adapter holds plain Objects, so the tapped row's key is cast back to String.
            String key = (String) adapter.getData().get(p);
            openSearchResult(key);
        });
        presenter.watchSearchInput(etSearchCase);
        // In this presenter onStart only calls loadHotKeys, so this line starts the
        // hot-key request.
        presenter.onStart();
        etSearchCase.requestFocus();
    }

    @OnClick(R.id.tvCancel)
    public void click(View v) {
        // Only tvCancel is bound to this method, and it closes the screen.
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    public void showResults(List<String> results) {
        // An empty or null list clears the stored rows and hides the list instead of showing an
        // empty one.
        if (ListUtils.isEmpty(results)) {
            adapter.getData().clear();
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(results);
            adapter.notifyDataSetChanged();
        }
    }

    public void openSearchResult(String key) {
        // The key goes to the result screen as its searchKey extra, and this screen stays open
        // underneath it.
        CaseSearchResultListActivity_Builder.builder(getActivity()).searchKey(key).start();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showHotKeys(List<String> keys) {
        tvHot.setVisibility(View.VISIBLE);
        // Caps the buttons at ten: 14 keys give 10 buttons, and 3 keys give 3.
        int count = Math.min(10, ListUtils.size(keys));
        for (int i = 0; i < count; i++) {
            String key = keys.get(i);
            StatusTagButton keyView = new StatusTagButton(getViewContext());
            keyView.setText(key);
            keyView.setClickable(true);
            // The button is added before its layout params are read, because addView gives it the
            // FlexboxLayout params that the cast below relies on.
            tabHotSearch.addView(keyView);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) keyView.getLayoutParams();
            // Sets 5 dp on every side, converted to pixels for this display.
            layoutParams.setMargins(DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
            keyView.setLayoutParams(layoutParams);
            // Each button captures its own key, so a tap opens results for that exact text.
            keyView.setOnClickListener(v -> {
                openSearchResult(key);
            });
        }
    }

    @Override
    public Long getGoodsId() {
        return goodsId;
    }

    @Subscribe
    public void event(CaseSearchKeyEvent event) {
        if (event != null) {
            // setText fires the input's TextWatcher, so the new key also goes through the
            // debounced suggestion search.
            etSearchCase.setText(event.getKey());
            // Places the cursor after the last character.
            etSearchCase.setSelection(etSearchCase.getText().toString().length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no more key events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
