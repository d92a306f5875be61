/*
 * Bottom-sheet dialog that shows the user's gift backpack as paged grids, lets the user pick and
 * send a gift, and sells one featured gift under a daily purchase limit with a countdown. After
 * the view is created it loads the gift list. setGifts splits the owned gifts into pages of
 * pageSize, and showGift shows the sale gift, caps the quantity and starts the timer. Sending
 * either hands the selected gift to a listener or posts it to the server and may forward an IM
 * gift message. Buying goes through PayService for rmb prices or through a confirm dialog and a
 * direct purchase otherwise. Both purchase paths end in handleGiftSent, which updates the backpack
 * from giftCopy, sets giftSent and shows any awards.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseXdpDialogFragment;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.model.user.GiftModel;
import com.ralrelio.component.base.model.user.PriceInfo;
import com.ralrelio.component.base.model.userPage.UserPageModel;
import com.ralrelio.component.base.model.userPage.Wallet;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.model.AwardModel;
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiService;
import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.CountDownHelper;
import unnamed.CrowdFundingListener;
import unnamed.CrowdFundingResult;
import unnamed.CurrencyChecker;
import unnamed.DensityUtil2;
import unnamed.CommonTextDialogBinding;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.FragmentPagerAdapterCompat;
import unnamed.GiftListResult;
import unnamed.GiftPayRequest;
import unnamed.GiftPickListener;
import unnamed.GiftSelection;
import unnamed.HttpClient;
import unnamed.CenterImageSpan;
import unnamed.ImageLoader;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import unnamed.MessageSender;
import unnamed.ActivityStack;
import unnamed.PayResultListener;
import unnamed.PayService;
import unnamed.RequestManager;
import androidx.core.content.res.ResourcesCompat;
import io.reactivex.schedulers.Schedulers;
import unnamed.SendGiftResult;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.TimeProvider;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.ViewUtilsKt;
import androidx.fragment.app.FragmentManager;
import unnamed.ScreenUtils;

/**
 * Implements the pick, countdown, payment, count-change and crowd-funding callbacks itself, so it
 * registers itself with GiftListFragment, CountDownHelper, GiftAddMinusView and PayService.
 */
