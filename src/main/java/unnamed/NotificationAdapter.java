/*
 * Binds each NotificationItem to one row layout that holds two sections. The notice section is
 * shown when the item carries a Notification. The likes section is shown instead when there is no
 * Notification and agreeNum is not empty. convert makes one section visible, hides the other and
 * then fills the visible one. The adapter implements BaseQuickAdapter's LoadMoreModule so the list
 * can use the library's load-more support.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.base.Notification;
import com.ralrelio.xiaodupi.model.base.NotificationItem;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends BaseQuickAdapter<NotificationItem, BaseViewHolder> implements LoadMoreModule {
    @Override
    public void convert(BaseViewHolder holder, NotificationItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Notification notification = item.getNotification();
        // An item with a Notification always takes this branch, even when agreeNum is also set.
        // When there is no Notification and agreeNum is empty, neither branch runs, and the row's
        // views keep whatever a previous bind left on this recycled holder.
        if (notification != null) {
            ((ViewGroup) holder.getView(ViewIds2.clContent)).setVisibility(View.VISIBLE);
            ((ViewGroup) holder.getView(ViewIds2.clAgree)).setVisibility(View.GONE);
            RoundedAvatarView avatarView = (RoundedAvatarView) holder.getView(ViewIds2.avatar);
            avatarView.bindUserInfo(notification.getUserInfo());
            avatarView.setOnClickListener(new AvatarClickListener(notification));
            ((VipNameView) holder.getView(ViewIds2.name)).bindUserInfo(notification.getUserInfo(), notification.isStar() == 1);
            ((TextView) holder.getView(ViewIds2.tvContent)).setText(notification.getMessage());
            ((TextView) holder.getView(ViewIds2.tvTime)).setText(notification.getCreateDatetime());
            ImageView parentImage = (RoundedImageView) holder.getView(ViewIds2.ivParentImage);
            TextView parentText = (TextView) holder.getView(ViewIds2.tvParentText);
            // When both are set, the parent image takes precedence over the parent text. INVISIBLE
            // on the unused view keeps its space in the layout, while GONE on both drops that
            // space when neither is set.
            if (!TextUtils.isEmpty(notification.getParentImage())) {
                ImageLoader.with(getContext()).load(notification.getParentImage()).into(parentImage);
                parentImage.setVisibility(View.VISIBLE);
                parentText.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(notification.getParentText())) {
                parentText.setText(notification.getParentText());
                parentText.setVisibility(View.VISIBLE);
                parentImage.setVisibility(View.INVISIBLE);
            } else {
                parentText.setVisibility(View.GONE);
                parentImage.setVisibility(View.GONE);
            }
            ImageView arrow = (ImageView) holder.getView(ViewIds2.ivArrow);
            // 0 and 8 are View.VISIBLE and View.GONE. The arrow shows only when type equals
            // "system" and jumpUrl is not empty. For example, type "system" with an empty jumpUrl
            // hides it, and so does any other type.
            arrow.setVisibility(!(!Intrinsics.areEqual((Object) notification.getType(), (Object) "system") || TextUtils.isEmpty(notification.getJumpUrl())) ? 0 : 8);
        } else if (!TextUtils.isEmpty(item.getAgreeNum())) {
            ((ViewGroup) holder.getView(ViewIds2.clAgree)).setVisibility(View.VISIBLE);
            ((ViewGroup) holder.getView(ViewIds2.clContent)).setVisibility(View.GONE);
            ((TextView) holder.getView(ViewIds2.tvLike)).setText("\u6536\u83b7\u4e86" + item.getAgreeNum() + "\u4e2a\u8d5e");
            // A new-agree count of zero or less hides the badge.
            if (item.getNewAgreeNum() > 0) {
                ((TextView) holder.getView(ViewIds2.tvNewAgreeNum)).setText(String.valueOf(item.getNewAgreeNum()));
                ((TextView) holder.getView(ViewIds2.tvNewAgreeNum)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.getView(ViewIds2.tvNewAgreeNum)).setVisibility(View.GONE);
            }
        }
    }

    public NotificationAdapter() {
        super(LayoutIds.item_notification_list, null);
        // A tap on a notice or on the likes row reaches the list's item-child listener.
        addChildClickViewIds(ViewIds2.clContent, ViewIds2.clAgree);
    }
}
