/*
 * A card for a link, emoticon, emoticon-store or board share in a post. It shows an icon by kind,
 * an image, a title, an optional description and an optional delete button. setData picks the
 * model out of a PhotoShareInfo by its type and hands it to updateView, which fills the card. The
 * stored model and shareInfo then decide, in the content click handler, which screen opens. The
 * delete button hides the card and notifies the listener set through setOnDeleteListener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiNewActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.MineEmojiActivity;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity;
import com.ralrelio.xiaodupi.model.photo.EmojiShare;
import com.ralrelio.xiaodupi.model.photo.LinkShare;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLinkModel;
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;

import unnamed.DrawableRes;
import unnamed.DupiHttpClient;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.UserUtils;
import unnamed.ViewPhotoPublishLinkBinding;

public class PhotoPublishLinkView extends ConstraintLayout {
    /**
     * Set in initView during construction, so it is ready before any updateView call.
     */
    public ViewPhotoPublishLinkBinding binding;
    public PhotoPublishLinkModel model;
    /**
     * Only setData sets this. Emoticon cards shown through updateView alone have no shareInfo and
     * do not open anything on click.
     */
    public PhotoShareInfo shareInfo;
    public OnDeleteListener deleteListener;


    public PhotoPublishLinkView(Context context) {
        this(context, null);
    }

    public PhotoPublishLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoPublishLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The delete button stays hidden with this overload.
     */
    public void updateView(PhotoPublishLinkModel model, String type) {
        updateView(model, false, type);
    }

    public void updateView(PhotoPublishLinkModel model, Boolean showDelete, String type) {

        this.model = model;
        // type must be non-null. "link" picks the board icon for a PhotoPublishBoard and the link
        // icon otherwise. Every other type, including "emotion_store", gets the emoticon icon.
        if (type.equals("link")) {
            if (model instanceof PhotoPublishBoard) {
                binding.viewTypeIcon.setBackgroundResource(DrawableRes.img_xiaozhishi_fatie_liumingbiao);
            } else {
                binding.viewTypeIcon.setBackgroundResource(DrawableRes.img_xiaozhishi_fatie_lianjie);
            }
        } else {
            binding.viewTypeIcon.setBackgroundResource(DrawableRes.img_xiaozhishi_fatie_biaoqingbiao);
        }

        ImageLoadRequest imageRequest = ImageLoader.with(getContext())
                .load(model.getImage());
        imageRequest.placeholder(DrawableRes.img_xiaozhishi_kuaishangchuanbiaoqing);
        imageRequest.into(binding.ivImage);

        binding.tvTitle.setText(model.getTitle());

        if (TextUtils.isEmpty(model.getDesc())) {
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvDesc.setText(model.getDesc());
        }

        // INVISIBLE rather than GONE keeps the delete button's space in the layout, so the card
        // does not shift when the button is shown.
        binding.ivDelete.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);
    }

    public final void initView() {
        binding = ViewPhotoPublishLinkBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Hides this card first, then calls the listener if one is set.
        binding.ivDelete.setOnClickListener((v) -> {
            setVisibility(GONE);
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        });
        binding.layoutContent.setOnClickListener((v) -> {
            // The click is handled by the runtime class of model. An EmojiShare needs shareInfo,
            // and the share's type, not the model, chooses the screen; types other than the two
            // cases below do nothing.
            if (model instanceof EmojiShare && shareInfo != null) {
                EmojiShare emojiShare = (EmojiShare) model;
                switch (shareInfo.getType()) {
                    case "emotion":
                        Intent intent;
                        // The user's own emoticon opens their emoticon list; anyone else's opens
                        // the buy screen for that emoticon id.
                        if (UserUtils.INSTANCE.getUserId().equals(emojiShare.getUid())) {
                            intent = new Intent(getContext(), MineEmojiActivity.class);
                        } else {
                            intent = new Intent(getContext(), BuyEmojiNewActivity.class);
                            intent.putExtra("emotion_id", emojiShare.getId());
                        }
                        getContext().startActivity(intent);
                        break;
                    case "emotion_store":
                        Intent storeIntent = new Intent(getContext(), BuyEmojiNewActivity.class);
                        storeIntent.putExtra("emotion_uid", emojiShare.getUid());
                        getContext().startActivity(storeIntent);
                        break;
                }
            } else if (model instanceof LinkShare) {
                LinkShare linkShare = (LinkShare) model;
                if (!TextUtils.isEmpty(linkShare.getUrl())) {
                    String webUrl = DupiHttpClient.baseUrl + "web/redirect?url=" + Uri.encode(linkShare.getUrl());
                    ARouter.getInstance()
                            .build("/chs/LevelWeb")
                            .withString("webUrl", webUrl)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation(getContext());
                }
            } else if (model instanceof PhotoPublishBoard) {
                if (!TextUtils.isEmpty(((PhotoPublishBoard) model).getBoardId())) {
                    // The third argument is true only when the board has more than one content
                    // item.
                    PhotoBoardActivity.launch(getContext(), ((PhotoPublishBoard) model).getBoardId(), ((PhotoPublishBoard) model).getBoardContent().size() > 1, false);
                }
            }
        });
    }

    public void setData(PhotoShareInfo photoShareInfo) {
        shareInfo = photoShareInfo;
        PhotoPublishLinkModel linkModel = null;
        // A type outside these three leaves linkModel null. The card then keeps its previous
        // content while shareInfo is still replaced.
        switch (photoShareInfo.getType()) {
            case "link":
                linkModel = photoShareInfo.getLinkInfo();
                break;
            case "emotion":
                linkModel = photoShareInfo.getEmojiInfo();
                break;
            case "emotion_store":
                linkModel = photoShareInfo.getEmotionStore();
                break;
        }
        if (linkModel != null) {
            updateView(linkModel, photoShareInfo.getType());
        }
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
