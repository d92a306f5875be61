/*
 * Hosts the chat input area: it inflates its children, admits only four registered ids, and draws
 * them in a fixed stacking order with the bottom panel on top. Soft keyboard show and hide events
 * from the parent class raise the NewKeyboardView by the keyboard height and lower it again.
 * Callbacks from that view about its function layout and its own panel state adjust the same
 * bottom margin and visibility. A PanelConfig built by createPanelConfig and passed to showPanel
 * (or apply) chooses which function view is installed, and later hide events read it, so showPanel
 * must run before the keyboard first closes. Outer listeners set through the setters are optional
 * and are only notified when non-null.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import androidx.fragment.app.FragmentActivity;
import unnamed.FuncLayoutPopListener;
import unnamed.ItemsProvider;
import unnamed.KeyboardStateListener;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.PrefsUtil;
import unnamed.ProgressListener;
import unnamed.EmoticonPickListener;
import unnamed.UrlClickListener;
import unnamed.ViewIds2;

/**
 * 聊天界面键盘布局
 */
public class KeyboardLayout extends ListenKeyboardChangeLayout {

    /**
     * These four child ids are the only ones addView accepts, and the only ones
     * getChildDrawingOrder can rank; a child with any other id is refused.
     */
    public static final int idContent = ViewIds2.keyboard_id_content;

    public static final int idKeyboard = ViewIds2.keyboard_id_keyboard;

    public static final int idFunc = ViewIds2.keyboard_id_func;

    public static final int idBottomPanel = ViewIds2.keyboard_id_bottom_panel;

    /**
     * Checked with contains, so the order of entries does not matter.
     */
    public List<Integer> registeredIds = new ArrayList<>();

    @BindView(ViewIds2.keyboard_id_keyboard)
    public NewKeyboardView viewKeyboard;
    @BindView(ViewIds2.keyboard_id_bottom_panel)
    public KeyboardBottomPanel keyboardBottomPanel;

    /**
     * Set true in onKeyboardShown and false in onKeyboardHidden; several branches use it to tell
     * whether the soft keyboard, rather than the function layout, currently sets the bottom
     * margin.
     */
    public boolean keyboardShowing;

    /**
     * Starts as the value stored under DEF_KEYBOARDHEIGHT (0 if none) in initListeners and is
     * replaced by each height passed to onKeyboardShown.
     */
    public int keyboardHeight;

    public UrlClickListener pickListener;

    public KeyboardStateListener keyboardListener;
    public ProgressListener softListener;
    public KeyboardShowListener keyboardShowListener;

    public FuncLayoutPopListener funcLayoutPopListener;

    /**
     * Set only by showPanel; onKeyboardHidden and the panel-state callback read it without a null
     * check.
     */
    public PanelConfig panelConfig;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registered before inflation, because inflating calls addView, which rejects any child
        // whose id is not already in this list.
        registeredIds.add(idContent);
        registeredIds.add(idKeyboard);
        registeredIds.add(idFunc);
        registeredIds.add(idBottomPanel);

