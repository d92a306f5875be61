/*
 * Row view for one coin reduction record: it inflates its own layout on construction, binds the
 * child views, and setData fills them from a XdpCoinReduceDetail. The record's source string picks
 * the label text and which of the two icons is shown, and its gift, when present, supplies the
 * image of the send-gift icon.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetail;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutRes;
import unnamed.ResDrawables;

public class XdpCoinReduceDetailItemView extends RelativeLayout {
    public Context context;
    @BindView(7101)
    public RoundedAvatarView userHeadIV;
    @BindView(7105)
    public XdpAutoTextView userNameTV;
    @BindView(6570)
    public TextView sourceTypeTV;
    @BindView(6191)
    public TextView reduceDetailContentTV;
    @BindView(5788)
    public ImageView jumpUserIV;
    @BindView(6501)
    public ImageView sendGiftBtn;

    public XdpCoinReduceDetailItemView(Context context) {
        this(context, null);
    }

    public XdpCoinReduceDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XdpCoinReduceDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this
     * RelativeLayout. ButterKnife.bind must run after inflation, because it looks the bound views
     * up among those children. The three-argument constructor calls this, so every constructor
     * path has bound views before setData.
     */
    public final void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutRes.view_xdp_coin_reduce_detail_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(XdpCoinReduceDetail xdpCoinReduceDetail) {
        if (xdpCoinReduceDetail.getUserInfo() != null) {
            userHeadIV.loadAvatars("", xdpCoinReduceDetail.getUserInfo().getImage(), false, "");
            userNameTV.setText(xdpCoinReduceDetail.getUserInfo().getName());
        }
        // Only new-user records get the prefix; e.g. coin 5 gives "[新注册]砍掉¥5", otherwise "砍掉¥5".
        if (xdpCoinReduceDetail.isNewUser()) {
            reduceDetailContentTV.setText("[新注册]砍掉¥" + xdpCoinReduceDetail.getCoin() );
        } else {
            reduceDetailContentTV.setText("砍掉¥" + xdpCoinReduceDetail.getCoin() );
        }
        // Stays null when the source is none of "wechat", "qq" or "xdp", so the label below is
        // given null text.
        String sourceType = null;
        switch (xdpCoinReduceDetail.getSource()){
            case "wechat":
                jumpUserIV.setVisibility(View.GONE);
                sendGiftBtn.setVisibility(View.VISIBLE);
                sourceType = "来自微信";
                break;
            case "qq":
                jumpUserIV.setVisibility(View.GONE);
                sendGiftBtn.setVisibility(View.VISIBLE);
                sourceType = "来自QQ";
                break;
            // Only the "xdp" source shows the jump icon and hides the gift icon; INVISIBLE keeps
            // the gift icon's layout space.
            case "xdp":
                jumpUserIV.setVisibility(View.VISIBLE);
                sendGiftBtn.setVisibility(View.INVISIBLE);
                sourceType = "来自小芝士";
                break;
        }
        // With a gift, its small image is loaded into the icon with default_image as the
        // placeholder. Without one, the icon shows a fixed drawable.
        if (xdpCoinReduceDetail.getGift() != null) {
            ImageLoadRequest request = ImageLoader.with(getContext())
                    .load(xdpCoinReduceDetail.getGift().smallImage);
            request.setPlaceholderResId(ResDrawables.default_image);
            request.into(sendGiftBtn);
        } else {
            sendGiftBtn.setImageResource(ResDrawables.dpb_btn_zengsongliwu);
        }
        sourceTypeTV.setText(sourceType);
    }
}
