/*
 * Shows a shared link as an image and a title, and opens its URL in a browser when the share area
 * is clicked. initView inflates the layout into this view and binds the annotated fields. setData
 * then fills them and remembers the URL that skipShare later opens.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.photo.LinkShare;

import unnamed.BrowserUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class PhotoLinkShareView extends RelativeLayout {
    @BindView(R2.id.iv_share)
    public ImageView imageView;
    @BindView(R2.id.tv_share)
    public TextView tvShare;
    public String url;

    public PhotoLinkShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_photo_share, this, true);
        // Binding must follow inflation, since the annotated views only exist once the layout is
        // attached to this view.
        ButterKnife.bind(this);
    }

    public void setData(LinkShare linkInfo) {
        // url is kept for skipShare; until setData runs it stays null and clicks do nothing.
        url = linkInfo.getUrl();

        tvShare.setText(linkInfo.getTitle());

        ImageLoadRequest imageRequest = ImageLoader.with(getContext())
                .load(linkInfo.getImage());

        imageRequest.placeholder(DrawableRes.default_image);
        imageRequest.into(imageView);
    }

    @OnClick(R2.id.rl_share)
    public void skipShare() {
        // Only null is filtered out; an empty string is still passed to BrowserUtils.
        if (url != null) {
            BrowserUtils.openUrl(getContext(), url);
        }

    }
}
