/*
 * Pins down the response handling shared by every request. handle pushes one parsed answer through
 * RxTransformers.handleResponse, bound to a loaded case list screen, and records which
 * DefaultObserver callback fired. Later tests subscribe observers in the dialog or toast state
 * directly to check state pages, the progress dialog, toasts and retry. setUp waits until the list
 * shows 20 rows and its select icon, so the screen's own requests no longer interfere. tearDown
 * destroys the screen unless a test already did.
 */
package com.ralbevel.gjbaselib.net.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbevel.base.mvp.BaseRes;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjbaselib.net.handler.VersionChecker;
import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The response rules under every screen: RxTransformers over an answer, then the observers' state
 * handling on a real list screen (loaded and settled first, so its own requests are done).
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    private ActivityController<CaseListActivity> controller;
    private CaseListActivity view;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        controller = Robolectric.buildActivity(CaseListActivity.class).setup();
        view = controller.get();
        AppHost.waitUntil(() -> view.adapter.getData().size() == 20 && view.findViewById(R.id.ivSelect).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        // Some tests destroy the screen themselves. isDestroyed is then true, and tearDown skips a
        // second destroy.
        if (view != null && !view.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** What a DefaultObserver in its quiet state was told, once the stream ended. */
    private class Outcome extends DefaultObserver<Object> {
        /**
         * Starts empty, so a stream that reaches none of the result callbacks reads as "".
         */
        String seen = "";
        boolean done;

        Outcome() {
            super(view);
        }

        @Override
        public void onSuccess(Object response) {
            seen = "data " + (response instanceof BaseRes ? ((BaseRes) response).getMsg() : response);
        }

        @Override
        public void onEmpty() {
            seen = "empty";
        }

        @Override
        public void onNetworkError() {
            seen = "network";
        }

        @Override
        public void onError(String code, String msg) {
            seen = code + " " + msg;
        }

        @Override
        public void onError(Throwable e) {
            // done is set after the base handling, so waitUntil stops only once the observer has
            // finished its own work.
            super.onError(e);
            done = true;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            done = true;
        }
    }

    private static BaseRes<Object> res(String json) {
        // Parses into a raw BaseRes, so data comes out as Gson's default maps, lists and doubles.
        // That is why {a:1} prints as {a=1.0}. Gson's lenient reading accepts the single-quoted
        // test strings.
        return new Gson().fromJson(json, BaseRes.class);
    }

    private String handle(BaseRes<Object> response) throws InterruptedException {
        // The result arrives asynchronously, so the main looper is idled until the stream ends.
        Outcome outcome = Observable.just(response).compose(RxTransformers.handleResponse(view)).subscribeWith(new Outcome());
        AppHost.waitUntil(() -> outcome.done);
        return outcome.seen;
    }

    @Test
    public void theSuccessCodeGivesDataEmptyDataGivesEmptyOtherCodesGoToHandlersOrOnError() throws Exception {
        assertEquals("0", AppConfig.getSuccessCode());
        assertEquals("data {a=1.0}", handle(res("{returnCode:'0',data:{a:1}}")));
        // An empty string still counts as data and prints as nothing after "data ". An empty array
        // or a null counts as empty.
        assertEquals("data ", handle(res("{returnCode:'0',data:''}")));
        assertEquals("empty", handle(res("{returnCode:'0',data:[]}")));
        assertEquals("empty", handle(res("{returnCode:'0',data:null}")));
        // Any other code goes to onError(code, msg), even when data is present.
        assertEquals("2 筛选条件不存在", handle(res("{returnCode:'2',msg:'筛选条件不存在',data:{a:1}}")));
        // Session100Filter, registered by the app, takes its code: the observer hears nothing
        assertEquals("", handle(res("{returnCode:'session_100',msg:'x'}")));

        // the raw form hands over the whole answer, even without data
        Outcome raw = Observable.just(res("{returnCode:'0',msg:'预约成功'}")).compose(RxTransformers.handleRawResponse(view)).subscribeWith(new Outcome());
        AppHost.waitUntil(() -> raw.done);
        assertEquals("data 预约成功", raw.seen);

        // a body that never came reads as a network error
        Outcome none = Observable.<BaseRes<Object>>unsafeCreate(observer -> {
            observer.onSubscribe(Disposables.empty());
            observer.onNext(null);
        }).compose(RxTransformers.handleResponse(view)).subscribeWith(new Outcome());
        AppHost.waitUntil(() -> none.done);
        assertEquals("network", none.seen);
    }

    @Test
    public void theFirstWillingVersionCheckerSeesEveryAnswerAndTheStreamEndsWithTheScreen() throws Exception {
        List<String> versions = new ArrayList<>();
        VersionChecker checker = new VersionChecker() {
            @Override
            public void handle(BaseView view, String newVersion) {
                versions.add(newVersion);
            }

            @Override
            public boolean canHandle(String newVersion) {
                return newVersion.startsWith("2.");
            }
        };
        // Inserted at index 0 so it is asked first. The list is shared app config, hence the
        // removal in the finally block.
        AppConfig.getVersionCheckers().add(0, checker);
        try {
            // The version is examined on a failing answer too. Only "2.1" passes canHandle, so
            // "1.0" is never recorded.
            handle(res("{returnCode:'2',msg:'x',version:'2.1'}"));
            handle(res("{returnCode:'0',data:{},version:'1.0'}"));
            assertEquals(1, versions.size());
            assertEquals("2.1", versions.get(0));
        } finally {
            AppConfig.getVersionCheckers().remove(checker);
        }

        PublishSubject<BaseRes<Object>> answers = PublishSubject.create();
        answers.compose(RxTransformers.handleResponse(view)).subscribeWith(new Outcome());
        // The subscription may happen asynchronously, so it is awaited before destroy.
        AppHost.waitUntil(answers::hasObservers);
        controller.pause().stop().destroy();
        // Destroying the screen disposes the stream, so the subject has no observer left.
        assertFalse(answers.hasObservers());
    }

    /** A DefaultObserver in the given state, as the app's presenters build them; retries are counted. */
    private static DefaultObserver<Object> observer(BaseView host, int state, List<String> retried) {
        return new DefaultObserver<Object>(host, state) {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onRetry() {
                retried.add("retry");
            }
        };
    }

    /** A ListObserver that toasts (no state pages), as a screen without a list page would build it. */
    private ListObserver<Object> toastingList() {
        // Built with both loading and toast states. As the last test shows, its failures toast
        // unless a state page is already showing.
        return new ListObserver<Object>(view, ListObserver.STATE_LOADING, ListObserver.STATE_TOAST) {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onRetry() {
            }
        };
    }

    @Test
    public void aDialogObserverDrivesTheStatePagesAndItsRetry() throws Exception {
        // a plain screen: the list screen sends empty and failed later pages to its footer instead
        ActivityController<CaseSearchActivity> screen = Robolectric.buildActivity(CaseSearchActivity.class).setup();
        CaseSearchActivity search = screen.get();
        List<String> retried = new ArrayList<>();
        PublishSubject<Object> answer = PublishSubject.create();
        // In dialog state, subscribing shows the loading page at once, before any answer arrives.
        answer.subscribe(observer(search, DefaultObserver.STATE_DIALOG, retried));
        assertTrue(search.isShowing());
        assertEquals(View.VISIBLE, search.findViewById(R.id.pbState).getVisibility());
        answer.onNext("x");
        assertFalse(search.isShowing());

        // An EmptyDataException gives the empty title. An ApiException gives its own message, with
        // a button that calls onRetry.
        Observable.error(new EmptyDataException()).subscribe(observer(search, DefaultObserver.STATE_DIALOG, retried));
        assertEquals("暂无数据", ((TextView) search.findViewById(R.id.tvStateTitle)).getText().toString());
        Observable.error(new ApiException("3", "服务繁忙")).subscribe(observer(search, DefaultObserver.STATE_DIALOG, retried));
        assertEquals("服务繁忙", ((TextView) search.findViewById(R.id.tvStateTitle)).getText().toString());
        search.findViewById(R.id.btnState).performClick();
        assertEquals(1, retried.size());
        screen.pause().stop().destroy();
    }

    @Test
    public void toastObserversShowAProgressDialogThenToastAndOfflineEveryFailureIsANetworkError() throws Exception {
        PublishSubject<Object> answer = PublishSubject.create();
        answer.subscribe(observer(view, DefaultObserver.STATE_TOAST, new ArrayList<>()));
        // Toast state puts up a progress dialog on subscribe instead of a state page. The error
        // that follows closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answer.onError(new ApiException("1001", "手机号码格式不正确"));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Observable.error(new EmptyDataException()).subscribe(toastingList());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // With a state page already up, the toasting list observer stays silent.
        view.showLoading();
        ShadowToast.reset();
        Observable.error(new EmptyDataException()).subscribe(toastingList());
        assertNull("no toast over a state page", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, any error, even an ApiException with its own message, is toasted
        // as a network error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Observable.error(new ApiException("2", "筛选条件不存在")).subscribe(toastingList());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
