/*
 * Fills the dialog text with a confirmation question for the held list model's user. invoke casts
 * its argument to ViewBinding and passes it to invoke2, which writes the fixed prefix, the
 * nickname and a full-width question mark into tvText.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.widget.TextView;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.friend.CFriendListModel;

import unnamed.CommonTextDialogBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.viewbinding.ViewBinding;

public final class RecommendConfirmTextBinder extends Lambda implements Function1 {
    public final CFriendListModel model;

    public RecommendConfirmTextBinder(CFriendListModel cFriendListModel) {
        super(1);
        this.model = cFriendListModel;
    }

    @Override
    public Object invoke(Object o) {
        invoke2((ViewBinding) o);
        return Unit.INSTANCE;
    }

    public final void invoke2(ViewBinding it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The binding must be a CommonTextDialogBinding; any other ViewBinding makes this cast
        // throw ClassCastException.
        TextView textView = ((CommonTextDialogBinding) it).tvText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvText");
        StringBuilder sb = new StringBuilder();
        sb.append("确定要推荐");
        UserInfo userInfo = this.model.getUserInfo();
        // The nickname is read only when the model has user info.
        sb.append(userInfo != null ? userInfo.getNickname() : null);
        sb.append('？');
        textView.setText(sb.toString());
    }
}
