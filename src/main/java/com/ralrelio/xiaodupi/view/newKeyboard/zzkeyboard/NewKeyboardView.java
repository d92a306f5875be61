/*
 * Chat input bar that can grow into an emoticon panel. The text field and the face, voice and
 * attachment buttons sit in clStickView. Expanding resizes this view to screen height, so a sticky
 * layout holding a paged emoticon picker appears below the bar. The host must call bindActivity
 * and applyKeyboardBean before use, and must set the func-layout listener before anything shows or
 * hides the ChatFuncLayout. Click handlers change shared flags (inputMode, expanded, voiceMode,
 * burnAfterRead, funcLayoutShowing, pendingVoice) and then call updateInputButtons to repaint
 * icons from them. Emoticon groups load once from the bean's callback and feed a
 * FragmentStatePagerAdapter kept in step with the TabLayout; picks are forwarded to the host's
 * listener.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.material.tabs.TabLayout;
import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NonScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.DefaultProviderList;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.EmoticonGroup;
import unnamed.EmoticonGroupFactory;
import unnamed.EmoticonPickListener;
import unnamed.FuncLayoutPopListener;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.KeyboardStateListener;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.LottieFileLoader;
import unnamed.PrefsUtil;
import unnamed.ScreenUtils;
import unnamed.LottieTask;
import unnamed.LottieTaskListener;
import unnamed.Viewable;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Acts as its own EmoticonPickListener and scroll listener, so events from the picker fragments
 * and the sticky layout pass through this view before reaching the host's listeners.
 */
