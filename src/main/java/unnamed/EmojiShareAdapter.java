/*
 * Timeline adapter for shared emoji posts: each row shows the shared set's image, title and long
 * description, and a tap on the row background opens either the viewer's own emoji list or the
 * store page for that set. bindItem and onItemChildClick both choose the shared entry the same
 * way, from the share type. The from string goes to the base class unchanged, with "photo" as the
 * default.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiNewActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.MineEmojiActivity;
import com.ralrelio.xiaodupi.model.photo.EmojiShare;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiShareAdapter extends TimelineAdapter<PhotoEmotionShareModel> {
    public EmojiShareAdapter(String from) {
        super(from);
        // Registers viewBg for child clicks, which is what lets onItemChildClick see taps on it.
        addChildClickViewIds(new int[]{ViewIds.viewBg});
    }

    public EmojiShareAdapter(String from, int mask, DefaultConstructorMarker marker) {
        // Default-argument form: when bit 0 of mask is set, from is ignored and "photo" is used.
        this((mask & 1) != 0 ? "photo" : from);
    }

    @Override
    public int getItemType() {
        // Fixed view type for this row kind; showTimeLabel likewise always asks for a time label.
        return 14;
    }

    @Override
    public boolean showTimeLabel() {
        return true;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, PhotoEmotionShareModel photoEmotionShareModel) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        Intrinsics.checkParameterIsNotNull(photoEmotionShareModel, "item");
        XdpRoundImageView xdpRoundImageView = (XdpRoundImageView) baseViewHolder.getView(ViewIds.rivEmotion);
        TextView titleView = (TextView) baseViewHolder.getView(ViewIds.tvTitle);
        TextView descriptionView = (TextView) baseViewHolder.getView(ViewIds.tvDescription);
        // Type "emotion" reads getEmojiInfo; any other type, null included, reads getEmotionStore,
        // which may itself be null.
        EmojiShare emojiShare = Intrinsics.areEqual((Object) photoEmotionShareModel.getShareInfo().getType(), (Object) "emotion") ? photoEmotionShareModel.getShareInfo().getEmojiInfo() : photoEmotionShareModel.getShareInfo().getEmotionStore();
        // With no entry the views are left as they were, so a recycled row can keep an earlier
        // row's image and text.
        if (emojiShare != null) {
            ImageRequest request = ImageLoader.with(getContext()).load(emojiShare.getImage());
            request.placeholder(DrawableRes.default_image);
            request.into(xdpRoundImageView);
            titleView.setText(emojiShare.getTitle());
            descriptionView.setText(emojiShare.getLongDesc());
        }
    }

    @Override
    public void onItemChildClick(BaseViewHolder baseViewHolder, View view, PhotoEmotionShareModel photoEmotionShareModel, int position) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "helper");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(photoEmotionShareModel, "data");
        // The base handler runs first, for every child view, before the viewBg check.
        super.onItemChildClick(baseViewHolder, view, photoEmotionShareModel, position);
        if (view.getId() != ViewIds.viewBg) {
            return;
        }

        // Same selection as bindItem; a null entry yields a null uid, which matches the user id
        // only if that id is also null.
        EmojiShare emojiInfo = Intrinsics.areEqual((Object) photoEmotionShareModel.getShareInfo().getType(), (Object) "emotion") ? photoEmotionShareModel.getShareInfo().getEmojiInfo() : photoEmotionShareModel.getShareInfo().getEmotionStore();
        Intent intent;
        // Own emoji sets open the personal list; others open the store page.
        if (Intrinsics.areEqual((Object) (emojiInfo != null ? emojiInfo.getUid() : null), (Object) UserUtils.INSTANCE.getUserId2())) {
            intent = new Intent(getContext(), MineEmojiActivity.class);
        } else {
            intent = new Intent(getContext(), BuyEmojiNewActivity.class);
            // The store page is keyed by type: an emotion share passes its entry id under
            // emotion_id, otherwise the store entry's uid goes under emotion_uid.
            boolean isEmotion = Intrinsics.areEqual((Object) photoEmotionShareModel.getShareInfo().getType(), (Object) "emotion");
            String extraName = isEmotion ? "emotion_id" : "emotion_uid";
            String extra = null;
            if (isEmotion) {
                EmojiShare emojiInfo2 = photoEmotionShareModel.getShareInfo().getEmojiInfo();
                if (emojiInfo2 != null) {
                    extra = emojiInfo2.getId();
                }
            } else {
                EmojiShare emotionStore = photoEmotionShareModel.getShareInfo().getEmotionStore();
                if (emotionStore != null) {
                    extra = emotionStore.getUid();
                }
            }
            // If the chosen entry is null the extra is still put, with a null value.
            intent.putExtra(extraName, extra);
        }

        getContext().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.xdp_recycle_item_photo_emotion_share_list;
    }
}
