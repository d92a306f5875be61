/*
 * Renders a chat message that shares a photo post as a card. The card shows the sender name, the
 * post author's nickname, either an image or a board preview, up to two lines of text, and tag
 * rows for boards, votes, voice and links. updateMessageStatus rebuilds all of this from a
 * PhotoShareMessage on every call and uses contentCount to decide whether a tag row still fits. A
 * tap on the card navigates through ARouter to /chs/PhotoDetail with the photo id, and a long
 * press goes to the view itself.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.PhotoShareMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoShareBoardContentView;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentTextHelper;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;

public abstract class PhotoShareBaseView extends ChatMessageBaseView {
    /**
     * Number of main content parts (image and text) shown by the latest update, from 0 to 2. It is
     * reset at the start of every photo-share update and read by the tag-row checks.
     */
    public int contentCount;

    @BindView(6940)
    public VipNameView groupMemberName;

    @BindView(5637)
    public ImageView ivCustom;

    @BindView(5689)
    public XdpRoundedImageView ivImage;

    @BindView(5766)
    public ImageView ivUrl;

    @BindView(7194)
    public PhotoShareBoardContentView photoShareBoardContentView;

    @BindView(6261)
    public RelativeLayout rlContent;

    @BindView(6267)
    public RelativeLayout rlCustom;

    @BindView(6351)
    public RelativeLayout rlUrl;

    @BindView(6355)
    public RelativeLayout rlVoice;

    @BindView(6356)
    public RelativeLayout rlVote;

    @BindView(6903)
    public TextViewEllipseEndFixed tvContent;

    @BindView(6911)
    public TextView tvCustom;

    @BindView(7000)
    public TextView tvPhotoItemUserName;

    @BindView(7027)
    public TextView tvRole;

    @BindView(7067)
    public TextView tvUrl;

    public PhotoShareBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.rlContent.setOnLongClickListener(this);
    }

    @OnClick({6261})
    public void OnRlContentClick() {
        // Any other content type makes the tap a no-op; for a photo share the route receives the
        // post id as the string extra "id".
        if (!(this.message.getMsgContent() instanceof PhotoShareMessage)) {
            return;
        }
        ARouter.getInstance().build("/chs/PhotoDetail").withString("id", ((PhotoShareMessage) this.message.getMsgContent()).getPhotoId()).navigation(getContext());
    }

    public final MessageBoardInfo toBoardInfo(List<ContentMap> list) {
        MessageBoardInfo messageBoardInfo = new MessageBoardInfo();
        // Copies at most the first two entries; the only caller passes a non-null, non-empty list.
        if (list.size() > 0) {
            messageBoardInfo.getPhotoBoardInfoList().add(toPhotoBoardInfo(list.get(0)));
        }
        if (list.size() > 1) {
            messageBoardInfo.getPhotoBoardInfoList().add(toPhotoBoardInfo(list.get(1)));
        }
        return messageBoardInfo;
    }

    public final PhotoBoardInfo toPhotoBoardInfo(ContentMap contentMap) {
        PhotoBoardInfo photoBoardInfo = new PhotoBoardInfo();
        photoBoardInfo.setContent(contentMap.getContent());
        ArrayList<UserInfo> arrayList = new ArrayList<>();
        for (String name : contentMap.getNames()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setNickname(name);
            arrayList.add(userInfo);
        }
        photoBoardInfo.setUserList(arrayList);
        return photoBoardInfo;
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (!(this.message.getMsgContent() instanceof PhotoShareMessage)) {
            return;
        }
        bindUserName(this.groupMemberName, this.tvRole);
        // Reset before counting, so counts from an earlier message bound to this view do not carry
        // over.
        this.contentCount = 0;
        PhotoShareMessage photoShareMessage = (PhotoShareMessage) this.message.getMsgContent();
        SpannableString spannableString = new SpannableString(photoShareMessage.getText());
        if (!TextUtils.isEmpty(photoShareMessage.getNickname())) {
            this.tvPhotoItemUserName.setText(photoShareMessage.getNickname());
        }
        // An image takes precedence over board content, and only the image adds to contentCount.
        if (!TextUtils.isEmpty(photoShareMessage.getImage())) {
            this.contentCount++;
            this.ivImage.setVisibility(View.VISIBLE);
            this.photoShareBoardContentView.setVisibility(View.GONE);
            ImageLoader.with(getContext()).load(photoShareMessage.getImage()).into(this.ivImage);
        } else if (photoShareMessage.getContentMap() != null && photoShareMessage.getContentMap().size() > 0) {
            // toBoardInfo keeps only the first two board entries for the preview.
            this.photoShareBoardContentView.setData(toBoardInfo(photoShareMessage.getContentMap()));
            this.photoShareBoardContentView.applyTextStyle();
            this.photoShareBoardContentView.setVisibility(View.VISIBLE);
            this.ivImage.setVisibility(View.GONE);
        } else {
            this.ivImage.setVisibility(View.GONE);
            this.photoShareBoardContentView.setVisibility(View.GONE);
        }
        // Whitespace-only text counts as empty, so a text of "  " hides tvContent and does not
        // increment contentCount.
        if (!TextUtils.isEmpty(spannableString.toString().trim())) {
            this.contentCount++;
            this.tvContent.setVisibility(View.VISIBLE);
            this.tvContent.setMaxLines(2);
            // Both span listeners are no-ops, so tapping or long pressing spans inside the text
            // triggers nothing of its own.
            CommentTextHelper.setCommentText(getContext(), this.tvContent, spannableString, false, new CommentTextHelper.SpanClickListener() {
                @Override
                public void onSpanClick(String str) {
                }
            }, new CommentTextHelper.SpanLongClickListener() {
                @Override
                public void onSpanLongClick(String str) {
                }
            });
            // Set after the helper call so the text view ends up non-clickable whatever state the
            // helper left.
            this.tvContent.setClickable(false);
        } else {
            this.tvContent.setVisibility(View.GONE);
        }
        // At most one tag row is shown, and only while fewer than two content parts are visible.
        boolean tagShown;
        // Priority order is board, then vote, then voice, then link. Example: text only, a board
        // map and isVote true give contentCount 1, so the board row shows and the vote row is
        // hidden; image plus text give 2 and hide every tag row.
        if (photoShareMessage.getContentMap() != null && photoShareMessage.getContentMap().size() > 0 && this.contentCount < 2) {
            this.rlCustom.setVisibility(View.VISIBLE);
            this.ivCustom.setImageResource(DrawableRes.img_xiaozhishi_liaotian_liumingtie);
            this.tvCustom.setText("发起了一个留名帖");
            tagShown = true;
        } else {
            this.rlCustom.setVisibility(View.GONE);
            tagShown = false;
        }
        if (photoShareMessage.isVote() && this.contentCount < 2 && !tagShown) {
            this.rlVote.setVisibility(View.VISIBLE);
            tagShown = true;
        } else {
            this.rlVote.setVisibility(View.GONE);
        }
        if (photoShareMessage.isVoice() && this.contentCount < 2 && !tagShown) {
            this.rlVoice.setVisibility(View.VISIBLE);
            tagShown = true;
        } else {
            this.rlVoice.setVisibility(View.GONE);
        }
        if (photoShareMessage.isHasUrl() && this.contentCount < 2 && !tagShown) {
            // These icon and label values belong to the generic link tag and are overwritten below
            // when a link preview exists.
            this.ivUrl.setImageResource(DrawableRes.img_xiaozhishi_liaotian_lianjie);
            this.tvUrl.setText("发出了一个链接");
            this.rlUrl.setVisibility(View.VISIBLE);
        } else {
            this.rlUrl.setVisibility(View.GONE);
        }
        // A link preview needs both a link image and link content; without them the tag rows set
        // above are final.
        if (TextUtils.isEmpty(photoShareMessage.getLinkImage()) || TextUtils.isEmpty(photoShareMessage.getLinkContent())) {
            return;
        }
        String linkImage = photoShareMessage.getLinkImage();
        // Matching is by substring. "local_share_friend" and "local_share_emotion" pick bundled
        // icons, any other local_ value keeps the icon already on ivUrl, and a value containing
        // http is loaded remotely with a placeholder.
        if (linkImage.contains("local_")) {
            if (TextUtils.equals(linkImage, "local_share_friend")) {
                this.ivUrl.setImageResource(DrawableRes.img_xiaozhishi_liaotian_haoyou);
            } else if (TextUtils.equals(linkImage, "local_share_emotion")) {
                this.ivUrl.setImageResource(DrawableRes.img_xiaozhishi_liaotian_shangdian);
            }
        } else if (linkImage.contains("http")) {
            ImageLoadRequest request = ImageLoader.with(getContext()).load(linkImage);
            request.setPlaceholder(DrawableRes.photo_default_bg);
            request.into(this.ivUrl);
        }
        // The link row is shown here even when contentCount is 2 or another tag row is visible,
        // and this label replaces any earlier url text.
        this.tvUrl.setText(photoShareMessage.getLinkContent());
        this.rlUrl.setVisibility(View.VISIBLE);
    }
}
