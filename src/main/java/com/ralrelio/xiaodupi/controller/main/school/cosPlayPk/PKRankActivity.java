/*
 * Shows the ranking of a cosplay PK contest. onCreate sets up an emoticon keyboard, binds views,
 * sizes the outfit preview and requests the rank. handleContestInfo then builds the rank list, the
 * user's own header row, the award-rule list and the barrage-send flag from the response. Tapping
 * a row (onItemClick, or the own row's listener) moves the isCheck flag and selectedPlayer,
 * updates the buttons and loads that player's outfit into girlView. The barrage overlay is fed in
 * pages of 20 through searchBarrage, and sendText posts new lines. Handlers that read
 * selectedPlayer, myPlayer or rankPlayers depend on the rank response having arrived.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.cosPlay.PKAward;
import com.ralrelio.xiaodupi.model.cosPlay.PKAwardItem;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.dialog.GoldDeficiencyDialog;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressGuard;
import unnamed.UrlClickListener;
import unnamed.ToastHelper;
import unnamed.ImageLoadRequest;
import unnamed.ChatKeyboardController;
import unnamed.EmoticonGroupFactory;
import unnamed.BitmapUtils;
import unnamed.ItemsProvider;
import unnamed.ImageLoader;
import unnamed.BaseActivity3;
import unnamed.DimenRes;
import unnamed.DupiHttpClient;
import unnamed.DrawableRes;
import unnamed.ActivityStack;
import unnamed.ClickGuard;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.StringRes;
import unnamed.ScreenshotComposer;
import unnamed.UserUtils;
import unnamed.ShareListener;
import unnamed.StyleRes;
import unnamed.ShareManager;
import unnamed.ShareContentType;
import unnamed.Logger2;
import unnamed.ShareCallback;
import unnamed.ChatRouter;
import unnamed.DensityUtils;
import unnamed.KeyboardHelper;
import unnamed.EmoticonGroup;
import unnamed.DeviceUtils;

@Route(path = "/chs/PKRank")
public class PKRankActivity extends BaseActivity3 implements AdapterView.OnItemClickListener, LevelBarrageView.BarrageSearchListener, ChatKeyboardController.ChatInputListener, UrlClickListener {
    /**
     * The fields below are filled by ButterKnife.bind in onCreate. Anything that touches them,
     * such as initLayout, updateBackground and initBarrage, has to run after that call.
     */
    @BindView(R2.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R2.id.tv_title)
    public XDPTextView tvTitle;
    @BindView(R2.id.tv_below_title)
    public TextView tvBelowTitle;
    @BindView(R2.id.girl_view)
    public GirlView girlView;
    @BindView(R2.id.ll_get_gold)
    public LinearLayout llGetGold;
    @BindView(R2.id.ll_my_get_gold)
    public LinearLayout llMyGetGold;
    @BindView(R2.id.tv_get_gold)
    public TextView tvGetGold;
    @BindView(R2.id.tv_my_get_gold)
    public TextView tvMyGetGold;
    @BindView(R2.id.listView_rule)
    public ListView listViewRule;
    @BindView(R2.id.rl_top_title)
    public RelativeLayout rlTitle;
    @BindView(R2.id.listView_user)
    public ListView listViewUser;
    @BindView(R2.id.iv_lock)
    public ImageView  ivLock;
    @BindView(R2.id.rl_rule)
    public RelativeLayout rlRule;
    @BindView(R2.id.rl_rule_bg)
    public RelativeLayout rlRuleBg;
    @BindView(R2.id.rl_share)
    public RelativeLayout rlShare;
    @BindView(R2.id.btn_last_rank)
    public ScaleButton lastRankBtn;
    @BindView(R2.id.btn_screenshot)
    public ScaleButton screenshotBtn;
    @BindView(R2.id.btn_jump)
    public ScaleButton jumpBtn;
    @BindView(R2.id.btn_tip)
    public ScaleButton tipBtn;
    @BindView(R2.id.btn_canvass)
    public ScaleButton canvassBtn;
    @BindView(R2.id.canvass_layout)
    public RelativeLayout canvassLayout;
    @BindView(R2.id.ll_barrage)
    public RelativeLayout llBarrage;
    @BindView(R2.id.barrage_view)
    public LevelBarrageView barrageView;
    @BindView(R2.id.off_barrage)
    public ScaleButton offBarrage;

    // 动态生成的view
    public CosplayRateItemView myRateItem;
    /**
     * Set in handleContestInfo once the rank arrives. Both selection paths call
     * notifyDataSetChanged on it to redraw the check backgrounds.
     */
    public PlayerListAdapter playerAdapter;

    // 数据
    public List<Player> rankPlayers;
    /**
     * Award-rule rows for AwardRuleAdapter, parsed from contest_info.award. The list stays empty
     * when that string is not a JSON array.
     */
    public List<PKAward> awards;
    /**
     * The current user's own entry, shown only in the header row myRateItem and never in
     * rankPlayers. Filled from the response's "mine" object when that object is present.
     */
    public Player myPlayer;
    /**
     * Once set, this is either myPlayer or an element of rankPlayers. The gold, jump and girl-view
     * handlers act on it.
     */
    public Player selectedPlayer; // 当前选中的人物
    /**
     * Filled from the intent's "id" extra by the generated injector in onCreate. It is sent as
     * channel_id for the rank, as info_type for barrages and as contest_id for a player's detail.
     */
    @Autowired(name = "id")
    public String pkId;
    /**
     * Raw rank string from mine.rank, or null without a mine object. AwardRuleAdapter hands it to
     * PKAward.isCurrentRank to mark the award row the user falls in.
     */
    public String myRank;
    public String summary;     //比赛标题
    public String contestId;    //比赛id
    /**
     * Read from contest_info.last_contest_id. clickLastRank opens PKLastRankActivity with it as
     * the "id" extra.
     */
    public String lastContestId;
    /**
     * The user's own entry id from mine.id. Together with contestId and summary, it forms the chat
     * share link in clickCanvassBtn. It stays null when the response has no mine object.
     */
    public String channelId;
    /**
     * Path of the saved screenshot file, set by the save thread or by the chat branch. The chat
     * branch reuses it while the file still exists on disk.
     */
    public String screenshotPath;
    /**
     * Last composed screenshot bitmap. It is handed to ShareManager and the save helpers, and
     * recycled in onDestroy.
     */
    public Bitmap screenshot;
    /**
     * Text of the barrage being sent, after trimming. The send request's success callback reads it
     * and may shorten it before showing it.
     */
    public String barrageContent;
    public boolean tipStatus;
    public String userId;
    public boolean hasGivenTip;
    public boolean tipDone;
    public boolean canvassVisible;
    /**
     * Real screen width in pixels, set in initBarrage.
     */
    public int barrageAreaWidth = 0;
    /**
     * Gold cost of a barrage, taken from barrage_gold in each send response and checked in
     * clickSendBarrage. It is still 0 when initBarrage runs from onCreate, so the input starts
     * with the 15-character hint.
     */
    public int barrageCost;

    /**
     * Whether the overlay is shown and running. It starts on and is flipped by clickOffBarrage.
     */
    public boolean barrageOn = true;
    /**
     * True only when the rank response has is_barrage equal to 1. Until then, clickSendBarrage
     * just shows a toast.
     */
    public boolean barrageEnabled = false;
    /**
     * The share_url from the rank response. When it is empty, the canvass layout stays hidden;
     * otherwise it is the link passed to ShareManager in clickCanvassBtn.
     */
    public String shareUrl = "";
    /**
     * Values of tip_gold_list, appended on each rank response.
     */
    public List<Integer> tipGoldList = new ArrayList<>();

    /**
     * The keyboard objects come from KeyboardHelper in onCreate, before super.onCreate and before
     * view binding.
     */
    public KeyboardLayout keyboardLayout;
    public NewKeyboardView keyboardView;
    public TextView sendButton;

    public KeyboardHelper keyboardHelper;
    public EditText chatInput;

    /**
     * Built in onCreate around keyboardLayout, with this activity as its input listener. Emoticon
     * picks are routed to it, and it is detached in onDestroy.
     */
    public ChatKeyboardController chatController;


    /**
     * Swaps the root background only when both device checks pass; otherwise the layout's own
     * background stays.
     */
    public final void updateBackground() {
        if (DeviceUtils.isBbkDevice(this) && DeviceUtils.needsBbkBackground(this)) {
            rlRoot.setBackgroundResource(DrawableRes.ttx_bg_beijing_bbk);
        }
    }

    /**
     * Sets up the barrage input and overlay and loads the first page of barrages. It must run
     * after chatInput has been taken from keyboardView in onCreate, because it writes that view's
     * hint and filter.
     */
    public final void initBarrage() {
        if (barrageCost == 0) {
            chatInput.setHint("发送弹幕，15字以内");
        } else {
            chatInput.setHint("发弹幕真的要花" + barrageCost + "芝士条!!!");
        }
        // Caps the input at 15 chars to match the hint. LengthFilter counts UTF-16 units, so an
        // emoji can use two of them.
        chatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        barrageAreaWidth = DeviceUtils.getRealScreenWidth(this);
        int barrageWidth = barrageAreaWidth / 3;
        final InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Four rows of 80dp each. The view gets this activity as pkIdListener so it can call
        // searchBarrage for more pages.
        barrageView.setBarrageRowNum(4);
        barrageView.setRowHeight(DensityUtils.dp2px(this, 80.0F));
        barrageView.pkIdListener = this;
        // The initial overlay state follows barrageOn, using the same button backgrounds that
        // clickOffBarrage uses.
        if (barrageOn) {
            offBarrage.setBackgroundResource(DrawableRes.ph_btn_danmu_normal);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.startBarrage();
        } else {
            offBarrage.setBackgroundResource(DrawableRes.ph_btn_danmu_selected);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.stopBarrage();
        }
        // First page of at most 20 barrages for this contest. Later pages come through
        // searchBarrage with a search_id.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "contest_rank");
        params.put("info_type", pkId);
        params.put("limit", 20);
        requestData("chsInfo/getNewUserBarrage", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                barrageView.setBarrageData(result);
            }
        });
    }

    /**
     * Requests the contest rank by pkId. Only a JSONObject result reaches handleContestInfo; any
     * other result leaves the screen without rank data.
     */
    public final void loadContestRank() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", pkId);
        requestData("chsContest/getContestRank", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof JSONObject) {
                    handleContestInfo(result);
                }
            }
        });
    }


    /**
     * Sizes and places the static views before any data arrives. girlView is centred vertically,
     * and horizontally within the width left beside the rank item column. For a 1080x1920 px
     * screen, a 400 px item and a 300x800 px girl, the left margin is (1080-400-300)/2 = 190 and
     * the top margin is (1920-800)/2 = 560.
     */
    public void initLayout() {
        // 设置girlView边距
        FrameLayout.LayoutParams paramsZone = (FrameLayout.LayoutParams) girlView.getLayoutParams();
        int topMargin = (DeviceUtils.getScreenHeight(this) - girlView.girlHeight) / 2;
        int itemWidth = (int) getResources().getDimension(DimenRes.pk_rank_item_width);
        int leftMargin = (DeviceUtils.getScreenWidth(this) - itemWidth - girlView.girlWidth) / 2;
        paramsZone.setMargins(leftMargin, topMargin, 0, 0);
        // Starts with the logged-in user's gender; handleContestInfo switches it again from the
        // response.
        girlView.switchGender(UserUtils.INSTANCE.getUserInfo().gender);

        RelativeLayout.LayoutParams paramsAction = (RelativeLayout.LayoutParams) rlRuleBg.getLayoutParams();
        // The rule panel fills the screen width minus pk_rank_rule_bg_margin and is 1.3 times as
        // tall as it is wide, so 1000 px wide gives 1300 px tall.
        paramsAction.width = (int) (DeviceUtils.getScreenWidth(this) - getResources().getDimension(DimenRes.pk_rank_rule_bg_margin));
        paramsAction.height = (int) (paramsAction.width * 1.3f);
        tipBtn.setGrayOnDisabled(false);

        // 添加headerview
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // A blank spacer added as the first header of the user list. handleContestInfo adds the
        // own row after it, so rank rows start at position 2, and onItemClick subtracts
        // getHeaderViewsCount to reach the rankPlayers index.
        View headerEmpty = inflater.inflate(LayoutIds.view_empty, listViewUser, false);
        float margin = getResources().getDimension(DimenRes.pk_rank_list_view_margin_top);
        headerEmpty.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) margin));
        listViewUser.addHeaderView(headerEmpty);
    }

    /**
     * Order matters. First the layout is set and pkId injected, then the keyboard panel is
     * configured. Next, views are bound before initLayout, updateBackground and loadContestRank
     * use them. Finally, chatInput is taken from the keyboard before initBarrage writes its hint
     * and filter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_pk_rank);
        ARouter.getInstance().inject(this);

        this.keyboardHelper = new KeyboardHelper();
        this.keyboardHelper.attach(this);
        this.keyboardLayout = this.keyboardHelper.getKeyboardLayout();
        this.keyboardView = this.keyboardLayout.getKeyboard();

        // The emoticon panel shows only the default group; the provider lambda builds a new
        // one-element list each time it is asked.
        KeyboardLayout.PanelConfig config = this.keyboardLayout.createPanelConfig();
        config.setKeepKeyboardOpen(false);
        config.setShowFuncLayout(false);
        config.setCallback((ItemsProvider) () -> {
            List<EmoticonGroup> items = new ArrayList<>();
            items.add(EmoticonGroupFactory.createDefaultGroup());
            return items;
        });
        config.setAutoHide(false);
        config.setCanDismissOnBack(false);
        config.apply();
        // Picks made in the panel arrive at onPickEmotion.
        this.keyboardLayout.setOnPickListener(this);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userId = UserUtils.INSTANCE.getUserId();

        initLayout();
        updateBackground();
        loadContestRank();

        sendButton = keyboardView.getBtnSend();
        chatInput = keyboardView.getEtChat();
        chatController = new ChatKeyboardController(this, this.keyboardLayout);
        //右边按钮
        lastRankBtn.setVisibility(View.VISIBLE);
        //弹幕
        initBarrage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screenshot bitmap is recycled here because it outlives each share call; it stays
        // null if no screenshot was taken.
        chatController.detach();
        if (screenshot != null) {
            screenshot.recycle();
        }
    }

    /**
     * Shares an invite link to five targets. The listener is set on the ShareManager singleton
     * right before share, replacing any listener clickScreenshotBtn set, so the callbacks reach
     * this flow.
     */
    @OnClick(R2.id.btn_canvass)
    public void clickCanvassBtn() {
        List<ShareContentType> listType = new ArrayList<ShareContentType>();
        listType.add(ShareContentType.QQ);
        listType.add(ShareContentType.QQ_ZONE);
        listType.add(ShareContentType.WECHAT);
        listType.add(ShareContentType.WECHAT_GROUP);
        listType.add(ShareContentType.CHAT);
        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public void onShareClick(ShareContentType type) {

                // Only the in-app chat target is handled here. It opens the friend picker with a
                // deep link built from channelId, contestId and summary, and counts as a share
                // right away. Other targets are left to ShareManager.
                if (type == ShareContentType.CHAT) {
                    String url = "TinyCheese://JudgeContest?channel_id=" + channelId + "&contest_id=" + contestId +
                            "&title=" + summary;
                    Intent go = new Intent(PKRankActivity.this, ShareToFriendListActivity.class);
                    go.putExtra("ExtraShareTitleType", "帮戳一下99好不啦～");
                    go.putExtra("ExtraTShareURLType", url);
                    go.putExtra("ExtraTShareImgType", "https://cdn.app.example/contest/pk_share_small_image.jpg");
                    startActivity(go);
                    onShareSuccess(ShareContentType.CHAT);
                }
            }

            @Override
            public void onShareSuccess(ShareContentType type) {
                // Each share is reported to the daily-share achievement endpoint, with no
                // parameters and no callback.
                DupiHttpClient dupiHttpClient = new DupiHttpClient();
                dupiHttpClient.post("xdpAchievement/achievementDailyShareUpdate", null, null);
            }
        });
        ShareManager.getInstance().share(this, "帮戳一下99好不啦~", "", "", DrawableRes.icon_rect, shareUrl, null, null, listType, false, "share_type_pk_rank");
    }

    @OnClick(R2.id.rl_top_title)
    public void clickTopTitle() {
        rlRule.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the previous contest's ranking, using the same "id" extra this screen is injected
     * from.
     */
    @OnClick(R2.id.btn_last_rank)
    public void clickLastRank() {
        if (lastContestId != null) {
            Intent intent = new Intent(this, PKLastRankActivity.class);
            intent.putExtra("id", lastContestId);
            startActivity(intent);
        }
    }

    /**
     * The close button and a tap on the panel backdrop both hide the rule panel that clickTopTitle
     * opens.
     */
    @OnClick(R2.id.iv_close_rule)
    public void clickCloesRuleBtn() {
        rlRule.setVisibility(View.INVISIBLE);
    }

    @OnClick(R2.id.rl_rule)
    public void clickRlRule() {
        rlRule.setVisibility(View.INVISIBLE);
    }

    @OnClick(R2.id.girl_view)
    public void clickGirl() {
        // selectedPlayer is set once contest data has loaded; before that a tap opens nothing. The
        // jump button below opens the same page but is also gated by BackPressGuard.
        if (selectedPlayer != null) {
            ChatRouter.openUserPage(this, selectedPlayer.uid);
        }
    }

    @OnClick(R2.id.btn_jump)
    public void clickJumpBtn() {
        if (!BackPressGuard.isBlocked()) {
            ChatRouter.openUserPage(this, selectedPlayer.uid);
        }
    }

    @OnClick(R2.id.btn_screenshot)
    public void clickScreenshotBtn() {
        // The outfit is rendered to a bitmap and composed with the title. The intermediate is
        // recycled right away, so compose must not keep it. The file of an earlier screenshot is
        // forgotten, so that sharing to chat saves this one.
        Bitmap girlBitmap = ActivityStack.captureView(girlView);
        screenshot = ScreenshotComposer.compose(this, girlBitmap, summary);
        screenshotPath = null;
        girlBitmap.recycle();
        // Uses the canvass target list plus a SAVE target, and again replaces the ShareManager
        // listener so these callbacks apply.
        List<ShareContentType> listType = new ArrayList<ShareContentType>();
        listType.add(ShareContentType.QQ);
        listType.add(ShareContentType.QQ_ZONE);
        listType.add(ShareContentType.WECHAT);
        listType.add(ShareContentType.WECHAT_GROUP);
        listType.add(ShareContentType.CHAT);
        listType.add(ShareContentType.SAVE);
        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public void onShareClick(ShareContentType type) {
                // Saves to BitmapUtils.saveDirectory with a toast, on a worker thread.
                // onShareSuccess fires before the file is written, and screenshotPath is assigned
                // from that thread once saving returns.
                if (type == ShareContentType.SAVE) {
                    // 保存图片
                    String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            screenshotPath = BitmapUtils.saveBitmap(screenshot, PKRankActivity.this, fileName, PKRankActivity.this.getString(StringRes.save_image_toast), BitmapUtils.saveDirectory, false, Bitmap.CompressFormat.JPEG);
                        }
                    });
                    thread.start();
                    onShareSuccess(ShareContentType.SAVE);
                } else if (type == ShareContentType.CHAT) {
                    //分享给好友
                    if (TextUtils.isEmpty(screenshotPath) || !new File(screenshotPath).exists()) {
                        String fileName = "ShareImage" + System.currentTimeMillis() + ".jpg";
                        screenshotPath = BitmapUtils.saveBitmap(screenshot, PKRankActivity.this, fileName, null, null, false, Bitmap.CompressFormat.JPEG);
                    }
                    Intent go = new Intent(PKRankActivity.this, ShareToFriendListActivity.class);
                    go.putExtra("ExtraScreenShoot", screenshotPath);
                    PKRankActivity.this.startActivity(go);
                    onShareSuccess(ShareContentType.CHAT);
                }
            }

            @Override
            public void onShareSuccess(ShareContentType type) {
                DupiHttpClient dupiHttpClient = new DupiHttpClient();
                dupiHttpClient.post("xdpAchievement/achievementDailyShareUpdate", null, null);
            }
        });
        ShareManager.getInstance().share(this, "", "", "", DrawableRes.icon_rect, "", null, screenshot, listType,
                true, "share_type_pk_rank", true, ShareCallback.ACTIVITY_SHARE);
    }

    /**
     * Both gold counters open the tip list for the selected entry, passing its entry id and the
     * contest id. Nothing opens when that entry received no tip gold.
     */
    @OnClick({R2.id.ll_get_gold, R2.id.ll_my_get_gold})
    public void clickGetGold() {
        if (selectedPlayer.tipGold > 0) {
            Intent intent = new Intent(this, PKTipUserActivity.class);
            intent.putExtra("TipUserPhotoId", selectedPlayer.id);
            intent.putExtra("PkContestId", pkId);
            startActivity(intent);
        }
    }


    /**
     * Selects a rank row. It clears every isCheck, including the user's own row, then marks the
     * tapped player and shows its gold. The action buttons are swapped depending on whether this
     * is the user's own entry, and the player's outfit is loaded. Tapping the row that is already
     * checked does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        if (ClickGuard.onItemClick(adapterView, view)) {
            return;
        }
        // Position 0 is the spacer header. With the spacer and the own row as headers, position 2
        // maps to rankPlayers[0].
        if (position > 0) {
            final Player tempPlayer = rankPlayers.get(position - listViewUser.getHeaderViewsCount());
            if (!tempPlayer.isCheck) {
                for (Player player : rankPlayers) {
                    player.isCheck = false;
                }
                myPlayer.isCheck = false;
                myRateItem.setCheckedBg(false);
                tempPlayer.isCheck = true;
                selectedPlayer = tempPlayer;
                // Another player's gold goes into llGetGold; both counters are hidden when that
                // player has none.
                if (tempPlayer.tipGold > 0) {
                    llMyGetGold.setVisibility(View.GONE);
                    llGetGold.setVisibility(View.VISIBLE);
                    tvGetGold.setText(selectedPlayer.tipGold + "");
                } else {
                    llMyGetGold.setVisibility(View.INVISIBLE);
                    llGetGold.setVisibility(View.INVISIBLE);
                }
                // The user's own entry can also appear inside the rank. It then gets the share
                // layout instead of jump and tip, and the canvass and screenshot buttons are
                // hidden.
                if (tempPlayer.uid.equals(UserUtils.INSTANCE.getUserInfo().getUid())) {
                    rlShare.setVisibility(View.VISIBLE);
                    jumpBtn.setVisibility(View.INVISIBLE);
                    tipBtn.setVisibility(View.INVISIBLE);
                    tvBelowTitle.setVisibility(View.VISIBLE);
                    canvassLayout.setVisibility(View.GONE);
                    screenshotBtn.setVisibility(View.GONE);
                } else {
                    rlShare.setVisibility(View.INVISIBLE);
                    jumpBtn.setVisibility(View.VISIBLE);
                    tipBtn.setVisibility(View.VISIBLE);
                    tvBelowTitle.setVisibility(View.INVISIBLE);
                }
                // The tip icon is reset first because tipBtn is shared across selections and may
                // still show the done icon from the previous player. A finished tip shows that
                // icon and disables the button.
                tipBtn.setDrawable(DrawableRes.pl_icon_dashang);
                ivLock.setVisibility(View.VISIBLE);
                if (selectedPlayer.isFinishTip) {
                    tipBtn.setDrawable(DrawableRes.qd_btn_yishang);
                    tipBtn.setEnabled(false);
                } else {
                    tipBtn.setEnabled(true);
                }
                playerAdapter.notifyDataSetChanged();
                // The outfit detail request uses the entry id as channel_id and pkId as
                // contest_id. Gender arrives as a numeric string, and content as a JSON array
                // string cached under uid + "wear_type_pk".
                Map<String, Object> params = new HashMap<>();
                params.put("channel_id", tempPlayer.id);
                params.put("contest_id", pkId);
                requestData("chsContest/getContestDetailInfo", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject detail = (JSONObject) result;
                        girlView.switchGender(Integer.valueOf(detail.optString("gender")));
                        try {
                            girlView.setClothesList(new JSONArray(detail.optString("content")), tempPlayer.uid + "wear_type_pk");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public void showShareButton() {
        rlShare.setVisibility(View.VISIBLE);
    }

    // -------------------handle data---------------
    public void handleContestInfo(Object infoObj) {
        // Turns the rank response into screen state: rank entries, the own row, gold counters,
        // share ids, the list adapter, title, award rules and tip amounts. The response has to
        // hold rank, contest_info and tip_gold_list; mine is optional.
        JSONObject info = (JSONObject) infoObj;
        // Only the value 1 enables sending barrages; a missing key reads as 0.
        int barrageFlag = info.optInt("is_barrage");
        barrageEnabled = (barrageFlag == 1);
        shareUrl = info.optString("share_url");
        JSONArray rankArray = info.optJSONArray("rank");
        rankPlayers = new ArrayList<>();
        for (int i = 0; i < rankArray.length(); i++) {
            JSONObject pInfo = rankArray.optJSONObject(i);
            Player p = new Player(this, pInfo);
            rankPlayers.add(p);
        }

        // The canvass layout is shown only when there is a share link.
        if (!TextUtils.isEmpty(shareUrl)) {
            canvassLayout.setVisibility(View.VISIBLE);
        } else {
            canvassLayout.setVisibility(View.INVISIBLE);
        }

        // 初始化rank的view 并添加在headerview中
        myRateItem = new CosplayRateItemView(this);
        // The own row becomes the second list header, after the spacer from initLayout. It is
        // selected by default, so selectedPlayer starts as myPlayer even before mine is parsed.
        listViewUser.addHeaderView(myRateItem);
        myPlayer = new Player();
        myPlayer.uid = UserUtils.INSTANCE.getUserInfo().getUid();
        selectedPlayer = myPlayer;
        myPlayer.isCheck = true;
        myRateItem.bindPlayer(myPlayer, true);
        myRateItem.setCheckedBg(myPlayer.isCheck);
        // A tap on the own row mirrors onItemClick for the user's entry. It shows the user's gold
        // with the screenshot and canvass buttons, hides jump, tip and lock, and unchecks all rank
        // entries. The user's outfit is reloaded from myPlayer, not from the server.
        myRateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }
                if (!myPlayer.isCheck) {
                    myPlayer.isCheck = true;
                    myRateItem.setCheckedBg(myPlayer.isCheck);
                    selectedPlayer = myPlayer;
                    // With tip gold, the counter shows a value like "12 >" and the screenshot
                    // button appears; canvass follows shareUrl. Without tip gold, both counters
                    // are hidden.
                    if (myPlayer.tipGold > 0) {
                        tipStatus = true;
                        tipDone = false;
                        llGetGold.setVisibility(View.GONE);
                        llMyGetGold.setVisibility(View.VISIBLE);
                        tvMyGetGold.setText(myPlayer.tipGold + " >");
                        screenshotBtn.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            canvassVisible = true;
                            canvassLayout.setVisibility(View.VISIBLE);
                        } else {
                            canvassVisible = false;
                            canvassLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tipStatus = false;
                        tipDone = false;
                        llGetGold.setVisibility(View.GONE);
                        llMyGetGold.setVisibility(View.INVISIBLE);
                    }
                    showShareButton();
                    jumpBtn.setVisibility(View.INVISIBLE);
                    hasGivenTip = false;
                    tipBtn.setVisibility(View.INVISIBLE);
                    ivLock.setVisibility(View.INVISIBLE);
                    tvBelowTitle.setVisibility(View.VISIBLE);
                    // 排名的列表都取消选择
                    for (Player player : rankPlayers) {
                        player.isCheck = false;
                    }
                    playerAdapter.notifyDataSetChanged();
                    // Prefers the gender from mine, falling back to the logged-in user's profile
                    // gender when it is missing.
                    if (myPlayer != null && !TextUtils.isEmpty(myPlayer.xdpGender)) {
                        girlView.switchGender(Integer.valueOf(myPlayer.xdpGender));
                    } else {
                        girlView.switchGender(UserUtils.INSTANCE.getUserInfo().gender);
                    }
                    girlView.setClothesList(myPlayer.clothesArray, myPlayer.uid + "wear_type_pk");
                }
            }
        });

        // mine describes the user's own entry. Without it, the own row keeps its defaults and the
        // canvass button is removed.
        JSONObject mineInfo = info.optJSONObject("mine");
        if (mineInfo != null) {
            myPlayer.xdpGender = mineInfo.optString("gender");
            girlView.switchGender(Integer.valueOf(myPlayer.xdpGender));
            try {
                myPlayer.clothesArray = new JSONArray(mineInfo.optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
            girlView.setClothesList(myPlayer.clothesArray, userInfo.getUid() + "wear_type_pk");
            myRank = mineInfo.optString("rank");
            myPlayer.orderNum = mineInfo.optString("order_num");
            // order_num is parsed as a float and formatted to two decimals, replacing the raw
            // string assigned on the line above.
            myPlayer.orderNum = ActivityStack.formatDecimal(Float.valueOf(mineInfo.optString("order_num")), 2);
            myPlayer.tipGold = mineInfo.optInt("tip_gold");
            myPlayer.tipNum = mineInfo.optInt("tip_num");
            myPlayer.id = mineInfo.optString("id");
            // Rebinds the own row now that the entry has its numbers.
            myRateItem.bindPlayer(myPlayer, true);

            // An empty rank means too few raters. The row then shows getInsufficientRaterText
            // instead of a number, and myPlayer.rank stays unset.
            if (myRank != null && !myRank.equals("")) {
                myPlayer.rank = myRank;
                myRateItem.mineRankTV.setText(myRank);
            } else {
                myRateItem.mineRankTV.setText(getInsufficientRaterText());
            }

            // The user's own gold shows in llMyGetGold with a trailing " >", so tip_gold 12 gives
            // "12 >". The other player's counter is hidden.
            if (myPlayer.tipGold > 0) {
                llGetGold.setVisibility(View.GONE);
                llMyGetGold.setVisibility(View.VISIBLE);
                tvMyGetGold.setText(myPlayer.tipGold + " >");
            } else {
                llGetGold.setVisibility(View.GONE);
                llMyGetGold.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                canvassLayout.setVisibility(View.VISIBLE);
                canvassBtn.setVisibility(View.VISIBLE);
            }

            // contestId and channelId are only known from mine, and only the chat share in
            // clickCanvassBtn uses them.
            contestId = mineInfo.optString("contest_id");
            channelId = mineInfo.optString("id");
        } else {
            canvassBtn.setVisibility(View.GONE);
        }

        // 初始化用户item列表
        View empty = this.getLayoutInflater().inflate(LayoutIds.view_empty, listViewUser, false);
        // A 10dp footer added as not selectable, so it never reaches onItemClick.
        empty.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 10.0F)));
        listViewUser.addFooterView(empty, null, false);
        // Headers and the footer are all added before setAdapter, as ListView requires on older
        // platform versions.
        playerAdapter = new PlayerListAdapter();
        listViewUser.setAdapter(playerAdapter);
        listViewUser.setOnItemClickListener(this);

        //设置显示顶栏的文字
        JSONObject contestInfo = info.optJSONObject("contest_info");
        // contest_info supplies the title, which also captions screenshots, and the previous
        // contest id.
        summary = contestInfo.optString("summary");
        lastContestId = contestInfo.optString("last_contest_id");
        tvTitle.setText(summary);

        //初始化奖励规则
        JSONArray awardArray = null;
        // award arrives as a JSON string, not an array. A parse failure is logged and leaves
        // awards empty, so the rule list shows only the rule text.
        String s = contestInfo.optString("award");
        try {
            awardArray = new JSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.log("awardArray", String.valueOf(awardArray));
        awards = new ArrayList<>();
        if (awardArray != null) {
            for (int i = 0; i < awardArray.length(); i++) {
                JSONObject pInfo = awardArray.optJSONObject(i);
                PKAward award = new PKAward(pInfo);
                awards.add(award);
            }
        }
        // The rule text sits as a header above the award rows, in 12dp blue.
        XDPTextView textView = new XDPTextView(this);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setShouldResize(true);
        textView.setTextColor(Color.parseColor("#58b7fb"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(contestInfo.optString("rule"));
        listViewRule.addHeaderView(textView);
        listViewRule.setAdapter(new AwardRuleAdapter());

        // The values are appended to the existing list, not swapped in.
        JSONArray goldList = info.optJSONArray("tip_gold_list");
        for (int i = 0; i < goldList.length(); i++) {
            tipGoldList.add(goldList.optInt(i));
        }
        info.optInt("tip_contest_level");
    }

    /**
     * Called by barrageView through pkIdListener for the next page. The offset goes out as
     * search_id, and up to 20 results are appended rather than replacing the ones shown.
     */
    @Override
    public void searchBarrage(String offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "contest_rank");
        params.put("info_type", pkId);
        params.put("search_id", offset);
        params.put("limit", 20);
        requestData("chsInfo/getNewUserBarrage", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                barrageView.appendBarrageData(result);
            }
        });
    }

    @OnClick(R2.id.btn_tip)
    public void clickTipBtn() {
    }

    /**
     * Sending needs the server flag and at least barrageCost gold; with a cost of 0, any balance
     * passes. On success the input method opens, and the typed text comes back through sendText.
     */
    @OnClick(R2.id.add_barrage)
    public void clickSendBarrage() {
        if (barrageEnabled) {
            if (UserUtils.INSTANCE.getGoldCount() >= barrageCost) {
                keyboardView.showInputMethod();
            } else {
                new GoldDeficiencyDialog(this).show();
            }
        } else {
            ToastHelper.INSTANCE.show(this, getString(StringRes.toast_send_barrage));
        }
    }

    /**
     * Toggles the overlay, confirms the new state in a transparent dialog, and reports each toggle
     * as an analytics event through the share module service looked up by route.
     */
    @OnClick(R2.id.off_barrage)
    public void clickOffBarrage() {
        if (barrageOn) {
            ChestSaveDialog dialog = new ChestSaveDialog(this, StyleRes.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(StringRes.dialog_barrage_stoped));
            barrageOn = false;
            offBarrage.setBackgroundResource(DrawableRes.ph_btn_danmu_selected);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.stopBarrage();
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(this, StyleRes.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(StringRes.barrage_started));
            barrageOn = true;
            offBarrage.setBackgroundResource(DrawableRes.ph_btn_danmu_normal);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.startBarrage();
        }
        IModuleShareAnalyticService service = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        service.onEvent("switch_barrage_click");
    }

    @Override
    public void onMentionTriggered() {

    }

    /**
     * Trims ASCII whitespace and the full-width space U+3000 from both ends, then posts the text
     * as a barrage. On success it shows the text locally, clears the input and updates the cost
     * and gold. String.trim alone leaves U+3000 in place, hence the loops.
     */
    @Override
    public void sendText(String text) {
        barrageContent = text;
        // 为了去除前后空格 包括全角空格
        do {
            barrageContent = text.trim();
            if (barrageContent.startsWith("\u3000")) {
                text = barrageContent.substring(1, barrageContent.length());

            } else {
                break;
            }
        } while (true);
        do {
            if (barrageContent.endsWith("\u3000")) {
                barrageContent = barrageContent.substring(0, barrageContent.length() - 1).trim();
            } else {
                break;
            }
        } while (true);
        // All-blank input stops here with a toast and sends nothing.
        if (barrageContent.equals("")) {
            ToastHelper.INSTANCE.show(this, "不允许发送空白内容喔！ (≖ ‿ ≖)✧");
            return;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "contest_rank");
            params.put("info_type", pkId);
            params.put("content", barrageContent);
            requestData("chsInfo/addUserBarrage", params, JSONObject.class, true, true, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    // Finds the last '[' and the last ']'. When a '[' comes after every ']', the
                    // text is cut there before it is shown locally; the server already got the
                    // full text. "hi[sm" gives s=2, e=0 and shows "hi". "a[b]" gives s=1, e=3 and
                    // stays whole, and text without brackets has s=e=0 and also stays whole.
                    int s = 0;
                    int e = 0;
                    char[] temp = barrageContent.toCharArray();
                    for (int i = 0; i < temp.length; i++) {
                        if (temp[i] == '[') {
                            s = i;
                        }
                        if (temp[i] == ']') {
                            e = i;
                        }
                    }
                    if (s > e) {
                        barrageContent = barrageContent.substring(0, s);
                    }
                    barrageView.addBarrage(barrageContent);
                    chatInput.setText("");
                    keyboardLayout.hideKeyboard();
                    // The response gives the new barrageCost, plus a gold value that is passed to
                    // UserUtils.addGold.
                    if (result instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) result;
                        barrageCost = jsonObject.optInt("barrage_gold");
                        int gold = jsonObject.optInt("gold");
                        UserUtils.INSTANCE.addGold(gold);
                    }
                }
            });
        }
    }


    /**
     * Rows for rankPlayers only; ListView wraps the headers and footer around them. getItem and
     * getItemId carry nothing, so onItemClick reads rankPlayers by position instead.
     */
    public class PlayerListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rankPlayers.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Player player = rankPlayers.get(i);
            if (view == null) {
                view = new CosplayRateItemView(PKRankActivity.this);
            }
            CosplayRateItemView cosplayRateItemView = (CosplayRateItemView) view;
            // The shown rank is the row's 1-based position, rewritten on every bind, so i = 0
            // shows rank 1.
            player.rank = (i + 1) + "";
            cosplayRateItemView.bindPlayer(player, false);
            // The first three rows (i from 0 to 2) get the champion sign for their place.
            if (i < 3) {
                cosplayRateItemView.setChampionSignLayout(i);
            }
            cosplayRateItemView.setCheckedBg(player.isCheck);

            return view;
        }
    }

    /**
     * Cached child views of one award row, kept in the row's tag so that recycled rows skip
     * findViewById.
     */
    public static class AwardViewHolder {
        public RelativeLayout container;
        public View separateLine;
        public TextView rankText;
        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public LinearLayout content1;
        public LinearLayout content2;
        public LinearLayout content3;
        public ImageView currentRankIcon;
    }

    /**
     * Draws one row per PKAward: a rank or percent range label, up to three reward items, and a
     * marker on the row that matches myRank.
     */
    public class AwardRuleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return awards.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PKAward award = awards.get(i);
            AwardViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new AwardViewHolder();
                view = getLayoutInflater().inflate(LayoutIds.list_item_pk_rank_rule, viewGroup, false);
                viewHolder.container = view.findViewById(ViewIds2.rl_bg);
                viewHolder.separateLine = view.findViewById(ViewIds2.separate_line);
                viewHolder.rankText = view.findViewById(ViewIds2.tv_rank);
                viewHolder.icon1 = view.findViewById(ViewIds2.iv_1);
                viewHolder.icon2 = view.findViewById(ViewIds2.iv_2);
                viewHolder.icon3 = view.findViewById(ViewIds2.iv_3);
                viewHolder.text1 = view.findViewById(ViewIds2.tv_1);
                viewHolder.text2 = view.findViewById(ViewIds2.tv_2);
                viewHolder.text3 = view.findViewById(ViewIds2.tv_3);
                viewHolder.content1 = view.findViewById(ViewIds2.ll_content_1);
                viewHolder.content2 = view.findViewById(ViewIds2.ll_content_2);
                viewHolder.content3 = view.findViewById(ViewIds2.ll_content_3);
                viewHolder.currentRankIcon = view.findViewById(ViewIds2.iv_current_rank);
                view.setTag(viewHolder);
            } else {
                viewHolder = (AwardViewHolder) view.getTag();
            }
            // Screens narrower than 720 px get 10dp item text.
            if (DeviceUtils.getScreenWidth(PKRankActivity.this) < 720) {
                viewHolder.text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                viewHolder.text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                viewHolder.text3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            // Percent-based rows get a light background with a white separator; fixed-rank rows
            // are transparent.
            if (award.type.equals(PKAward.PERCENT)) {
                viewHolder.container.setBackgroundColor(Color.parseColor("#eff8ff"));
                viewHolder.separateLine.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.container.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.separateLine.setBackgroundColor(Color.parseColor("#e7f1fc"));
            }

            // Label examples: index1 = index2 = 3 gives "第3名", and 4 with 10 gives "第4~10名". A
            // percent row with 5 and 20 gives "前5%~20%名".
            if (award.index1.equals(award.index2)) {
                if (!award.type.equals(PKAward.PERCENT)) {
                    viewHolder.rankText.setText("第" + award.index1 + "名");
                } else {
                    viewHolder.rankText.setText("前" + award.index1 + "%名");
                }
            } else {
                if (!award.type.equals(PKAward.PERCENT)) {
                    viewHolder.rankText.setText("第" + award.index1 + "~" + award.index2 + "名");
                } else {
                    viewHolder.rankText.setText("前" + award.index1 + "%~" + award.index2 + "%名");
                }
            }
            // All three slots are hidden first, so a recycled row keeps none of its old items.
            // Items past the third are not shown.
            viewHolder.content1.setVisibility(View.INVISIBLE);
            viewHolder.content2.setVisibility(View.INVISIBLE);
            viewHolder.content3.setVisibility(View.INVISIBLE);
            for (int j = 0; j < award.pkAwardItemList.size(); j++) {
                PKAwardItem awardItem = award.pkAwardItemList.get(j);
                switch (j) {
                    case 0:
                        viewHolder.content1.setVisibility(View.VISIBLE);
                        // Consumables load their picture by URL with a placeholder; gold uses the
                        // gold icon, and any other type uses the experience icon.
                        if (awardItem.type.equals("item_consumable")) {
                            ImageLoadRequest request = ImageLoader.with(viewHolder.icon1.getContext()).load(awardItem.pictureUrl);
                            request.setPlaceholderResId(DrawableRes.default_image);
                            request.into(viewHolder.icon1);
                        } else if (awardItem.type.equals("gold")) {
                            viewHolder.icon1.setImageResource(DrawableRes.task_doing_gold);
                        } else {
                            viewHolder.icon1.setImageResource(DrawableRes.task_doing_exp);
                        }
                        viewHolder.text1.setText("x" + awardItem.num);
                        break;
                    case 1:
                        viewHolder.content2.setVisibility(View.VISIBLE);
                        if (awardItem.type.equals("item_consumable")) {
                            ImageLoadRequest request = ImageLoader.with(viewHolder.icon2.getContext()).load(awardItem.pictureUrl);
                            request.setPlaceholderResId(DrawableRes.default_image);
                            request.into(viewHolder.icon2);
                        } else if (awardItem.type.equals("gold")) {
                            viewHolder.icon2.setImageResource(DrawableRes.task_doing_gold);
                        } else {
                            viewHolder.icon2.setImageResource(DrawableRes.task_doing_exp);
                        }
                        viewHolder.text2.setText("x" + awardItem.num);
                        break;
                    case 2:
                        viewHolder.content3.setVisibility(View.VISIBLE);
                        if (awardItem.type.equals("item_consumable")) {
                            ImageLoadRequest request = ImageLoader.with(viewHolder.icon3.getContext()).load(awardItem.pictureUrl);
                            request.setPlaceholderResId(DrawableRes.default_image);
                            request.into(viewHolder.icon3);
                        } else if (awardItem.type.equals("gold")) {
                            viewHolder.icon3.setImageResource(DrawableRes.task_doing_gold);
                        } else {
                            viewHolder.icon3.setImageResource(DrawableRes.task_doing_exp);
                        }
                        viewHolder.text3.setText("x" + awardItem.num);
                        break;
                    default:
                        break;
                }
            }

            if (award.isCurrentRank(myRank)) {
                viewHolder.currentRankIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.currentRankIcon.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    @Override
    public void sendEmoticon(String url, String imgurl, String imgType, String label, String category, String packageId) {
    }

    @Override
    public void sendRedPacket(String url, String redId) {

    }

    @Override
    public void sendVoice(String string, int voiceTime) {

    }

    /**
     * Emoticon picks from the panel registered in onCreate are forwarded to chatController with
     * the event's action type.
     */
    @Override
    public void onPickEmotion(PickEmotionNotifyEvent notifyEvent) {
        Object obj = notifyEvent.getObject();
        chatController.onEmoticonSelected(obj, notifyEvent.getActionType(), false);
    }

    @Override
    public void sendCustomEmoticon(CustomEmoticonEntity emoticonEntity) {

    }

    @Override
    public void sendTextWithMentions(String string) {

    }

    /**
     * Shown in the own row when mine.rank is empty.
     */
    public String getInsufficientRaterText() {
        return "评分人数不足";
    }
}
