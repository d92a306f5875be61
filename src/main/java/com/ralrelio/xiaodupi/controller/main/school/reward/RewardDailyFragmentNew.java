/*
 * Shows a paged grid of daily reward tasks beneath a header that holds an overall progress bar and
 * a gift button. onCreateView binds the views and runs initViews, which builds the header and
 * footer, starts two shared wave animators and sets the adapter; onActivityCreated resets the
 * paging cursor and requests the first page. Each response goes through bindDailyList, which
 * refreshes the header through updateProgress, appends rewards through addReward and stores page,
 * pageCount, table and searchTime for the next loadPage call. loadMore, guarded by loadingMore,
 * runs on an idle scroll to the end or on a tap on the footer text. LevelEvent deliveries raise
 * task counts locally, and claims from rows or the header call the server and then update rows,
 * counters and red-dot state.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.component.base.view.RoundedRelativeLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.BitmapUtils;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.HttpHelper;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.RequestManager;
import unnamed.RewardDialogUtil;
import unnamed.StringRes;
import unnamed.TaskRedDotManager;
import unnamed.ViewIds2;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the scroll listener only to record the visible range, so that a stop at the bottom
 * can start the next page load.
 */
public class RewardDailyFragmentNew extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Bound in onCreateView before initViews runs, because initViews adds the header, footer and
     * adapter to this grid.
     */
    @BindView(5427)
    public GridViewWithHeaderAndFooter gridView;

    /**
     * Built lazily by startBallAnimation, reused on later calls, and cancelled in onDestroy.
     */
    public RotateAnimation rotateAnimation;

    public XDPTextView loadMoreText;
    public ProgressBar progressBar;
    public RewardAdapter adapter;

    /**
     * The next three fields hold the last values from onScroll and are compared in
     * onScrollStateChanged to tell whether the last item is on screen.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;

    /**
     * Last page number reported by the server, which is one-based; loadPage sends it plus one, so
     * after page 1 arrives the next request asks for page 2.
     */
    public int page;
    /**
     * Paging cursor copied from the last section's "pages" object and sent back as "table"; it is
     * null before the first response, so the first request omits it.
     */
    public String table;
    /**
     * Copied from the last section's "datetime"; 0 means no search_time is sent.
     */
    public long searchTime;
    /**
     * Page size sent as "limit" on every list request.
     */
    public int pageLimit = 9;
    /**
     * Total page count from the last response; more pages exist while page is below it.
     */
    public int pageCount;
    /**
     * True while a load-more request is in flight, so a second trigger does not ask for the same
     * page again.
     */
    public boolean loadingMore;

    /**
     * Header counters from the response; finishCount is also raised locally after each successful
     * claim.
     */
    public int finishCount;
    public int totalCount;

    /**
     * Whether the header gift has been claimed; a null value in the response counts as false.
     */
    public boolean giftReceived;

    /**
     * Header views, looked up in initViews from the inflated header layout.
     */
    public RoundedRelativeLayout progressBarBg;
    public ImageView progressImage;
    public TextView goldText;
    public ScaleButton headReceiveButton;
    public ImageView giftReceivedImage;

    /**
     * One animator of each kind serves every row; getView attaches a per-row listener that moves
     * that row's wave image.
     */
    public ValueAnimator backWaveAnimator;
    public ValueAnimator frontWaveAnimator;

    /**
     * Backing list for RewardAdapter; pages are appended in arrival order and the list is cleared
     * in onActivityCreated.
     */
    public List<Reward> rewards = new ArrayList<>();

    public RewardDailyFragmentNew() {
        // Required empty public constructor
    }

    /**
     * Extra width of the wave image over the item width; the wave animators swing between
     * -waveOffset and 0, and rows use it for their margins.
     */
    public int waveOffset;

    /**
     * Shifts the progress image left by width times (progress - 1), so a full bar has margin 0;
     * with width 200 and 3 of 4 done the margin is -50 and three quarters of the image shows.
     * Ratios above 1 are clamped, so 5 of 4 draws a full bar.
     */
    public final void updateProgress(int nowScore, int requiredScore) {
        float nowScoreF = (float) nowScore;
        float requiredScoreF = (float) requiredScore;
        float progress = nowScoreF / requiredScoreF;
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        int progressBarWidth = (int) getResources().getDimension(DimenRes.reward_daily_progress_width);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressImage.getLayoutParams();
        params.setMargins((int) (progressBarWidth * (progress - 1.0f)), 0, 0, 0);
        progressImage.setLayoutParams(params);
        progressImage.setVisibility(View.VISIBLE);

        goldText.setText(nowScore + "/" + requiredScore);

        // Three header states: claimable (score reached, not yet claimed) enables the open-box
        // button and starts the glow spin; claimed shows the received mark with a disabled open
        // box; otherwise the closed box is shown disabled.
        if (!giftReceived && nowScore >= requiredScore) {
            headReceiveButton.setEnabled(true);
            headReceiveButton.setDrawable(DrawableRes.jl_btn_lihekai);
            startBallAnimation();
        } else if (giftReceived) {
            giftReceivedImage.setVisibility(View.VISIBLE);
            headReceiveButton.setEnabled(false);
            headReceiveButton.setDrawable(DrawableRes.jl_btn_lihekai);
        } else {
            headReceiveButton.setEnabled(false);
            headReceiveButton.setDrawable(DrawableRes.jl_btn_liheguan);
        }

    }

    /**
     * p is the last page number already loaded, so the request asks for p + 1; showLoading is
     * passed for both of startRequest's boolean arguments, true on the first load and false from
     * loadMore.
     */
    public final void loadPage(int p, final boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("page", p + 1);
        params.put("limit", pageLimit);

        if (table != null) {
            params.put("table", table);
        }

        if (searchTime != 0) {
            params.put("search_time", searchTime);
        }

        startRequest("xdpAchievement/getNewUserAchievementDailyList", params, JSONObject.class, showLoading, showLoading, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                // Both the success and the error path clear loadingMore, so a failed page can be
                // requested again.
                loadingMore = false;
                bindDailyList((JSONObject) object);
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError errorInfo) {
                loadingMore = false;
            }
        });
    }

    /**
     * Expects "list" to be an array of sections, each with a "result" array of rewards and a
     * "pages" object whose "table" value sets how addReward treats those rewards.
     */
    public final void bindDailyList(JSONObject object) {
        JSONArray listJSON = object.optJSONArray("list");

        finishCount = object.optInt("finish_count");
        totalCount = object.optInt("total_count");

        if (object.isNull("is_gift_received")) {
            giftReceived = false;
        } else {
            giftReceived = object.optBoolean("is_gift_received");
        }

        // The header is refreshed on every page response, not only the first.
        updateProgress(finishCount, totalCount);

        for (int i = 0; i < listJSON.length(); i++) {
            JSONObject info = listJSON.optJSONObject(i);

            JSONArray resultArr = info.optJSONArray("result");
            JSONObject pagesJSON = info.optJSONObject("pages");

            for (int j = 0; j < resultArr.length(); j++) {
                JSONObject reward = resultArr.optJSONObject(j);

                addReward(reward, pagesJSON.optString("table"));
            }
        }

        // Paging state comes only from the last section, so with two sections the second one's
        // page, pageCount, table and datetime drive the next request.
        if (listJSON.length() > 0) {
            JSONObject pagesJSON = listJSON.optJSONObject(listJSON.length() - 1).optJSONObject("pages");

            pageCount = pagesJSON.optInt("pageCount");
            page = pagesJSON.optInt("page");
            table = pagesJSON.optString("table");
            searchTime = pagesJSON.optInt("datetime");


            // Footer rules: with no pages left it is hidden for five or fewer rewards and shows
            // the end text otherwise; with pages left, e.g. page 1 of pageCount 3, it shows the
            // load-more text and hides the spinner.
            if (pageCount <= page) {
                if (rewards.size() <= 5) {
                    loadMoreText.setVisibility(View.INVISIBLE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setText(getContext().getResources().getString(StringRes.list_footer_end));
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                loadMoreText.setVisibility(View.VISIBLE);
                loadMoreText.setText("加载更多");
                progressBar.setVisibility(View.GONE);
            }
        }

        // One notify after all appends, covering both new rows and status changes made in
        // addReward.
        adapter.notifyDataSetChanged();
    }

    /**
     * Section "tableAward" marks a reward claimable and "tableFinish" marks it claimed; any other
     * table keeps the status the Reward constructor set. The new object is appended at the end of
     * the list.
     */
    public final void addReward(JSONObject rewardJSON, String table) {
        Reward reward = new Reward(rewardJSON);

        if (table.equals("tableAward")) {
            reward.status = "receive";
        }

        if (table.equals("tableFinish")) {
            reward.status = "received";
            // For finished rewards an equal entry already in the list is removed first, so the
            // claimed copy replaces it; equality rests on Reward's equals.
            if (rewards.contains(reward)) {
                rewards.remove(reward);
                adapter.notifyDataSetChanged();
            }
        }

        rewards.add(reward);
    }

    /**
     * Must run after ButterKnife has bound gridView; the header and footer are added before the
     * adapter is set.
     */
    public final void initViews() {
        gridView.setOnScrollListener(this);

        View headerView = View.inflate(getContext(), LayoutIds.header_reward_daily_fragment, null);

        progressBarBg = (RoundedRelativeLayout) headerView.findViewById(ViewIds2.reward_daily_progressbar_bg);
        progressBarBg.setCornersRadius(DensityUtils.dpToPx(getContext(), 10.0F));

        progressImage = (ImageView) headerView.findViewById(ViewIds2.iv_progress);

        goldText = (TextView) headerView.findViewById(ViewIds2.tv_reward_gold);

        headReceiveButton = (ScaleButton) headerView.findViewById(ViewIds2.head_receive_btn);
        ballLight = (ImageView) headerView.findViewById(ViewIds2.ball_divergency_light);
        giftReceivedImage = (ImageView) headerView.findViewById(ViewIds2.iv_gift_received);
        headReceiveButton.setGrayOnDisabled(false);
        // Header gift claim: on success it shows the reward dialog, locks the button in the
        // open-box state, stops and hides the glow and shows the received mark.
        headReceiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickGuard.onClick returning true means the tap is dropped.
                if (ClickGuard.onClick(view)) return;
                requestData("xdpAchievement/getUserAchievementDailyGift", null, JSONObject.class,
                        true, true, new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object object) {
                                JSONObject data = (JSONObject) object;
                                RewardDialogUtil.showRewardDialog(getActivity(), data);
                                headReceiveButton.setEnabled(false);
                                headReceiveButton.setDrawable(DrawableRes.jl_btn_lihekai);
                                ballLight.clearAnimation();
                                ballLight.setVisibility(View.INVISIBLE);
                                giftReceivedImage.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });

        gridView.addHeaderView(headerView);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the grid as parent for layout params but not attached, because
        // addFooterView attaches it.
        View footerView = inflater.inflate(LayoutIds.view_mall_clothes_fragment_footer_view, gridView, false);

        loadMoreText = (XDPTextView) footerView.findViewById(ViewIds2.load_more_text);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.onClick(view)) return;
                // Footer taps load only while the server reports pages left.
                if (page < pageCount) {
                    loadMore();
                }
            }
        });
        progressBar = (ProgressBar) footerView.findViewById(ViewIds2.progress_bar);

        gridView.addFooterView(footerView);
        // Stays hidden until bindDailyList decides the footer state from the first response.
        loadMoreText.setVisibility(View.INVISIBLE);

        // Width difference in pixels; e.g. a wave 140 wide over an item 100 wide gives an offset
        // of 40.
        waveOffset = (int) (getResources().getDimension(DimenRes.reward_daily_item_wave_width) - getResources().getDimension(DimenRes.reward_daily_item_width));
        // If initViews runs again on a recreated view, the old animators lose their row listeners
        // and stop before new ones replace them.
        if (backWaveAnimator != null) {
            backWaveAnimator.removeAllUpdateListeners();
            backWaveAnimator.cancel();
        }
        if (frontWaveAnimator != null) {
            frontWaveAnimator.removeAllUpdateListeners();
            frontWaveAnimator.cancel();
        }
        // With offset 40 the back wave runs -20, -40, 0, -20 over 1.5 s and repeats; the front
        // wave below runs -20, 0, -40, -20, so the two layers move against each other.
        backWaveAnimator = ValueAnimator.ofInt(-waveOffset / 2, -waveOffset, 0, -waveOffset / 2);
        backWaveAnimator.setDuration(1500);
        backWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        backWaveAnimator.start();

        frontWaveAnimator = ValueAnimator.ofInt(-waveOffset / 2, 0, -waveOffset, -waveOffset / 2);
        frontWaveAnimator.setDuration(1500);
        frontWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        frontWaveAnimator.start();

        // Created after the animators exist, since getView adds listeners to both.
        adapter = new RewardAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Header glow image that spins while the header gift is claimable.
     */
    public ImageView ballLight;

    /**
     * One full turn every 3 seconds about the image centre, at constant speed and without end; the
     * same animation object is reused on later calls.
     */
    public final void startBallAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }

        ballLight.setVisibility(View.VISIBLE);
        ballLight.startAnimation(rotateAnimation);
    }

    /**
     * Returns at once while a page is loading; otherwise shows the spinner and loading text and
     * asks for the page after the last one loaded, without the request's own loading UI.
     */
    public final void loadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setText("芝士玩命加载中…");
        loadPage(page, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cursor and list are reset before the first request, so it asks for page 1 with no table
        // or search_time and the grid does not show stale rows.
        table = null;
        searchTime = 0;
        rewards.clear();

        loadPage(0, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached; the container supplies layout params only.
        View view = inflater.inflate(LayoutIds.fragment_reward_daily, container, false);

        unbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    /**
     * Cancels the glow spin and both wave animators and removes every row listener, which hold row
     * views, before the animators are set to null.
     */
    @Override
    public void onDestroy() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (backWaveAnimator != null) {
            backWaveAnimator.removeAllUpdateListeners();
            backWaveAnimator.cancel();
            backWaveAnimator = null;
        }

        if (frontWaveAnimator != null) {
            frontWaveAnimator.removeAllUpdateListeners();
            frontWaveAnimator.cancel();
            frontWaveAnimator = null;
        }

        super.onDestroy();
    }

    /**
     * "PhotoPublish" events also open the "/chs/PhotoLevel" route. Each reward with the same
     * eventType gains one point locally, and its status becomes claimable once nowScore reaches
     * score unless it is already claimed; e.g. score 3 and nowScore 2 gives 3 and "receive".
     */
    @Subscribe
    public void onEvent(LevelEvent event) {

        if (event.eventType.equals("PhotoPublish")) {
            ARouter.getInstance().build("/chs/PhotoLevel").navigation(getContext());
        }

        for (Reward reward : rewards) {
            if (reward.eventType != null && reward.eventType.equals(event.eventType)) {
                // For these photo-interaction types, events whose id is already in the list from
                // Reward.getOthersId for that type add no point.
                if (reward.eventType.equals("PhotoSupportOthers") || reward.eventType.equals("PhotoComment") || reward.eventType.endsWith("PhotoCommentNew")) {
                    if (Reward.getOthersId(getContext(), reward.eventType).contains(event.id)) {
                        continue;
                    }

                    reward.nowScore++;
                    if (!reward.status.equals("received")) {
                        if (reward.nowScore >= reward.score) {
                            reward.status = "receive";
                        }
                    }

                } else {
                    reward.nowScore++;
                    if (!reward.status.equals("received")) {
                        if (reward.nowScore >= reward.score) {
                            reward.status = "receive";
                        }
                    }
                }
            }
        }

        // Only local counts change here; no request is made, so the grid is redrawn to show the
        // new levels.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only records the values; load decisions are made once scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Loads the next page only when the last item is visible, scrolling is idle, more than five
     * rewards are listed and pages remain.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到最后一项
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrollState == SCROLL_STATE_IDLE) {

            if (rewards.size() <= 5) return;
            if (page < pageCount) {
                loadMore();
            }
        }
    }

    /**
     * Counts every getView call for the fragment's life; getView skips the remote bitmap load only
     * when this is 1, which is the very first call.
     */
    public int viewCount = 0;

    /**
     * Cached row views stored as the row's tag. boundReward marks which reward a recycled row
     * shows now, so async callbacks can tell whether the row has moved on; the two listeners are
     * kept so they can be removed before new ones are added.
     */
    public static class ViewHolder {
        public ImageView imageBackground;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView checkImage;
        public ImageView waveFlowerImage;
        public ImageView contentImage;
        public RelativeLayout contentLayout;
        public ImageView receiveFlowerImage;
        public ScaleButton actionButton;
        public RelativeLayout waveLayout;
        public ImageView waveBackImage;
        public ImageView waveFrontImage;
        public Reward boundReward;
        public ValueAnimator.AnimatorUpdateListener backWaveListener;
        public ValueAnimator.AnimatorUpdateListener frontWaveListener;
    }

    /**
     * Adapter over rewards; an item's id is its position in the list.
     */
    public class RewardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rewards.size();
        }

        @Override
        public Object getItem(int i) {
            return rewards.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds one reward into a new or recycled row: title text gated by app version, content
         * image, wave level, wave animation listeners, then the action button by status.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final Reward reward = rewards.get(i);
            viewCount++;

            final ViewHolder itemHolder;

            if (view == null) {
                itemHolder = new ViewHolder();

                view = View.inflate(getContext(), LayoutIds.grid_item_reward_daily, null);

                itemHolder.titleText = (TextView) view.findViewById(ViewIds2.tv_name);
                itemHolder.subtitleText = (TextView) view.findViewById(ViewIds2.tv_title);
                itemHolder.actionButton = (ScaleButton) view.findViewById(ViewIds2.btn);
                itemHolder.waveBackImage = (ImageView) view.findViewById(ViewIds2.iv_wave_back);
                itemHolder.waveFrontImage = (ImageView) view.findViewById(ViewIds2.iv_wave_front);
                itemHolder.waveLayout = (RelativeLayout) view.findViewById(ViewIds2.rl_wave);
                itemHolder.waveFlowerImage = (ImageView) view.findViewById(ViewIds2.iv_wave_flower);
                itemHolder.contentImage = (ImageView) view.findViewById(ViewIds2.iv_content);
                itemHolder.contentLayout = (RelativeLayout) view.findViewById(ViewIds2.rl_content);
                itemHolder.receiveFlowerImage = (ImageView) view.findViewById(ViewIds2.iv_receive_flower);
                itemHolder.checkImage = (ImageView) view.findViewById(ViewIds2.imageView);
                itemHolder.imageBackground = (ImageView) view.findViewById(ViewIds2.imageView_bg);

                view.setTag(itemHolder);
            } else {
                itemHolder = (ViewHolder) view.getTag();
            }

            // 设置描述
            boolean haveSubTitle = reward.name.contains("(");
            try {
                if (haveSubTitle) {
                    String currentVersion = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                    Version requiredVersion = new Version(reward.version);
                    if (new Version(currentVersion).compareTo(requiredVersion) >= 0) {
                        itemHolder.titleText.setText(reward.name.substring(0, reward.name.indexOf("(")));
                        itemHolder.subtitleText.setText(reward.name.substring(reward.name.indexOf("(")));
                        itemHolder.subtitleText.setVisibility(View.VISIBLE);
                        itemHolder.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.titleText.setText("请升级到最新版本查看！");
                        itemHolder.actionButton.setVisibility(View.INVISIBLE);
                        itemHolder.subtitleText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    String currentVersion = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                    Version requiredVersion = new Version(reward.version);
                    if (new Version(currentVersion).compareTo(requiredVersion) >= 0) {
                        itemHolder.titleText.setText(reward.name);
                        itemHolder.subtitleText.setText("");
                        itemHolder.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.titleText.setText("请升级到最新版本查看！");
                        itemHolder.actionButton.setVisibility(View.INVISIBLE);
                        itemHolder.subtitleText.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // 设置内容图片
            itemHolder.boundReward = reward;
            // Claimed rewards load their image straight into the view; others hide it and load a
            // bitmap that BitmapUtils.transform changes before display.
            if (reward.status.equals("received")) {
                ImageLoader.with(getContext()).load(reward.image).into(itemHolder.contentImage);
                itemHolder.contentImage.setVisibility(View.VISIBLE);
            } else {
                itemHolder.contentImage.setVisibility(View.INVISIBLE);
                // Skipped when the image is empty or on the first getView call of the fragment.
                if (!reward.image.equals("") && viewCount != 1) {
                    Logger2.log("rewardDisplayImage", "position: " + i + " name: " + reward.name);
                    BitmapRequestBuilder request = ImageLoader.with(getContext()).load(reward.image).asBitmap();
                    request.setListener(new BitmapLoader() {
                        @Override
                        public void onLoaded(Bitmap data, String url) {
                            // Drops the bitmap if the row was recycled for another reward while it
                            // loaded.
                            if (itemHolder.boundReward != reward) return;
                            itemHolder.contentImage.setImageBitmap(BitmapUtils.transform(data));

                            itemHolder.contentImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                    request.start();
                }
            }

            // 动态调整水位
            itemHolder.waveLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams waveParams = (RelativeLayout.LayoutParams) itemHolder.waveLayout.getLayoutParams();

            float nowScore = (float) reward.nowScore;
            float requiredScore = (float) reward.score;
            float progress = nowScore / requiredScore;

            if (progress > 1.0f) {
                progress = 1.0f;
            }
            // Pushes the wave down by the unfilled share of the item width: with width 100 and 1
            // of 4 done, the bottom margin is -75 and a quarter of the wave shows.
            waveParams.setMargins(0, 0, 0, -(int) (getResources().getDimension(DimenRes.reward_daily_item_width) * (1.0f - progress)));
            itemHolder.waveLayout.setLayoutParams(waveParams);

            final RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) itemHolder.waveBackImage.getLayoutParams();
            // Starting margins centre the wider wave image, with half the extra width off each
            // side.
            backParams.setMargins(-waveOffset / 2, 0, -waveOffset / 2, 0);
            itemHolder.waveBackImage.setLayoutParams(backParams);

            final RelativeLayout.LayoutParams frontParams = (RelativeLayout.LayoutParams) itemHolder.waveFrontImage.getLayoutParams();
            frontParams.setMargins(-waveOffset / 2, 0, -waveOffset / 2, 0);
            itemHolder.waveFrontImage.setLayoutParams(frontParams);

            // Both wave animators are shared by every item, and each getView call replaces the
            // row's previous listener. The listeners hold the bound views and are removed in onDestroy.
            backWaveAnimator.removeUpdateListener(itemHolder.backWaveListener);
            itemHolder.backWaveListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentOffset = (int) valueAnimator.getAnimatedValue();
                    // Left margin is the animated value and right is -waveOffset minus it, so the
                    // two always sum to -waveOffset and the image keeps its width; offset -40
                    // gives right 0, and offset 0 gives right -40.
                    backParams.setMargins(currentOffset, 0, -waveOffset - currentOffset, 0);
                    itemHolder.waveBackImage.setLayoutParams(backParams);
                }
            };
            backWaveAnimator.addUpdateListener(itemHolder.backWaveListener);

            frontWaveAnimator.removeUpdateListener(itemHolder.frontWaveListener);
            itemHolder.frontWaveListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentOffset = (int) valueAnimator.getAnimatedValue();
                    frontParams.setMargins(currentOffset, 0, -waveOffset - currentOffset, 0);
                    itemHolder.waveFrontImage.setLayoutParams(frontParams);
                }
            };
            frontWaveAnimator.addUpdateListener(itemHolder.frontWaveListener);

            // An empty task shows no wave; the status block below may hide it again.
            if (progress > 0) {
                itemHolder.waveLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.waveLayout.setVisibility(View.INVISIBLE);
            }

            // 设置水位按钮
            itemHolder.actionButton.setGrayOnDisabled(false);
            // Claimable rows get the claim drawable and flower with no wave; claimed rows hide the
            // button and wave; any other status shows the go drawable and the wave, with the
            // button hidden when the reward has no url.
            if (reward.status.equals("receive")) {
                itemHolder.actionButton.setEnabled(true);
                itemHolder.waveLayout.setVisibility(View.INVISIBLE);
                itemHolder.actionButton.setDrawable(DrawableRes.reward_daily_receive_btn);
                itemHolder.receiveFlowerImage.setVisibility(View.VISIBLE);
                itemHolder.checkImage.setVisibility(View.GONE);
                itemHolder.imageBackground.setVisibility(View.GONE);
            } else if (reward.status.equals("received")) {
                itemHolder.actionButton.setVisibility(View.INVISIBLE);
                itemHolder.waveLayout.setVisibility(View.INVISIBLE);
                itemHolder.receiveFlowerImage.setVisibility(View.VISIBLE);
                itemHolder.checkImage.setVisibility(View.GONE);
                itemHolder.imageBackground.setVisibility(View.GONE);
            } else {
                itemHolder.receiveFlowerImage.setVisibility(View.INVISIBLE);
                itemHolder.actionButton.setEnabled(true);
                itemHolder.actionButton.setDrawable(DrawableRes.reward_daily_go_btn);
                itemHolder.checkImage.setVisibility(View.VISIBLE);
                itemHolder.imageBackground.setVisibility(View.VISIBLE);
                itemHolder.waveLayout.setVisibility(View.VISIBLE);
                if (reward.url.equals("")) {
                    itemHolder.actionButton.setVisibility(View.INVISIBLE);
                }
            }

            // A tap claims the reward when it is claimable; for any other status it opens
            // reward.url with a VIEW intent when the url is not empty.
            itemHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.onClick(view)) return;
                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> params = new HashMap<String, Object>() {{
                            put("type", reward.type);
                        }};
                        requestData("xdpAchievement/getUserAchievementDailyAward", params, JSONObject.class,
                                true, true, new RequestManager.SuccessListener() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        JSONObject data = (JSONObject) object;
                                        // The reward is captured at bind time, and the row is
                                        // updated only while it still shows that reward.
                                        Reward r = reward;
                                        // Set before the row check, so a later rebind of this
                                        // reward already shows it as claimed.
                                        r.status = "received";
                                        if (itemHolder.boundReward == reward) {
                                            itemHolder.actionButton.setVisibility(View.INVISIBLE);
                                            itemHolder.waveLayout.setVisibility(View.INVISIBLE);
                                            itemHolder.receiveFlowerImage.setVisibility(View.VISIBLE);

                                            ImageLoader.with(getContext()).load(reward.image).into(itemHolder.contentImage);
                                        } else {
                                            // If the row now shows another reward, the whole grid
                                            // is redrawn to show the change.
                                            adapter.notifyDataSetChanged();
                                        }

                                        // Pre-increment, so the header counts this claim before it
                                        // redraws.
                                        updateProgress(++finishCount, totalCount);

                                        RewardDialogUtil.showRewardDialog(getContext(), data);

                                        // Despite its name, the flag records whether any reward is
                                        // still claimable; when none is, the daily-award red-dot
                                        // count is set to 0 and refreshed.
                                        boolean isAnyReceived = false;
                                        for (Reward reward : rewards) {
                                            if (reward.status.equals("receive")) {
                                                isAnyReceived = true;
                                            }
                                        }
                                        if (!isAnyReceived) {
                                            Set<TaskRedDotManager.RedDotType> types = new HashSet<>();
                                            types.add(TaskRedDotManager.RedDotType.DAILY_AWARD);
                                            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.DAILY_AWARD, 0);
                                            TaskRedDotManager.getInstance().refresh(getContext(), types);
                                        }

                                    }
                                });
                    } else {
                        if (!reward.url.equals("")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(reward.url));
                            startActivity(intent);
                        }
                    }
                }
            });

            // Same claim flow as the button; unlike the button, a tap here on a claimed reward
            // does nothing, and only unclaimed rewards open their url.
            itemHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.onClick(view)) return;
                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> params = new HashMap<String, Object>() {{
                            put("type", reward.type);
                        }};
                        requestData("xdpAchievement/getUserAchievementDailyAward", params, JSONObject.class,
                                true, true, new RequestManager.SuccessListener() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        JSONObject data = (JSONObject) object;

                                        Reward r = reward;
                                        r.status = "received";
                                        if (itemHolder.boundReward == reward) {
                                            itemHolder.actionButton.setVisibility(View.INVISIBLE);
                                            itemHolder.waveLayout.setVisibility(View.INVISIBLE);
                                            itemHolder.receiveFlowerImage.setVisibility(View.VISIBLE);

                                            ImageLoader.with(getContext()).load(reward.image).into(itemHolder.contentImage);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                        updateProgress(++finishCount, totalCount);

                                        RewardDialogUtil.showRewardDialog(getContext(), data);

                                        boolean isAnyReceived = false;
                                        for (Reward reward : rewards) {
                                            if (reward.status.equals("receive")) {
                                                isAnyReceived = true;
                                            }
                                        }
                                        if (!isAnyReceived) {
                                            Set<TaskRedDotManager.RedDotType> types = new HashSet<>();
                                            types.add(TaskRedDotManager.RedDotType.DAILY_AWARD);
                                            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.DAILY_AWARD, 0);
                                            TaskRedDotManager.getInstance().refresh(getContext(), types);
                                        }
                                    }
                                });
                    } else if (!reward.status.equals("received")) {
                        if (!reward.url.equals("")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(reward.url));
                            startActivity(intent);
                        }
                    }
                }
            });

            return view;
        }
    }
}