public class ChatSentGiftDialog extends BaseXdpDialogFragment implements GiftPickListener,
        CountDownHelper.Callback, PayResultListener, GiftAddMinusView.CountChangeListener, CrowdFundingListener {

    /**
     * Receives the sent gift and the remaining count reported by the server; callback mode always
     * passes 0.
     */
    public interface GiftSentListener {
        void onGiftSent(Gift gift, int remainBuyNum);
    }

    @BindView(5156)
    public ConstraintLayout clContainer;
    @BindView(7026)
    public TextView tvRmbSign;
    @BindView(7004)
    public TextView tvPrice;
    @BindView(7223)
    public View viewNew;
    @BindView(6983)
    public TextView tvName;
    @BindView(5273)
    public DPGiftView giftView;
    @BindView(6979)
    public TextView tvMyGiftTitle;

    @BindView(7038)
    public TextView tvSent;
    @BindView(7039)
    public TextView tvSentTips;
    @BindView(7305)
    public ViewPager vpGift;
    @BindView(5944)
    public MagicIndicator miIndicator;
    /**
     * Created in initView; setGifts skips the indicator updates while it is null.
     */
    public XdpNavigator navigator;
    @BindView(5717)
    public ImageView ivPriceIcon;
    @BindView(5412)
    public GiftAddMinusView giftAddMinusView;
    @BindView(4976)
    public ScaleButton btnBuy;
    @BindView(6777)
    public TextView tvDiamond;
    @BindView(5120)
    public ConstraintLayout clDiamond;
    @BindView(6960)
    public TextView tvLimitTime;

    /**
     * Current pick, keyed by gift id. getSelectedGift resolves it against the page fragments, so
     * if no page holds that id, nothing is sent.
     */
    public GiftSelection selection;
    public boolean showToast;
    public WeakReference<GiftSentListener> listener;
    /** Holds the listener while the sheet is open: the WeakReference alone loses it to a collection of the heap. */
    public GiftSentListener heldListener;
    // 是通过回调还是通信方式
    public boolean useCallback;
    /**
     * gift is the featured sale gift shown at the bottom. giftCopy is its clone taken when a
     * purchase starts, so handleGiftSent works on the gift that was bought even if a later
     * showGift replaces gift.
     */
    public GiftModel gift, giftCopy;
    /**
     * Purchase quantity reported by GiftAddMinusView; resetCount sets it back to 1.
     */
    public int count;

    /**
     * gridPages holds the gifts split into pages of pageSize, and fragments holds one
     * GiftListFragment per page at the same index; setGifts keeps the two in step.
     */
    public List<List<GiftModel>> gridPages = new ArrayList<>();
    public ArrayList<GiftListFragment> fragments = new ArrayList<>();
    public List<GiftModel> gifts = new ArrayList<>();
    public GiftPagerAdapter pagerAdapter;
    /**
     * Set before showing. initView reads it once for the send views, while onSelect and setGifts
     * check it on every call.
     */
    public boolean readOnly;
    public boolean chooseReceiver;
    public boolean sendBack;
    /**
     * Target user. It is sent with the list and send requests only when non-empty, and it is the
     * receiver of the IM message.
     */
    public String uid;
    public CountDownHelper countDownTimer;

    /**
     * 8 on phones and 10 on tablets, set in initView before any paging.
     */
    public int pageSize;
    /**
     * Set once a purchase is handled; from then on countdown ticks and onRefresh reloads are
     * ignored.
     */
    public boolean giftSent;

    public ChatSentGiftDialog() {
    }

    @OnClick(4968)
    public void onClickTopEmpty() {
        clickClose();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.BottomShowDialogFragment);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer calls back into this dialog.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // loadGiftList is posted to run later on the UI thread, after initView has built the pager
        // and the adapter it fills.
        clContainer.post(new Runnable() {
            @Override
            public void run() {
                loadGiftList();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_chat_gift_sent;
    }

    @Override
    public boolean shouldAdjustHeight() {
        return false;
    }


    public final void initView() {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.statusBarColor(ColorRes.white);
        helper.statusBarDarkFont(true);
        helper.navigationBarDarkIcon(true);
        helper.init();

        pageSize = ScreenUtils.isTablet(SampleApplicationLike.getAppContext()) ? 10 : 8;
        int bottomPadding = ImmersionBar.getNavigationBarHeight(this);
        // The navigation bar height plus 12dp becomes the bottom margin of both send views; with
        // no navigation bar the layout margins are kept.
        if (bottomPadding > 0) {
            int bottomMargin = bottomPadding + tvSent.getResources().getDimensionPixelSize(DimenRes.normal_12dp);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvSent.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            tvSent.setLayoutParams(lp);

            lp = (ConstraintLayout.LayoutParams) tvSentTips.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            tvSentTips.setLayoutParams(lp);
        }

        // Keeps up to four pages on each side of the current one alive.
        vpGift.setOffscreenPageLimit(4);
        vpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        countDownTimer = new CountDownHelper();

        giftAddMinusView.setCallBack(this);

        // The adapter reads fragments directly, so setGifts must notify it whenever the page count
        // changes.
        pagerAdapter = new GiftPagerAdapter(getChildFragmentManager());
        vpGift.setAdapter(pagerAdapter);

        // Read-only mode hides the send button with INVISIBLE, which keeps its space, and shows
        // the tips text instead.
        if (readOnly) {
            tvSent.setVisibility(View.INVISIBLE);
            tvSentTips.setVisibility(View.VISIBLE);
        } else {
            tvSent.setVisibility(View.VISIBLE);
            tvSentTips.setVisibility(View.GONE);
        }

        // magicIndicator
        navigator = new XdpNavigator(requireContext());
        miIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(miIndicator, vpGift);

        // The diamond balance follows the user-page LiveData for the view's lifetime; a null model
        // or wallet leaves the text unchanged.
        UserUtils.INSTANCE.getUserPageLiveData().observe(getViewLifecycleOwner(), new Observer<UserPageModel>() {
            @Override
            public void onChanged(UserPageModel userPageModel) {
                UserPageModel model = UserUtils.INSTANCE.getUserPageLiveData().getValue();
                if (model == null) return;
                Wallet wallet = model.getWallet();
                if (wallet == null) return;
                long diamond = model.getWallet().getDiamond();
                tvDiamond.setText(String.valueOf(diamond));
            }
        });
        clDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.onClick returns true, the click is dropped.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                ARouter.getInstance().build("/chs/Charge")
                        .navigation(getContext());
            }
        });
    }

    @Override
    public void onRefresh() {
        // After a purchase the list is not reloaded, which keeps the locally updated counts.
        // Otherwise the timer is stopped, and loadGiftList restarts it through showGift.
        if (!giftSent) {
            countDownTimer.cancel();
            loadGiftList();
            resetCount();
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    /** Opened from the received-gift page without a receiver: the user picks one. */
    public void setChooseReceiver(boolean chooseReceiver) {
        this.chooseReceiver = chooseReceiver;
    }

    /** Opened to send a gift back to the user who sent one. */
    public void setSendBack(boolean sendBack) {
        this.sendBack = sendBack;
    }

    public final void resetCount() {
        // Keeps the field and the count widget at 1 together.
        count = 1;
        giftAddMinusView.resetCount();
    }

    @OnClick(7038)
    public void sendGift() {
        GiftModel selectedGift = getSelectedGift();
        // With no selection, or no page holding the selected id, nothing is sent.
        if (selectedGift == null) return;

        // Callback mode makes no request: the listener gets the gift with 0 as the remaining
        // count.
        if (useCallback) {
            if (listener != null) {
                listener.get().onGiftSent(new Gift(selectedGift), 0);
            }
            return;
        }

        // uid is added only when set; channel_id carries the selected gift's id.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        params.put("channel_id", selectedGift.getId());
        postRequest("chs/sendHomepageGift", params, null,
                true, true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // The result supplies the remaining count for the listener and the data
                        // for the IM message.
                        SendGiftResult model = JsonParser.getInstance().fromJson(response.toString(), SendGiftResult.class);

                        if (listener != null) {
                            listener.get().onGiftSent(new Gift(selectedGift), model.getNumber());
                        }
                        if (showToast) {
                            ToastHelper.INSTANCE.showWithContext(getContext(), "礼物成功送到啦");
                        }

                        // The selected gift's animation zip replaces the result's zip only when it
                        // is non-empty.
                        if (!TextUtils.isEmpty(selectedGift.getZipUrl())) {
                            model.setZipUrl(selectedGift.getZipUrl());
                        }

                        // 收到回调，发送通信消息
                        if (model.needSendMessage()) {
                            // The message goes to uid and carries the server's send time.
                            GiftMessage giftMessage = GiftMessage.obtain(
                                    Integer.valueOf(model.getGiftId()),
                                    model.getName(),
                                    model.getImage(),
                                    model.getZipUrl(),
                                    0,
                                    Long.valueOf(model.getSendTime())
                            );
                            DPMessage message = DPMessage.obtain(uid, 0, giftMessage);
                            sendMessage(message);
                        }

                        dismissDialog();
                    }
                });
    }

    @OnClick(5156)
    public void clickContainer() {
    }

    /**
     * 点击购买按钮
     */
    @OnClick(4976)
    public void clickBuy() {
        // btnBuy is selected only while the purchase limit is non-zero (see updateBuyButton), so
        // an unselected button means the day's limit is used up.
        if (!btnBuy.isSelected()) {
            ToastHelper.INSTANCE.show("今日限购 已用完～");
            return;
        }
        confirmPurchase();
    }

    /**
     * 点击关闭按钮
     */
    @OnClick(5624)
    public void clickClose() {
        dismissDialog();
    }

    /**
     * 数量改变
     */
    @Override
    public void onCountChange(int count) {
        this.count = count;
    }

    /**
     * 购买成功后更新背包与礼物信息
     */
    public final void handleGiftSent(int expectCount, List<AwardModel> awards) {
        // Works on a clone of giftCopy, so an inserted entry is a separate object from the
        // displayed sale gift.
        try {
            GiftModel clone = (GiftModel) giftCopy.clone();
            boolean found = false;
            // Every backpack entry with the bought id gets expectCount added; for example,
            // userNumber "3" with expectCount 2 becomes "5".
            for (int i = 0; i < gifts.size(); i++) {
                GiftModel searchGift = gifts.get(i);
                if (TextUtils.equals(searchGift.getId(), clone.getId())) {
                    searchGift.setUserNumber(String.valueOf(
                            Integer.parseInt(searchGift.getUserNumber()) + expectCount));
                    resetCount();
                    found = true;
                }
            }

            if (!found) {
                // 背包中没有此礼物时，手动加入到礼物列表中
                int insertAt = Math.min(1, gifts.size());
                selection = new GiftSelection(clone.getId(), 0, insertAt);
                clone.setUserNumber(String.valueOf(expectCount));
                gifts.add(insertAt, clone);
            } else {
                // For an existing gift, the selection is rebuilt from whichever page fragment
                // holds that id.
                selection = findSelection(clone.getId());
            }

            // Rebuilds the pages and fragments so the new count or the inserted entry shows.
            setGifts(gifts);
            // 翻到背包中此礼物所在的页
            if (found) {

                int selectedPage = 0;

                // The last page that contains the clone wins. contains relies on GiftModel
                // equality, because the clone is not the stored object.
                for (int i = 0; i < gridPages.size(); i++) {
                    List<GiftModel> gridGifts = gridPages.get(i);
                    if (gridGifts.contains(clone)) {
                        selectedPage = i;
                    }
                }
                vpGift.setCurrentItem(selectedPage);
            } else {
                // A new gift sits at index 0 or 1, which is always on the first page.
                vpGift.setCurrentItem(0);
            }

            giftSent = true;
            // If the displayed sale gift is still the one bought, its remaining limit drops by
            // expectCount (for example 5 − 2 = 3). showGift then reapplies that limit to the count
            // widget and the buy button.
            if (TextUtils.equals(giftCopy.getId(), gift.getId())) {
                gift.setRemainBuyNum(
                        gift.getRemainBuyNum() - expectCount
                );
                showGift(gift);
            }

            // 交换到背包后，弹礼物奖励框
            if (!awards.isEmpty()) {
                // The award dialog is shown as a child dialog, and only when the response listed
                // awards.
                CommonAwardDialog dialog = new CommonAwardDialog(getContext());
                dialog.setShowTansBg(true);
                dialog.setAwards(awards, true);
                dialog.show(getChildFragmentManager(), "");
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(GiftSentListener listener) {
        this.listener = new WeakReference(listener);
        this.heldListener = listener;
    }

    public void setCallbackMode(boolean useCallback) {
        this.useCallback = useCallback;
    }

    public void sendMessage(DPMessage message) {
        // Stamps the current user as the sender before handing the message to MessageSender.
        message.setUser(new DPFriend(UserUtils.INSTANCE.getUserInfo()));
        MessageSender.getInstance(getContext()).send(message);
    }

    /**
     * 在礼物列表中为其返回 GiftSelection
     */
    public final GiftSelection findSelection(String giftId) {
        // Asks every page fragment; when several match, the last one wins, and null means no page
        // holds the id.
        GiftSelection selection = null;
        for (GiftListFragment fragment : fragments) {
            GiftSelection ret = fragment.createSelectionById(giftId);
            if (ret != null) {
                selection = ret;
            }
        }
        return selection;
    }

    /**
     * 倒计时回调
     */
    @Override
    public void onTick(CountDownHelper.TimeData timeData) {
        // Ticks stop updating the label after a purchase, and are ignored once the view is unbound
        // and tvLimitTime is null.
        if (giftSent) return;
        if (tvLimitTime == null) return;
        // The format string receives hours, minutes and seconds, in that order.
        String text = String.format(
                tvLimitTime.getContext().getResources().getString(StringRes.common_time_count_down),
                timeData.getHours(), timeData.getMinutes(), timeData.getSeconds());
        tvLimitTime.setText(text);
    }


    /**
     * 群筹回调
     */
    @Override
    public void onCrowdFunding(CrowdFundingResult data) {
        // The crowd-funded number is taken off the purchase limit (for example, a limit of 5 with
        // 2 funded leaves 3), and the count goes back to 1.
        giftAddMinusView.setMaxCountLimit(
                giftAddMinusView.getMaxCountLimit() - data.getNumber());
        resetCount();
        // Only the displayed gift's crowd-funding count is updated.
        if (TextUtils.equals(gift.getId(), data.getGiftId())) {
            gift.setCrowdFundingNum(data.getNumber());
            showGift(gift);
        }
    }

    /**
     * 买礼物的callback
     */
    @Override
    public void onPaySuccess(String channelId, JSONObject response) {
        try {
            // The quantity defaults to the selected count, and a positive number in the first
            // homepage_gift entry replaces it; for example, count 2 with number 5 gives 5. A
            // missing homepage_gift array throws JSONException, which is caught, so handleGiftSent
            // is skipped.
            int number = count;
            JSONArray array = response.getJSONArray("homepage_gift");
            if (array.length() > 0) {
                JSONObject node = (JSONObject) array.get(0);
                int nodeNumber = node.getInt("number");
                if (nodeNumber > 0) {
                    number = nodeNumber;
                }
            }
            handleGiftSent(number, parseAwards(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final List<AwardModel> parseAwards(JSONObject response) {
        // Each award_list item is parsed on its own: an item that getString rejects is skipped,
        // and a missing list yields an empty result.
        List<AwardModel> awardNodes = new ArrayList();
        JSONArray awards = response.optJSONArray("award_list");
        if (awards == null) return awardNodes;
        for (int i = 0; i < awards.length(); i++) {
            try {
                AwardModel model = JsonParser.getInstance().fromJson(awards.getString(i), AwardModel.class);
                awardNodes.add(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return awardNodes;
    }

    @Override
    public void onPayError(String channelId, String error) {
    }

    /**
     * 当用户点击某个礼物时
     */
    @Override
    public void onSelect(GiftSelection selection) {
        // Read-only dialogs ignore picks.
        if (readOnly) return;
        this.selection = selection;
        // Every page fragment gets the same selection.
        for (GiftListFragment f : fragments) {
            f.setSelection(selection);
        }
    }

    public final void setGifts(List<GiftModel> gifts) {
        this.gifts = gifts;
        // A new page starts at each multiple of pageSize after 0, and the last partial page is
        // added after the loop. For example, 19 gifts with pageSize 8 give pages of 8, 8 and 3; an
        // empty list gives no pages.
        List<GiftModel> pageGifts = new ArrayList();
        gridPages.clear();

        for (int i = 0; i < gifts.size(); i++) {
            GiftModel model = gifts.get(i);
            if (i % pageSize == 0 && i > 0) {
                gridPages.add(pageGifts);
                pageGifts = new ArrayList();
            }
            pageGifts.add(model);
        }
        if (pageGifts.size() > 0) {
            gridPages.add(pageGifts);
        }

        boolean needNotify = false;
        // Existing fragments are reused by index and refilled, missing ones are created with this
        // dialog as pick listener, and extra ones are dropped from the end.
        for (int i = 0; i < gridPages.size(); i++) {
            pageGifts = gridPages.get(i);
            if (fragments.size() > i) {
                GiftListFragment fragment = fragments.get(i);
                fragment.updateGifts(i, pageGifts);
                if (!readOnly) {
                    fragment.setSelection(selection);
                }
            } else {
                GiftListFragment f = new GiftListFragment();
                f.updateGifts(i, pageGifts);
                f.setPickListener(this);
                if (!readOnly) {
                    f.setSelection(selection);
                }
                fragments.add(f);
                needNotify = true;
            }
        }
        while (fragments.size() > gridPages.size()) {
            fragments.remove(fragments.size() - 1);
            needNotify = true;
        }

        // The adapter and indicator are refreshed only when the page count changed; the indicator
        // is visible only for more than one page.
        if (needNotify && vpGift.getAdapter() != null) {
            vpGift.getAdapter().notifyDataSetChanged();
        }
        if (needNotify && navigator != null) {
            navigator.setCount(fragments.size());
            navigator.notifyDataSetChanged();
            ViewUtilsKt.setVisible(miIndicator, fragments.size() > 1);
        }

        // The title is reset to the first page.
        refreshTitle(0);
    }

    public final void refreshTitle(int index) {
        // For example, index 0 with 3 pages reads (1/3).
        tvMyGiftTitle.setText("我的手信背包("
                + (index + 1) + "/" + gridPages.size() + ")");
    }

    /********************* 礼物列表相关 start *********************/
    public class GiftPagerAdapter extends FragmentPagerAdapterCompat {
        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from fragments by position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public final void loadGiftList() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        HttpClient.INSTANCE
                .create(ApiService.class)
                .getGiftList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<GiftListResult>(null, false) {
                    @Override
                    public void onSuccess(GiftListResult model) {
                        // The first owned gift is preselected before the pages are built, so
                        // setGifts passes it to each fragment.
                        List<GiftModel> array = model.getMyGifts();
                        if (array != null && array.size() > 0) {
                            selection = new GiftSelection(array.get(0).getId(), 0, 0);
                        }
                        setGifts(model.getMyGifts());
                        // The sale gift drives the bottom area; showGift returns early when it is
                        // null.
                        showGift(model.getSaleGift());
                    }
                });
    }
    /********************* 礼物列表相关 end *********************/


    /********************* 底部信息相关 *********************/
    public GiftModel getSelectedGift() {
        if (selection == null) return null;

        GiftModel selectedGift = null;
        // The last fragment holding the id wins; the result is null when none does.
        for (GiftListFragment f : fragments) {
            GiftModel g = f.findGiftById(selection.getGiftId());
            if (g != null) {
                selectedGift = g;
            }
        }
        return selectedGift;
    }

    /**
     * 设置礼物数据
     */
    public final void showGift(GiftModel gift) {
        if (gift == null) return;
        // The new badge hides with INVISIBLE, so the layout keeps its space.
        viewNew.setVisibility(gift.isNew() ? View.VISIBLE : View.INVISIBLE);
        this.gift = gift;

        giftView.loadGift(gift.getImage(), gift.getZipUrl(), DrawableRes.img_xiaozhishi_zhanwei_liwu);
        tvName.setText(gift.getName());
        showPrice(gift.getPriceInfo());

        // spareTS is server time minus device time. The countdown gets expireTime (seconds, scaled
        // to ms) minus that offset; for example, a server 3000 ms ahead shortens it by 3000.
        long localTS = TimeProvider.getServerTime();
        long curTS = System.currentTimeMillis();
        long spareTS = localTS - curTS;
        // The remaining buy count caps the quantity widget and decides whether the buy button is
        // selected.
        giftAddMinusView.setMaxCountLimit(gift.getRemainBuyNum());
        updateBuyButton();
        countDownTimer.start(gift.getExpireTime() * 1000L - spareTS, this);

    }

    public final void updateBuyButton() {
        btnBuy.setSelected(giftAddMinusView.getMaxCountLimit() != 0);
    }

    public final void showPrice(PriceInfo priceInfo) {
        // rmb shows the currency sign; diamond and gold use bundled icons, and any other type
        // loads priceInfo's image into the icon.
        if (priceInfo.getType().equals("rmb")) {
            tvRmbSign.setVisibility(View.VISIBLE);
            ivPriceIcon.setVisibility(View.GONE);
        } else {
            if (iconForType(priceInfo.getType()) != -1) {
                ivPriceIcon.setImageResource(iconForType(priceInfo.getType()));
            } else {
                ImageLoader.with(getContext())
                        .load(priceInfo.getImage())
                        .into(ivPriceIcon);
            }
            tvRmbSign.setVisibility(View.INVISIBLE);
            ivPriceIcon.setVisibility(View.VISIBLE);
        }
        tvPrice.setText(priceInfo.getPriceString());
    }

    public final int iconForType(String type) {
        // -1 means there is no bundled icon for the type.
        int resId = -1;
        if (type.equals("diamond")) {
            resId = DrawableRes.img_xiaozhishi_shangcheng_zuanshi;
        } else if (type.equals("gold")) {
            resId = DrawableRes.img_xiaozhishi_shangcheng_zhishi;
        }
        return resId;
    }


    /********************* 礼物购买相关 *********************/
    public final void confirmPurchase() {
        // Without a gift or a price, no purchase starts.
        if (gift == null ||
                gift.getPriceInfo() == null) return;
        final String type = gift.getPriceInfo().getType();
        // The total is unit price times count, passed to ActivityStack.formatDecimal with 3 for
        // the confirm text.
        final float totalPrice = gift.getPriceInfo().getPrice() * count;
        final String priceString = ActivityStack.formatDecimal(totalPrice, 3);

        try {
            // Snapshot for handleGiftSent. A clone failure is only logged, which leaves the
            // previous giftCopy in place.
            giftCopy = (GiftModel) gift.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // rmb prices go through PayService, with this dialog registered as pay-result and
        // crowd-funding listener.
        if (type.equals("rmb")) {
            GiftPayRequest giftBuyRequest = new GiftPayRequest(gift, "homepage_gift");
            giftBuyRequest.count = count;
            PayService service = (PayService) ARouter.getInstance().build("/moduleShare/PayService").navigation();
            service.setPayModel(giftBuyRequest)
                    .setPayResultListener((PayResultListener) this)
                    .setCrowdFundingCallback((CrowdFundingListener) this)
                    .showIn(getActivity());
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setStyle(1);
        builder.setContentHandler(0, (v) -> {
            CommonTextDialogBinding binding = (CommonTextDialogBinding) v;
            String priceStr = "确认花费*" + priceString + "购买" + count + "个" + gift.getName() + "嘛？";

            int iconId = iconForType(type);
            Drawable d = ResourcesCompat.getDrawable(getContext().getResources(),
                    iconId == -1 ? DrawableRes.default_image : iconId,
                    getContext().getTheme());
            d.setBounds(0, 0, DensityUtil2.dpToPx(23), DensityUtil2.dpToPx(18));

            SpannableString spannableString = new SpannableString(priceStr);
            CenterImageSpan span = new CenterImageSpan(d);
            // The span covers index 4, the * after the four characters 确认花费, and draws the
            // currency icon sized 23 by 18 dp in its place.
            spannableString.setSpan(span, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvText.setText(spannableString);
            return null;
        });
        builder.setConfirmClick(v -> {
            // Confirming starts the purchase first, then closes the confirm dialog.
            buyGift();
            v.dismiss();
            return null;
        });
        builder.build().show();
    }

    public final void buyGift() {
        float totalPrice = gift.getPriceInfo().getPrice() * count;
        // checkEnough gets the total truncated to int (for example 2.5 × 3 = 7.5 becomes 7), and
        // that same value is sent to the server and deducted locally.
        if (!CurrencyChecker.INSTANCE.checkEnough(gift.getPriceInfo().getType(), (int) totalPrice, true, getActivity())) {
            return;
        }
        HttpClient.INSTANCE.create(ApiService.class)
                .buyGift(gift.getId(), count, gift.getPriceInfo().getType(), (int) totalPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<JSONObject>(null, false) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        ToastHelper.INSTANCE.show("购买成功");

                        // On success the balance is lowered locally by the same amount before
                        // handleGiftSent updates the backpack.
                        UserUtils.INSTANCE
                                .addCurrency((int) -totalPrice, gift.getPriceInfo().getType());

                        handleGiftSent(count, parseAwards(response));
                    }
                });
    }

}