        // Turns on getChildDrawingOrder; without it children draw in insertion order, and the
        // function view that showPanel adds last would draw over the keyboard view.
        setChildrenDrawingOrderEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_dp_keyboard, this, true);

        // Binding must come before initListeners, which calls methods on viewKeyboard and would
        // otherwise find it null.
        ButterKnife.bind(this);

        initListeners();
    }

    /**
     * 键盘收起时回调
     */
    @Override
    public void onKeyboardHidden() {
        keyboardShowing = false;

        // The margin is reset only when the function layout is closed, since that layout sets its
        // own margin through onBottomMarginChanged.
        if (!viewKeyboard.isFuncLayoutShowing()) {
            LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewKeyboard.setLayoutParams(layoutParams);
        }

        // The keyboard view is hidden only when autoHide is off and neither the function layout
        // nor the expanded state is showing; with the default autoHide of true it stays visible.
        if (!panelConfig.isAutoHide() && !viewKeyboard.isFuncLayoutShowing() && !viewKeyboard.isExpanded()) {
            viewKeyboard.setVisibility(GONE);
            if (keyboardShowListener != null) {
                keyboardShowListener.onKeyboardHidden();
            }
        }

        // Notified on every hide, whichever branch above ran.
        if (softListener != null) {
            softListener.close();
        }
    }

    @Override
    public void onScreenHeightChanged(int screenHeight) {
        super.onScreenHeightChanged(screenHeight);

        viewKeyboard.setScreenHeight(screenHeight);
    }

    /**
     * 键盘弹起回调
     */

    @Override
    public void onKeyboardShown(int height) {
        keyboardShowing = true;
        keyboardHeight = height;
        viewKeyboard.setRecordKeyboardHeight(height);
        viewKeyboard.setVisibility(View.VISIBLE);
        if (keyboardShowListener != null) {
            // The reported height adds the input bar to the keyboard height; an input height of 0
            // is counted as 50dp instead, e.g. 150px at 3x density, so an 800px keyboard reports
            // 950.
            int inputHeight = viewKeyboard.getInputHeight();
            if (inputHeight == 0) {
                keyboardShowListener.onKeyboardShown(AutoSizeUtils.dp2px(getContext(), 50) + height);
            } else {
                keyboardShowListener.onKeyboardShown(viewKeyboard.getInputHeight() + height);
            }
        }

        // The soft keyboard replaces the function layout, so an open one is closed and the
        // expanded state cleared before the margin is set.
        if (viewKeyboard.isFuncLayoutShowing()) {
            viewKeyboard.hideFuncLayout();
        }

        viewKeyboard.setExpend(false);
        LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
        // Raises the keyboard view's bottom edge by the soft keyboard height; onKeyboardHidden
        // sets it back to 0.
        layoutParams.bottomMargin = height;
        viewKeyboard.setLayoutParams(layoutParams);
        if (softListener != null) {
            softListener.onProgress(height);
        }
    }

    /**
     * 配置面板model
     */
    public class PanelConfig {
        /**
         * PanelConfig holds the settings for one showPanel call; unset fields keep Java defaults
         * except autoHide, canDismissOnBack and showKeyboard, which start true, and fields without
         * a setter are assigned through the public field.
         */
        public boolean showFuncLayout;
        public boolean keepKeyboardOpen;
        /**
         * onKeyboardHidden and the panel-state callback hide the keyboard view only when this is
         * false.
         */
        public boolean autoHide = true;
        public boolean forceVisible;
        public boolean keepPanelVisible;
        public PanelCloseListener closeListener;
        public boolean canDismissOnBack = true;
        public boolean skipAnimation = false;

        public ItemsProvider callback;
        public boolean showSpeech;
        public boolean showMultiMedia;
        public boolean onlyEmotion;
        public boolean hideEmoticons;
        public boolean showKeyboard = true;
        public boolean smallLeftFace;
        public boolean showMoreEmotion;
        public DeleteListener deleteListener;

        public boolean isShowSpeech() {
            return showSpeech;
        }

        public boolean isShowMultiMedia() {
            return showMultiMedia;
        }

        public boolean isOnlyEmotion() {
            return onlyEmotion;
        }

        public boolean isHideEmoticons() {
            return hideEmoticons;
        }

        public boolean isShowKeyboard() {
            return showKeyboard;
        }

        public boolean isSmallLeftFace() {
            return smallLeftFace;
        }

        public boolean isShowMoreEmotion() {
            return showMoreEmotion;
        }

        public DeleteListener getDeleteListener() {
            return deleteListener;
        }

        public ItemsProvider getCallback() {
            return callback;
        }

        /**
         * Setters return this so a config can be chained from createPanelConfig() through to
         * apply().
         */
        public PanelConfig setCallback(ItemsProvider callback) {
            this.callback = callback;
            return this;
        }

        public boolean isShowFuncLayout() {
            return showFuncLayout;
        }

        public PanelConfig setShowFuncLayout(boolean showFuncLayout) {
            this.showFuncLayout = showFuncLayout;
            return this;
        }

        public boolean isKeepKeyboardOpen() {
            return keepKeyboardOpen;
        }

        public PanelConfig setKeepKeyboardOpen(boolean keepKeyboardOpen) {
            this.keepKeyboardOpen = keepKeyboardOpen;
            return this;
        }

        public boolean isAutoHide() {
            return autoHide;
        }

        public PanelConfig setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        public boolean isForceVisible() {
            return forceVisible;
        }

        public PanelCloseListener getCloseListener() {
            return closeListener;
        }

        public PanelConfig setCanDismissOnBack(boolean canDismissOnBack) {
            this.canDismissOnBack = canDismissOnBack;
            return this;
        }

        public boolean isCanDismissOnBack() {
            return canDismissOnBack;
        }

        public boolean isSkipAnimation() {
            return skipAnimation;
        }

        public boolean isKeepPanelVisible() {
            return keepPanelVisible;
        }

        public void apply() {
            // Same as calling showPanel with this config, so the layout keeps a reference to this
            // object afterwards.
            KeyboardLayout.this.showPanel(this);
        }
    }

    public interface PanelCloseListener {
        void onClose();
    }

    /**
     * Told when the delete key of an emoticon-only keyboard is tapped.
     */
    public interface DeleteListener {
        void onDelete();
    }

    /**
     * 显示面板
     */
    public void showPanel(PanelConfig config) {
        // Each call replaces the idFunc child. A real ChatFuncLayout is added only when requested;
        // otherwise an empty GONE view takes the idFunc slot.
        this.panelConfig = config;
        // Removes the child installed by the previous call so only one view carries idFunc.
        removeView(findViewById(idFunc));
        if (config.isShowFuncLayout()) {
             ChatFuncLayout funcLayout = new ChatFuncLayout(getContext());
            funcLayout.setId(idFunc);
            // Full width, aligned to the parent's bottom and hidden until viewKeyboard opens it
            // through setFuncLayout.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            funcLayout.setVisibility(GONE);
            addView(funcLayout, params);
            viewKeyboard.setFuncLayout(funcLayout);
        } else {
            View funcView = new View(getContext());
            funcView.setId(idFunc);
            funcView.setVisibility(GONE);
            addView(funcView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // Runs after the function view is in place, so in the function layout case viewKeyboard
        // already holds the new layout when it reads the config.
        viewKeyboard.applyKeyboardBean(config);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end here, so inflated and code-added children alike
        // must carry a registered id; a child without one throws.
        if (registeredIds.contains(child.getId())) {
            super.addView(child, index, params);
        } else {
            throw new IllegalStateException("键盘布局内容区域必须要指定id：R.id.keyboard_id_content");
        }
    }

    /**
     * Creates a config tied to this layout, ready for chained setters and apply().
     */
    public PanelConfig createPanelConfig() {
        return new PanelConfig();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Resets only when the expanded state, the soft keyboard or the function layout is open;
        // otherwise the call does nothing.
        if (viewKeyboard.isExpanded() || keyboardShowing || viewKeyboard.isFuncLayoutShowing()) {
            viewKeyboard.resetInputState();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key-up when viewKeyboard reports isKeyboardShowing while the soft
        // keyboard flag here is false; the input state is reset instead of passing the press on.
        // Other keys and cases use the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && viewKeyboard.isKeyboardShowing() && !keyboardShowing) {
            viewKeyboard.resetInputState();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 初始化键盘与功能面板的回调
     */
    public final void initListeners() {
        // bindActivity below needs a FragmentActivity; this instanceof check also rejects a
        // context that only wraps one.
        if (!(getContext() instanceof FragmentActivity)) {
            throw new RuntimeException("键盘所在的Activity必须继承FragmentActivity");
        }
        // Starts from the last stored height so getKeyboardHeight has a value before this layout
        // has seen the keyboard.
        keyboardHeight = PrefsUtil.get(getContext().getApplicationContext(),
                "DEF_KEYBOARDHEIGHT", 0);

        viewKeyboard.bindActivity((FragmentActivity) getContext(), keyboardBottomPanel);

        viewKeyboard.setOnPickListener(new EmoticonPickListener() {
            @Override
            public void onPick(PickEmotionNotifyEvent pickEmotionNotifyEvent) {
                // Emoticon picks reach the outer pickListener only when one is set.
                if (pickListener != null) {
                    pickListener.onPickEmotion(pickEmotionNotifyEvent);
                }
            }
        });

        viewKeyboard.setOnFuncLayoutPoplistener(new FuncLayoutPopListener() {

            @Override
            public void onBottomMarginChanged(int margin) {
                viewKeyboard.setExpend(false);
                // While the soft keyboard is up its height already sets the margin, so the
                // function layout's margin applies only when it is down; the outer listener hears
                // every change.
                if (!keyboardShowing) {
                    LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
                    layoutParams.bottomMargin = margin;
                    viewKeyboard.setLayoutParams(layoutParams);
                }

                if (funcLayoutPopListener != null) {
                    funcLayoutPopListener.onBottomMarginChanged(margin);
                }
            }

            @Override
            public void close() {
                // The margin returns to 0 on close unless viewKeyboard reports isBurnAfterRead, in
                // which case it is left as is.
                if (!viewKeyboard.isBurnAfterRead()) {
                    LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    viewKeyboard.setLayoutParams(layoutParams);
                }

                if (funcLayoutPopListener != null) {
                    funcLayoutPopListener.close();
                }
            }
        });

        viewKeyboard.setKeyboardListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardHidden() {
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardHidden();
                }
            }

            @Override
            public void onKeyboardStateChanged(boolean showing) {
                // The emoticon panel opening takes the soft keyboard's place (a soft keyboard shown collapses it).
                if (showing) {
                    KeyboardUtil.hideSoftKeyboard(viewKeyboard.getEtChat());
                } else {
                    // Same hide rule as onKeyboardHidden, but tested against the soft keyboard
                    // flag instead of the expanded state.
                    if (!panelConfig.isAutoHide() && !viewKeyboard.isFuncLayoutShowing() && !keyboardShowing) {
                        viewKeyboard.setVisibility(GONE);
                        if (keyboardShowListener != null) {
                            keyboardShowListener.onKeyboardHidden();
                        }
                    }
                }

                // Every state change is forwarded, after the local handling above.
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(showing);
                }
            }
        });

    }

    @Override
    public int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Looks up the child at drawingPosition and returns a fixed index by its id: with four
        // children the bottom panel gives 3, the keyboard 2, the function view 1 and the content
        // 0. A child with any other id throws, which addView's id check guards against.
        View view = getChildAt(drawingPosition);
        if (view.getId() == idBottomPanel) {
            return childCount - 1;
        } else if (view.getId() == idKeyboard) {
            return childCount - 2;
        } else if (view.getId() == idFunc) {
            return childCount - 3;
        } else if (view.getId() == idContent) {
            return 0;
        }

        throw new RuntimeException("wrong child");
    }

    public NewKeyboardView getKeyboard() {
        return viewKeyboard;
    }

    /**
     * 获取键盘高度
     */
    public int getKeyboardHeight() {
        // Returns the stored value or the latest shown height; 0 when nothing was stored and the
        // keyboard has not been shown.
        return keyboardHeight;
    }

    public void setOnSoftListener(ProgressListener softListener) {
        this.softListener = softListener;
    }

    public void setKeyboardListener(KeyboardStateListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setOnFuncLayoutPoplistener(FuncLayoutPopListener funcLayoutPopListener) {
        this.funcLayoutPopListener = funcLayoutPopListener;
    }

    public void setOnKeyboardShowListener(KeyboardShowListener keyboardShowListener) {
        this.keyboardShowListener = keyboardShowListener;
    }

    public void setOnPickListener(UrlClickListener pickListener) {
        this.pickListener = pickListener;
    }

    public interface KeyboardShowListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    public void setOnScrollDistanceListener(NRStickyLayout.ScrollDistanceListener disListener) {
        // Passed straight to viewKeyboard and not stored here.
        viewKeyboard.setOnScrollDistanceListener(disListener);
    }


}
