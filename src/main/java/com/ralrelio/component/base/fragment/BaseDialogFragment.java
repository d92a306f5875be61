/*
 * Base for app dialogs. It dims the activity behind the dialog with a mask view, inflates and
 * ButterKnife-binds the layout from getLayoutRes, and sizes the window to the bottom of the screen
 * under a transparent status bar. Network requests go through a RequestManager. onCreate creates
 * the mask and the RequestManager, onDismiss removes the mask, and onDestroy cancels requests and
 * then notifies dismissListener. show sets DialogFragment's internal flags by reflection and adds
 * the fragment at most once per tag, while resume and pause report page visibility to PageTracker.
 */
package com.ralrelio.component.base.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.XDPModelMethod;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.AnimIds;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.DupiHttpClient;
import unnamed.PageTracker;
import unnamed.RequestManager;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.StyleRes;
import unnamed.UrlCodec;

/**
 * Dialog基类
 */

public abstract class BaseDialogFragment
        extends DialogFragment
        implements RequestManager.RequestStarter {

    /**
     * Created in onCreate and used by every request method, so calls made before onCreate find it
     * null. Its requests are cancelled in onDestroy.
     */
    public RequestManager presenter;
    /**
     * Called from onDestroy, not onDismiss, so it fires only once the fragment is destroyed.
     */
    public BaseXdpDialogFragment.DismissListener dismissListener;

    /**
     * A half-transparent black view added to the activity's decor view while the dialog is shown.
     * It is set only when isShadowEnabled returns true.
     */
    public View maskView;
    public ViewGroup decorView;

    public boolean dismissFlag;

    /**
     * 重写theme  为了取消自带的模糊效果
     */
    public void setUnBlurTheme() {
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.DialogUnBlurFragmentTheme);
    }

    /**
     * 默认遮罩灰色
     */
    public boolean isShadowEnabled() {
        // Read in both onCreate and onDismiss. An override must return the same value both times,
        // because onDismiss uses decorView and maskView, which only onCreate sets.
        return true;
    }

    /**
     * 点击空白区域是否自动取消dialog
     */
    public boolean isClickToDismiss() {
        return true;
    }

    /**
     * 设置layout地址
     */
    public abstract int getLayoutRes();

    public boolean isPresenterAttached() {
        return presenter != null;
    }

    /**
     * Hook invoked from onCreateView right after the tap-to-dismiss listener is installed. It is
     * not called when isClickToDismiss is false.
     */
    public void onContentClickReady() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isShadowEnabled()) {
            //做透明处理

            decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            maskView = new View(getActivity());
            maskView.setBackgroundColor(Color.BLACK);
            maskView.setAlpha(0.5f);
            // The mask covers the activity's content until onDismiss removes it.
            decorView.addView(maskView);

        }

        // Applied after super.onCreate. A subclass that calls setStyle after its own
        // super.onCreate replaces this theme.
        setUnBlurTheme();
        presenter = new RequestManager(getActivity());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // The Unbinder returned here is not kept, so this class does not release these bindings.
        ButterKnife.bind(this, view);
        //view默认点击事件就是关闭dialog
        if (isClickToDismiss()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks for which ClickGuard.onClick returns true are ignored. Otherwise a
                    // tap on the root, or on a child that does not handle clicks itself, dismisses
                    // the dialog.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    dismiss();
                }
            });

            onContentClickReady();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still running are cancelled before the dismiss listener runs.
        presenter.cancelRequests();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ImmersionBar.with((Fragment) this);

        super.onDismiss(dialog);
        if (isShadowEnabled()) {
            // Removes the dim mask from the activity and drops the reference, so the view is not
            // held after dismissal.
            decorView.removeView(maskView);
            maskView = null;
        }
    }

    public String getPageName() {
        // The URL-encoded fully qualified class name is the PageTracker key used in onResume and
        // onPause.
        return UrlCodec.encode(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.getInstance().setPageState(getPageName(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.getInstance().setPageState(getPageName(), false);
    }


    @Override
    public DupiHttpClient startRequest(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener) {
        // Passes null as the error listener.
        return presenter.requestData(urlSuffix, params, objectClass, showDialog, canCancel, successListener, null);

    }

    @Override
    public DupiHttpClient startRequest(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener, RequestManager.ErrorListener errorListener) {
        return presenter.requestData(urlSuffix, params, objectClass, showDialog, canCancel, successListener, errorListener);
    }

    @Override
    public DupiHttpClient startRequest(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener, RequestManager.ErrorListener errorListener, Boolean readLocalData, String localFileName) {
        // Only this overload goes through requestWithCachePolicy, which also receives
        // readLocalData and localFileName.
        return presenter.requestWithCachePolicy(urlSuffix, params, objectClass, showDialog, canCancel, successListener, errorListener, readLocalData, localFileName);
    }

    public DupiHttpClient postRequest(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener) {
        // Delegates to the six-argument startRequest, so it takes the requestData path with a null
        // error listener.
        return startRequest(urlSuffix, params, objectClass, showDialog, canCancel, successListener);
    }

    @Override
    public DupiHttpClient startModelRequest(XDPModelMethod xdpModelMethod, Boolean showDialog, Boolean canCancel,
                                            RequestManager.ModelListener modelListener,
                                            RequestManager.ErrorListener errorListener, Boolean readLocalData) {
        return presenter.requestModel(xdpModelMethod, showDialog, canCancel, modelListener, errorListener, readLocalData);
    }

    public void setOnDismissListener(BaseXdpDialogFragment.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 清除监听
     */
    public void clearDismissListener(){
        this.dismissListener=null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //支持staus bar
        ImmersionBar statusBarUtils = ImmersionBar.with(this);
        statusBarUtils.transparentStatusBar();
        statusBarUtils.fullScreen(true);
        statusBarUtils.init();
        int height = ImmersionBar.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps content below the transparent status
        // bar.
        view.setPadding(0, height, 0, 0);
        if (getDialog().getWindow() != null) {
            if (shouldAdjustHeight()) {
                // Window height in pixels. Portrait uses screen height minus navigation bar
                // height, for example 2340 - 126 = 2214, and landscape uses screen width minus
                // navigation bar height. Any other orientation leaves 0.
                int heightCert = 0;
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    heightCert = DeviceUtils.getScreenHeight(getContext()) - DeviceUtils.getNavBarHeight(getContext());
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    heightCert = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.getNavBarHeight(getContext());
                }
                getDialog().getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, heightCert);
            } else {
                getDialog().getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        // These are set here regardless of isClickToDismiss, so the back key and outside touches
        // cancel the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show with a tag already present in the manager does nothing.
        if (manager.findFragmentByTag(tag) == null) {
            //重置dialog状态
            try {
                // getSuperclass yields DialogFragment. Its private fields mDismissed and
                // mShownByMe are set to false and true before the fragment is added.
                Class clazz = BaseDialogFragment.class.getSuperclass();
                Field field = clazz.getDeclaredField("mDismissed");
                field.setAccessible(true);
                field.set(this, false);
                field = clazz.getDeclaredField("mShownByMe");
                field.setAccessible(true);
                field.set(this, true);
            } catch (IllegalAccessException e) {
                // Reflection failures are only printed, and the transaction below still runs.
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // commit throws if the activity has already saved its state.
            ft.commit();
        }
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * Closes the dialog, also after the activity saved its state.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * 默认自动高度调整
     */
    public boolean shouldAdjustHeight() {
        return true;
    }


    @Override
    public void startActivity(Intent intent) {
        // The SourceActivity extra is Class.toString of the caller, which is "class " followed by
        // the full class name. The slide-from-right transition is applied after launch.
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivity(intent);
        getActivity().overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);

    }

    /**
     * 给dialog添加进入动画
     */
    public void startActivityWithAnim(Intent intent, int animIn, int animOut) {
        intent.putExtra("SourceActivity", this.getClass().toString());
        // Calls super.startActivity directly, so this class's startActivity override does not also
        // apply its default transition.
        super.startActivity(intent);
        getActivity().overridePendingTransition(animIn, animOut);
    }
}
