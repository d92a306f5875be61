/*
 * Shows one event shared between the user and a friend as an icon with a line of text. The
 * constructors hand the event to initView, which inflates and binds the views and then calls
 * setData. setData first maps the event's type string to an index from 0 to 8, then picks the
 * background and text for that index, inserting the event's count where the text needs it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.Friend;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class FriendCommonEventItemView extends LinearLayout {

    @BindView(5205)
    public RelativeLayout commomImg;
    @BindView(5207)
    public XDPTextView commonTV;

    /**
     * The event is required at construction; each shorter constructor passes it down to this one.
     */
    public FriendCommonEventItemView(Context context, AttributeSet attrs, int defStyleAttr, Friend.CommonEvents commonEvents) {
        super(context, attrs, defStyleAttr);
        initView(commonEvents);
    }

    public FriendCommonEventItemView(Context context, AttributeSet attrs, Friend.CommonEvents commonEvents) {
        this(context, attrs, 0, commonEvents);
    }

    public FriendCommonEventItemView(Context context, Friend.CommonEvents commonEvents) {
        this(context, null, commonEvents);
    }

    /**
     * The layout must be inflated and bound before setData runs, since setData writes to the bound
     * views.
     */
    public final void initView(Friend.CommonEvents commonEvents) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_friend_common_events, this, true);
        ButterKnife.bind(this);
        setData(commonEvents);
    }

    public void setData(Friend.CommonEvents commonEvents) {
        // -1 stays for any unknown type and matches no case below, so the icon and text keep their
        // layout defaults.
        int typeNum = -1;
        // A switch on a string throws NullPointerException when the type is null.
        switch (commonEvents.getType()) {
            case "gift":
                typeNum = 0;
                break;
            case "contest":
                typeNum = 1;
                break;
            case "dupikill":
                typeNum = 2;
                break;
            case "buy":
                typeNum = 3;
                break;
            case "order":
                typeNum = 4;
                break;
            case "comment":
                typeNum = 5;
                break;
            case"friends":
                typeNum = 6;
                break;
            case "wishAdd":
                typeNum = 7;
                break;
            case "tipGod":
                typeNum = 8;
                break;
            default:{}
        }
        // For example, type "comment" with a count of 3 gives index 5 and the text 评论你3次.
        switch (typeNum){
            case 0:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_liwuhe);
                commonTV.setText("送你礼物" + commonEvents.getNum() + "个");
            }break;
            case 1:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_dafen);
                commonTV.setText("给你99分" + commonEvents.getNum() + "次");
            }break;
            // The "dupikill" and "buy" cases use fixed text and ignore the count.
            case 2:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_xingqiu);
                commonTV.setText("申请来自小宇宙");
            }break;
            case 3:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_goumai);
                commonTV.setText("购买了你的商品");
            }break;
            // "order" shares the purchase icon with "buy" but puts the count in its text.
            case 4:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_goumai);
                commonTV.setText("买你商品" + commonEvents.getNum() +"次");
            }break;
            case 5:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_pinglun);
                commonTV.setText("评论你" + commonEvents.getNum() +"次");
            }break;
            case 6:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_haoyou);
                commonTV.setText("共同好友" + commonEvents.getNum() + "个");
            }break;
            case 7:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_zhizhi);
                commonTV.setText("帮你吱吱" + commonEvents.getNum() + "次");
            }break;
            case 8:{
                commomImg.setBackgroundResource(DrawableRes.hy_image_dasang);
                commonTV.setText("打赏" + commonEvents.getNum() + "芝士条");
            }break;
        }
    }
}
