/*
 * A Parcelable chat-bubble skin holding left and right image URLs, a text color, a BubbleInfo and
 * a list of BubbleAnimation entries. It is filled either from JSON through the JsonField keys or
 * from a HomeDecorationItem detail through obtain. Unlike the message-content classes, it
 * implements Parcelable directly, so its parcel holds only its own fields. writeToParcel and
 * readFromParcel must keep the same order: the three strings, then bubbleInfo, then the animation
 * list.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.user.BubbleAnimation;
import com.ralrelio.component.base.model.user.BubbleInfo;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

public class Bubble implements Parcelable {
    @JsonField(value = "left_url")
    public String leftUrl;

    @JsonField(value = "right_url")
    public String rightUrl;

    @JsonField(value = "bubble_info")
    public BubbleInfo bubbleInfo;

    @JsonField(value = "animation_list")
    public List<BubbleAnimation> bubbleAnimations;

    @JsonField(value = "text_color")
    public String textColor;

    public List<BubbleAnimation> getBubbleAnimations() {
        return bubbleAnimations;
    }

    public void setBubbleAnimations(List<BubbleAnimation> bubbleAnimations) {
        this.bubbleAnimations = bubbleAnimations;
    }

    public Bubble() {
    }

    /**
     * Builds a bubble by assigning each of the five fields from the matching getter on detail.
     * detail must be non-null.
     */
    public static Bubble obtain(HomeDecorationItem.DecorationDetail detail) {
        Bubble bubble = new Bubble();
        bubble.textColor = detail.getTextColor();
        bubble.bubbleInfo = detail.getBubbleInfo();
        bubble.bubbleAnimations = detail.getBubbleAnimations();
        bubble.leftUrl = detail.getLeftUrl();
        bubble.rightUrl = detail.getRightUrl();

        return bubble;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public BubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Returns 0, meaning the parcel content holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leftUrl);
        dest.writeString(rightUrl);
        dest.writeString(textColor);
        // writeParcelable also records the object's class name. readParcelable on the reading side
        // therefore needs a class loader that can find BubbleInfo, which is why BubbleInfo's own
        // loader is passed there.
        dest.writeParcelable(bubbleInfo, flags);
        // writeTypedList writes the size and then each element. A null list is written as size -1
        // and reads back as the empty list created in readFromParcel.
        dest.writeTypedList(bubbleAnimations);
    }

    public void readFromParcel(Parcel source) {
        leftUrl = source.readString();
        rightUrl = source.readString();
        textColor = source.readString();
        bubbleInfo = source.readParcelable(BubbleInfo.class.getClassLoader());
        // readTypedList fills an existing list rather than returning one, so the list must be
        // created before the call.
        bubbleAnimations = new ArrayList<>();
        source.readTypedList(bubbleAnimations, BubbleAnimation.CREATOR);
    }

    public static final Creator<Bubble> CREATOR = new Creator<Bubble>() {

        @Override
        public Bubble createFromParcel(Parcel source) {
            Bubble bubble = new Bubble();
            bubble.readFromParcel(source);
            return bubble;
        }

        @Override
        public Bubble[] newArray(int size) {
            return new Bubble[size];
        }
    };
}
