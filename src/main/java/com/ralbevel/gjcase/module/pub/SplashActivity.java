package com.ralbevel.gjcase.module.pub;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralbevel.base.ui.BaseActivity;
import com.ralbevel.gjbaselib.net.rx.RxTransformers;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;

import java.util.concurrent.TimeUnit;

/**
 * Launch screen whose layout comes from getLayoutId, not getContentView.
 */
public class SplashActivity extends BaseActivity {
    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // The callback opens the case list and finishes this activity, so Back does not return to
        // the splash. Leaving the splash before then cancels the timer.
        Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.<Long>bindUntilDestroy(this))
                .subscribe(aLong -> {
                    startActivity(new Intent(this, CaseListActivity.class));
                    finish();
                });
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
