/*
 * Fragment base that wires in EventBus badge updates, page-visibility tracking, a RequestManager
 * for network calls and slide transitions for launched activities. onCreate registers with
 * EventBus and onDestroy unregisters. onViewCreated creates the RequestManager that every request
 * method uses. onResume reports the page as shown and refreshes the red-dot badges listed by
 * getBadgeMap, and BadgeEvent posts refresh them again.
 */
package com.ralrelio.component.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.event.BadgeEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AnimIds;
import unnamed.ClickGuard;
import unnamed.DupiHttpClient;
import unnamed.PageTracker;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import unnamed.UrlCodec;
import androidx.fragment.app.FragmentActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseFragment
 */

public class BaseFragment
        extends Fragment
        implements View.OnClickListener, RequestManager.RequestStarter {
    /**
     * Released in onDestroyView when non-null. Nothing here assigns it, so subclasses set it.
     */
    public Unbinder unbinder;
    /**
     * A weak reference, set in onActivityCreated, so the fragment does not keep the activity
     * alive.
     */
    public WeakReference<FragmentActivity> activityRef;
    //request
    public RequestManager presenter;
    /**
     * Gate for updatePageState: until setPageVisible(true) is called, resume and pause are not
     * reported to PageTracker.
     */
    public boolean pageVisible = false;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityRef = new WeakReference<FragmentActivity>(getActivity());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            // EventBus requires at least one @Subscribe method on a registered object, and
            // onEventMainThread provides it.
            EventBus.getDefault().register(this);
        }
    }

    //是否注册eventbus
    public boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated, the previous manager's requests are detached before a new
        // manager replaces it.
        if (presenter != null) {
            presenter.detachRequests();
        }
        presenter = new RequestManager(getActivity());

    }

    @Override
    public void onClick(View v) {
        // The result of ClickGuard.onClick is not used here, so overrides supply the actual click
        // handling.
        ClickGuard.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.currentTimeMillis();
        updatePageState(true); // 更新页面的状态
        // Refreshes every badge type the subclass maps, since counts may have changed while
        // paused. The default empty map does nothing.
        Map<TaskRedDotManager.BadgeType, Integer> map = getBadgeMap();
        if (map != null) {
            updateBadges(map.keySet());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updatePageState(false); // 更新页面的状态
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (presenter != null) {
            presenter.detachRequests();
        }
    }

    /**
     * Maps each badge type to the id of an ImageView in this fragment's view. Values must be
     * non-null, because updateBadges unboxes them to int.
     */
    public Map<TaskRedDotManager.BadgeType, Integer> getBadgeMap() {
        return new HashMap<>();
    }

    /**
     * For each requested type found in the map, the image is shown when the count is above zero
     * and made INVISIBLE otherwise, which keeps its space. For example, a count of 3 gives VISIBLE
     * and a count of 0 gives INVISIBLE. Unmapped types, id 0 and a missing view are skipped.
     */
    public void updateBadges(Set<TaskRedDotManager.BadgeType> badgeTypes) {
        Map<TaskRedDotManager.BadgeType, Integer> badgeMap = getBadgeMap();
        if (badgeMap != null) {
            for (TaskRedDotManager.BadgeType badgeType : badgeTypes) {
                if (!badgeMap.containsKey(badgeType)) {
                    continue;
                }
                int viewId = badgeMap.get(badgeType);
                int showNum = TaskRedDotManager.getInstance().getCount(badgeType);
                if (viewId != 0 && getView() != null) {
                    // The id must name an ImageView inside this fragment's view; otherwise the
                    // cast or setVisibility throws.
                    ImageView image = (ImageView) getView().findViewById(viewId);
                    image.setVisibility(showNum > 0 ? View.VISIBLE : View.INVISIBLE);
                }

            }
        }
    }

    /**
     * Delivered on the main thread because updateBadges changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeEvent event) {
        updateBadges(event.badgeSet);
    }

    public String getPageName() {
        return UrlCodec.encode(this.getClass().getName());
    }

    public void updatePageState(boolean pageState) {
        if (!pageVisible) {
            return;
        }
        PageTracker.getInstance().setPageState(getPageName(), pageState);
    }

    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    @Override
    public void startActivity(Intent intent) {
        // Same SourceActivity extra and slide transition as in BaseDialogFragment.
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

    @Override
    public DupiHttpClient startRequest(String urlSuffix, Map params, Class objectClass,
                                       Boolean showDialog, Boolean canCancel,
                                       RequestManager.SuccessListener successListener) {

        // Passes null as the error listener.
        return presenter.requestData(urlSuffix, params, objectClass, showDialog, canCancel, successListener, null);

    }

    @Override
    public DupiHttpClient startRequest(String urlSuffix, Map params, Class objectClass,
                                       Boolean showDialog, Boolean canCancel,
                                       RequestManager.SuccessListener successListener, RequestManager.ErrorListener errorListener) {

        return presenter.requestData(urlSuffix, params, objectClass, showDialog, canCancel, successListener, errorListener);
    }

    @Override
    public DupiHttpClient startRequest(String urlSuffix, Map params, Class objectClass,
                                       Boolean showDialog, Boolean canCancel,
                                       RequestManager.SuccessListener successListener, RequestManager.ErrorListener errorListener, Boolean readLocalData, String localFileName) {
        // The only overload routed through requestWithCachePolicy, with the local-data flag and
        // file name.
        return presenter.requestWithCachePolicy(urlSuffix, params, objectClass, showDialog, canCancel, successListener, errorListener, readLocalData, localFileName);
    }

    /**
     * requestData, sendRequest and postRequest all delegate to the same six-argument startRequest.
     */
    public DupiHttpClient requestData(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener) {
        return startRequest(urlSuffix, params, objectClass, showDialog, canCancel, successListener);
    }

    public DupiHttpClient sendRequest(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener) {
        return startRequest(urlSuffix, params, objectClass, showDialog, canCancel, successListener);
    }

    public DupiHttpClient postRequest(String urlSuffix, Map params, Class objectClass, Boolean showDialog, Boolean canCancel, RequestManager.SuccessListener successListener) {
        return startRequest(urlSuffix, params, objectClass, showDialog, canCancel, successListener);
    }

    @Override
    public DupiHttpClient startModelRequest(XDPModelMethod xdpModelMethod,
                                            Boolean showDialog, Boolean canCancel,
                                            RequestManager.ModelListener modelListener,
                                            RequestManager.ErrorListener errorListener, Boolean readLocalData) {
        return presenter.requestModel(xdpModelMethod, showDialog, canCancel, modelListener, errorListener, readLocalData);
    }

    /** Lays the page under the status bar; darkFont picks dark status bar icons. */
    public void initStatusBar(boolean darkFont) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(darkFont).init();
    }
}
