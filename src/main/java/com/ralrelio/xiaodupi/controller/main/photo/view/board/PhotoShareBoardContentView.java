package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;

/**
 * The message board of a post shared into a chat: one line per board entry, its text followed by
 * the nicknames of the users who left it.
 */
public class PhotoShareBoardContentView extends LinearLayout {

    public PhotoShareBoardContentView(Context context) {
        this(context, null);
    }

    public PhotoShareBoardContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(MessageBoardInfo info) {
        removeAllViews();
        for (PhotoBoardInfo board : info.getPhotoBoardInfoList()) {
            StringBuilder names = new StringBuilder();
            for (UserInfo user : board.getUserList()) {
                if (names.length() > 0) names.append("、");
                names.append(user.getNickname());
            }
            TextView line = new TextView(getContext());
            line.setText(names.length() > 0 ? board.getContent() + "：" + names : board.getContent());
            addView(line);
        }
    }

    /** The small grey text of a chat bubble's card. */
    public void applyTextStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView line = (TextView) getChildAt(i);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            line.setTextColor(Color.parseColor("#666666"));
            line.setMaxLines(1);
        }
    }
}
