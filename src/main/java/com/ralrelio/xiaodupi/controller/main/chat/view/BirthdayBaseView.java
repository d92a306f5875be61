/*
 * Base for birthday message rows. On setData, if the message content is a BirthdayMessage and a
 * conversation target is set, it reports a tracking event. It then writes a month-and-day greeting
 * that names the conversation into birthday_text.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.BirthdayMessage;

import unnamed.EventTracker;

public class BirthdayBaseView extends ChatBaseView {
    @BindView(4902)
    public XDPTextView birthday_text;

    public BirthdayBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);
        if (message.getMsgContent() instanceof BirthdayMessage) {
            BirthdayMessage birthdayMessage = (BirthdayMessage) message.getMsgContent();
            // Without a conversation target, nothing is tracked and the text keeps its previous
            // value, so setConvTarget must be called before setData.
            if (this.convTarget != null) {
                String birthdayUid = birthdayMessage.getBirthday_uid();
                String convName = this.convTarget.getConvName();
                EventTracker.trackBirthday(birthdayUid, convName);
                // The birthday must split on dashes into at least three numeric parts, or the
                // index or parseInt throws. parseInt drops leading zeros, so "2000-03-07" gives
                // month 3 and day 7. An isLunar of exactly "1" adds a lunar-calendar prefix.
                String[] strings = birthdayMessage.getBirthday().trim().split("-");
                this.birthday_text.setText((TextUtils.equals(birthdayMessage.getIsLunar(), "1") ? "农历" + Integer.parseInt(strings[1]) + "月" + Integer.parseInt(strings[2]) + "日" : Integer.parseInt(strings[1]) + "月" + Integer.parseInt(strings[2]) + "日") + "\n今天是" + convName + "的生日哦\n祝福(*ˉ︶ˉ*)");
            }
        }
    }
}
