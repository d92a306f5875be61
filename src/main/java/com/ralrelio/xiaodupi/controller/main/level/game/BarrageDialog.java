/*
 * Shows a barrage of game-rank entries in a dialog window that lets touches pass through. When the
 * view is created, the barrage widget is configured and hidden, and its top margin is applied
 * after layout. The dialog registers itself as the widget's load listener, so onLoadMore fetches
 * the next page through loadBarrage, which appends it, while a refresh call replaces the data.
 * Callers must set gamePlayed before any load, and barrageTopMargin before layout.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.LayoutIds;
import unnamed.RequestManager;

public class BarrageDialog extends BaseDialogFragment implements LevelBarrageView.BarrageLoadListener {

    @BindView(4894)
    public LevelBarrageView barrageView;

    /**
     * Pixel offset from the top, applied in the post below. It is 0 unless set.
     */
    public int barrageTopMargin;
    public LevelGamePlayed gamePlayed;

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_game_barrage;
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public boolean isClickToDismiss() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        barrageView.setBarrageRowNum(4);
        barrageView.setRowHeight(DensityUtils.dpToPx(getContext(), 80.0F));
        barrageView.loadListener = this;
        barrageView.setVisibility(View.INVISIBLE);

        // Deferred with post so the layout params are read after the view is attached. The cast
        // assumes the parent is a RelativeLayout.
        barrageView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barrageView.getLayoutParams();
                params.topMargin = barrageTopMargin;
                barrageView.setLayoutParams(params);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches pass through the dialog window to what lies behind it
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The flags are assigned, not OR-ed, so any flags already on the window are replaced by
        // these three.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        window.setAttributes(params);
    }

    @Override
    public void onLoadMore(String data) {
        loadBarrage(false, data);
    }

    public final void loadBarrage(final boolean refresh, String nextId) {
        // Without an attached presenter no request is made and the barrage is left as it is.
        if (!isPresenterAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", "game_rank");
        params.put("info_type", gamePlayed.id);
        params.put("limit", 20);
        // For example, loadBarrage(false, "42") sends search_id 42. A refresh, or a null nextId,
        // leaves search_id out of the request.
        if (!refresh && nextId != null) {
            params.put("search_id", nextId);
        }

        postRequest("chsInfo/getNewUserBarrage", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                // A refresh replaces the shown data, while paging appends to it.
                if (refresh) {
                    barrageView.setBarrageData(response);
                } else {
                    barrageView.appendBarrageData(response);
                }
            }
        });
    }
}
