/*
 * A shop card. The constructor inflates its layout, binds child views with ButterKnife, sizes them
 * by screen ratios and sets up a horizontal product list. bindData fills the card from a ShopInfo,
 * building a ProductAdapter on the first call and reusing it after that. The item decoration,
 * adapterOf and the background click all read state that only bindData sets, so bindData must run
 * before items are laid out or the background is clicked.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.DeviceUtils;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.ImageSizeUtils;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.ProductAdapter;
import unnamed.ViewDecorator;
import unnamed.ViewIds2;

public class ShopItemView extends RelativeLayout {

    @BindView(5454)
    public RecyclerView hotHorizontalList;
    @BindView(6534)
    public MagicTextView shopName;
    @BindView(5258)
    public TextView descText;
    @BindView(4847)
    public RoundedAvatarView avatar;
    @BindView(4899)
    public ImageView bg;
    @BindView(5305)
    public ImageView emptyImg;
    @BindView(7318)
    public RelativeLayout wrapLayout;
    @BindView(5664)
    public ImageView ivFriendDecorate;

    public ShopInfo shopInfo;
    public ProductAdapter.BuyGoodsListener listener;
    public ProductAdapter adapter;

    public ShopItemView(Context context) {
        this(context, null);
    }

    public ShopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        // Inflating with this as root attaches the layout to the card, and ButterKnife.bind must
        // come after it because the bound views only exist once inflated.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_hot_small_item, this);
        ButterKnife.bind(this);
        ViewDecorator.setSizeRatio(hotHorizontalList, 0.86f, -1.0f);
        ViewDecorator.setMarginRatio(hotHorizontalList, -1.0f, 0.105f,
                -1.0f, 0.0f);
        ViewDecorator.setMarginRatio(emptyImg, -1.0f, 0.28f,
                -1.0f, 0.05f);
        ViewDecorator.setMarginRatio(wrapLayout, 0.016f, -1.0f,
                0.016f, -1.0f);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotHorizontalList.setLayoutManager(layoutManager);
        // Adds a bottom offset of shop_item_padding_bottom to every item except the last. Reading
        // adapter here works because the list has no children to measure until bindData sets the
        // adapter.
        hotHorizontalList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);

                Resources resources = view.getContext().getResources();
                if (position != adapter.getItemCount() - 1) {
                    outRect.bottom=resources.getDimensionPixelSize(DimenRes.shop_item_padding_bottom);
                }
            }
        });

        // The avatar is sized at ratio 0.10 on tablets and 0.20 on phones. For example, a phone
        // whose screen is 1080 px wide gets a head background 1080 * 0.20 = 216 px wide.
        int avatarRatio;
        if (DeviceUtils.isTablet(getContext())) {
            avatarRatio = 10;
        } else {
            avatarRatio = 20;
        }
        ViewDecorator.setSizeRatio(avatar, avatarRatio / 100f, avatarRatio / 100f);
        avatar.setHeadBgWidth((int) (DeviceUtils.getScreenWidth(getContext()) * (avatarRatio / 100f)));

        // lift the friend decoration by 9% of the background's height
        int ivFriendDecorateOffSet = (int) (ImageSizeUtils.getViewSize(bg)[1] * 0.09f);
        // setMargins replaces all four margins, so left, right and bottom are reset to 0. For
        // example, a reported height of 400 px gives a top margin of -36 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFriendDecorate.getLayoutParams();
        layoutParams.setMargins(0,-ivFriendDecorateOffSet,0,0);
        ivFriendDecorate.setLayoutParams(layoutParams);
    }

    /**
     * Returns null until the first bindData call.
     */
    public static ProductAdapter adapterOf(ShopItemView shopItemView) {
        return shopItemView.adapter;
    }


    @OnClick({4899})
    public void onViewClicked(View view) {
        // Only the background image routes here. shopInfo must already be set by bindData, or
        // reading its id throws.
        if (view.getId() == ViewIds2.bg) {
            ARouter.getInstance().build("/chs/OtherShop")
                    .withString("id", shopInfo.id)
                    .navigation(getContext());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug("onDetachedFromWindow");
    }

    public void bindData(ShopInfo shopInfo, ProductAdapter.BuyGoodsListener listener) {
        this.shopInfo = shopInfo;
        this.listener = listener;
        // The adapter is built and configured once, with its header, footer, 0.22 width ratio and
        // 4 dp side padding. Later binds swap in the new list and call notifyDataSetChanged on the
        // same adapter.
        if (adapter == null) {
            adapter = new ProductAdapter(getContext(), shopInfo.productList);
            adapter.setShowHeader(false);
            adapter.setShowFooter(false);
            adapter.setItemWidthRatio(0.22f);
            adapter.setItemPadding(DensityUtils.dp2px(getContext(), 4),
                    0,
                    DensityUtils.dp2px(getContext(), 4),
                    0);
            hotHorizontalList.setAdapter(adapter);
        } else {
            adapter.setData(shopInfo.productList);
            adapter.notifyDataSetChanged();
        }
        // The listener is set on every call, so rebinding with another listener replaces the one
        // the adapter calls.
        adapter.setBuyGoodsListener(this.listener);

        // productList must not be null because size() is called on it. INVISIBLE keeps the empty
        // image's space in the layout.
        if (shopInfo.productList.size() > 0) {
            emptyImg.setVisibility(View.INVISIBLE);
        } else {
            emptyImg.setVisibility(View.VISIBLE);
        }

        shopName.setText(appendSpace(shopInfo.name));
        descText.setText(shopInfo.description);
        avatar.bindUserInfo(shopInfo.userInfo);

        // A marquee only scrolls on a single-line TextView that is selected, so the description
        // needs all of these settings to scroll.
        descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        descText.setSingleLine(true);
        descText.setSelected(true);
        descText.setFocusable(true);
        descText.setFocusableInTouchMode(true);

        if (shopInfo.getFriendInfo()!=null && shopInfo.getFriendInfo().getIsFriend() == 1){
            //是好友
            ivFriendDecorate.setVisibility(VISIBLE);
        }else {
            //不是好友
            ivFriendDecorate.setVisibility(GONE);
        }

    }

    /**
     * Returns the name with one trailing space, e.g. "abc" becomes "abc ". A null name makes the
     * StringBuilder constructor throw.
     */
    public final String appendSpace(String name) {
        StringBuilder stringBuilder = new StringBuilder(name);
        stringBuilder.append(" ");

        return stringBuilder.toString();
    }
}
