package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.widget.button.ScaleButton;


import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The base of the pages with the app's title bar. A page sets its content view before
 * super.onCreate; this then finds the title bar's buttons (back_btn, left_btn, right_btn), sends
 * their clicks to onClick, and registers the page for its events. Back, from the key or the title
 * bar, runs handleBack, goBack, onBack and closePage in turn; a page overrides the step it needs.
 * It also offers the request shortcuts of its pages and a loading dialog.
 */
public class BaseActivity3 extends com.ralrelio.component.base.activity.BaseActivity implements View.OnClickListener {

    public ScaleButton backButton;
    public ScaleButton leftButton;
    public ScaleButton rightButton;
    public ScaleButton backBtn;
    public ScaleButton rightBtn;
    /** The title bar of the layout (id title_bar), when it has one. */
    public View headerView;

    private LoadingDialog loadingDialog;
    private List<?> lockViews = Collections.emptyList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasTitleBar()) {
            findTitleButtons();
        }
        if (isFullScreenLayout()) {
            setStatusBarTransparent(true);
        }
        registerMessageReceiver();
    }

    private void findTitleButtons() {
        headerView = findViewById(ViewIds2.title_bar);
        View back = findViewById(ViewIds2.back_btn);
        View left = findViewById(ViewIds2.left_btn);
        View right = findViewById(ViewIds2.right_btn);
        backButton = back instanceof ScaleButton ? (ScaleButton) back : null;
        leftButton = left instanceof ScaleButton ? (ScaleButton) left : null;
        rightButton = right instanceof ScaleButton ? (ScaleButton) right : null;
        backBtn = backButton != null ? backButton : leftButton;
        rightBtn = rightButton;
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (left != null) {
            left.setOnClickListener(this);
        }
    }

    /**
     * The page's view binding, for a page built from one; BaseActivity2 shows its root.
     */
    public Object getBinding() {
        return null;
    }

    public Object getViewBinding() {
        return null;
    }

    public Object createBinding() {
        return null;
    }

    /**
     * Whether the layout has the title bar whose buttons are looked up.
     */
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Whether the page draws under the status bar.
     */
    public boolean isFullScreenLayout() {
        return false;
    }

    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public boolean supportsSwipeBack() {
        return enableSwipeBack();
    }

    /**
     * Hook called from onCreate where a page sets up its own receivers; pages register on EventBus themselves.
     */
    public void registerMessageReceiver() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showBadges(getBadgeResMap());
        showBadges(getTaskRedDotStyles());
    }

    /**
     * Red-dot types and the ids of the views that show them.
     */
    public Map<TaskRedDotManager.TaskType, Integer> getBadgeResMap() {
        return Collections.emptyMap();
    }

    public Map<TaskRedDotManager.Style, Integer> getTaskRedDotStyles() {
        return Collections.emptyMap();
    }

    private void showBadges(Map<?, Integer> badges) {
        if (badges == null) {
            return;
        }
        for (Map.Entry<?, Integer> entry : badges.entrySet()) {
            View view = entry.getValue() == null ? null : findViewById(entry.getValue());
            if (view != null) {
                view.setVisibility(TaskRedDotManager.getInstance().getCount(entry.getKey()) > 0
                        ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            onLeavePage();
        }
    }

    /**
     * Called once when the page is finishing.
     */
    public void onLeavePage() {
    }

    // ---- clicks and back ----

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    public void handleClick(View v) {
        handleDefaultClick(v);
    }

    /**
     * The title bar's back and left buttons go back.
     */
    public void handleDefaultClick(View v) {
        int id = v.getId();
        if (id == ViewIds2.back_btn || id == ViewIds2.left_btn) {
            onBackButtonClick(v);
        }
    }

    public void onBackButtonClick(View v) {
        onBackClick(v);
    }

    public void onBackClick(View v) {
        onBackClick();
    }

    public void onBackClick() {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        goBack();
    }

    public void goBack() {
        onBack();
    }

    public void onBack() {
        closePage();
    }

    public void onClose() {
        closePage();
    }

    /**
     * Closes the page the way the back key does, after prepareFinish.
     */
    public void closePage() {
        prepareFinish();
        super.onBackPressed();
    }

    public void prepareFinish() {
        beforeFinish();
    }

    /**
     * Hides the keyboard and the loading dialog before the page goes.
     */
    public void beforeFinish() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        hideLoading();
    }

    public void setRightButtonVisible(boolean visible) {
        if (rightButton != null) {
            rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Views that take no clicks while the loading dialog shows.
     */
    public void setInteractiveLockViews(List<?> views) {
        lockViews = views == null ? Collections.emptyList() : views;
    }

    public void setClickGuardViews(List<?> views) {
        setInteractiveLockViews(views);
    }

    public void setClickableViews(List<?> views) {
        setInteractiveLockViews(views);
    }

    private void lockViews(boolean locked) {
        for (Object view : lockViews) {
            if (view instanceof View) {
                ((View) view).setEnabled(!locked);
            }
        }
    }

    // ---- status bar and loading ----

    /**
     * Draws the page under a transparent status bar, or below a white one.
     */
    public void setStatusBarTransparent(boolean transparent) {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (transparent) {
            bar.transparentStatusBar().fitsSystemWindows(false);
        } else {
            bar.statusBarColor(android.R.color.white).fitsSystemWindows(true);
        }
        bar.init();
    }

    public void showLoading() {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = LoadingDialog.show(this, "", "", true, false);
            lockViews(true);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
            lockViews(false);
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    // ---- requests ----

    /**
     * Posts ctrl with params to the server; showDialog shows the loading dialog meanwhile, cache
     * keeps the answer for when the network is down. The data arrives at listener, converted to
     * clazz when given.
     */
    public void requestData(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                                   RequestManager.SuccessListener listener, RequestManager.ErrorListener errorListener) {
        presenter.requestData(ctrl, params, clazz, showDialog, cache, listener, errorListener);
    }

    public void requestData(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                                   RequestManager.SuccessListener listener) {
        requestData(ctrl, params, clazz, showDialog, cache, listener, null);
    }

    /** showToast false keeps a failure's message off the screen. */
    public void requestData(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                                   RequestManager.SuccessListener listener, RequestManager.ErrorListener errorListener,
                                   Boolean showToast) {
        presenter.requestData(ctrl, params, clazz, showDialog, cache, listener, errorListener, showToast);
    }

    public void sendRequest(String ctrl, Map params, Class clazz, RequestManager.SuccessListener listener) {
        requestData(ctrl, params, clazz, true, true, listener, null);
    }

    public void sendRequest(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                                   RequestManager.SuccessListener listener) {
        requestData(ctrl, params, clazz, showDialog, cache, listener, null);
    }

    public void sendRequest(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                                   RequestManager.SuccessListener listener, RequestManager.ErrorListener errorListener) {
        requestData(ctrl, params, clazz, showDialog, cache, listener, errorListener);
    }

    public void postRequest(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                                   RequestManager.SuccessListener listener) {
        requestData(ctrl, params, clazz, showDialog, cache, listener, null);
    }

    public void request(String ctrl, Map params, Class clazz, Boolean showDialog, Boolean cache,
                               RequestManager.SuccessListener listener) {
        requestData(ctrl, params, clazz, showDialog, cache, listener, null);
    }

    /**
     * Runs an API call of HttpClient with the loading dialog; its envelope is read by observer.
     */
    public <T> void request(Observable<ResponseWrapper<T>> call, BaseResponseObserver<T> observer) {
        RequestExtensionsKt.request(call, this, observer);
    }
}
