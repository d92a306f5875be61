/*
 * Binds a photo post's text into an item view, collapsing it to six lines with a toggle label
 * underneath. bindItem fills the text, picks the expand state and shows the label if the item is
 * already flagged as overflowing. The ellipsize callback registered in initView sets that flag the
 * first time the text gets cut. In detail mode, chosen through setShowType, the state lives on the
 * view; otherwise it is stored on the bound item and each toggle is reported to the listener.
 * bindItem reads the mode, so a later setShowType takes effect only on the next bind or click.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import java.util.List;

import unnamed.CommentTextHelper;
import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class PhotoTextItemView extends PhotoBaseItemView implements View.OnLongClickListener {
    @BindView(R.id.tv_full_text)
    public TextView tvFullText;
    @BindView(R.id.tv_content)
    public TextViewEllipseEndFixed tvContent;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    /**
     * Expand state used only in detail mode, where setShowType starts it at true; in list mode the
     * state sits on the item, so it follows the data rather than a reused view.
     */
    public boolean detailExpanded = false;

    public PhotoTextItemView(Context context) {
        super(context);
    }

    public PhotoTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(PhotoItemX photoItem, int position, CommentTextHelper.SpanClickListener listener,
                         CommentTextHelper.SpanLongClickListener longClickListener, String extra) {
        super.bindItem(photoItem, position, listener, longClickListener, extra);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // A null or empty text becomes an empty string, which the next branch hides along with its
        // view.
        String text = TextUtils.isEmpty(photoItem.getContent().getText()) ? "" : photoItem.getContent().getText();
        SpannableString span = new SpannableString(text);
        if (span.toString().equals("")) {
            tvContent.setText("");
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            CommentTextHelper.setContentText(getContext(), tvContent, span.toString(), listener, longClickListener);
        }
        // A reused list view shows each item's saved state because isTextOpen is read from the
        // item, while detail mode keeps its own flag.
        updateExpandState(defaultText.equals("photoTypeDetail") ? detailExpanded : photoItem.isTextOpen());
        // A freshly bound item keeps the label hidden until the ellipsize callback in initView
        // flags it as overflowing.
        tvFullText.setVisibility(photoItem.isTextMore() ? VISIBLE : GONE);
    }

    public final void updateExpandState(boolean expand) {
        if (expand) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            showCollapseLabel();
        } else {
            // Collapsed text is capped at six lines; the label is always switched together with
            // the cap, so its text matches the current state.
            tvContent.setMaxLines(6);
            showExpandLabel();
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvContent.setEllipsizeListeners(new TextViewEllipseEndFixed.EllipsizeListener() {
            @Override
            public void onEllipsize() {
                // Marking the bound item lets later binds show the label at once, without waiting
                // for the text to be measured again; the label is shown even when no item is
                // bound.
                if (photoItem != null) {
                    photoItem.setTextMore(true);
                }
                tvFullText.setVisibility(VISIBLE);
            }
        });
    }

    @OnClick(R.id.tv_full_text)
    public void clickFullText() {
        if (defaultText.equals("photoTypeDetail")) {
            detailExpanded = !detailExpanded;
            updateExpandState(detailExpanded);
        } else {
            // List mode stores the flip on the item and reports the new state through
            // onTextOpenChanged; the detail branch notifies nobody.
            photoItem.setTextOpen(!photoItem.isTextOpen());
            updateExpandState(photoItem.isTextOpen());
            listener.onTextOpenChanged(this, photoItem.isTextOpen());
        }
        tvContent.invalidate();
    }

    public final void showExpandLabel() {
        Drawable originDrawable = getContext().getResources().getDrawable(DrawableRes.btn_xiaozhishi_xiaojiantou_xia);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first, or nothing would be drawn.
        originDrawable.setBounds(0, 0, originDrawable.getMinimumWidth(), originDrawable.getMinimumHeight());
        tvFullText.setText("全文 ");
        tvFullText.setCompoundDrawables(null, null, originDrawable, null);
    }

    public final void showCollapseLabel() {
        Drawable originDrawable = getContext().getResources().getDrawable(DrawableRes.btn_xiaozhishi_xiaojiantou_shang);
        originDrawable.setBounds(0, 0, originDrawable.getMinimumWidth(), originDrawable.getMinimumHeight());
        tvFullText.setText("收起 ");
        tvFullText.setCompoundDrawables(null, null, originDrawable, null);
    }

    @Override
    public List<Integer> getSubViewLayoutIdArray() {
        List<Integer> viewIds = super.getSubViewLayoutIdArray();
        // This item's text layout is appended after whatever layouts the base class returns.
        viewIds.add(LayoutIds.list_item_photo_text_item);
        return viewIds;
    }

    public void setFlContentBackground(int background) {
        flContent.setBackgroundColor(background);
    }

    public void setShowType(String defaultText) {
        this.defaultText = defaultText;
        // Only detail mode resets the flag, opening the text fully; any other mode leaves
        // detailExpanded as it was.
        if (defaultText.equals("photoTypeDetail")) {
            detailExpanded = true;
        }
    }
}