public class NewKeyboardView extends RelativeLayout implements EmoticonPickListener,
        NRStickyLayout.ScrollDistanceListener {

    // 初始键盘高度--->键盘多次使用后重新赋值
    public int recordKeyboardHeight;

    @BindView(6293)
    public RelativeLayout rlInput;//整个输入框布局

    @BindView(5322)
    public EmoticonsEditText etChat;

    @BindView(5001)
    public ImageButton btnFace;//表情按钮

    @BindView(5015)
    public ImageButton btnMultiMedia;//发送图片按钮
    @BindView(5012)
    public ImageButton btnLeftFace;//表情按钮

    @BindView(5040)
    public ImageView btnSpeech;//录音按钮

    @BindView(5046)
    public TextView btnVoice;//录音按钮

    @BindView(6638)
    public NRStickyLayout viewSticky;

    @BindView(7214)
    public View viewInputTheme;

    @BindView(5168)
    public ConstraintLayout clStickView;

    @BindView(7249)
    public NonScrollViewPager viewPagerStick;

    @BindView(6224)
    public RelativeLayout rightBtnLayout;

    @BindView(7036)
    public TextView tvSend;

    @BindView(6348)
    public RelativeLayout rlTopView;
    /**
     * Set from outside through setFuncLayout; the show, hide and click paths check it for null
     * before touching it.
     */
    public ChatFuncLayout funcLayout;
    /**
     * Holds the live picker for position 0 only when that group is not the default group;
     * replaceFirstGroup uses it, and destroyItem clears it.
     */
    public EmotionPickerFragment emotionFragment;

    public FragmentManager fragmentManager;
    /**
     * Supplied by bindActivity; its tab layout and delete view are taken from it, and
     * updateBottomPanelVisibility toggles it with the expanded state.
     */
    public KeyboardBottomPanel bottomPanel;
    public TabLayout tabLayout;
    public View deleteView;

    /**
     * Guards loadEmoticonGroups so the callback's groups are fetched at most once per view.
     */
    public boolean emoticonsLoaded;
    public int maxInputLines = 1;//输入框当前行数（最多4行）
    public int initialInputHeight;//初始化状态下输入栏高度
    // 1：文字输入  2：表情面板
    public int inputMode = 1;
    public boolean expanded = false;
    /**
     * One-shot flag: clickVoice sets it right before showFuncLayout, which reads it to choose
     * status 1 and then clears it.
     */
    public boolean pendingVoice;
    public boolean voiceMode;
    public boolean burnAfterRead;
    public boolean funcLayoutShowing;

    /**
     * The full list of groups from the callback. displayedGroups is rebuilt from it on each
     * refresh and is the list the pager adapter actually reads.
     */
    public List<EmoticonGroup> emoticonGroups = new ArrayList<>();
    public List<EmoticonGroup> displayedGroups = new ArrayList<>();
    public FragmentStatePagerAdapter pagerAdapter;
    public KeyboardStateListener keyboardListener;

    /**
     * Stays -1 until the first expand or line change computes it as stickTopOffset minus
     * getInitialMinHeight().
     */
    public int topViewHeight = -1;
    public int screenHeight;
    /**
     * The y position of the sticky area when expanded, worked out in computeLayoutHeights and used
     * by applyExpandState and adjustInputLines.
     */
    public int stickTopOffset;
    public EmoticonPickListener pickListener;
    public FuncLayoutPopListener funcLayoutListener;
    public NRStickyLayout.ScrollDistanceListener scrollDistanceListener;
    public View.OnTouchListener voiceTouchListener;
    public AssociationThemeInfo themeInfo;
    public KeyboardLayout.PanelConfig keyboardBean;
    public Editable beforeEditable;

    public NewKeyboardView(Context context) {
        this(context, null);
    }

    public NewKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this
     * RelativeLayout; binding must come before initListeners, which uses the bound views.
     */
    public NewKeyboardView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(LayoutIds.view_new_keyboard, this, true);
        ButterKnife.bind(this, view);
        initListeners();
        // For example, a stored height of 0 on a 2000 px screen falls back to (int)(2000 * 0.4f) =
        // 800 px.
        recordKeyboardHeight = KeyboardUtil.getKeyboardHeight(context);
        //如果键盘高度小于300，设置键盘默认高度
        if (recordKeyboardHeight < 300) {
            recordKeyboardHeight =(int) (DeviceUtils.getScreenHeight(getContext()) * 0.4f);
        }
    }

    /**
     * Uses the input height measured at init rather than the current one, so the top spacer does
     * not shrink as the text field grows.
     */
    private int getInitialMinHeight() {
        return recordKeyboardHeight + initialInputHeight;
    }

    /**
     * Uses the current clStickView height, which includes any extra text lines.
     */
    private int getMinHeight() {
        return recordKeyboardHeight + getInputHeight();
    }

    private int getStatusBarExtraHeight() {
        return DeviceUtils.getStatusBarHeight(getContext());
    }

    /**
     * Hands the current page's root view to the sticky layout so it scrolls that page. It returns
     * early when that view is already set, and a fragment that is not Viewable leaves the previous
     * view in place.
     */
    private void setScrollView(Fragment fragment) {
        View toRemove = viewSticky.getCurrentScrollableView();
        if (fragment instanceof Viewable) {
            Viewable viewable = (Viewable) fragment;
            View scrollableView = viewable.getRootView();
            if (toRemove == scrollableView) {
                return;
            }
            viewSticky.setCurrentScrollableView(scrollableView);
        }
    }

    /**
     * Applies the host's panel configuration. It needs bindActivity to have run first, because
     * deleteView and bottomPanel are read here. It also stores the bean before any other step,
     * since loadEmoticonGroups and the text watcher read keyboardBean.
     */
    public void applyKeyboardBean(final KeyboardLayout.PanelConfig bean) {
        keyboardBean = bean;
        if (bean.isShowSpeech()) {
            btnSpeech.setVisibility(VISIBLE);
        } else {
            btnSpeech.setVisibility(GONE);
        }
        // The send text and the multimedia button are mutually exclusive; the text watcher swaps
        // them again as text appears or clears, but only when multimedia is enabled.
        if (bean.isShowMultiMedia()) {
            tvSend.setVisibility(GONE);
            btnMultiMedia.setVisibility(View.VISIBLE);
        } else {
            tvSend.setVisibility(VISIBLE);
            btnMultiMedia.setVisibility(GONE);
        }
        // In emotion-only mode the input box and the right-hand buttons are hidden, so delete
        // cannot act on etChat and is delegated to the bean's delete listener instead.
        if (bean.isOnlyEmotion()) {
            btnLeftFace.setVisibility(View.VISIBLE);
            rightBtnLayout.setVisibility(GONE);
            rlInput.setVisibility(GONE);
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickGuard.onClick reports true the click is dropped before any delete
                    // happens.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    if (bean.getDeleteListener() != null) {
                        bean.getDeleteListener().onDelete();
                    }
                }
            });
        } else {
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    // Sends a synthetic KEYCODE_DEL down event straight into etChat, so delete
                    // removes the character or emoticon before the cursor the same way a hardware
                    // backspace would.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    etChat.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                }
            });
        }
        if (!bean.isHideEmoticons()) {
            // 初始化EmoticonsTabs
            loadEmoticonGroups();
        }
        if (!bean.isShowKeyboard()) {
            setVisibility(GONE);
        }
        // Shrinks the left face button to 28dp with 10dp vertical margins; this is skipped when
        // the flag is false, leaving the layout's own sizes.
        if (bean.isSmallLeftFace()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    btnLeftFace.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(DimenRes
                    .normal_28dp);
            layoutParams.height = getResources().getDimensionPixelSize(DimenRes
                    .normal_28dp);
            layoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes
                    .normal_10dp);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(DimenRes
                    .normal_10dp);
            btnLeftFace.setLayoutParams(layoutParams);
        }
        bottomPanel.setMoreEmotionVisible(bean.isShowMoreEmotion());
    }

    /**
     * Computes the usable screen height and the sticky offset. For example, a screen of 2100 with
     * a 100 px nav bar gives screenHeight 2000, and if getViewSize returns 50 as its second value,
     * stickTopOffset = 50 + (int)(2000 * 0.618f) = 50 + 1236 = 1286.
     */
    public final void
    computeLayoutHeights(FragmentActivity activity) {
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        int navigationHeight = DeviceUtils.getNavBarHeight(activity);
        if (navigationHeight > 0) {
            screenHeight = screenHeight - navigationHeight;
        }
        int[] location = ImageSizeUtils.getViewSize(clStickView);
        stickTopOffset = location[1] + (int) (screenHeight * 0.618f);

        clStickView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Must run before applyKeyboardBean and refreshEmoticonTabs, which read fragmentManager,
     * tabLayout, deleteView and bottomPanel.
     */
    public void bindActivity(FragmentActivity activity, KeyboardBottomPanel bottomPanel) {
        fragmentManager = activity.getSupportFragmentManager();
        this.bottomPanel = bottomPanel;
        tabLayout = bottomPanel.getTlIndicator();
        deleteView = bottomPanel.getRlDelete();
        computeLayoutHeights(activity);
    }

    /**
     * Runs from the constructor. initialInputHeight takes the second value of getViewSize for
     * clStickView at that moment and later serves as the baseline for extra input height.
     */
    public final void initListeners() {
        initialInputHeight = ImageSizeUtils.getViewSize(clStickView)[1];

        rlInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards touches on the input box to the host's voice listener only in voice
                // mode. It always returns false, so the click listener and the default handling
                // still run.
                if (voiceTouchListener != null && voiceMode) {
                    voiceTouchListener.onTouch(v, event);
                    return false;
                }
                return false;
            }
        });
        rlInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }
            }
        });

        etChat.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Requires keyboardBean to be set, since it is read without a null check on every text
            // change; the trim means whitespace-only text still shows the multimedia button.
            @Override
            public void afterTextChanged(Editable s) {
                if (keyboardBean.isShowMultiMedia()) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        tvSend.setVisibility(VISIBLE);
                        btnMultiMedia.setVisibility(GONE);
                    } else {
                        tvSend.setVisibility(GONE);
                        btnMultiMedia.setVisibility(View.VISIBLE);
                    }
                }
                adjustInputLines();
            }
        });
        // Links the sticky layout to the emoticon pager so the layout can coordinate with the
        // pager's pages.
        viewSticky.setUpWithNoScrollViewPager(viewPagerStick);

        // 根据图片素材大小动态设置键盘图片区域大小
        boolean isShowNavigationBottomFix =
                DeviceUtils.isBottomFixScreen(getContext());
        // The theme strip height is screen width divided by the ratio: 1080 / 7.5 = 144 px
        // normally, or 1080 / 5.736 ≈ 188 px on screens where isBottomFixScreen is true.
        float ratio = 7.5f;
        if (isShowNavigationBottomFix) {
            ratio = 5.736f;
        }
        LinearLayout.LayoutParams inputBackgroundLayoutParams =
                (LinearLayout.LayoutParams) viewInputTheme.getLayoutParams();
        inputBackgroundLayoutParams.height = (int)
                (DeviceUtils.getScreenWidth(getContext()) / ratio);
        viewInputTheme.setLayoutParams(inputBackgroundLayoutParams);
    }

    public Editable getBeforeEditable() {
        return beforeEditable;
    }

    /**
     * 说话按钮触摸事件监听
     */
    public void setVoiceBtnOnTouchListener(OnTouchListener listener) {
        this.voiceTouchListener = listener;
    }

    /**
     * 设置当前录音状态
     * status 0、2：按住说话
     * 1：正在录音
     */
    public void setVoiceStatus(int status) {
        // Statuses 0 and 2 share the idle look and 1 shows recording; any other value leaves the
        // button unchanged.
        switch (status) {
            case 2:
            case 0: {
                btnVoice.setText("  按住说话");
                btnVoice.setTextColor(Color.parseColor("#FFC1A492"));
                rlInput.setBackgroundResource(DrawableRes.talk_bg_shufukuanghuang);
                // setCompoundDrawables draws with the drawable's own bounds rather than its
                // intrinsic size, so the bounds below set the size at which the icon is drawn.
                Drawable drawable = getResources().getDrawable
                        (DrawableRes.talk_image_yuyinxiaoxianniutubiao);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                btnVoice.setCompoundDrawables(drawable, null, null, null);
            }
            break;
            case 1: {
                btnVoice.setText("正在录音");
                btnVoice.setTextColor(Color.parseColor("#FFC1A492"));
                btnVoice.setCompoundDrawables(null, null, null, null);
                rlInput.setBackgroundResource(DrawableRes.talk_bg_shufukuang_yuyinanxia);
            }
            break;
        }
    }

    /**
     * Callback fired at the end of enterVoiceMode so the host can check the record permission
     * after the UI has switched.
     */
    public interface PermissionCheckListener {
        /** Voice mode was entered: the host checks that it may record. */
        void onCheckPermission();
    }

    public PermissionCheckListener permissionCheckListener;

    public void setOnCheckPermissionListener(PermissionCheckListener permissionCheckListener) {
        this.permissionCheckListener = permissionCheckListener;
    }

    /**
     * 重置状态，如果键盘打开，则隐藏键盘
     */
    public void resetInputState() {
        // Collapses the panel through applyExpandState(false), which also resets inputMode to 1,
        // so updateInputButtons then shows the emoticon icon rather than the keyboard icon.
        KeyboardUtil.hideSoftKeyboard(getContext());
        hideFuncLayout();
        if (expanded) {
            applyExpandState(false);
        }
        updateInputButtons();
    }

    /**
     * 进入阅后即焚
     */
    public void enterBurnAfterRead() {
        // Sets the flag first, because hideFuncLayout and later updateInputButtons calls choose
        // the burn-mode icons from it.
        burnAfterRead = true;
        clStickView.setBackgroundColor(Color.parseColor("#fef8da"));
        etChat.setHint("对方阅读后会自动消失");
        btnSpeech.setVisibility(GONE);
        rlInput.setBackgroundResource(DrawableRes.talk_bg_shufukuanghuang);
        btnFace.setImageResource(DrawableRes.talk_btn_biaoqing_normal2);
        btnMultiMedia.setImageResource(DrawableRes.talk_btn_tuichuqiaoqiaohua_normal);
        hideFuncLayout();
        KeyboardUtil.openSoftKeyboard(etChat);
    }

    /**
     * Restores the normal look but, unlike entry, neither hides the func layout nor opens the soft
     * keyboard.
     */
    public void exitBurnAfterRead() {
        burnAfterRead = false;
        clStickView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        etChat.setHint("");
        btnSpeech.setVisibility(VISIBLE);
        rlInput.setBackgroundResource(DrawableRes.talk_bg_shufukuang);
        btnFace.setImageResource(DrawableRes.talk_btn_biaoqing_normal);
        btnMultiMedia.setImageResource(DrawableRes.talk_btn_tianjia_normal);
    }

    /**
     * 进入录音
     */
    public void enterVoiceMode() {
        // voiceMode is set before resetInputState, so the input box's touch listener already
        // forwards to the voice listener once the panels close.
        voiceMode = true;
        clStickView.setBackgroundColor(Color.parseColor("#fef8da"));
        btnSpeech.setVisibility(GONE);
        resetInputState();
        rlInput.setBackgroundResource(DrawableRes.talk_bg_shufukuanghuang);
        btnMultiMedia.setImageResource(DrawableRes.talk_btn_tuichuqiaoqiaohua_normal);
        btnVoice.setVisibility(VISIBLE);
        // Clears the draft before hiding the field. INVISIBLE keeps etChat's space in the layout,
        // so the bar does not jump while btnVoice takes its place.
        etChat.setText("");
        etChat.setVisibility(INVISIBLE);
        if (permissionCheckListener != null) {
            permissionCheckListener.onCheckPermission();
        }
    }

    /**
     * Reverses enterVoiceMode's visual changes but keeps any panel state as it is; the text
     * cleared on entry is not restored.
     */
    public void exitVoiceMode() {
        voiceMode = false;
        clStickView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        btnSpeech.setVisibility(VISIBLE);
        rlInput.setBackgroundResource(DrawableRes.talk_bg_shufukuang);
        btnMultiMedia.setImageResource(DrawableRes.talk_btn_tianjia_normal);
        btnVoice.setVisibility(INVISIBLE);
        etChat.setVisibility(VISIBLE);
    }


    /**
     * Does nothing when the state is unchanged, so repeated calls neither renotify the keyboard
     * listener nor relayout.
     */
    public void setExpend(boolean expend) {
        if (expanded == expend) {
            return;
        }
        applyExpandState(expend);
        updateInputButtons();
    }

    /**
     * funcLayoutListener is called without a null check, so it must be set before this runs. That
     * includes resetInputState, enterBurnAfterRead and expanding while the func layout shows.
     */
    public void hideFuncLayout() {
        funcLayoutShowing = false;
        if (funcLayout != null) {
            funcLayout.setVisibility(GONE);
        }
        funcLayoutListener.close();
    }

    public boolean isFuncLayoutShowing() {
        return funcLayoutShowing;
    }

    public boolean isBurnAfterRead() {
        return burnAfterRead;
    }

    /**
     * Counts only this view's panels; an open soft keyboard alone with the panel collapsed reports
     * false.
     */
    public boolean isKeyboardShowing() {
        return getVisibility() == VISIBLE && (isExpanded() || isFuncLayoutShowing());
    }

    /**
     * Keeps maxInputLines between 1 and 4 and resizes to match. For example, going from 1 line to
     * 3 gives 3 * 22dp + 27dp when collapsed; 6 lines caps at 4 but still reapplies the layout. A
     * line count of 0 sets maxInputLines to 0, leaving only the 27dp part.
     */
    public void adjustInputLines() {
        int lineCount = etChat.getLineCount();
        if (lineCount > maxInputLines && maxInputLines <= 4 || lineCount < maxInputLines && maxInputLines > 1) {
            maxInputLines = Math.min(4, lineCount);
            // When expanded, the top spacer is recomputed from the init-time input height instead
            // of resizing this view.
            if (expanded) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        rlTopView.getLayoutParams();
                topViewHeight = stickTopOffset - getInitialMinHeight();
                layoutParams.height = topViewHeight;
                rlTopView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.height = maxInputLines * getResources().getDimensionPixelOffset(DimenRes.accurate_22dp) +
                        getResources().getDimensionPixelOffset(DimenRes.accurate_27dp);
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Bound to both face buttons. Tabs are rebuilt first so the pager reflects the current
     * burn-after-read state before any expand.
     */
    @OnClick({5001, 5012})
    public void clickFace() {
        refreshEmoticonTabs();
        // Collapsed: if inputMode is 4 it first runs clickVoice, then opens the emoticon panel.
        // Expanded: mode 3 goes to 2 and re-shows the bottom panel, while mode 2 goes to 1 and
        // raises the soft keyboard over the panel.
        if (!expanded) {
            // 表情面板切换
            if (inputMode == 4) {
                clickVoice();
            }
            inputMode = 2;
            applyExpandState(true);
        } else {
            if (inputMode == 3) {
                inputMode = 2;
                updateBottomPanelVisibility();
            } else if (inputMode == 2) {
                inputMode = 1;
                KeyboardUtil.openSoftKeyboard(etChat);
            }
        }
        // onKeyboardHidden is sent on every face click, whichever branch ran above.
        if (keyboardListener != null) {
            keyboardListener.onKeyboardHidden();
        }
        updateInputButtons();
    }

    /**
     * Does nothing until the func-layout listener is set, because showFuncLayout and
     * hideFuncLayout both call it.
     */
    @OnClick(5015)
    public void clickMultiMedia() {
        if(funcLayoutListener==null){
            return;
        }
        if (isBurnAfterRead()) {
            exitBurnAfterRead();
        } else if (voiceMode) {
            exitVoiceMode();
        }

        // A visible panel already in status 0 toggles closed and gives focus back to the soft
        // keyboard. Otherwise showFuncLayout switches it to status 0.
        if (funcLayout != null && funcLayout.getVisibility() == VISIBLE) {
            // 状态 0：多媒体面板
            if (funcLayout.getStatus() == 0) {
                hideFuncLayout();
                KeyboardUtil.openSoftKeyboard(etChat);
            } else {
                showFuncLayout();
            }
        } else if(funcLayout != null){
            showFuncLayout();
        }
        updateInputButtons();
        // Only a panel that opened takes the soft keyboard's place; a panel closed gave it back.
        if (isFuncLayoutShowing()) {
            KeyboardUtil.closeSoftKeyboard(etChat);
        }
    }

    /**
     * Same toggle as clickMultiMedia but for status 1; pendingVoice must be set before
     * showFuncLayout, which consumes it to pick the voice status.
     */
    @OnClick(5040)
    public void clickVoice() {
        if(funcLayoutListener==null){
            return;
        }
        if (funcLayout != null && funcLayout.getVisibility() == VISIBLE) {
            // 状态 1：录音面板
            if (funcLayout.getStatus() == 1) {
                hideFuncLayout();
                KeyboardUtil.openSoftKeyboard(etChat);
            } else {
                pendingVoice = true;
                showFuncLayout();
            }
        } else if(funcLayout != null){
            pendingVoice = true;
            showFuncLayout();
        }

        updateInputButtons();
        // Only a panel that opened takes the soft keyboard's place; a panel closed gave it back.
        if (isFuncLayoutShowing()) {
            KeyboardUtil.closeSoftKeyboard(etChat);
        }
    }

    public void setKeyboardListener(KeyboardStateListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Registers this view, not the given listener, with the sticky layout; onScrollDistance then
     * relays each distance to the stored listener.
     */
    public void setOnScrollDistanceListener(NRStickyLayout.ScrollDistanceListener scrollDistanceListener) {
        this.scrollDistanceListener = scrollDistanceListener;
        viewSticky.setOnScrollDistanceListener(this);
    }

    public void setOnPickListener(EmoticonPickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setOnFuncLayoutPoplistener(FuncLayoutPopListener listener) {
        this.funcLayoutListener = listener;
    }

    /**
     * Swaps index 0 for a freshly built custom group, so emoticonGroups must hold at least one
     * group or set throws. The live position-0 fragment is refreshed in place when one exists.
     */
    public void replaceFirstGroup() {
        EmoticonGroup group = EmoticonGroupFactory.createCustomGroup();
        emoticonGroups.set(0, group);
        if (emotionFragment != null) {
            ArrayList<EmoticonEntity> emoticons = group.getEmoticons();
            emotionFragment.refreshEmoticons(emoticons);
        }
    }

    /**
     * Sets the loaded flag before fetching, so later calls return early even if the callback gives
     * back an empty list. When the stored preference is true, the callback's first group is
     * dropped.
     */
    public final void loadEmoticonGroups() {
        if (keyboardBean.getCallback() == null
                || emoticonsLoaded) {
            return;
        }
        emoticonsLoaded = true;
        emoticonGroups = keyboardBean.getCallback().getItems();
        if (PrefsUtil.get(getContext(), "preferenceIsSpecialPeriod", false)) {
            emoticonGroups.remove(0);
        }

    }

    /**
     * A positive icon resource is used directly; otherwise the icon is loaded from the group's URL
     * into the same ImageView.
     */
    public final void addTabIcon(EmoticonGroup emoticonGroup) {
        TabLayout.Tab tab = tabLayout.newTab();
        ImageView imageView = new ImageView(getContext());
        if (emoticonGroup.getIconRes() > 0) {
            imageView.setImageResource(emoticonGroup.getIconRes());
        } else {
            ImageLoader.with(getContext())
                    .load(emoticonGroup.getIconUrl())
                    .into(imageView);
        }
        tab.setCustomView(imageView);
        tabLayout.addTab(tab);
    }

    /**
     * Rebuilds tabs and pages from emoticonGroups. In burn-after-read mode nothing is added to
     * displayedGroups, so there are no tabs and the pager count is 0.
     */
    public final void refreshEmoticonTabs() {
        displayedGroups.clear();
        tabLayout.removeAllTabs();
        if (isBurnAfterRead()) {
            // 阅后即焚模式下不显示表情分组
            for (EmoticonGroup group : emoticonGroups) {
            }
        } else {
            displayedGroups.addAll(emoticonGroups);
        }
        for (EmoticonGroup group : displayedGroups) {
            addTabIcon(group);
        }

        // The adapter and both sync listeners are created only on the first call. Later calls just
        // notify the adapter, so listeners never stack up.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        } else {

            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {

                @Override
                public int getCount() {
                    return displayedGroups.size();
                }

                @Override
                public Fragment getItem(int position) {
                    // Default groups use a dense grid (10 columns on tablets, 6 otherwise) with
                    // half spacing as the second gap; other groups use 5 or 4 columns with a zero
                    // second gap and linked scroll views.
                    Resources resources = getResources();

                    EmotionPickerFragment emotionPickerFragment = new EmotionPickerFragment();

                    EmoticonGroup emoticonGroup = displayedGroups.get(position);
                    ArrayList<EmoticonEntity> list = emoticonGroup.getEmoticons();
                    if (emoticonGroup.isDefaultGroup()) {
                        emotionPickerFragment.setUpEmoticons(list, ScreenUtils.isTablet()
                                        ? 10 : 6,
                                resources.getDimensionPixelSize(DimenRes.chat_emotion_item_space),
                                resources.getDimensionPixelSize(DimenRes.chat_emotion_item_space) / 2,
                                resources.getDimensionPixelOffset(DimenRes.chat_emotion_padding_side),
                                resources.getDimensionPixelOffset(DimenRes.chat_emotion_first_row_margin_top),
                                resources.getDimensionPixelOffset(DimenRes.chat_emotion_row_space));
                    } else {
                        emotionPickerFragment.setUpEmoticons(list, ScreenUtils.isTablet() ? 5 : 4,
                                resources.getDimensionPixelSize(DimenRes.chat_custom_emotion_item_space),
                                0,
                                resources.getDimensionPixelOffset(DimenRes.chat_custom_emotion_padding_side),
                                resources.getDimensionPixelOffset(DimenRes.chat_custom_emotion_first_row_margin_top),
                                resources.getDimensionPixelOffset(DimenRes.chat_custom_emotion_row_space));

                        emotionPickerFragment.setLinkedViews(new ViewGroup[]{viewPagerStick, viewSticky});
                        // Only a non-default group at position 0 is kept for replaceFirstGroup to
                        // refresh later.
                        if (position == 0) {
                            emotionFragment = emotionPickerFragment;
                        }
                    }
                    emotionPickerFragment.setShowContent(emoticonGroup.isShowContent());

                    emotionPickerFragment.setPickListener(NewKeyboardView.this);
                    return emotionPickerFragment;
                }

                @Override
                public int getItemPosition(Object object) {
                    // -2 is PagerAdapter.POSITION_NONE, which makes every page be destroyed and
                    // rebuilt on notifyDataSetChanged so pages follow the new displayedGroups.
                    return -2;
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    // Each time a page becomes primary, its root view is handed to the sticky
                    // layout for scrolling.
                    super.setPrimaryItem(container, position, object);
                    if (object instanceof Fragment) {
                        setScrollView((Fragment) object);
                    }
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    super.destroyItem(container, position, object);
                    // Detaching the pick listener stops a destroyed page from forwarding picks,
                    // and clearing emotionFragment keeps replaceFirstGroup from refreshing a dead
                    // fragment.
                    if (object instanceof EmotionPickerFragment) {
                        ((EmotionPickerFragment) object).setPickListener((EmoticonPickListener) null);
                    }
                    if (position == 0) {
                        emotionFragment = null;
                    }
                }
            };
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            // Tab clicks move the pager; the TabLayoutOnPageChangeListener below moves the tab
            // indicator when the pager is swiped, so the two stay in sync both ways.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPagerStick.setCurrentItem(tab.getPosition(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });
            viewPagerStick.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPagerStick.setAdapter(pagerAdapter);
        }
    }

    /**
     * Returns an empty list unless the callback is a DefaultProviderList; in that case it joins
     * group 0's emoticons with those of every extra provider, in order.
     */
    public List<EmoticonEntity> getCustomEmotionDataList() {
        List<EmoticonEntity> customEmoticonList = new ArrayList<>();
        if (keyboardBean.getCallback() instanceof DefaultProviderList) {
            customEmoticonList.addAll(emoticonGroups.get(0).getEmoticons());
            List<EmoticonGroup> extraEmoticonGroups = ((DefaultProviderList)
                    keyboardBean.getCallback()).getExtraProviders();

            if (extraEmoticonGroups != null && extraEmoticonGroups.size() > 0) {
                for (EmoticonGroup emoticonGroup : extraEmoticonGroups) {
                    customEmoticonList.addAll(emoticonGroup.getEmoticons());
                }
            }
        }

        return customEmoticonList;
    }

    @Override
    public void onPick(final PickEmotionNotifyEvent event) {
        if (pickListener != null) {
            pickListener.onPick(event);
        }
    }

    /**
     * Without a theme the face icon shows a keyboard in mode 2 and an emoticon otherwise, with
     * burn-mode variants.
     */
    public final void updateInputButtons() {
        //如果当前主题信息不为nil，则按照主题信息配置
        if (themeInfo == null) {
            if (inputMode == 2) {
                btnFace.setImageResource(burnAfterRead ? DrawableRes.talk_btn_jianpan_normal2
                        : DrawableRes.talk_btn_jianpan_normal);
            } else {
                btnFace.setImageResource(burnAfterRead ? DrawableRes.talk_btn_biaoqing_normal2
                        : DrawableRes.talk_btn_biaoqing_normal);
            }
            btnMultiMedia.setImageResource(isBurnAfterRead() ? DrawableRes.talk_btn_tuichuqiaoqiaohua_normal
                    : DrawableRes.talk_btn_tianjia_normal);
            clStickView.setBackgroundColor(getResources().getColor(ColorRes.white));
        } else {
            if (themeInfo.getContent() != null && themeInfo.getContent().getInputBox() != null) {
                clStickView.setBackgroundColor(
                        Color.parseColor(themeInfo.getContent().getInputBox().getColor()));
            } else {
                clStickView.setBackgroundColor(getResources().getColor(ColorRes.white));
            }

            // Icons are chosen inside the load callback, so they use inputMode as it is when
            // loading finishes rather than when this method was called.
            LottieTask.Builder builder = LottieTask.with(getContext());
            builder.setCategory("theme_association");
            builder.setUrl(themeInfo.theme_source);
            builder.setListener(new LottieTaskListener() {
                @Override
                public void onLoaded(LottieFileLoader fileLoader) {
                    if (DeviceUtils.isBottomFixDevice()) {
                        fileLoader.loadImage("zhuti_shurukuang_bottom_jiajiaoji.png", viewInputTheme);
                    } else {
                        fileLoader.loadImage("zhuti_shurukuang_bottom.png", viewInputTheme);
                    }
                    String fileName = inputMode == 2 ?
                            "btn_ciyuan_zhuti1_jianpan2.png" :
                            "jianpan_biaoqing.png";
                    // Each loadImage returns false when that file is not in the theme package, and
                    // the built-in drawable is used in its place.
                    boolean hasBtnFace = fileLoader.loadImage(fileName, btnFace);
                    if (!hasBtnFace) {
                        btnFace.setImageResource(inputMode == 2 ? DrawableRes
                                .talk_btn_jianpan_normal : DrawableRes.talk_btn_biaoqing_normal);
                    }

                    boolean hasBtnMedia = fileLoader.loadImage("jianpan_tianjia.png", btnMultiMedia);
                    if (!hasBtnMedia) {
                        btnMultiMedia.setImageResource(DrawableRes.talk_btn_tianjia_normal);
                    }
                }
            });

            builder.start();
        }
    }

    public final void updateBottomPanelVisibility() {
        // Reads expanded, so applyExpandState calls it only after assigning the new state.
        bottomPanel.setVisibility(expanded ? VISIBLE : GONE);
    }

    /**
     * Expanding first hides any func layout so the two panels never show together; collapsing
     * resets inputMode to 1. The listener hears about the change before any layout changes are
     * made.
     */
    public final void applyExpandState(boolean expand) {
        if (expand) {
            if (isFuncLayoutShowing()) {
                hideFuncLayout();
            }
        } else {
            inputMode = 1;
        }
        if (keyboardListener != null) {
            keyboardListener.onKeyboardStateChanged(expand);
        }

        if (expand) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.height = screenHeight;
            int extraHeight = getInputHeight() - initialInputHeight;
            // For example, screenHeight 2000, stickTopOffset 1286, input grown from 120 to 150
            // (extra 30) and a 60 px status bar give topMargin 2000 - 1286 - 30 - 60 = 624.
            layoutParams.topMargin = screenHeight - stickTopOffset - extraHeight - getStatusBarExtraHeight();
            setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 =
                    (LinearLayout.LayoutParams) rlTopView.getLayoutParams();
            // For example, stickTopOffset 1286, recordKeyboardHeight 800 and initialInputHeight
            // 120 give a top spacer of 1286 - 920 = 366 px.
            topViewHeight = stickTopOffset - getInitialMinHeight();
            layoutParams1.height = topViewHeight;

            rlTopView.setLayoutParams(layoutParams1);
            viewPagerStick.setVisibility(VISIBLE);
        } else {
            // Resets the sticky scroll to its minimum before hiding the pager, so the next expand
            // starts at the top of the panel.
            viewSticky.scrollTo(0, viewSticky.getMinScrollLocation());
            viewPagerStick.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rlTopView.getLayoutParams();
            layoutParams.height = 0;
            rlTopView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 =
                    (RelativeLayout.LayoutParams) getLayoutParams();
            // The collapsed view is exactly as tall as the current input bar, with no top margin.
            layoutParams1.height = getInputHeight();
            layoutParams1.topMargin = 0;
            setLayoutParams(layoutParams1);
        }
        expanded = expand;
        updateBottomPanelVisibility();
    }

    @Override
    public void onScrollDistance(int distance) {
        if (scrollDistanceListener != null) {
            scrollDistanceListener.onScrollDistance(distance);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only sets the panel status and reports recordKeyboardHeight to the listener as the bottom
     * margin; visibility is left unchanged here.
     */
    public void showFuncLayout() {
        if(funcLayout==null){
            return;
        }
        funcLayoutShowing = true;
        if (pendingVoice) {
            pendingVoice = false;
            funcLayout.setStatus(1);
        } else {
            funcLayout.setStatus(0);
        }

        funcLayoutListener.onBottomMarginChanged(recordKeyboardHeight);
    }

    public void showInputMethod() {
        KeyboardUtil.openSoftKeyboard(etChat);
    }

    /**
     * Returns 0 until clStickView has gone through layout, and this feeds every height worked out
     * from it.
     */
    public int getInputHeight() {
        return clStickView.getHeight();
    }

    /**
     * For example, 2000 - (800 + 150) - 60 = 990 px left for the chat list when the panel is open.
     */
    public float getChatListExpendHeight() {
       return screenHeight - getMinHeight() -
                DeviceUtils.getStatusBarHeight(getContext());
    }

    public float getChatListNoExpendHeight() {
        return screenHeight - getInputHeight();
    }

    public ConstraintLayout getClStickView() {
        return clStickView;
    }


    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setRecordKeyboardHeight(int recordKeyboardHeight) {
        this.recordKeyboardHeight = recordKeyboardHeight;
    }

    /**
     * Sizes the func layout to recordKeyboardHeight when it is set; a later
     * setRecordKeyboardHeight does not resize it.
     */
    public void setFuncLayout(ChatFuncLayout funcLayout) {
        this.funcLayout = funcLayout;
        ViewGroup.LayoutParams layoutParams = funcLayout.getLayoutParams();
        layoutParams.height = recordKeyboardHeight;
        funcLayout.setLayoutParams(layoutParams);
    }

    public ChatFuncLayout getChatFuncLayout() {
        return funcLayout;
    }


    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getBtnSend() {
        return tvSend;
    }

    /**
     * Makes etChat focusable on first touch. Returning false lets the EditText still handle the
     * touch and place the cursor.
     */
    @OnTouch(5322)
    public boolean touchEtChat(View view, MotionEvent motionEvent) {
        if(!etChat.isFocused()){
            etChat.setFocusable(true);
            etChat.setFocusableInTouchMode(true);
        }
        return false;
    }
}
