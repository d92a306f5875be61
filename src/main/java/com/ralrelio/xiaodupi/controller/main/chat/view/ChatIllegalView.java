/*
 * Renders the warning row shown in a chat when a message was flagged as breaking the rules.
 * setData first lets the base view bind the message, then branches on who sent it. The sender sees
 * a plain warning in tvWarn, which states a mute length only when the message has content and a
 * positive forbidden-seconds count. The other party sees tvOtherWarn with two tappable spans: one
 * opens a guide page in the browser, and the other asks for confirmation and then opens the report
 * dialog for that user.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import unnamed.ClickGuard;
import unnamed.BrowserUtils;
import unnamed.DialogUtils;
import unnamed.LayoutIds;
import unnamed.ReportDialogHelper;
import unnamed.ReportParams;

public class ChatIllegalView extends ChatBaseView {
    /**
     * ChatIllegalView_ViewBinding fills these three views, looking each one up as required, so
     * they are non-null once binding has run.
     */
    @BindView(7079)
    public XDPTextView tvWarn;
    @BindView(6998)
    public XDPTextView tvOtherWarn;
    @BindView(7308)
    public View warnView;

    public ChatIllegalView(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_illegal_message;
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);

        // Each branch sets the visibility of both warning areas, so nothing shown by an earlier
        // setData call on this view survives.
        if (message.isSelfSend()) {
            warnView.setVisibility(View.VISIBLE);
            tvOtherWarn.setVisibility(GONE);
            // The wording uses getForbiddenHour while the test uses getForbiddenSecond. A null
            // content or zero seconds falls through to the filtered-only wording.
            if (message.getMsgContent() != null && message.getForbiddenSecond() > 0) {
                tvWarn.setText(new StringBuilder().append("警告：因检测到你发送违规消息，已被禁言").append(message.getForbiddenHour()).append("小时，").append("\n请注意你的言行。").toString());
            } else {
                tvWarn.setText(new StringBuilder().append("警告：因检测到你发送违规消息，已被系统过滤，").append("\n请注意你的言行，保持网络环境健康文明。").toString());
            }
        } else {
            warnView.setVisibility(View.GONE);
            // Report span: a tap asks for confirmation, and the dialog callback builds
            // ReportParams that report the message's target id with the GO_CHAT type.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When ClickGuard returns true the tap is dropped.
                    if (ClickGuard.onClick(widget)) {
                        return;
                    }
                    DialogUtils.showDialog(getContext(), "", "确定举报该用户吗", "确定", "取消", (DialogInterface dialog, int which) -> {
                        // The anonymous params read message only when queried. message is the
                        // effectively final setData argument, so it stays the message bound here.
                        ReportParams data = new ReportParams() {
                            @Override
                            public String getReportId() {
                                return message.getTargetId();
                            }

                            @Override
                            public String getReportType() {
                                return IMReportItem.IMReportType.GO_CHAT.toString();
                            }
                        };
                        ReportDialogHelper.showReportDialog(getContext(), data, null);
                    });

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FFFF8C6A"));
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan protocolspan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (ClickGuard.onClick(widget)) {
                        return;
                    }
                    BrowserUtils.openUrl(context, "http://www.chatapp.example/act/activity/artical?id=988&moreBtn=hidden");
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                    // The white, underlined style marks the guide title as a link.
                    ds.setColor(Color.WHITE);
                    ds.setUnderlineText(true);
                }
            };

            SpannableString string = new SpannableString("《网络自我保护手册》提醒：对方因发送\n违规消息，已被系统过滤，若收到过\n违规消息，请 举报TA");
            // The offsets are character indices in the string above. Counting the two newlines, 举
            // sits at 43 and the string is 47 long, so the report span covers 举报TA. The range 1 to
            // 9 covers the eight characters between 《 and 》.
            string.setSpan(span, 43, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(protocolspan, 1, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            tvOtherWarn.setMovementMethod(LinkMovementMethod.getInstance());
            tvOtherWarn.setText(string);
            tvOtherWarn.setVisibility(View.VISIBLE);
        }
    }
}
