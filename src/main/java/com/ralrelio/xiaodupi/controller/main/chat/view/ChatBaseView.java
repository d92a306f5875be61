/*
 * Base class and factory for chat list rows. getViewType sorts a list item into a
 * ChatMessageViewType constant. createView takes an int item type, compares it against those
 * constants' ordinals and builds the matching subclass. Each subclass's constructor inflates the
 * layout named by getResId and binds its views. A row is then given setConvTarget and setData; the
 * subclasses shown call super.setData first so message is stored, and read convTarget while
 * filling their views.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;

public class ChatBaseView extends LinearLayout {
    /**
     * Set through setConvTarget and read by subclasses inside setData. It stays null until set,
     * and BirthdayBaseView skips its text in that case.
     */
    public IConversationTarget convTarget;
    /**
     * The context passed to the constructor, stored before initView runs.
     */
    public Context context;
    /**
     * The message most recently passed to setData.
     */
    public DPMessage message;

    /**
     * createView matches item types against these constants' ordinals. Reordering or inserting a
     * constant therefore shifts every later number; for example, TIME is 0, TEXT_LEFT is 1 and
     * TEXT_RIGHT is 2.
     */
    public enum ChatMessageViewType {
        TIME,
        TEXT_LEFT,
        TEXT_RIGHT,
        EMOTION_LEFT,
        EMOTION_RIGHT,
        VOICE_LEFT,
        VOICE_RIGHT,
        IMAGE_LEFT,
        IMAGE_RIGHT,
        DISCUSSION_NOTIFY,
        LINK_LEFT,
        LINK_RIGHT,
        GAME_LEFT,
        GAME_RIGHT,
        SOCIAL_LEFT,
        SOCIAL_RIGHT,
        SOCIAL_EVENT,
        SOCIAL_TEST,
        SCRIP_LEFT,
        SCRIP_RIGHT,
        SCRIP_ARRIVED,
        GAME_SOUL_APPLY_LEFT,
        GAME_SOUL_APPLY_RIGHT,
        GAME_SOUL_ACCEPT_LEFT,
        GAME_SOUL_ACCEPT_RIGHT,
        XDP_IMAGE_LEFT,
        XDP_IMAGE_RIGHT,
        COMMON_EVENT,
        FIRST_COMMON_EVENT,
        FIRST_QUESTION,
        RECOMMEND_FRIEND_LEFT,
        RECOMMEND_FRIEND_RIGHT,
        GIFT_LEFT,
        GIFT_RIGHT,
        BIRTHDAY,
        PHOTO_SHARE_LEFT,
        PHOTO_SHARE_RIGHT,
        WARM_UP_QUESTION_LEFT,
        WARM_UP_QUESTION_RIGHT,
        SEND_RED_PACKET_LEFT,
        SEND_RED_PACKET_RIGHT,
        RECEIVE_RED_PACKET,
        MESSAGE_BOARD_LEFT,
        MESSAGE_BOARD_RIGHT,
        UNKNOWN_LEFT,
        UNKNOWN_RIGHT,
        ILLEGAL,
        REVOCATORY_MESSAGE
    }

    /**
     * initView inflates this id while the constructor runs, so every concrete subclass must return
     * a real layout id in place of this base value. The call happens before the subclass
     * constructor body and field initialisers run, so an override must not depend on subclass
     * fields.
     */
    public int getResId() {
        return -1;
    }

    public ChatBaseView(Context context) {
        this(context, null);
    }

    public ChatBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and binding happen here, so a row's views are ready as soon as any constructor
     * returns.
     */
    public ChatBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Three guards come before the message type is examined. An item that is not a DPMessage
     * becomes TIME, a message failing isMessageLegal becomes ILLEGAL, and status 1 becomes
     * REVOCATORY_MESSAGE. The order matters: an illegal message with status 1 is classed ILLEGAL.
     */
    public static ChatMessageViewType getViewType(Object item) {
        if (!(item instanceof DPMessage)) {
            return ChatMessageViewType.TIME;
        }
        DPMessage message = (DPMessage) item;
        if (!message.isMessageLegal()) {
            return ChatMessageViewType.ILLEGAL;
        }
        if (message.getStatus() == 1) {
            return ChatMessageViewType.REVOCATORY_MESSAGE;
        }
        // msgType must be non-null, because a switch on a null String throws NullPointerException.
        // The string is first mapped to a small index, and the index then picks the constant.
        String msgType = message.getMsgType();
        int index;
        switch (msgType) {
            case "text":
                index = 0;
                break;
            case "emotion":
                index = 1;
                break;
            case "image":
                index = 2;
                break;
            case "discussion_notify":
                index = 3;
                break;
            case "link":
                index = 4;
                break;
            case "recommend_friend":
                index = 5;
                break;
            case "gift":
                index = 6;
                break;
            case "birthday":
                index = 7;
                break;
            case "photo_share":
                index = 8;
                break;
            case "send_red_packet":
                index = 9;
                break;
            case "receive_red_packet":
                index = 10;
                break;
            case "message_board":
                index = 11;
                break;
            case "voice":
                index = 12;
                break;
            case "xdp_image":
                index = 13;
                break;
            // A type not named above gets index -1 and becomes an UNKNOWN row.
            default:
                index = -1;
                break;
        }
        // For most types, isSelfSend picks the side: true gives the RIGHT variant and false the
        // LEFT. For example, a "gift" message with isSelfSend true maps to index 6 and then to
        // GIFT_RIGHT.
        switch (index) {
            case 0:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.TEXT_RIGHT;
                }
                return ChatMessageViewType.TEXT_LEFT;
            case 1:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.EMOTION_RIGHT;
                }
                return ChatMessageViewType.EMOTION_LEFT;
            case 2:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.IMAGE_RIGHT;
                }
                return ChatMessageViewType.IMAGE_LEFT;
            // DISCUSSION_NOTIFY, BIRTHDAY and RECEIVE_RED_PACKET ignore isSelfSend and have one
            // variant each.
            case 3:
                return ChatMessageViewType.DISCUSSION_NOTIFY;
            case 4:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.LINK_RIGHT;
                }
                return ChatMessageViewType.LINK_LEFT;
            case 5:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.RECOMMEND_FRIEND_RIGHT;
                }
                return ChatMessageViewType.RECOMMEND_FRIEND_LEFT;
            case 6:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.GIFT_RIGHT;
                }
                return ChatMessageViewType.GIFT_LEFT;
            case 7:
                return ChatMessageViewType.BIRTHDAY;
            case 8:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.PHOTO_SHARE_RIGHT;
                }
                return ChatMessageViewType.PHOTO_SHARE_LEFT;
            case 9:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.SEND_RED_PACKET_RIGHT;
                }
                return ChatMessageViewType.SEND_RED_PACKET_LEFT;
            case 10:
                return ChatMessageViewType.RECEIVE_RED_PACKET;
            case 11:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.MESSAGE_BOARD_RIGHT;
                }
                return ChatMessageViewType.MESSAGE_BOARD_LEFT;
            case 12:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.VOICE_RIGHT;
                }
                return ChatMessageViewType.VOICE_LEFT;
            case 13:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.XDP_IMAGE_RIGHT;
                }
                return ChatMessageViewType.XDP_IMAGE_LEFT;
            // Index -1 is still split by side, into UNKNOWN_RIGHT or UNKNOWN_LEFT.
            default:
                if (message.isSelfSend()) {
                    return ChatMessageViewType.UNKNOWN_RIGHT;
                }
                return ChatMessageViewType.UNKNOWN_LEFT;
        }
    }

    /**
     * Tests itemType against each constant's ordinal in turn. It returns null for TIME, for
     * REVOCATORY_MESSAGE and for any number matching no tested constant, including negative or
     * out-of-range values, so callers must handle null. For example, itemType 2 equals
     * TEXT_RIGHT.ordinal() and yields a ChatTextRightView.
     */
    public static ChatBaseView createView(Context context, int itemType) {
        if (itemType == ChatMessageViewType.TIME.ordinal() || itemType == ChatMessageViewType.REVOCATORY_MESSAGE.ordinal()) {
            return null;
        }
        if (itemType == ChatMessageViewType.TEXT_LEFT.ordinal()) {
            return new ChatTextLeftView(context);
        }
        if (itemType == ChatMessageViewType.TEXT_RIGHT.ordinal()) {
            return new ChatTextRightView(context);
        }
        if (itemType == ChatMessageViewType.EMOTION_LEFT.ordinal()) {
            return new ChatEmotionLeftView(context);
        }
        if (itemType == ChatMessageViewType.EMOTION_RIGHT.ordinal()) {
            return new ChatEmotionRightView(context);
        }
        if (itemType == ChatMessageViewType.VOICE_LEFT.ordinal()) {
            return new ChatVoiceLeftView(context);
        }
        if (itemType == ChatMessageViewType.VOICE_RIGHT.ordinal()) {
            return new ChatVoiceRightView(context);
        }
        if (itemType == ChatMessageViewType.IMAGE_LEFT.ordinal()) {
            return new ChatImageLeftView(context);
        }
        if (itemType == ChatMessageViewType.IMAGE_RIGHT.ordinal()) {
            return new ChatImageRightView(context);
        }
        if (itemType == ChatMessageViewType.DISCUSSION_NOTIFY.ordinal()) {
            return new ChatDiscussionNotifyView(context);
        }
        if (itemType == ChatMessageViewType.LINK_LEFT.ordinal()) {
            return new ChatLinkLeftView(context);
        }
        if (itemType == ChatMessageViewType.LINK_RIGHT.ordinal()) {
            return new ChatLinkRightView(context);
        }
        if (itemType == ChatMessageViewType.RECOMMEND_FRIEND_LEFT.ordinal()) {
            return new ChatRecommendFriendLeftView(context);
        }
        if (itemType == ChatMessageViewType.RECOMMEND_FRIEND_RIGHT.ordinal()) {
            return new ChatRecommendFriendRightView(context);
        }
        if (itemType == ChatMessageViewType.XDP_IMAGE_LEFT.ordinal()) {
            return new XDPImageLeftView(context);
        }
        if (itemType == ChatMessageViewType.XDP_IMAGE_RIGHT.ordinal()) {
            return new XDPImageRightView(context);
        }
        if (itemType == ChatMessageViewType.GIFT_LEFT.ordinal()) {
            return new GiftLeftView(context);
        }
        if (itemType == ChatMessageViewType.GIFT_RIGHT.ordinal()) {
            return new GiftRightView(context);
        }
        if (itemType == ChatMessageViewType.BIRTHDAY.ordinal()) {
            return new BirthdayView(context);
        }
        if (itemType == ChatMessageViewType.PHOTO_SHARE_LEFT.ordinal()) {
            return new PhotoShareLeftView(context);
        }
        if (itemType == ChatMessageViewType.PHOTO_SHARE_RIGHT.ordinal()) {
            return new PhotoShareRightView(context);
        }
        if (itemType == ChatMessageViewType.SEND_RED_PACKET_LEFT.ordinal()) {
            return new RedPacketLeftView(context);
        }
        if (itemType == ChatMessageViewType.SEND_RED_PACKET_RIGHT.ordinal()) {
            return new RedPacketRightView(context);
        }
        if (itemType == ChatMessageViewType.RECEIVE_RED_PACKET.ordinal()) {
            return new ChatReceiveRedPacketView(context);
        }
        if (itemType == ChatMessageViewType.MESSAGE_BOARD_LEFT.ordinal()) {
            return new MessageBoardLeftView(context);
        }
        if (itemType == ChatMessageViewType.MESSAGE_BOARD_RIGHT.ordinal()) {
            return new MessageBoardRightView(context);
        }
        if (itemType == ChatMessageViewType.UNKNOWN_LEFT.ordinal()) {
            return new ChatUnknownTextLeftView(context);
        }
        if (itemType == ChatMessageViewType.UNKNOWN_RIGHT.ordinal()) {
            return new ChatUnknownTextRightView(context);
        }
        if (itemType == ChatMessageViewType.ILLEGAL.ordinal()) {
            return new ChatIllegalView(context);
        }
        return null;
    }

    /**
     * Inflates getResId() into this view with attachToRoot true, then binds the annotated fields.
     * The bind must follow inflation because it looks up the new children. Since the constructor
     * calls this, it runs once per instance.
     */
    public final void initView() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(getResId(), this, true);
        ButterKnife.bind(this);
    }

    /**
     * The overrides shown call this first, so message is stored before they fill their views.
     */
    public void setData(DPMessage dpMessage) {
        this.message = dpMessage;
    }

    /**
     * Must be called before setData for subclasses that read the target there, such as
     * BirthdayBaseView.
     */
    public void setConvTarget(IConversationTarget convTarget) {
        this.convTarget = convTarget;
    }
}
