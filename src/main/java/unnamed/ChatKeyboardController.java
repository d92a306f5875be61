/*
 * Connects a chat keyboard view to its host activity, handling text sending, emoticon insertion
 * and sending, hold-to-talk voice recording, "@" mentions and the panel of extra chat functions.
 * The constructor hooks click, touch, text-change and permission listeners onto the keyboard view
 * and registers with EventBus. If the activity implements ChatInputListener it becomes the
 * listener, and finished messages go out through it. Voice recording is driven by onTouch: a press
 * posts a VoiceRecordTask, moves switch between record and cancel status, and release stops the
 * recorder and may call sendVoiceMessage; EventBus pause and send events can end the same flow.
 * Callbacks share state through fields such as voiceRecordStarted, voiceSendPending and the
 * pending mention range, and detach unregisters and drops the references.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.event.AppActivityPausedEvent;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.dialog.RedPacketSendDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.MyExpressionActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.RecommendFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.VoiceRecordBallDialog;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatVoiceBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.event.SendVoiceMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.AtFriendFromDicussionEvent;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.EmoticonsPreviewListView;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object serves as the send button's click listener, the voice button's touch listener and the
 * apps panel's listener, so each callback below works from shared fields rather than from its view
 * argument.
 */
public class ChatKeyboardController implements View.OnClickListener, View.OnTouchListener, AppsPanelView.OnAppsClickListener {

    public Activity activity;
    public NewKeyboardView keyboardView;
    public AppsPanelView chatFuncPanel;
    /**
     * Reset on each press and set true only as the last step of VoiceRecordTask.run, so on release
     * it tells a press that reached recording from one lifted before the task ran.
     */
    public boolean voiceRecordStarted;
    /**
     * Null when the activity does not implement ChatInputListener; the send paths check for null
     * and then only clear or skip.
     */
    public ChatInputListener listener;
    public RedPacketSendDialog redPacketDialog;
    public PopupWindow emoticonPreviewPopup;
    /**
     * Output location handed to the camera intent launched with request code 100 + 1; it stays on
     * the controller after the launch.
     */
    public Uri cameraImageUri;
    public Vibrator vibrator;
    /**
     * False until the RECORD_AUDIO request reports every asked permission granted; while false, a
     * press on the voice button shows the settings notice instead of recording.
     */
    public boolean hasVoicePermission;
    /**
     * True after a press or an in-area move with recording allowed; cleared by release, a move
     * outside the area or a denied press. A pause event seen while it is true stops and may send
     * the recording.
     */
    public boolean voiceSendPending;
    public VoiceRecordBallDialog voiceDialog;
    /**
     * Set by beforeTextChanged when the one deleted character is the mention separator;
     * afterTextChanged consumes it and then deletes the range held in mentionStart and mentionEnd.
     */
    public boolean pendingMentionDelete;
    /**
     * Half-open range from the "@" up to where the separator was, so deleting it removes the rest
     * of the mention.
     */
    public int mentionStart, mentionEnd;
    /**
     * Set when the microphone notice sends the user to this app's settings page.
     */
    public boolean awaitingSettingsReturn;

    /**
     * Replaced on each press with a task whose file name is the current time in milliseconds plus
     * ".amr"; the constructor's instance only fills the field until the first press.
     */
    public VoiceRecordTask voiceRecordTask;
    /**
     * Created on the constructing thread's looper; it runs the record task, the preview
     * auto-dismiss and the delayed voice dialog dismiss.
     */
    public Handler handler = new Handler();

    /**
     * One shared instance, so removeCallbacks can cancel an earlier scheduling before the 5-second
     * timer is posted again.
     */
    public DismissPreviewTask dismissTask = new DismissPreviewTask();

