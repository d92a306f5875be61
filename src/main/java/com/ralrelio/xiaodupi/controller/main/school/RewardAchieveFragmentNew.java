/*
 * Shows the user's achievement rewards in a paged grid, with a header counting finished
 * achievements and a footer that loads further pages. onActivityCreated requests the first page.
 * parseRewards appends each returned reward to the shared rewards list and keeps the paging cursor
 * (page, pageCount, table, searchTime) that the next requestRewards call sends back. The adapter
 * draws cells from that same list, hooking each cell's wave images onto two endless animators
 * built in initViews. Claiming a reward marks it received, may swap in the next achievement, and
 * clears the achievement red dot once nothing is left to claim.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.HttpHelper;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.RewardDialogUtil;
import unnamed.TaskRedDotManager;
import unnamed.ViewIds2;

/**
 * Acts as the grid's own scroll listener, so the position stored by onScroll can be checked when
 * scrolling stops.
 */
public class RewardAchieveFragmentNew extends BaseFragment implements AbsListView.OnScrollListener {

    @BindView(R2.id.grid_view)
    public GridViewWithHeaderAndFooter gridView;

    /**
     * Created once in initViews and reads rewards directly, so every change to rewards needs
     * notifyDataSetChanged to show.
     */
    public RewardAdapter adapter;
    /**
     * Filled by addReward and edited in place by the claim handlers, which replace entries by
     * position.
     */
    public List<Reward> rewards = new ArrayList<>();

    /**
     * Last page number the server reported. requestRewards sends it plus one, so the first call
     * with 0 asks for page 1, and once the server reports page 1, loadMore asks for page 2.
     */
    public int page;
    /**
     * Together with searchTime, this is the cursor copied from each response and sent back on the
     * next request. Null and zero mean no cursor, and the parameter is then left out.
     */
    public String table;
    /**
     * Page size sent with every request.
     */
    public int limit = 9;
    public long searchTime;
    /**
     * Total pages from the last response; more loads are offered only while page is below it.
     */
    public int pageCount;

    /**
     * Latest values from onScroll, kept so onScrollStateChanged can tell whether the last item is
     * on screen.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    /**
     * Set while a load-more request is in flight so repeated triggers send nothing more; cleared
     * on both success and error.
     */
    private boolean loadingMore;

    /**
     * How much wider the wave images are than a cell; the animators slide the images within this
     * range.
     */
    public int waveOffset;
    /**
     * Both run forever and are shared by all cells; getView attaches a listener per holder to
     * each.
     */
    public ValueAnimator waveFrontAnimator;
    public ValueAnimator waveBackAnimator;

