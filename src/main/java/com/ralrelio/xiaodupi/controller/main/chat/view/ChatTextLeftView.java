/*
 * Shows an incoming text message and, depending on the message's legal status, a warning line
 * under it. After the inherited status update runs, updateMessageStatus picks warning text for
 * status 3 or 2, and for status 2 also re-renders the message text as rich text. It then prefixes
 * the warning with a bracketed handbook title and turns that title into a red, underlined link
 * that opens a fixed web page. Any other status hides warnView. The bound view fields are filled
 * by ChatTextLeftView_ViewBinding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BrowserUtils;
import unnamed.ClickGuard;
import unnamed.CommentTextHelper;
import unnamed.MessageTextFormatter;
import unnamed.LayoutIds;

public class ChatTextLeftView extends ChatTextBaseView {

    public ChatTextLeftView(Context context) {
        this(context, null);
    }

    public ChatTextLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTextLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_text_message_left;
    }

    @BindView(7308)
    public View warnView;
    @BindView(7079)
    public XDPTextView tvWarn;
    @BindView(6307)
    public RelativeLayout rlMessage;

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (message != null) {
            // Stays empty for any status other than 3 or 2, so the block below is skipped and
            // tvWarn keeps its earlier text.
            String targetStr = "";
            int legalStatus = message.getLegalStatus();
            switch (legalStatus) {
                case 3:
                    warnView.setVisibility(VISIBLE);
                    targetStr = "防欺诈盗号提醒！为避免盗号给带来巨大损失，请勿泄露账号及密码！！";
                    break;
                case 2:
                    // Status 2 redraws the bubble's textView from textMessage's formatted content
                    // before choosing its own warning text.
                    CommentTextHelper.setRichText(
                            getContext(),
                            textView,
                            MessageTextFormatter.format(textMessage.getContent()),
                            1.0f,
                            "",
                            false,
                            true,
                            null,
                            null);
                    targetStr = "注意：对方发出的信息违反相关规定！请合理举报！";
                    break;
                default:
                    warnView.setVisibility(GONE);
                    break;
            }

            if (targetStr.length() > 0) {
                // The title prefix is ten characters long: an opening bracket, eight title
                // characters and a closing bracket. The span set below on 1 to 9 therefore covers
                // exactly the eight title characters.
                targetStr = "《网络自我保护手册》" + targetStr;
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // When ClickGuard.onClick returns true, the tap is dropped and no page
                        // opens.
                        if (ClickGuard.onClick(widget)) {
                            return;
                        }
                        BrowserUtils.open(context, "http://www.chatapp.example/act/activity/artical?id=988&moreBtn=hidden");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The link is drawn in a fixed red with an underline, not in the text
                        // view's default link color.
                        ds.setColor(Color.parseColor("#ff7575"));
                        ds.setUnderlineText(true);
                    }
                };

                SpannableString spanableInfo = new SpannableString(targetStr);
                spanableInfo.setSpan(clickSpan, 1, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod forwards taps on tvWarn to the ClickableSpan; without it the
                // link would be drawn but would not respond.
                tvWarn.setMovementMethod(LinkMovementMethod.getInstance());
                tvWarn.setText(spanableInfo);
                tvWarn.setVisibility(VISIBLE);
            }

        }
    }
}
