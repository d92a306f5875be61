/*
 * Builds a chat input bar that switches between text, voice and emoticon input, with a panel area
 * below it for emoticon pages and other function views. The constructor inflates the layout, looks
 * up the child views, and then registers the emoticon panel and the listeners, in that order,
 * because each step uses views found by the step before. Button clicks go through showFuncByKey
 * into FuncLayout. FuncLayout's change callback and the inherited soft-keyboard callbacks then
 * repaint the input frame and the button icons from the emoticonMode and voiceMode flags. Back
 * presses from the edit text or from dispatchKeyEvent collapse the panel through resetKeyboard.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiShopNewActivity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsCustomIndicatorView;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsFuncView;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsIndicatorView;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsToolBarView;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.FuncLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.DrawableRes;
import unnamed.EmoticonPage;
import unnamed.EmoticonPanel;
import unnamed.KeyboardAwareLayout;
import unnamed.KeyboardUtil;
import unnamed.LayoutIds;
import unnamed.PageSet;
import androidx.core.content.ContextCompat;
import unnamed.ViewIds2;

/**
 * The bar is the listener for its own buttons, the edit text's back key, both indicators, the
 * toolbar and the function panel, so all of those callbacks arrive at this one instance.
 */
public class XhsEmoticonsKeyBoard extends KeyboardAwareLayout implements View.OnClickListener, View.OnTouchListener, EmoticonsFuncView.OnIndicatorListener, EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener, EmoticonsIndicatorView.OnSelectedPageListener {
    public EmoticonsFuncView emoticonsFuncView;
    public EmoticonsEditText etChat;
    public ImageButton btnSend;
    public ImageView btnFace;
    public ImageView btnVoiceOrText;
    public ImageView btnMultimedia;
    public FuncLayout funcLayout;
    public EmoticonsToolBarView toolBarView;
    public EmoticonsCustomIndicatorView customIndicatorView;
    /**
     * onBackKeyClick sets this after it has already reset the panel; dispatchKeyEvent then
     * consumes one back event and clears the flag.
     */
    public boolean backKeyPending = false;
    public RelativeLayout inputLayout;
    public RelativeLayout inputContainer;
    public XDPTextView btnVoice;
    public LinearLayout viewBg;
    public View.OnTouchListener voiceTouchListener;
    /**
     * emoticonMode and voiceMode choose the highlighted frame and icon variants in onFuncChange
     * and resetKeyboard; exitEmoticonMode and exitVoiceMode clear them and restore the plain look.
     */
    public boolean emoticonMode;
    public boolean voiceMode;
    public SoftCloseListener softCloseListener;
    public CheckPermissionListener checkPermissionListener;
    public LayoutInflater layoutInflater;
    /**
     * exitEmoticonMode merges these page sets into the current adapter and then empties the list.
     */
    public List<PageSet> pendingPageSets = new ArrayList<>();
    /**
     * exitVoiceMode puts this text back into etChat and then sets the field to null.
     */
    public Editable savedEditable;
    /**
     * When true, bindAdapterAt leaves out the fixed toolbar item that opens EmojiShopNewActivity.
     */
    public boolean hideAddButton = false;
    /**
     * When true, clearing the text no longer swaps the multimedia button back in for the send
     * button.
     */
    public boolean skipTextReset = false;
    /**
     * One-shot flag read by the multimedia click. While it is true, a click that leaves a mode
     * goes on to open panel -2, and the click clears the flag.
     */
    public boolean keepEmoticonBarShow;
    /**
     * The field starts at 0, so a first call of setVoiceInputStatus(0) returns early without
     * restyling anything.
     */
    public int voiceInputStatus;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater must be ready before the setup calls below, because both inflate methods
        // use it.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The order is required: findViews needs the inflated children, and bindViews (called from
        // initViews) uses the funcLayout that findViews found.
        inflateKeyboardLayout();
        findViews();
        initViews();
    }

    public void inflateKeyboardLayout() {
        // The layout is inflated with this view as its parent, so its child ids can be reached
        // through this view's findViewById.
        layoutInflater.inflate(LayoutIds.view_keyboard_xhs, this);
    }

    public View createFuncView() {
        // The panel is inflated without a parent; bindViews attaches it through
        // FuncLayout.addFuncView.
        return layoutInflater.inflate(LayoutIds.view_func_emoticon, null);
    }

    public void findViews() {
        viewBg = (LinearLayout) findViewById(ViewIds2.view_bg);
        inputContainer = (RelativeLayout) findViewById(ViewIds2.rl_input_container);
        btnVoiceOrText = (ImageView) findViewById(ViewIds2.btn_voice_text_switch);
        btnVoice = (XDPTextView) findViewById(ViewIds2.btn_voice);
        etChat = (EmoticonsEditText) findViewById(ViewIds2.et_chat);
        btnFace = (ImageView) findViewById(ViewIds2.btn_face);
        inputLayout = (RelativeLayout) findViewById(ViewIds2.rl_input);
        btnMultimedia = (ImageView) findViewById(ViewIds2.btn_multimedia);
        btnSend = (ImageButton) findViewById(ViewIds2.btn_send);
        funcLayout = (FuncLayout) findViewById(ViewIds2.ly_kvml);

        btnVoiceOrText.setOnClickListener(this);
        btnFace.setOnClickListener(this);
        btnMultimedia.setOnClickListener(this);
        etChat.setOnBackKeyClickListener(this);
        // inputLayout gets both a click and a touch listener. onTouch passes touches to the voice
        // listener but still returns false, so the click keeps working.
        inputLayout.setOnClickListener(this);
        inputLayout.setOnTouchListener(this);
    }

    public void initViews() {
        bindViews();
        setupListeners();
    }

    public void setupListeners() {
        etChat.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // If the field is not focused, the first touch makes it focusable again. Returning
                // false lets the edit text still handle the touch itself.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace alone counts as empty: "  " leaves the send
                // button hidden. INVISIBLE keeps each button's space in the layout.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    btnSend.setVisibility(VISIBLE);
                    btnMultimedia.setVisibility(INVISIBLE);
                    btnSend.setBackgroundResource(DrawableRes.talk_btn_fasong_normal);
                } else {
                    if (!skipTextReset) {
                        btnMultimedia.setVisibility(VISIBLE);
                        btnSend.setVisibility(INVISIBLE);
                    }
                }
            }
        });
    }

    public void bindViews() {
        View view = createFuncView();
        // Registers the emoticon panel under key -1, the same key that btnFace toggles with
        // showFuncByKey(-1).
        funcLayout.addFuncView(-1, view);
        // These lookups succeed only because addFuncView has just placed the inflated panel under
        // this layout.
        emoticonsFuncView = (EmoticonsFuncView) findViewById(ViewIds2.view_epv);
        customIndicatorView = (EmoticonsCustomIndicatorView) findViewById(ViewIds2.view_eiv);
        toolBarView = (EmoticonsToolBarView) findViewById(ViewIds2.view_etv);
        emoticonsFuncView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);
        funcLayout.setOnFuncChangeListener(this);
        customIndicatorView.setOnSelectedPageListener(this);
    }

    @Override
    public void onSoftKeyboardPop(int keyBoardHeight) {
        super.onSoftKeyboardPop(keyBoardHeight);
        funcLayout.setVisibility(true);
        // the func layout's default key
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void onSoftKeyboardClose() {
        super.onSoftKeyboardClose();
        // If only the soft keyboard was showing, closing it resets the whole bar. Otherwise a
        // panel is still open, so its icons are repainted for the current key.
        if (funcLayout.isSoftKeyboardOnly()) {
            resetKeyboard();
        } else {
            onFuncChange(funcLayout.getCurrentFuncKey());
        }
        if (softCloseListener != null) {
            softCloseListener.onSoftClose();
        }
    }

    @Override
    public void onFuncChange(int key) {
        // Every branch paints the same frame. Key -1 gives btnFace its alternate icon pair, key -3
        // changes only the voice/text button, and any other key, including Integer.MIN_VALUE,
        // restores the default face and voice icons.
        if (-1 == key) {
            inputLayout.setBackgroundResource(emoticonMode || voiceMode ? DrawableRes.talk_bg_shufukuanghuang : DrawableRes.talk_bg_shufukuang);
            btnFace.setBackgroundResource(emoticonMode ? DrawableRes.talk_btn_jianpan_normal2 : DrawableRes.talk_btn_jianpan_normal);
            btnVoiceOrText.setBackgroundResource(DrawableRes.talk_btn_yuyin_normal);
        } else if (-3 == key) {
            inputLayout.setBackgroundResource(emoticonMode || voiceMode ? DrawableRes.talk_bg_shufukuanghuang : DrawableRes.talk_bg_shufukuang);
            btnVoiceOrText.setBackgroundResource(DrawableRes.talk_btn_jianpan_normal_new);
        } else {
            inputLayout.setBackgroundResource(emoticonMode || voiceMode ? DrawableRes.talk_bg_shufukuanghuang : DrawableRes.talk_bg_shufukuang);
            btnFace.setBackgroundResource(emoticonMode ? DrawableRes.talk_btn_biaoqing_normal2 : DrawableRes.talk_btn_biaoqing_normal);
            btnVoiceOrText.setBackgroundResource(DrawableRes.talk_btn_yuyin_normal);
        }
    }

    public void bindAdapterAt(EmoticonPanel PagerSetAdapter, int panelIndex) {
        if (PagerSetAdapter != null) {
            ArrayList<PageSet> pagerSetList = PagerSetAdapter.getPageSetList();
            if (pagerSetList != null) {
                // The toolbar is rebuilt from empty on each bind, so repeated setAdapter calls do
                // not duplicate items.
                toolBarView.clearToolItems();
                // The shop entry is added only outside emoticon mode and only when hideAddButton
                // is false.
                if (!isEmoticonMode() && !hideAddButton) {
                    toolBarView.addFixedToolItem(DrawableRes.bq_btn_rujoutubiao, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.onClick(v)) return;
                            Intent i = new Intent(getContext(), EmojiShopNewActivity.class);
                            getContext().startActivity(i);
                        }
                    });
                }
                for (PageSet pagerSet : pagerSetList) {
                    toolBarView.addToolItem(pagerSet);
                }
            }
        } else {
            // With a null adapter the toolbar is not cleared; in emoticon mode only a fixed item
            // without a click handler is added.
            if (isEmoticonMode()) {
                toolBarView.addFixedToolItem(DrawableRes.bq_btn_rujoutubiao);
            }
        }
        emoticonsFuncView.bindPageSetAdapter(PagerSetAdapter, panelIndex);
        // A nonzero panelIndex selects the page set at list index 1, so the bound adapter must
        // then hold at least two page sets.
        if (panelIndex != 0) {
            final EmoticonPage page = (EmoticonPage) emoticonsFuncView.getmPageSetAdapter().getPageSetList().get(1);
            emoticonsFuncView.setCurrentPageSet(page);
        }
    }

    public void setAdapter(EmoticonPanel PagerSetAdapter) {
        bindAdapterAt(PagerSetAdapter, 0);
    }

    public void bindAdapterFlag(EmoticonPanel PagerSetAdapter, boolean flag) {
        // The flag is stored before binding because bindAdapterAt reads it.
        hideAddButton = flag;
        bindAdapterAt(PagerSetAdapter, 0);
    }

    @Override
    public void setCurrentEmoticonPage(PageSet emoticonPage) {
        emoticonsFuncView.setCurrentPageSet(emoticonPage);
    }

    @Override
    public void onKeyboardLayoutChanged() {
        super.onKeyboardLayoutChanged();
        // On layout changes all panels are hidden unless showFuncLayout has set funcViewRequested.
        if (!funcViewRequested) {
            funcLayout.hideAllFuncView();
        }
    }

    public void showFuncByKey(int key) {
        showFuncLayout(key, false);
    }

    public void showFuncLayout(int keyCode, boolean delayVisible) {
        showInputViews();
        funcViewRequested = true;
        // The second argument is true whenever the soft keyboard is up, even when delayVisible is
        // false.
        funcLayout.toggleFuncView(keyCode, delayVisible || isSoftKeyboardPopped(), etChat);
    }

    public void showInputViews() {
        inputLayout.setVisibility(VISIBLE);
        btnFace.setVisibility(VISIBLE);
    }

    public void showFuncView(View view) {
        // Registers an extra panel under key -2, the key that the multimedia button toggles.
        funcLayout.addFuncView(-2, view);
    }

    public void addFuncListener(FuncLayout.OnFuncListener listener) {
        funcLayout.addOnFuncListener(listener);
    }

    @Override
    public void onClick(View v) {
        // If ClickGuard.onClick reports true, the click is ignored.
        if (ClickGuard.onClick(v)) return;
        int id = v.getId();
        if (id == ViewIds2.btn_voice_text_switch) {
            // With no checkPermissionListener the switch always proceeds; otherwise the listener's
            // result decides.
            if (checkPermissionListener == null || checkPermissionListener.checkPermission()) {
                showFuncByKey(-3);
            }
        } else if (id == ViewIds2.btn_face) {
            // Voice mode is left first, which restores the text field before panel -1 is toggled.
            if (voiceMode) {
                exitVoiceMode();
            }
            showFuncByKey(-1);
        } else if (id == ViewIds2.btn_multimedia) {
            // In either mode the click first leaves the active mode or modes. It opens panel -2
            // only if keepEmoticonBarShow was set, and it uses up that flag.
            if (emoticonMode || voiceMode) {
                if (emoticonMode) {
                    exitEmoticonMode();
                }
                if (voiceMode) {
                    exitVoiceMode();
                }
                if (!keepEmoticonBarShow) {
                    return;
                }
                keepEmoticonBarShow = false;
            }
            showFuncByKey(-2);
        }
    }

    public void resetKeyboard() {
        // Hides the soft keyboard and every panel, paints the default icons (the frame and face
        // button still follow the mode flags), and returns the emoticons to their starting page.
        KeyboardUtil.hideSoftKeyboard(this);
        funcLayout.hideAllFuncView();
        inputLayout.setBackgroundResource(emoticonMode || voiceMode ? DrawableRes.talk_bg_shufukuanghuang : DrawableRes.talk_bg_shufukuang);
        btnFace.setBackgroundResource(emoticonMode ? DrawableRes.talk_btn_biaoqing_normal2 : DrawableRes.talk_btn_biaoqing_normal);
        btnVoiceOrText.setBackgroundResource(DrawableRes.talk_btn_yuyin_normal);
        emoticonsFuncView.resetPage();
    }

    @Override
    public void onPageIndicatorMove(int position, int sum, PageSet pagerSet) {
        customIndicatorView.moveIndicator(position, sum, pagerSet);
    }

    @Override
    public void onPageIndicatorSelect(int position, PageSet pagerSet) {
        customIndicatorView.selectIndicator(position, pagerSet);
    }

    @Override
    public void onPageSetChanged(PageSet pagerSet) {
        toolBarView.setToolBtnSelect(pagerSet.getKey());
    }

    @Override
    public void onPageSelected(int position) {
        // Indicator positions count from the start of the current page set; adding
        // pageSetStartPosition gives the absolute page. For example, position 2 with a start of 5
        // selects page 7.
        emoticonsFuncView.selectPage(position + emoticonsFuncView.pageSetStartPosition, false);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int position) {
        // abs turns a negative height into its size, so -600 sets a height of 600.
        funcLayout.updateHeight(Math.abs(position));
    }

    @Override
    public void onBackKeyClick() {
        // Acts only while a panel is shown; the flag makes dispatchKeyEvent swallow the next back
        // event.
        if (funcLayout.isShown()) {
            backKeyPending = true;
            resetKeyboard();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // getContext() must be an Activity here, or the cast throws ClassCastException. While
        // shouldBlockFocus returns true, focus requests are dropped.
        if (KeyboardUtil.shouldBlockFocus((Activity) getContext())) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (KeyboardUtil.shouldBlockFocus((Activity) getContext())) {
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setKeepEkBarShow(boolean keepEmoticonBarShow) {
        this.keepEmoticonBarShow = keepEmoticonBarShow;
    }

    public void setVoiceBtnOnTouchListener(View.OnTouchListener voiceTouchListener) {
        this.voiceTouchListener = voiceTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches reach the voice listener only in voice mode; its result is ignored.
        if (null != voiceTouchListener && voiceMode) {
            voiceTouchListener.onTouch(v, event);
        }
        return false;
    }

    public boolean isEmoticonMode() {
        return emoticonMode;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return emoticonsFuncView;
    }

    public LinearLayout getViewBg() {
        return viewBg;
    }

    public ImageButton getBtnSend() {
        return btnSend;
    }

    public ImageView getBtnVoiceOrText() {
        return btnVoiceOrText;
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public void setOnCheckPermissionListener(CheckPermissionListener checkPermissionListener) {
        this.checkPermissionListener = checkPermissionListener;
    }

    /**
     * Callback run after the soft keyboard closes and the bar has updated itself.
     */
    public interface SoftCloseListener {
        void onSoftClose();
    }

    public void setOnSoftCloseListener(SoftCloseListener softCloseListener) {
        this.softCloseListener = softCloseListener;
    }

    /**
     * Gate for the voice/text switch; returning false cancels the switch.
     */
    public interface CheckPermissionListener {
        boolean checkPermission();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back key event counts, whatever its action. A pending flag consumes one event, an
        // open panel is closed and the event consumed, and in every other case the event goes to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backKeyPending) {
                backKeyPending = false;
                return true;
            }
            if (funcLayout.isShown()) {
                resetKeyboard();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void exitEmoticonMode() {
        // The flag is cleared before setAdapter runs, so bindAdapterAt can add the shop entry
        // again.
        emoticonMode = false;
        viewBg.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        etChat.setHint("");
        btnVoiceOrText.setVisibility(VISIBLE);
        inputContainer.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        inputLayout.setBackgroundResource(DrawableRes.talk_bg_shufukuang);
        btnFace.setBackgroundResource(DrawableRes.talk_btn_biaoqing_normal);
        btnMultimedia.setImageResource(DrawableRes.talk_btn_tianjia_normal);
        EmoticonPanel pageSetAdapter = emoticonsFuncView.getmPageSetAdapter();
        // The pending sets are merged and the list cleared; setAdapter then rebuilds the toolbar
        // so the new sets get toolbar items.
        pageSetAdapter.addPageSets(pendingPageSets);
        pendingPageSets.clear();
        setAdapter(pageSetAdapter);
    }

    public void setVoiceInputStatus(int voiceInputStatus) {
        // Setting the same status again returns early and nothing is repainted.
        if (this.voiceInputStatus == voiceInputStatus) {
            return;
        }
        this.voiceInputStatus = voiceInputStatus;
        // Status 0 restores the idle label and icon, and statuses 1 and 2 show the recording look.
        // Any other value is stored, but nothing is repainted.
        if (voiceInputStatus == 0) {
            btnVoice.setText("  按住说话");
            btnVoice.setTextColor(Color.parseColor("#FFC1A492"));
            inputLayout.setBackgroundResource(DrawableRes.talk_bg_shufukuanghuang);
            Drawable drawable = getResources().getDrawable(DrawableRes.talk_image_yuyinxiaoxianniutubiao);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnVoice.setCompoundDrawables(drawable, null, null, null);
        } else if (voiceInputStatus == 1 || voiceInputStatus == 2) {
            btnVoice.setText("正在录音");
            btnVoice.setTextColor(Color.parseColor("#FFC1A492"));
            btnVoice.setCompoundDrawables(null, null, null, null);
            inputLayout.setBackgroundResource(DrawableRes.talk_bg_shufukuang_yuyinanxia);
        }
    }

    public void exitVoiceMode() {
        voiceMode = false;
        viewBg.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        btnVoiceOrText.setVisibility(VISIBLE);
        inputContainer.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        inputLayout.setBackgroundResource(DrawableRes.talk_bg_shufukuang);
        btnMultimedia.setImageResource(DrawableRes.talk_btn_tianjia_normal);
        btnVoice.setVisibility(View.INVISIBLE);
        // The saved text is restored before the field is shown. savedEditable is then cleared so
        // that a later exit cannot restore stale text.
        etChat.setText(savedEditable);
        etChat.setVisibility(View.VISIBLE);
        savedEditable = null;
    }
}
