/*
 * Base chat bubble view that shows a message's send state and sender avatar, and offers a
 * long-press popup for copying, buying emoticons, recalling or deleting. Data arrives through
 * setData, either as a DPMessage (status plus avatar) or as a FriendChatItem (status only), and
 * both paint the same spinner and fail-icon pair. Long presses on the bubble and on the avatar
 * both pass MessageUtils.canClick and the OperateListener's canOperate before acting, and the
 * listener is told after a local delete. While attached to a window the view is registered on the
 * default EventBus so a MessageRecallEvent closes its open popup. A shown popup also flips the
 * shared static isPopupShowing flag and is registered with InteractionTracker.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.model.event.im.LongClickAvatarEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastHelper;
import unnamed.MessageUtils;
import unnamed.EmojiApi;
import io.reactivex.schedulers.Schedulers;
import unnamed.ClickGuard;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.XdpImClient;
import unnamed.UserUtils;
import unnamed.StyleIds;
import unnamed.HttpClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.InteractionTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.EventTracker;
import unnamed.ChatRouter;
import unnamed.DensityUtils;
import unnamed.BuyEmojiObserver;

public class ChatMessageBaseView
  extends ChatBaseView
  implements View.OnLongClickListener
{
  /**
   * Shared by every instance: it is set true when any bubble's popup is shown and false when it is
   * dismissed, through the overrides built in onLongClick.
   */
  public static boolean isPopupShowing;
  @BindView(6629)
  public ImageView failImg;
  @BindView(4847)
  public RoundedAvatarView avatarView;
  /**
   * Set by setData(FriendChatItem); while it is non-null, longClickAvatar consumes the press
   * without posting any event.
   */
  public FriendChatItem friendChatItem;
  /**
   * Holds the most recently built long-press popup. Each long press replaces it, and the recall
   * event handler and the popup's buttons dismiss whichever popup is stored here.
   */
  public PopupWindow popupWindow;
  /**
   * Gates both long-press paths through canOperate and receives onMessageDeleted; when it is null,
   * onLongClick and longClickAvatar return false.
   */
  public ChatMessageBaseView.OperateListener operateListener;
  @BindView(6630)
  public ProgressBar progressBar;
  
  public ChatMessageBaseView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  /**
   * Static accessor that the popup's button listeners use to reach the current popup for
   * dismissal.
   */
  public static PopupWindow popupWindowOf(ChatMessageBaseView view)
  {
    return view.popupWindow;
  }
  
  public void deleteMessage()
  {
    // Removes the message from local storage first, then notifies the optional listener so the
    // owner can update its list.
    XdpImClient.getInstance().deleteLocalMessage(this.message);
    ChatMessageBaseView.OperateListener listener = this.operateListener;
    if (listener != null) {
      listener.onMessageDeleted();
    }
  }
  
  /**
   * Status 0 hides both the spinner and the fail icon, 1 shows only the spinner, and 2 shows only
   * the fail icon. Any other value leaves visibility unchanged. Hiding uses INVISIBLE, not
   * GONE, so the bubble layout keeps its space.
   */
  public void updateMessageStatus()
  {
    int sentStatus = this.message.getSentStatus();
    if (sentStatus == 0)
    {
      this.progressBar.setVisibility(View.INVISIBLE);
      this.failImg.setVisibility(View.INVISIBLE);
    }
    else if (sentStatus == 1)
    {
      this.progressBar.setVisibility(View.VISIBLE);
      this.failImg.setVisibility(View.INVISIBLE);
    }
    else if (sentStatus == 2)
    {
      this.progressBar.setVisibility(View.INVISIBLE);
      this.failImg.setVisibility(View.VISIBLE);
    }
    // The avatar is rebound only when the message has a user; otherwise the avatar view keeps
    // whatever it showed before.
    DPFriend user = this.message.getUser();
    if (user != null)
    {
      UserInfo userInfo = user.getUserInfo();
      this.avatarView.bindUserInfo(userInfo);
    }
  }
  
  @OnClick({4847})
  public void clickAvatar()
  {
    if (!MessageUtils.canClick()) {
      return;
    }
    DPMessage dpMessage = this.message;
    // A sender uid of 0 counts as no sender and opens nothing. The page gets the uid as a decimal
    // string, and the last argument is true only for conversation type 0.
    if ((dpMessage != null) && (dpMessage.getSenderUid() != 0L)) {
      ChatRouter.openUserPage(getContext(), this.message.getSenderUid() + "", this.message.getConvType() == 0);
    }
  }
  
  /**
   * This uses the same status-to-visibility mapping as updateMessageStatus, but reads
   * friendChatItem.sendStatus.
   */
  public void refreshItemStatus()
  {
    // Only the item's status is painted; the avatar is left untouched.
    int sendStatus = this.friendChatItem.sendStatus;
    if (sendStatus == 0)
    {
      this.progressBar.setVisibility(View.INVISIBLE);
      this.failImg.setVisibility(View.INVISIBLE);
    }
    else if (sendStatus == 1)
    {
      this.progressBar.setVisibility(View.VISIBLE);
      this.failImg.setVisibility(View.INVISIBLE);
    }
    else if (sendStatus == 2)
    {
      this.progressBar.setVisibility(View.INVISIBLE);
      this.failImg.setVisibility(View.VISIBLE);
    }
  }
  
  public RoundedAvatarView getAvatarView()
  {
    return this.avatarView;
  }
  
  @OnLongClick({4847})
  public boolean longClickAvatar()
  {
    if (!MessageUtils.canClick()) {
      return false;
    }
    // The press is consumed (true) whenever the listener exists and allows operation, even if no
    // event is posted; false leaves the press unhandled.
    ChatMessageBaseView.OperateListener listener = this.operateListener;
    if ((listener != null) && (listener.canOperate()))
    {
      // An event is posted only when no FriendChatItem is set, the message has a user, that user
      // is not the current user, and the conversation type is 1. Each early return skips posting
      // but still consumes the press.
      if (this.friendChatItem == null)
      {
        if ((this.message == null) || (this.message.getUser() == null)) {
          return true;
        }
        if (TextUtils.equals(this.message.getUser().getUid(), UserUtils.INSTANCE.getUserId2())) {
          return true;
        }
        if (this.message.getConvType() != 1) {
          return true;
        }
        // The event carries one uid and its display name at the same index; EventTracker builds
        // the name from the conversation target, the uid and the nickname.
        List<String> uids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        uids.add(this.message.getUser().getUid());
        names.add(EventTracker.getDisplayName(this.convTarget, this.message.getUser().getUid(), this.message.getUser().getUserInfo().getNickname()));
        EventBus.getDefault().post(new LongClickAvatarEvent(1, uids, names));
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // This registration and the unregistration in onDetachedFromWindow must stay paired, so a
    // detached view gets no events and a re-attached one does not register twice.
    EventBus.getDefault().register(this);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MessageRecallEvent event)
  {
    // Every attached bubble receives every recall event, so any open popup closes whichever
    // message was recalled.
    PopupWindow popup = this.popupWindow;
    if (popup != null) {
      popup.dismiss();
    }
  }
  
  @Override
  public boolean onLongClick(final View view)
  {
    // Returns false when the guard refuses, when there is no listener, or when the listener
    // forbids operation. A null message, or one without content, is consumed without showing
    // anything.
    if (!MessageUtils.canClick()) {
      return false;
    }
    ChatMessageBaseView.OperateListener listener = this.operateListener;
    if (listener != null)
    {
      if (!listener.canOperate()) {
        return false;
      }
      if (this.message != null)
      {
        if (this.message.getMsgContent() == null) {
          return true;
        }
        final Context localContext = getContext();
        View popupView = View.inflate(localContext, LayoutIds.list_item_station_popup_view, null);
        // -2 is WRAP_CONTENT for width and height, and false makes the popup non-focusable. The
        // subclass keeps isPopupShowing in step with show and dismiss.
        PopupWindow newPopupWindow = new PopupWindow(popupView, -2, -2, false)
        {
          @Override
          public void dismiss()
          {
            ChatMessageBaseView.isPopupShowing = false;
            super.dismiss();
          }
          
          @Override
          public void showAtLocation(View parent, int gravity, int x, int y)
          {
            ChatMessageBaseView.isPopupShowing = true;
            super.showAtLocation(parent, gravity, x, y);
          }
        };
        this.popupWindow = newPopupWindow;
        // The transparent background means only popupView's own layout is drawn. Outside touches
        // are enabled while the popup stays non-focusable.
        newPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(false);
        // Captured once when the popup is built and used for both the right button's label and its
        // click branch; isMessageRevocable is asked again at click and confirm time.
        final boolean revocable = this.message.isMessageRevocable();
        final TextView leftButton = (TextView)popupView.findViewById(ViewIds2.tv_left);
        View partingLine = popupView.findViewById(ViewIds2.view_parting_line);
        TextView rightButton = (TextView)popupView.findViewById(ViewIds2.tv_right);
        // The left button depends on the message type: text gets Copy, emotion gets Add to
        // emoticons or Buy, and any other type hides it.
        if (TextUtils.equals(this.message.getMsgType(), "text"))
        {
          leftButton.setVisibility(View.VISIBLE);
          leftButton.setText("复制");
          leftButton.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View clickedView)
            {
              if (ClickGuard.onClick(clickedView)) {
                return;
              }
              // The copied text is read from the long-pressed view's content_text TextView, not
              // from the message object. The toast appears only when a clipboard service was
              // returned, but the popup is dismissed either way.
              String text = ((TextView)view.findViewById(ViewIds2.content_text)).getText().toString();
              ClipboardManager clipboard = (ClipboardManager)localContext.getSystemService("clipboard");
              ClipData clipData = ClipData.newPlainText("text", text);
              if (clipboard != null)
              {
                clipboard.setPrimaryClip(clipData);
                ToastHelper.INSTANCE.show(localContext, "文本已复制");
              }
              ChatMessageBaseView.popupWindowOf(ChatMessageBaseView.this).dismiss();
            }
          });
        }
        else if (TextUtils.equals(this.message.getMsgType(), "emotion"))
        {
          leftButton.setVisibility(View.VISIBLE);
          String label = "添加到表情";
          // A non-zero store id switches the label to Buy; zero, or content that is not an
          // EmotionMessage, keeps the add label.
          if ((this.message.getMsgContent() instanceof EmotionMessage))
          {
            if (((EmotionMessage)this.message.getMsgContent()).getStoreId() != 0L) {
              label = "购买";
            }
          }
          leftButton.setText(label);
          leftButton.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View clickedView)
            {
              if (ClickGuard.onClick(clickedView)) {
                return;
              }
              // If the content is not an EmotionMessage at click time, nothing happens and the
              // popup stays open.
              if (!(ChatMessageBaseView.this.message.getMsgContent() instanceof EmotionMessage)) {
                return;
              }
              // The store id is sent as its decimal string, so 12 becomes "12".
              final String storeId = ((EmotionMessage)ChatMessageBaseView.this.message.getMsgContent()).getStoreId() + "";
              CommonDialog.Builder builder = new CommonDialog.Builder(localContext);
              builder.setStyle(1);
              builder.setContent(2, "确定购买该表情吗？", "");
              // Confirming closes the dialog before the request is made. The purchase runs on the
              // io scheduler and its result reaches BuyEmojiObserver on the main thread. Inside
              // the lambda, this is the enclosing click listener, and the lambda returns null
              // because the builder's callback expects a return value.
              builder.setConfirmClick((Dialog dialog) -> {
                dialog.dismiss();
                HttpClient.instance.create(EmojiApi.class).buyEmotion(storeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BuyEmojiObserver(this, localContext));
                return null;
              });
              builder.build().show();
              // The popup is dismissed right after the confirmation dialog is shown, not after the
              // purchase completes.
              ChatMessageBaseView.popupWindowOf(ChatMessageBaseView.this).dismiss();
            }
          });
        }
        else
        {
          leftButton.setVisibility(View.GONE);
        }
        String msgType = this.message.getMsgType();
        int typeIndex = -1;
        // Maps the type to 0 for send_red_packet, 1 for gift and -1 otherwise. Each case is
        // confirmed with equals, so another string with the same hash stays at -1.
        switch (msgType.hashCode())
        {
        default: 
          break;
        case 2053045517: 
          if (msgType.equals("send_red_packet")) {
            typeIndex = 0;
          }
          break;
        case 3172656: 
          if (msgType.equals("gift")) {
            typeIndex = 1;
          }
          break;
        }
        // Red packets and gifts are only offered for deletion, never for recall
        boolean isGiftOrRedPacket;
        if ((typeIndex != 0) && (typeIndex != 1)) {
          isGiftOrRedPacket = false;
        } else {
          isGiftOrRedPacket = true;
        }
        String rightLabel;
        // Recall is offered only for a revocable message that is neither a gift nor a red packet;
        // a revocable gift, for example, still shows Delete.
        if ((revocable) && (!isGiftOrRedPacket)) {
          rightLabel = "撤回";
        } else {
          rightLabel = "删除";
        }
        rightButton.setText(rightLabel);
        rightButton.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View clickedView)
          {
            if (ClickGuard.onClick(clickedView)) {
              return;
            }
            // Uses the values captured when the popup opened. A message that was revocable then
            // but is no longer revocable gets the over-two-minutes toast instead of the dialog.
            if ((revocable) && (!isGiftOrRedPacket)) {
              if (ChatMessageBaseView.this.message.isMessageRevocable())
              {
                AlertDialog dialog = new AlertDialog.Builder(ChatMessageBaseView.this.getContext(), StyleIds.ZZAlertDialog).create();
                dialog.setMessage("是否撤回这条消息？");
                dialog.setButton(-1, "是", new DialogInterface.OnClickListener()
                {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which)
                  {
                    // Revocability is checked a third time on confirmation because the dialog can
                    // stay open; if it has lapsed, the same toast is shown instead of recalling.
                    if (ChatMessageBaseView.this.message.isMessageRevocable())
                    {
                      XdpImClient.getInstance().recallMessage(ChatMessageBaseView.this.message);
                      return;
                    }
                    ToastHelper.INSTANCE.show(ChatMessageBaseView.this.getContext(), "消息发送已超过2分钟，不能撤回");
                  }
                });
                dialog.setButton(-2, "否", new DialogInterface.OnClickListener()
                {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which)
                  {
                    dialogInterface.dismiss();
                  }
                });
                dialog.show();
              }
              else
              {
                ToastHelper.INSTANCE.show(ChatMessageBaseView.this.getContext(), "消息发送已超过2分钟，不能撤回");
              }
            } else {
              ChatMessageBaseView.this.deleteMessage();
            }
            // The popup is dismissed on every path, including right after the recall dialog is
            // shown, so the dialog outlives the popup.
            ChatMessageBaseView.popupWindowOf(ChatMessageBaseView.this).dismiss();
          }
        });
        // The divider shows only when both buttons are visible; it is hidden, for example, for a
        // gift whose left button is GONE.
        if ((leftButton.getVisibility() == View.VISIBLE) && (rightButton.getVisibility() == View.VISIBLE)) {
          partingLine.setVisibility(View.VISIBLE);
        } else {
          partingLine.setVisibility(View.GONE);
        }
        // Tracker calls pair up: setPopup is called before showing and clearPopup on any
        // dismissal.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
          @Override
          public void onDismiss()
          {
            InteractionTracker.getInstance().clearPopup();
          }
        });
        // Gravity 0 with window coordinates puts the popup's top-left at the pressed view's
        // top-left, raised by 40 dp converted to pixels.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        InteractionTracker.getInstance().setPopup(this.popupWindow);
        this.popupWindow.showAtLocation(view, 0, location[0], location[1] - DensityUtils.dp2px(localContext, 40.0F));
        return true;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void setData(DPMessage dpMessage)
  {
    // The base class stores the message first, because updateMessageStatus reads it.
    super.setData(dpMessage);
    updateMessageStatus();
  }
  
  public void setData(FriendChatItem item)
  {
    // A non-null item also stops longClickAvatar from posting events; only the status is refreshed
    // here.
    this.friendChatItem = item;
    refreshItemStatus();
  }
  
  public void setOperateListener(ChatMessageBaseView.OperateListener listener)
  {
    this.operateListener = listener;
  }
  
  public void bindUserName(VipNameView nameView, TextView textView)
  {
    // The name is shown only for group (type 1) messages from another user, after the nickname is
    // recorded in EventTracker. In every other case nameView's visibility is left as it was.
    if ((this.message.getConvType() == 1) && (this.message.getUser() != null) && (!this.message.isSelfSend()))
    {
      EventTracker.updateNickname(this.convTarget, this.message.getUser().getUid(), this.message.getUser().getNickname());
      nameView.setUserName(this.message.getUser().getUserInfo());
      nameView.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Implemented by the bubble's owner: canOperate decides whether long presses act, and
   * onMessageDeleted follows a local delete.
   */
  public static abstract interface OperateListener
  {
    public abstract boolean canOperate();
    
    public abstract void onMessageDeleted();
  }
}