    public XDPTextView loadMoreText;
    public ProgressBar progressBar;
    public TextView tvFinishCount;
    /**
     * Kept here so a successful claim can raise the header count without reloading.
     */
    public int finishCount;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        table = null;
        searchTime = 0;
        requestRewards(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_reward_daily, container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onDestroy() {
        if (waveFrontAnimator != null) {
            waveFrontAnimator.removeAllUpdateListeners();
            waveFrontAnimator.cancel();
            waveFrontAnimator = null;
        }

        if (waveBackAnimator != null) {
            waveBackAnimator.removeAllUpdateListeners();
            waveBackAnimator.cancel();
            waveBackAnimator = null;
        }

        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the last item is visible, scrolling is idle, more than five rewards are
        // shown and more pages exist. For example, first 0, 9 visible, 9 total and page 1 of 3
        // triggers a load.
        if (firstVisibleItem + visibleItemCount == totalItemCount &&
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                rewards.size() > 5 &&
                page < pageCount) {
            loadMore();
        }
    }

    /**
     * Sets up the scroll listener, header, footer, wave animators and adapter; gridView must
     * already be bound.
     */
    public final void initViews() {
        gridView.setOnScrollListener(this);

        View headerView = View.inflate(getContext(), LayoutIds.header_reward_achieve_fragment, null);
        tvFinishCount = (TextView)headerView.findViewById(ViewIds2.tv_finish_count);
        gridView.addHeaderView(headerView);

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with gridView as parent but not attached, so the footer gets list layout
        // params; addFooterView adds it below.
        View footerView = inflater.inflate(LayoutIds.view_mall_clothes_fragment_footer_view, gridView, false);

        loadMoreText = (XDPTextView)footerView.findViewById(ViewIds2.load_more_text);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.onClick returns true the tap is ignored; every handler here
                // starts this way.
                if (ClickGuard.onClick(v)) {
                    return;
                }

                if (page < pageCount) {
                    loadMore();
                }
            }
        });
        progressBar = (ProgressBar)footerView.findViewById(ViewIds2.progress_bar);

        gridView.addFooterView(footerView);

        // Hidden until the first response decides whether there is more to load.
        loadMoreText.setVisibility(View.INVISIBLE);

        // Extra width of the wave images, used to sway them horizontally
        waveOffset = (int)(getResources().getDimension(DimenRes.reward_daily_item_wave_width) - getResources().getDimension(DimenRes.reward_daily_item_width));

        // initViews runs again whenever the view is recreated while this fragment instance lives
        // on, so an old animator is stopped before it is replaced.
        if (waveFrontAnimator != null) {
            waveFrontAnimator.removeAllUpdateListeners();
            waveFrontAnimator.cancel();
        }
        // Every 1500 ms the value goes from centre to the far left, across to zero and back to
        // centre. With an offset of 40 that is -20, -40, 0, -20.
        waveFrontAnimator = ValueAnimator.ofInt(-waveOffset/2, -waveOffset, 0, -waveOffset/2);
        waveFrontAnimator.setDuration(1500);
        waveFrontAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveFrontAnimator.start();

        if (waveBackAnimator != null) {
            waveBackAnimator.removeAllUpdateListeners();
            waveBackAnimator.cancel();
        }
        // Mirrored path (centre, zero, far left, centre), so the two wave layers move in opposite
        // directions.
        waveBackAnimator = ValueAnimator.ofInt(-waveOffset/2, 0, -waveOffset, -waveOffset/2);
        waveBackAnimator.setDuration(1500);
        waveBackAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveBackAnimator.start();

        adapter = new RewardAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the page field and means the last page already loaded, so the request
     * asks for page + 1.
     */
    public final void requestRewards(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page + 1);
        params.put("limit", limit);
        if (table != null) {
            params.put("table", table);
        }
        if (searchTime != 0) {
            params.put("search_time", searchTime);
        }

        // Success hands the JSON to parseRewards; error only clears loadingMore, so a later scroll
        // or tap can try again.
        startRequest("xdpAchievement/getNewUserAchievementList", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object response) {
                JSONObject responseObj = (JSONObject)response;

                RewardAchieveFragmentNew.this.parseRewards(responseObj);
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError errorInfo) {
                loadingMore = false;
            }
        });
    }

    /**
     * Each element of list holds a result array and a pages object whose table names the group its
     * rewards belong to. Rewards are appended in that order.
     */
    public final void parseRewards(JSONObject response) {
        // Cleared before anything else, so a new load can start after this response.
        loadingMore = false;
        finishCount = response.optInt("finish_count");
        showFinishCount(finishCount);
        JSONArray results = response.optJSONArray("list");
        for (int i = 0; i < results.length(); i++) {
            JSONObject object = results.optJSONObject(i);
            JSONArray rewardObjs = object.optJSONArray("result");
            JSONObject pagesObj = object.optJSONObject("pages");

            for (int j = 0; j < rewardObjs.length(); j++) {
                addReward(rewardObjs.optJSONObject(j), pagesObj.optString("table"));
            }
        }

        // Only the last group's pages object sets the cursor. An empty list leaves the cursor and
        // the footer unchanged.
        if (results.length() > 0) {
            JSONObject lastPagesObj = results.optJSONObject(results.length() - 1).optJSONObject("pages");
            pageCount = lastPagesObj.optInt("pageCount");
            page = lastPagesObj.optInt("page");
            table = lastPagesObj.optString("table");
            // Read as an int and widened into the long field.
            searchTime = lastPagesObj.optInt("datetime");

            // With no pages left, the end text shows only when there are more than five rewards,
            // the same threshold used for auto-loading. Otherwise the footer offers another load
            // and hides the spinner.
            if (pageCount <= page) {
                if (rewards.size() <= 5) {
                    loadMoreText.setVisibility(View.INVISIBLE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                loadMoreText.setVisibility(View.VISIBLE);
                loadMoreText.setText("加载更多");
                progressBar.setVisibility(View.GONE);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public final void showFinishCount(int count) {
        tvFinishCount.setText(" 已获得成就"+count+"个 ");
    }

    /**
     * The table name sets the status: tableAward rewards are claimable and tableFinish rewards
     * already claimed. Others keep the status the Reward constructor gave them.
     */
    public final void addReward(JSONObject rewardObj, String table) {
        Reward reward = new Reward(rewardObj);

        if (table.equals("tableAward")) {
            reward.status = "receive";
        }

        if (table.equals("tableFinish")) {
            reward.status = "received";

            // A finished reward replaces any entry that Reward's equals treats as the same, then
            // goes to the end of the list.
            if (rewards.contains(reward)) {
                rewards.remove(reward);
                adapter.notifyDataSetChanged();
            }
        }

        rewards.add(reward);
    }

    /**
     * Item ids are plain positions, so they shift when the claim handlers replace entries.
     */
    public class RewardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rewards.size();
        }

        @Override
        public Object getItem(int position) {
            return rewards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Reward reward = rewards.get(position);

            View view;
            final RewardViewHolder holder;

            // A new cell stores its looked-up children in a holder kept in the view tag; a
            // recycled cell reads them back from the tag.
            if (convertView == null) {
                holder = new RewardViewHolder();
                view = View.inflate(getContext(), LayoutIds.grid_item_reward_achieve, null);

                holder.tvName = (TextView)view.findViewById(ViewIds2.tv_name);
                holder.tvTitle = (TextView)view.findViewById(ViewIds2.tv_title);
                holder.receiveBtn = (ScaleButton)view.findViewById(ViewIds2.receive_btn);
                holder.ivFullStar = (ImageView)view.findViewById(ViewIds2.iv_full_star);
                holder.ivAward = (ImageView)view.findViewById(ViewIds2.iv_award);
                holder.tvAwardName = (TextView)view.findViewById(ViewIds2.tv_award_name);
                holder.ivWaveBack = (ImageView)view.findViewById(ViewIds2.iv_wave_back);
                holder.ivWaveFront = (ImageView)view.findViewById(ViewIds2.iv_wave_front);
                holder.rlWave = (RelativeLayout)view.findViewById(ViewIds2.rl_wave);
                holder.ivWaveFlower = (ImageView)view.findViewById(ViewIds2.iv_wave_flower);
                holder.rlContent = (RelativeLayout)view.findViewById(ViewIds2.rl_content);
                holder.tvProgress = (TextView)view.findViewById(ViewIds2.tv_progress);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RewardViewHolder) view.getTag();
            }

            try {
                // Shows the name only when the installed version is at least the reward's required
                // version. If the package lookup fails, the name text is left as it was.
                String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                String minVersion = reward.version;
                if (new Version(versionName).compareTo(new Version(minVersion)) >= 0) {
                    holder.tvName.setText(reward.name);
                } else {
                    holder.tvName.setText("请升级到最新版本查看！");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            holder.tvTitle.setText("("+reward.title+")");

            // Progress text appears only while partly done; zero or full progress hides it.
            if (reward.nowScore > 0 && reward.nowScore < reward.score) {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setText(reward.nowScore + "／" + reward.score);
            } else {
                holder.tvProgress.setVisibility(View.INVISIBLE);
            }

            holder.rlWave.setVisibility(View.VISIBLE);

            // The wave rises with the progress: shift it down by the missing part
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.rlWave.getLayoutParams();
            // Progress ratio capped at 1. With 3 of 10 it is 0.3, and the wave is pushed down by
            // 70% of the cell height. A score of 0 gives NaN with no progress, which later hides
            // the wave, or Infinity, which is capped to 1.
            float percent = (float)reward.nowScore / (float)reward.score;
            percent = percent > 1 ? 1 : percent;
            params.setMargins(0, 0, 0, -(int)(getResources().getDimension(DimenRes.reward_achieve_item_height) * (1 - percent)));
            holder.rlWave.setLayoutParams(params);

            final RelativeLayout.LayoutParams waveBackParams = (RelativeLayout.LayoutParams)holder.ivWaveBack.getLayoutParams();
            // Starts both images centred, hanging over each side by half the offset, until the
            // first animator update.
            waveBackParams.setMargins(-waveOffset/2, 0, -waveOffset/2, 0);
            holder.ivWaveBack.setLayoutParams(waveBackParams);

            final RelativeLayout.LayoutParams waveFrontParams = (RelativeLayout.LayoutParams)holder.ivWaveFront.getLayoutParams();
            waveFrontParams.setMargins(-waveOffset/2, 0, -waveOffset/2, 0);
            holder.ivWaveFront.setLayoutParams(waveFrontParams);

            final RewardViewHolder finalHolder = holder;

            // A recycled holder still has its old listeners on the shared animators. Removing them
            // first leaves one listener per animator per holder, so listeners don't pile up. The
            // front animator moves the back image, and the back animator moves the front one.
            waveFrontAnimator.removeUpdateListener(finalHolder.waveBackListener);
            waveFrontAnimator.addUpdateListener(finalHolder.waveBackListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    // The left margin follows the value and the right margin takes the rest of the
                    // offset, so the image stays waveOffset wider than the cell while it slides.
                    // With offset 40 and value -40, the margins are -40 and 0.
                    waveBackParams.setMargins(value, 0, -waveOffset - value, 0);
                    finalHolder.ivWaveBack.setLayoutParams(waveBackParams);
                }
            });

            waveBackAnimator.removeUpdateListener(finalHolder.waveFrontListener);
            waveBackAnimator.addUpdateListener(finalHolder.waveFrontListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    waveFrontParams.setMargins(value, 0, -waveOffset - value, 0);
                    finalHolder.ivWaveFront.setLayoutParams(waveFrontParams);
                }
            });

            // Order matters. The wave is hidden when there is no progress, and the received check
            // below hides it again whatever the progress.
            if (percent > 0) {
                holder.rlWave.setVisibility(View.VISIBLE);
            } else {
                holder.rlWave.setVisibility(View.INVISIBLE);
            }

            if (reward.status.equals("receive")) {
                holder.receiveBtn.setVisibility(View.VISIBLE);
            } else {
                holder.receiveBtn.setVisibility(View.INVISIBLE);
            }

            if (reward.status.equals("received")) {
                holder.ivFullStar.setVisibility(View.VISIBLE);
                holder.rlWave.setVisibility(View.INVISIBLE);
            } else {
                holder.ivFullStar.setVisibility(View.INVISIBLE);
            }

            // Gold awards show a local icon and the amount; other awards load their picture, with
            // a placeholder until it arrives.
            if (reward.awardType.equals("gold")) {
                holder.ivAward.setImageResource(DrawableRes.dp_sugar_with_margin);
                holder.tvAwardName.setText("x " + reward.award);
            } else {
                ImageLoadRequest request = ImageLoader.with(getContext()).load(reward.showAwardPic);
                request.placeholder(DrawableRes.reward_achieve_default);
                request.into(holder.ivAward);
                holder.tvAwardName.setText(reward.showAwardName);
            }

            // The button and the whole card share the same claim flow, which sends a request only
            // while the status is receive.
            holder.receiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> params = new HashMap<String, Object>() {{
                            put("channel_id", reward.achievementId);
                        }};

                        sendRequest("xdpAchievement/getUserAchievementAward", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object response) {
                                // Updates the captured holder's views directly instead of
                                // redrawing the grid.
                                final JSONObject responseObj = (JSONObject) response;

                                reward.status = "received";
                                finalHolder.receiveBtn.setVisibility(View.INVISIBLE);
                                finalHolder.ivFullStar.setVisibility(View.VISIBLE);
                                finalHolder.rlWave.setVisibility(View.INVISIBLE);
                                finishCount++;
                                showFinishCount(finishCount);

                                RewardDialogUtil.showReward(getContext(), responseObj);

                                // The scan runs after this reward is set to received, so it no
                                // longer counts as claimable.
                                boolean avaible = false;
                                for (Reward r : rewards) {
                                    if (r.status.equals("receive")) {
                                        avaible = true;
                                    }
                                }

                                // The next achievement in the chain takes the claimed one's
                                // position. An award status from the server is shown as claimable.
                                if (!responseObj.isNull("next_achievement")) {
                                    Reward nextReward = new Reward(IModel.optJSONObject(responseObj, "next_achievement"));
                                    if (nextReward.status.equals("award")) {
                                        nextReward.status = "receive";
                                    }

                                    rewards.remove(reward);
                                    rewards.add(position, nextReward);

                                    if (nextReward.status.equals("receive")) {
                                        avaible = true;
                                    }

                                    adapter.notifyDataSetChanged();
                                }

                                // With nothing left to claim, the achievement red dot count is set
                                // to zero and refreshed.
                                if (!avaible) {
                                    Set<TaskRedDotManager.RedDotType> hasRedDotTask = new HashSet<>();
                                    hasRedDotTask.add(TaskRedDotManager.RedDotType.ACHIEVEMENT_AWARD);
                                    TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.ACHIEVEMENT_AWARD, 0);
                                    TaskRedDotManager.getInstance().refresh(getContext(), hasRedDotTask);
                                }
                            }
                        });
                    }
                }
            });

            // Same flow as the button, so a tap anywhere on a claimable card claims it.
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> params = new HashMap<String, Object>() {{
                            put("channel_id", reward.achievementId);
                        }};

                        sendRequest("xdpAchievement/getUserAchievementAward", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object response) {
                                final JSONObject responseObj = (JSONObject) response;

                                reward.status = "received";
                                finalHolder.receiveBtn.setVisibility(View.INVISIBLE);
                                finalHolder.ivFullStar.setVisibility(View.VISIBLE);
                                finalHolder.rlWave.setVisibility(View.INVISIBLE);
                                finishCount++;
                                showFinishCount(finishCount);

                                RewardDialogUtil.showReward(getContext(), responseObj);

                                boolean avaible = false;
                                for (Reward r : rewards) {
                                    if (r.status.equals("receive")) {
                                        avaible = true;
                                    }
                                }

                                if (!responseObj.isNull("next_achievement")) {
                                    Reward nextReward = new Reward(IModel.optJSONObject(responseObj, "next_achievement"));
                                    if (nextReward.status.equals("award")) {
                                        nextReward.status = "receive";
                                    }

                                    rewards.remove(reward);
                                    rewards.add(position, nextReward);

                                    if (nextReward.status.equals("receive")) {
                                        avaible = true;
                                    }

                                    adapter.notifyDataSetChanged();
                                }

                                if (!avaible) {
                                    Set<TaskRedDotManager.RedDotType> hasRedDotTask = new HashSet<>();
                                    hasRedDotTask.add(TaskRedDotManager.RedDotType.ACHIEVEMENT_AWARD);
                                    TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.ACHIEVEMENT_AWARD, 0);
                                    TaskRedDotManager.getInstance().refresh(getContext(), hasRedDotTask);
                                }
                            }
                        });
                    }
                }
            });

            return view;
        }
    }

    /**
     * Child views of one cell, plus the listeners it last added to the shared animators, which
     * getView removes when the cell is reused.
     */
    public static class RewardViewHolder {
        public TextView tvName;
        public TextView tvTitle;
        public ScaleButton receiveBtn;
        public RelativeLayout rlContent;
        public TextView tvProgress;
        public ImageView ivFullStar;
        public ImageView ivAward;
        public TextView tvAwardName;

        public ImageView ivWaveBack;
        public ImageView ivWaveFront;
        public RelativeLayout rlWave;
        public ImageView ivWaveFlower;
        public ValueAnimator.AnimatorUpdateListener waveBackListener;
        public ValueAnimator.AnimatorUpdateListener waveFrontListener;
    }

    /**
     * Returns at once while a request is in flight; otherwise shows the spinner and asks for the
     * page after the current one.
     */
    public final void loadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setText("芝士玩命加载中…");

        requestRewards(page);
    }
}
