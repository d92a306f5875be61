/*
 * Shows an outgoing text message and, when its legal status is 3, a warning line whose bracketed
 * handbook title is a red, underlined link to a fixed web page. Any other status hides warnView.
 * Unlike the incoming view, the warning string is fixed and the message text is not re-rendered.
 * It declares its own avatarView and textView fields, which ChatTextRightView_ViewBinding fills
 * along with the warning views.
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
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BrowserUtils;
import unnamed.ClickGuard;
import unnamed.LayoutIds;

public class ChatTextRightView extends ChatTextBaseView {

    public ChatTextRightView(Context context) {
        this(context, null);
    }

    public ChatTextRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTextRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_text_message_right;
    }

    @BindView(4847)
    public RoundedAvatarView avatarView;

    @BindView(5218)
    public TextView textView;

    @BindView(7308)
    public View warnView;

    @BindView(7079)
    public XDPTextView tvWarn;

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (message != null) {
            int legalStatus = message.getLegalStatus();
            switch (legalStatus) {
                case 3:
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // When ClickGuard.onClick returns true the tap does nothing; otherwise
                            // the page opens with the view's context.
                            if (ClickGuard.onClick(widget)) {
                                return;
                            }
                            BrowserUtils.open(context, "http://www.chatapp.example/act/activity/artical?id=988&moreBtn=hidden");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#ff7575"));
                            ds.setUnderlineText(true);
                        }
                    };

                    SpannableString spanableInfo = new SpannableString("《网络自我保护手册》防欺诈盗号提醒！为避免盗号带来巨大损失，请勿泄露账号及密码！！");
                    // Indices 1 to 9 cover the eight characters between the brackets of the
                    // ten-character title, so the brackets themselves are not clickable.
                    spanableInfo.setSpan(clickSpan, 1, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Needed so that taps on tvWarn reach the ClickableSpan.
                    tvWarn.setMovementMethod(LinkMovementMethod.getInstance());
                    tvWarn.setText(spanableInfo);
                    warnView.setVisibility(VISIBLE);
                    break;
                default:
                    // Any status other than 3 hides warnView and leaves tvWarn's text as it was.
                    warnView.setVisibility(GONE);
                    break;
            }

        }
    }
}