    /**
     * Callbacks the host activity receives for each message the keyboard produces.
     */
    public interface ChatInputListener {
        void sendText(String text);
        void sendTextWithMentions(String text);
        void sendVoice(String filePath, int duration);
        /**
         * voiceUrl and duration are filled only for custom emoticons and are null for the others.
         */
        void sendEmoticon(String emoticonType, String emoticonContent,
                          String emoticonHost, String emoticonPath,
                          String voiceUrl, String duration);
        void sendRedPacket(String amount, String message);
        void sendCustomEmoticon(CustomEmoticonEntity emoticon);
        /**
         * Called when a lone "@" is entered in a group chat of IMChatActivity or in
         * PhotoDetailActivity2.
         */
        void onMentionTriggered();

        /** The keyboard's input panel was closed. */
        default void onInputPanelHidden() {
        }
    }

    public KeyboardLayout keyboardLayout;

    public ChatKeyboardController(Activity activity, KeyboardLayout keyboardLayout) {
        // Placeholder task; onTouch creates the real one with a time-based file name.
        voiceRecordTask = new VoiceRecordTask("test");
        // Registered before any view wiring, so the @Subscribe handlers below stay live until
        // detach unregisters.
        EventBus.getDefault().register(this);

        if (activity instanceof ChatInputListener) {
            this.listener = (ChatInputListener) activity;
        }
        this.activity = activity;
        this.keyboardLayout = keyboardLayout;

        // keyboardView must be set before setupEditTextListeners, which dereferences it right
        // away.
        this.keyboardView = keyboardLayout.getKeyboard();
        keyboardView.getBtnSend().setOnClickListener(this);
        setupEditTextListeners();

        keyboardView.setVoiceBtnOnTouchListener(this);

        // Plugins are attached to the chat box here; onEmoticonSelected later looks one up with
        // getExtension.
        EmoticonHelper.registerPlugins(keyboardView.getEtChat());
        // When the input box grows or shrinks, an IMChatActivity scrolls its message list back to
        // the bottom.
        keyboardView.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (activity instanceof IMChatActivity) {
                    ((IMChatActivity) activity).scrollToBottom();
                }
            }
        });

        // voiceDialog is still null at this point, so this call only stops any voice playback.
        releaseVoiceResources();

        keyboardView.setOnCheckPermissionListener(new NewKeyboardView.PermissionCheckListener() {
            @Override
            public void onCheckPermission() {
                // A press without the permission shows the notice (onTouch).
                PermissionRequest.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> permissions, boolean all) {
                        // A partial grant leaves the flag false, because only "all" counts.
                        hasVoicePermission = all;
                    }

                    @Override
                    public void onPermissionsDenied(List<String> permissions, boolean never) {
                        hasVoicePermission = false;
                    }
                });
            }
        });

        // The apps panel exists only in IMChatActivity and is built from that activity's
        // conversationTarget.
        if (activity instanceof IMChatActivity) {
            chatFuncPanel = new AppsPanelView(activity, null, this);
            chatFuncPanel.setData(((IMChatActivity) activity).conversationTarget);
            keyboardView.getChatFuncLayout().setSimpleAppsGridView(chatFuncPanel);
        }
    }

    /**
     * Stops shared voice playback and dismisses the recording dialog if one was shown.
     */
    public void releaseVoiceResources() {
        VoicePlayer.getInstance().stop();
        if (voiceDialog != null) {
            voiceDialog.dismiss();
        }
    }

    /**
     * Custom emoticons are either an add button, text inserted into the box, or a message sent at
     * once; other types are inserted at the cursor as ascii text or content.
     */
    public void onEmoticonSelected(Object emoticon, int emoticonType, boolean isDel) {
        if (emoticon == null) {
            return;
        }
        if (emoticonType == EmoticonType.CUSTOM) {
            if (emoticon instanceof EmoticonEntity) {
                EmoticonEntity emoticonEntity = (EmoticonEntity) emoticon;
                // The add-button entry opens MyExpressionActivity instead of sending anything.
                if ((emoticon instanceof CustomEmoticonEntity) && ((CustomEmoticonEntity) emoticonEntity).isAddBtn()) {
                    // add btn
                    Intent intent = new Intent(activity, MyExpressionActivity.class);
                    activity.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(emoticonEntity.getAsciiText())) {
                        if (listener != null) {
                            boolean isEditempty = TextUtils.isEmpty(keyboardView.getEtChat().getText());
                            int start = keyboardView.getEtChat().getSelectionStart();
                            // The ascii text goes on its own line: a newline before it only when
                            // the box already has text, and one after it every time, e.g. box "hi"
                            // receives "\n" + text + "\n" at the cursor.
                            keyboardView.getEtChat().getText().insert(start, (isEditempty ? "" : "\n") + emoticonEntity.getAsciiText() + "\n");
                        }
                    } else {
                        // A custom entity whose content is null or "" goes whole to
                        // sendCustomEmoticon; any other entity is sent as separate fields.
                        if (emoticon instanceof CustomEmoticonEntity && (emoticonEntity.getContent() == null || emoticonEntity.getContent().equals(""))) {
                            if (listener != null) {
                                listener.sendCustomEmoticon((CustomEmoticonEntity) emoticon);
                            }
                        } else {
                            if (listener != null) {
                                listener.sendEmoticon(emoticonEntity.getFileName(),
                                        emoticonEntity.getContent(),
                                        emoticonEntity.getHost(),
                                        emoticonEntity.getPath(),
                                        emoticon instanceof CustomEmoticonEntity ? ((CustomEmoticonEntity) emoticonEntity).getVoiceUrl() : null,
                                        emoticon instanceof CustomEmoticonEntity ? ((CustomEmoticonEntity) emoticonEntity).getDuration() : null);
                            }
                        }
                    }
                }
            }
        } else {
            StringBuilder sb = new StringBuilder();
            boolean isEmoji = false;
            if (emoticon instanceof EmoticonEntity) {
                EmoticonEntity emoticonEntity = (EmoticonEntity) emoticon;
                if (!TextUtils.isEmpty(emoticonEntity.getAsciiText())) {
                    isEmoji = true;
                    // As in the custom branch, the newline prefix is added only when the box
                    // already has text.
                    if (!TextUtils.isEmpty(keyboardView.getEtChat().getText().toString())) {
                        sb.append("\n");
                    }
                    sb.append(emoticonEntity.getAsciiText());
                } else {
                    sb.append(emoticonEntity.getContent());
                }
            }
            String content = sb.toString();
            // Nothing is inserted when the entity gave no text, for example when it is not an
            // EmoticonEntity.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            EmojiTextWatcher extension = null;
            // For ascii text, the EmojiTextWatcher extension is switched off during the insert and
            // back on right after; content inserts leave it untouched.
            if (isEmoji) {
                extension = EmoticonHelper.getExtension(keyboardView.getEtChat(), EmojiTextWatcher.class);
                if (extension != null) {
                    extension.setActive(false);
                }
            }
            // The text goes in at the selection start, not appended to the end.
            int index = keyboardView.getEtChat().getSelectionStart();
            Editable editable = keyboardView.getEtChat().getText();
            editable.insert(index, content);
            if (extension != null) {
                extension.setActive(true);
            }
        }
    }

    @Override
    public void onAppClick(String appName) {
        // Every function below casts the activity to IMChatActivity, so other hosts return here.
        if (!(activity instanceof IMChatActivity)) {
            return;
        }
        // Read fresh on each click with false as the default; when true, the voice and camera
        // entries show a warning toast and stop.
        boolean isSpecialPeriod = PrefsUtil.get(activity, "preferenceIsSpecialPeriod", Boolean.valueOf(false)).booleanValue();
        // Picture entry: asks for storage permissions and, from the handler's showRationale
        // callback, opens the photo picker for up to three images with request code 100.
        if (appName.equals("照片")) {
            PermissionRequest permissionRequest = PermissionRequest.with(activity);
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            PermissionDeniedHandler permissionDeniedHandler = new PermissionDeniedHandler(activity, "读写SD卡权限被拒绝,请到权限中开启") {
                @Override
                public void showRationale(List<String> deniedPermissions, boolean shouldShow) {
                    ARouter.getInstance().build("/chs/PhotoPicker")
                            .withAction("ACTION_MULTIPLE_PICK")
                            .withInt("MAX_NUM", 3)
                            .withBoolean("isSelectOriginPic", true)
                            .withBoolean("PickEnableEmpty", false)
                            .navigation(ChatKeyboardController.this.activity, 100);
                }
            };
            permissionRequest.request(permissionDeniedHandler);
        } else if (appName.equals("语音")) {
            if (isSpecialPeriod) {
                ToastHelper.INSTANCE.show(activity, activity.getResources().getString(StringRes.common_warning_message));
                return;
            }
            // Voice entry: only switches the keyboard into voice mode; recording itself starts in
            // onTouch.
            keyboardView.enterVoiceMode();
        } else if (appName.equals("拍摄")) {
            if (isSpecialPeriod) {
                ToastHelper.INSTANCE.show(activity, activity.getResources().getString(StringRes.common_warning_message));
                return;
            }
            PermissionRequest permissionRequest = PermissionRequest.with(activity);
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            PermissionDeniedHandler permissionDeniedHandler = new PermissionDeniedHandler(activity, "摄像头或者读写SD卡权限被拒绝,请到权限中开启") {
                @Override
                public void showRationale(List<String> deniedPermissions, boolean shouldShow) {

                    // The image Uri is created just before the camera intent so the captured file
                    // has a known location.
                    cameraImageUri = PhotoQueryUtils.createImageUri(ChatKeyboardController.this.activity);
                    Intent intent = new
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    try {
                        // The flag is set before launching and set back if no app can take the
                        // picture, so it stays true only after a launch that did not throw.
                        SampleApplicationLike.isAppHidden = true;
                        ChatKeyboardController.this.activity.startActivityForResult(intent, 101);
                    } catch (ActivityNotFoundException e) {
                        SampleApplicationLike.isAppHidden = false;
                        ToastHelper.INSTANCE.show(ChatKeyboardController.this.activity, ChatKeyboardController.this.activity.getResources().getString(StringRes.error_take_picture));
                    }
                }
            };
            permissionRequest.request(permissionDeniedHandler);
        } else if (appName.equals("礼物")) {
            ChatSentGiftDialog diaView = new ChatSentGiftDialog();
            // The gift dialog gets the conversation target id and is handed to
            // ChatGiftSentActivity to show.
            diaView.setUid(((IMChatActivity) activity).conversation.getTargetId());
            ChatGiftSentActivity.start(((IMChatActivity) activity), diaView);
        } else if (appName.equals("推荐好友")) {
            Intent intent = new Intent(activity, RecommendFriendActivity.class);
            // Recommending is offered only when the conversation target is a DPFriend; for any
            // other target the click does nothing.
            if (((IMChatActivity) activity).conversation.getTarget() instanceof DPFriend) {
                intent.putExtra("ExtraRecommendFriend", (DPFriend) ((IMChatActivity) activity).conversation.getTarget());
                activity.startActivity(intent);
            }
        } else if (TextUtils.equals(appName, "红包")) {
            // The red packet dialog is built once and reused; chat type, target and callback are
            // set again on each click.
            if (redPacketDialog == null) {
                redPacketDialog = new RedPacketSendDialog();
            }
            redPacketDialog.setChatType(((IMChatActivity) activity).conversation.getConvType(), ((IMChatActivity) activity).conversation.getTargetId());
            redPacketDialog.setCallback(new RedPacketSendDialog.RedPacketSendCallback() {
                @Override
                public void onClose() {
                    redPacketDialog.dismiss();
                }

                @Override
                public void onSent(String amount, String message) {
                    // The dialog is dismissed first, then the amount and message go to the
                    // listener.
                    redPacketDialog.dismiss();
                    if (listener != null) {
                        listener.sendRedPacket(amount, message);
                    }
                }
            });
            redPacketDialog.showWithKeyboard(((IMChatActivity) activity).getSupportFragmentManager(), "RedPacketSendDialog");
        } else {
            Logger2.log("没有可响应的事件！");
        }
        // This label is not in the chain above, so it first reaches the final else and is logged,
        // then toggles burn-after-read mode here.
        if (appName.equals("悄悄话")) {
            if (keyboardView.isBurnAfterRead()) {
                keyboardView.exitBurnAfterRead();
            } else {
                keyboardView.enterBurnAfterRead();
            }
        }
    }

    /**
     * Posted on a press with zero delay, so it runs after the touch handler returns; if the finger
     * lifts first, onTouch removes it and nothing is recorded.
     */
    public class VoiceRecordTask implements Runnable {

        public String filePath;

        public VoiceRecordTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {
            // Starts the recorder on this task's file, then shows the recording dialog in mode 1.
            VoiceRecorder.getInstance(activity).startRecording(activity, filePath);
            voiceDialog = new VoiceRecordBallDialog();
            voiceDialog.setMode(1);
            voiceDialog.show(((IMChatActivity) activity).getSupportFragmentManager(), "");
            // The vibrator is fetched once and reused for the 200 ms pulse on each start.
            if (vibrator == null) {
                vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(200);
            // Set last, so a release handled before this line is treated as a press that was too
            // short.
            voiceRecordStarted = true;
        }
    }

    /**
     * Needs at least one match. The popup is built once and reused; each call swaps its data,
     * places it again and restarts the 5-second dismiss timer.
     */
    public final void showEmoticonPreview(final ArrayList<EmoticonEntity> matches) {
        if (matches.size() < 1)
            return;
        if (emoticonPreviewPopup == null) {
            EmoticonsPreviewListView content = new EmoticonsPreviewListView(activity);
            emoticonPreviewPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background is set so that setOutsideTouchable can dismiss the popup on touches
            // outside it.
            emoticonPreviewPopup.setBackgroundDrawable(new BitmapDrawable());
            // Not focusable, so typing keeps going to the chat box while the preview is shown.
            emoticonPreviewPopup.setFocusable(false);
            emoticonPreviewPopup.setOutsideTouchable(true);
            content.setOnImageClickListener(new EmoticonsPreviewListView.OnImageClickListener() {
                @Override
                public void onImageClick(EmoticonEntity emoticon) {
                    // Picking a preview sends it the same way as a custom emoticon, then clears
                    // the text that matched it and closes the popup.
                    onEmoticonSelected(emoticon, EmoticonType.CUSTOM, false);
                    keyboardView.getEtChat().setText("");
                    emoticonPreviewPopup.dismiss();
                }
            });
        }
        EmoticonsPreviewListView content = (EmoticonsPreviewListView) emoticonPreviewPopup.getContentView();
        content.setData(matches);
        // Index 0 is the vertical lift above the sticker view (116dp); index 1 is the distance
        // from the screen's right edge, 96dp for one match, 200dp for two and 220dp for three or
        // more.
        int[] offsets = {
                content.getContext().getResources().getDimensionPixelSize(DimenRes.accurate_116dp),
                matches.size() == 1 ? content.getContext().getResources().getDimensionPixelSize(DimenRes.accurate_96dp) :
                        matches.size() == 2 ? content.getContext().getResources().getDimensionPixelSize(DimenRes.accurate_200dp) : content.getContext().getResources().getDimensionPixelSize(DimenRes.accurate_220dp)
        };
        int[] location = new int[2];
        keyboardView.getClStickView().getLocationInWindow(location);
        // right-aligned on screen, directly above the sticker view
        emoticonPreviewPopup.showAtLocation(keyboardView.getClStickView(), Gravity.NO_GRAVITY, DeviceUtils.getScreenWidth(activity) - offsets[1], location[1] - offsets[0]);
        // Touching the preview cancels the timer and lifting restarts it, so it closes 5 s after
        // the last touch; the listener is replaced on each call.
        content.setOnTouchListListener(new EmoticonsPreviewListView.OnPreviewTouchListener() {
            @Override
            public void onTouchStart() {
                handler.removeCallbacks(dismissTask);
            }

            @Override
            public void onTouchEnd() {
                handler.postDelayed(dismissTask, 5 * 1000);
            }
        });
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 5 * 1000);
    }

    /**
     * Dismisses the preview only if it exists and is still showing, so a late run does nothing.
     */
    public class DismissPreviewTask implements Runnable {
        @Override
        public void run() {
            if (emoticonPreviewPopup != null && emoticonPreviewPopup.isShowing()) {
                emoticonPreviewPopup.dismiss();
            }
        }
    }

    /**
     * After this, activity, listener and keyboardView are null, so no other method may be called
     * on the controller.
     */
    public void detach() {
        activity = null;
        listener = null;
        keyboardView = null;
        handler.removeCallbacks(dismissTask);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after every text change on the box's whole text; the text must equal a custom
     * emoticon's name, or another entry's content, exactly.
     */
    public final void searchCustomEmoticons(String name) {
        // No preview in burn-after-read mode, for empty text, or when UrlCodec.measureLength gives
        // more than 6.
        if (keyboardView.isBurnAfterRead()) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (UrlCodec.measureLength(name) > 6) {
            return;
        }
        final ArrayList<EmoticonEntity> matches = new ArrayList<>();
        List<EmoticonEntity> customEmotionDataList = keyboardView.getCustomEmotionDataList();
        if (customEmotionDataList == null) {
            return;
        }
        for (EmoticonEntity item : customEmotionDataList) {
            // At most five matches are collected; the cap is checked before each item.
            if (matches.size() >= 5)
                break;
            if (item instanceof CustomEmoticonEntity) {
                boolean match = TextUtils.equals(name, ((CustomEmoticonEntity) item).getName());
                if (match) {
                    matches.add(item);
                }
            } else {
                boolean match = TextUtils.equals(name, item.getContent());
                if (match) {
                    matches.add(item);
                }
            }
        }
        // Shown through a post on the sticker view, after the current text-change callback has
        // returned; an empty list makes showEmoticonPreview return without touching the popup.
        keyboardView.getClStickView().post(new Runnable() {
            @Override
            public void run() {
                showEmoticonPreview(matches);
            }
        });
    }

    public final void setupEditTextListeners() {
        keyboardView.getEtChat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.onClick reports true, this click is ignored.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                int cursorPos = keyboardView.getEtChat().getSelectionStart();
                MentionSpan[] mentionSpans = keyboardView.getEtChat().getText().getSpans(0, keyboardView.getEtChat().getText().length(), MentionSpan.class);
                if (mentionSpans.length == 0) {
                    return;
                }
                for (MentionSpan mentionSpan : mentionSpans) {
                    int startPos = keyboardView.getEtChat().getText().getSpanStart(mentionSpan);
                    int endPos = keyboardView.getEtChat().getText().getSpanEnd(mentionSpan);
                    // A cursor placed inside a mention is moved to its end, e.g. span 3..9 and
                    // cursor 5 gives cursor 9, so a mention cannot be edited from inside.
                    if (cursorPos >= startPos && cursorPos <= endPos) {
                        keyboardView.getEtChat().setSelection(endPos);
                        return;
                    }
                }
            }
        });
        keyboardView.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String currentString = s.toString();
                // deleting the separator after a mention removes the whole "@..." mention
                if (count == 1 && after == 0) {
                    String deleteString = s.toString().substring(start, start + 1);
                    if (deleteString.equals(UrlCodec.MENTION_SEPARATOR)) {
                        // The search includes the deleted position, e.g. "hi @Ann" + separator at
                        // 7 finds "@" at 3, and afterTextChanged deletes 3..7, leaving "hi ".
                        int index = currentString.substring(0, start + 1).lastIndexOf("@");
                        if (index != -1) {
                            pendingMentionDelete = true;
                            mentionStart = index;
                            mentionEnd = start;
                        } else {
                            pendingMentionDelete = false;
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only inserted text is checked, and it must be exactly "@", so pasting "@Ann"
                // does not trigger a mention.
                if (count > 0) {
                    String changeString = s.toString().substring(start, start + count);
                    // In IMChatActivity the trigger needs a multi-person chat and a focusable
                    // input box.
                    if (activity instanceof IMChatActivity && ((IMChatActivity) activity).conversationTarget.isMultiPersonChat()
                            && changeString.equals("@") && keyboardView.getEtChat().isFocusable()) {
                        listener.onMentionTriggered();
                    }
                    if (activity instanceof PhotoDetailActivity2 && changeString.equals("@")
                            && listener != null) {
                        listener.onMentionTriggered();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The box is capped at 1000 characters; extra text is cut from the end.
                if (s.toString().length() > 1000) {
                    s.delete(1000, s.toString().length());
                }
                if (pendingMentionDelete) {
                    // The flag is cleared before the delete because deleting inside
                    // afterTextChanged calls the watcher again, and the nested call must not
                    // delete the range a second time.
                    pendingMentionDelete = false;
                    s.delete(mentionStart, mentionEnd);
                }
                searchCustomEmoticons(s.toString());
            }
        });
    }

    /**
     * Sends the recorder's current file; with no file, or a file that is missing on disk, nothing
     * is sent.
     */
    public final void sendVoiceMessage() {
        if (VoiceRecorder.getInstance(activity).getFile() == null || !VoiceRecorder.getInstance(activity).getFile().exists()) {
            return;
        }
        String voicePath = VoiceRecorder.getInstance(activity).getFile().getAbsolutePath();
        try {
            // MediaPlayer is used only to read the length in milliseconds, which
            // ChatVoiceBaseView.toSeconds converts before sending.
            MediaPlayer mp = MediaPlayer.create(activity, Uri.parse(voicePath));
            if (listener != null) {
                listener.sendVoice(voicePath, ChatVoiceBaseView.toSeconds(mp.getDuration()));
            }
            if (mp != null) {
                mp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.INSTANCE.show(activity, "语音发送失败");
        }
    }

    public final void showMicPermissionDenied() {
        PermissionDeniedHandler.showNoticeDialog(activity, "麦克风权限已被拒绝，请到权限中开启。", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set just before the settings page opens for this app's package.
                awaitingSettingsReturn = true;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Send button: burn-after-read text goes to sendTextWithMentions, other text to sendText, with
     * no empty check here.
     */
    @Override
    public void onClick(View v) {
        if (ClickGuard.onClick(v)) {
            return;
        }
        if (listener != null) {
            if (keyboardView.isBurnAfterRead()) {
                listener.sendTextWithMentions(keyboardView.getEtChat().getText().toString());
            } else {
                listener.sendText(keyboardView.getEtChat().getText().toString());
            }
        }
        // The box is cleared even when no listener took the text.
        keyboardView.getEtChat().setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActivityPausedEvent event) {
        // Acts only when a press is still held as the activity pauses: it stops recording, resets
        // the button and sends only with volume of 500 or more, the same threshold as a normal
        // release.
        if (voiceSendPending) {
            voiceSendPending = false;
            if (VoiceRecorder.getInstance(activity).isRecording()) {
                VoiceRecorder.getInstance(activity).stopRecording();
            }
            keyboardView.setVoiceStatus(0);
            if (VoiceRecorder.getInstance(activity).getVolume() >= 500) {
                sendVoiceMessage();
            }
            if (voiceDialog != null) {
                voiceDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendVoiceMessageEvent event) {
        // Ends a recording only while the recorder is running and its maxDuration equals 60 000
        // ms; the button status is reset in every case.
        if (VoiceRecorder.getInstance(activity).isRecording()) {
            if (VoiceRecorder.maxDuration == 60 * 1000) {
                VoiceRecorder.getInstance(activity).stopRecording();
                if (voiceDialog != null) {
                    // The dialog closes 200 ms later, after the send below has started.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            voiceDialog.dismiss();
                        }
                    }, 200);
                }
                sendVoiceMessage();
            }
        }
        keyboardView.setVoiceStatus(0);
    }

    /**
     * The member picked after an "@" in a group chat (type 0: the whole group, as its picker row
     * reads) follows that "@", ended by the separator and marked as one mention.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AtFriendFromDicussionEvent event) {
        // The cursor must follow an "@"; the name and separator go in at the cursor, e.g. "hi @"
        // with cursor 4 and name "Ann" gives "hi @Ann" + separator.
        Editable text = keyboardView.getEtChat().getText();
        int end = keyboardView.getEtChat().getSelectionStart();
        int at = text.toString().lastIndexOf("@", end - 1);
        if (at == -1) {
            return;
        }
        String name = event.resultType == 0 ? "全部群成员" : event.nicknameList.get(0);
        text.insert(end, name + UrlCodec.MENTION_SEPARATOR);
        // The span runs from the "@" to just past the separator, 3..8 in that example, so the
        // click and delete handlers treat the whole mention as one unit.
        text.setSpan(new MentionSpan(), at, end + name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCustomExpressionEvent event) {
        // Reloads the keyboard's first emoticon group after custom expressions change.
        keyboardView.replaceFirstGroup();
    }

    /**
     * Voice button touch handler; x and y are relative to the button, while viewY is the button's
     * offset in its parent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float viewY = v.getY();
        float x = event.getX();
        float y = event.getY();
        float btnHeight = v.getHeight();
        float btnWidth = v.getWidth();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without microphone permission, a press only shows the settings notice and is
                // consumed.
                if (!hasVoicePermission) {
                    voiceSendPending = false;
                    showMicPermissionDenied();
                    return true;
                }
                VoicePlayer.getInstance().stop();
                keyboardView.setVoiceStatus(1);
                voiceRecordStarted = false;
                voiceRecordTask = new VoiceRecordTask(new Date().getTime() + ".amr");
                // Recording starts from the handler instead of inline, so a release before it runs
                // can cancel it with removeCallbacks.
                handler.postDelayed(voiceRecordTask, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (hasVoicePermission) {
                    keyboardView.setVoiceStatus(0);
                    voiceSendPending = false;
                    if (voiceRecordStarted && VoiceRecorder.getInstance(activity).isRecording()) {
                        VoiceRecorder.getInstance(activity).stopRecording();
                        // The finger counts as inside when x is within 0..width and y is above
                        // viewY - 3 × height and at least viewY, e.g. width 300, viewY 40, height
                        // 100: (150, 60) is inside and (150, 20) is outside.
                        boolean touchOutside = !(x >= 0 && x <= btnWidth && y > viewY - (btnHeight * 3) && y >= viewY);
                        if (!touchOutside) {
                            // Inside release: quiet recordings under volume 500 show a too-short
                            // toast; louder ones are sent. An outside release drops the recording
                            // unsent.
                            if (VoiceRecorder.getInstance(activity).getVolume() < 500) {
                                ToastHelper.INSTANCE.show(activity, "说话时间太短啦，一直按住说话就可以发语音咯～");
                            } else {
                                sendVoiceMessage();
                            }
                        }
                        if (voiceDialog != null) {
                            voiceDialog.dismiss();
                        }
                        return false;
                    } else if (!voiceRecordStarted){
                        ToastHelper.INSTANCE.show(activity, "时间太短啦！长按发语音噢(ﾉﾟ∀ﾟ)ﾉ");
                        handler.removeCallbacks(voiceRecordTask);
                    }
                    return false;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!hasVoicePermission) {
                    return false;
                }
                if (VoiceRecorder.getInstance(activity).isRecording()) {
                    // finger still within the record area
                    if (x >= 0 && x <= btnWidth && y > viewY - (btnHeight * 3) && y >= viewY) {
                        keyboardView.setVoiceStatus(1);
                        if (voiceDialog != null) {
                            voiceDialog.startWave();
                            voiceDialog.setMode(1);
                        }
                    } else {
                        keyboardView.setVoiceStatus(2);
                        if (voiceDialog != null) {
                            voiceDialog.stopWave();
                            voiceDialog.setMode(2);
                        }
                        voiceSendPending = false;
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        // Reached only after a permitted press or a move inside the area, re-arming the send that
        // a pause event can complete.
        voiceSendPending = true;
        return false;
    }
}
