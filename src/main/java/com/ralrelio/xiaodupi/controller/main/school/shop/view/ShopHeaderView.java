/*
 * Builds the header of a shop screen: it inflates a fixed layout, binds its child views through
 * ButterKnife, sets up a two- or three-column grid of mall items, and sends taps on its buttons to
 * other activities or ARouter paths. The constructor runs initViews, so every bound field exists
 * before any other method is called. The host then calls setHeaderData to fill the grid, avatar,
 * shop name, friend slots and badges. It can also register a ClothesDetailListener for grid item
 * taps and a ShopHeaderListener that hears about collection taps and the first bound grid item.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiShopNewActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.MineEmojiActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.BuyListActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OrderListActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.model.mall.MallItemModel.WardrobesEntity;
import com.ralrelio.xiaodupi.model.shop.ShopFriendInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ClothesDetailListener;
import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.TaskRedDotManager;
import unnamed.UserUtils;
import unnamed.ViewDecorator;

public class ShopHeaderView extends RelativeLayout {
    @BindView(6306)
    public RelativeLayout rlMallBg;
    @BindView(6435)
    public RecyclerView rvMall;
    @BindView(4828)
    public ScaleButton addShopBtn;
    @BindView(5302)
    public ScaleButton emotionBtn;
    @BindView(6046)
    public ScaleButton orderRecordBtn;
    @BindView(5057)
    public ScaleButton buyOrderBtn;
    @BindView(4847)
    public RoundedAvatarView avatarView;
    @BindView(6534)
    public TextView shopNameText;
    @BindView(6536)
    public RelativeLayout shopNameLayout;
    @BindView(5968)
    public ImageView myShopEnterBtn;
    @BindView(6016)
    public ScaleButton noShopBuyRecordBtn;
    @BindView(6737)
    public LinearLayout topRightLayout;
    @BindView(5930)
    public RelativeLayout mapLayout;
    @BindView(5503)
    public RelativeLayout infoLayout;
    @BindView(6311)
    public RelativeLayout rlNoShopBuy;
    @BindView(5705)
    public View middleShadeBg;
    @BindView(6041)
    public ImageView orderBadge;
    @BindView(5054)
    public ImageView buyBadge;
    @BindView(6015)
    public RelativeLayout noShopBuyLayout;
    @BindView(6017)
    public ImageView noShopOrderBadge;
    @BindView(5191)
    public ScaleButton collectionBtn;
    @BindView(5765)
    public ImageView ivTopMallEntance;
    @BindView(5609)
    public ImageView ivBottomMallEntrance;
    @BindView(5281)
    public ImageView dpcoinBadge;

    /**
     * Optional: while it is null, taps on grid items do nothing.
     */
    public ClothesDetailListener clothesDetailListener;
    /**
     * Constructor context, used to create grid item views and passed to each ShopFriendView in
     * setHeaderData.
     */
    public Context context;
    /**
     * setHeaderData fills these slots in list order and shows only as many as there are; the list
     * starts empty.
     */
    public ArrayList<ShopFriendView> friendViews = new ArrayList<>();
    public WardrobeAdapter mallAdapter;
    /**
     * The collection-button path calls this without a null check, so it must be set before that
     * button can be tapped; the header-ready path checks for null.
     */
    public ShopHeaderListener shopHeaderListener;

    // First bound mall item view; its creation signals that the header is ready
    public ShopRecommendMallItemView firstItemView = null;

    /**
     * onCollectionBtnClick receives the vertical screen coordinate of the collection button's
     * centre, and onHeaderReady fires when the first grid item is bound.
     */
    public interface ShopHeaderListener {
        void onCollectionBtnClick(int i);

        void onHeaderReady();
    }

    public ShopHeaderView(Context context) {
        this(context, null);
    }

    public ShopHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so context is stored and initViews runs whether the view
     * is built in code or from XML.
     */
    public ShopHeaderView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
        initViews();
    }

    /**
     * Used by both the buy-record button and the no-shop buy-list button.
     */
    public final void openBuyList() {
        getContext().startActivity(new Intent(getContext().getApplicationContext(), BuyListActivity.class));
    }

    /**
     * wardrobesEntityList and friendInfoList must not be null: the adapter keeps the first by
     * reference, and size() is called on the second.
     */
    public void setHeaderData(boolean isOpen, List<WardrobesEntity> wardrobesEntityList, String shopName, List<ShopFriendInfo> friendInfoList, boolean buyBadgeVisibility, boolean buyListBadgeVisibility) {
        this.mallAdapter.setWardrobes(wardrobesEntityList);
        this.mallAdapter.notifyDataSetChanged();
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        if (userInfo != null) {
            this.avatarView.bindUserInfo(userInfo);
        }
        this.shopNameText.setText(shopName);
        // isOpen switches between the open-shop and no-shop layouts; when closed, the shop name
        // row goes INVISIBLE and keeps its space, while the top-right buttons and the emotion
        // button collapse as GONE.
        this.shopNameLayout.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
        this.topRightLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        this.noShopBuyLayout.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        this.rlNoShopBuy.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        this.emotionBtn.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // Only the first min(views, infos) slots get data. For example, 3 views and 2 infos give
        // 2, so views 0 and 1 are filled and view 2 is INVISIBLE; any infos beyond the view count
        // are ignored.
        int maxViewCount = this.friendViews.size() > friendInfoList.size() ? friendInfoList.size() : this.friendViews.size();
        for (int i = 0; i < this.friendViews.size(); i++) {
            ShopFriendView friendView = this.friendViews.get(i);
            if (i < maxViewCount) {
                friendView.setData(friendInfoList.get(i), this.context);
                friendView.setVisibility(View.VISIBLE);
            } else {
                friendView.setVisibility(View.INVISIBLE);
            }
        }
        // orderBadge follows buyBadgeVisibility, while buyBadge and noShopOrderBadge both follow
        // buyListBadgeVisibility, so the buy-list badge appears in whichever layout isOpen chose.
        this.orderBadge.setVisibility(buyBadgeVisibility ? View.VISIBLE : View.INVISIBLE);
        this.buyBadge.setVisibility(buyListBadgeVisibility ? View.VISIBLE : View.INVISIBLE);
        this.noShopOrderBadge.setVisibility(buyListBadgeVisibility ? View.VISIBLE : View.INVISIBLE);
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the badge shows only while the BARGAIN
        // red-dot count is positive; this can bring it back after clickIvDpcoinShop has hidden it.
        this.dpcoinBadge.setVisibility(TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.BARGAIN) <= 0 ? 4 : 0);
    }

    @OnClick({4828})
    public void addShop() {
        getContext().startActivity(new Intent(getContext(), CommodityAddActivity.class));
    }

    public final void openMyShop() {
        ARouter.getInstance().build("/chs/MyShop").navigation(getContext());
    }

    @OnClick({5057})
    public void buyRecordBtn() {
        openBuyList();
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind can find
     * the children, and rvMall and the other fields are only set once bind has run.
     */
    public final void initViews() {
        LayoutInflater.from(getContext().getApplicationContext()).inflate(LayoutIds.view_shop_new_header, this);
        ButterKnife.bind((View) this);
        // Tablets get 3 columns and phones 2; the item decoration below uses the same test, so the
        // column count and the spacing always match.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), DeviceUtils.isTablet(getContext()) ? 3 : 2);
        // Every item spans exactly one column, so an item's adapter position modulo the column
        // count is its column, which both spacing decorations depend on.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        this.rvMall.setLayoutManager(gridLayoutManager);
        this.rvMall.setNestedScrollingEnabled(false);
        this.rvMall.addItemDecoration(DeviceUtils.isTablet(getContext()) ? new ThreeColumnSpacingDecoration() : new TwoColumnSpacingDecoration());
        this.mallAdapter = new WardrobeAdapter();
        this.rvMall.setAdapter(this.mallAdapter);
        LayoutParams layoutParams = (LayoutParams) this.infoLayout.getLayoutParams();
        // These negative margins scale with screen width and make neighbouring views overlap. On a
        // 1080 px screen, infoLayout gets -54 px at the bottom and rlMallBg gets -91 px at the
        // top: 1080 × 0.085 = 91.8, and the int cast truncates toward zero.
        layoutParams.setMargins(0, 0, 0, (int) (((float) DeviceUtils.getScreenWidth(getContext())) * -0.05f));
        this.infoLayout.setLayoutParams(layoutParams);
        LayoutParams layoutParams2 = (LayoutParams) this.rlMallBg.getLayoutParams();
        layoutParams2.setMargins(0, (int) (((float) DeviceUtils.getScreenWidth(getContext())) * -0.085f), 0, 0);
        this.rlMallBg.setLayoutParams(layoutParams2);
        ViewDecorator.applyLayout(this.orderBadge, -1.0f, 0.009f, 0.009f, -1.0f);
        ViewDecorator.applyLayout(this.buyBadge, -1.0f, 0.009f, 0.009f, -1.0f);
        ViewDecorator.applyLayout(this.noShopOrderBadge, -1.0f, 0.009f, 0.009f, -1.0f);
        // The height is a share of screen height (0.203 on tablets, 0.277 on phones), and the
        // bottom margin is minus half of it. A 2000 px phone screen gives 554 px tall with a -277
        // px margin, so the lower half overlaps what follows.
        LayoutParams layoutParams3 = (LayoutParams) this.middleShadeBg.getLayoutParams();
        if (DeviceUtils.isTablet(getContext())) {
            layoutParams3.height = (int) (((double) DeviceUtils.getScreenHeight()) * 0.203d);
        } else {
            layoutParams3.height = (int) (((double) DeviceUtils.getScreenHeight()) * 0.277d);
        }
        layoutParams3.setMargins(0, 0, 0, -layoutParams3.height / 2);
        this.middleShadeBg.setLayoutParams(layoutParams3);
        this.middleShadeBg.setVisibility(View.VISIBLE);
    }

    @OnClick({4847})
    public void clickAvatar() {
        openMyShop();
    }

    @OnClick({6016})
    public void clickBuylist() {
        openBuyList();
    }

    @OnClick({5191})
    public void clickCollectionBtn() {
        // location[1] is the button's top edge on screen, so a top of 800 px and a height of 120
        // px report 860.
        int[] location = new int[2];
        this.collectionBtn.getLocationOnScreen(location);
        this.shopHeaderListener.onCollectionBtnClick(location[1] + (this.collectionBtn.getHeight() / 2));
    }

    @OnClick({5302})
    public void clickEmotionStore() {
        getContext().startActivity(new Intent(getContext(), MineEmojiActivity.class));
    }

    @OnClick({5651})
    public void clickIvDpcoinShop() {
        // The badge is hidden as soon as it is tapped; the next setHeaderData reads the red-dot
        // count again and may show it.
        this.dpcoinBadge.setVisibility(View.INVISIBLE);
        ARouter.getInstance().build("/chs/XdpCoinMall").navigation(getContext());
    }

    @OnClick({5657})
    public void clickIvEmojiShop() {
        getContext().startActivity(new Intent(getContext(), EmojiShopNewActivity.class));
    }

    @OnClick({5765, 5609})
    public void clickMallEntrance() {
        UserUtils.INSTANCE.getUserId2();
        ARouter.getInstance().build("/chs/Mall").navigation(getContext());
    }

    @OnClick({5968})
    public void clickShopBtn() {
        openMyShop();
    }

    @OnClick({6046})
    public void orderRecordBtn() {
        getContext().startActivity(new Intent(getContext().getApplicationContext(), OrderListActivity.class));
    }

    public void setOnClickClothesDetailListener(ClothesDetailListener onClickClothesDetailListener) {
        this.clothesDetailListener = onClickClothesDetailListener;
    }

    public void setShopHeaderListener(ShopHeaderListener shopHeaderListener) {
        this.shopHeaderListener = shopHeaderListener;
    }

    /**
     * Mall grid adapter: it holds whatever list setWardrobes gave it, so the caller must notify it
     * after changes, as setHeaderData does.
     */
    public class WardrobeAdapter extends RecyclerView.Adapter<WardrobeAdapter.ItemViewHolder> {

        public List<WardrobesEntity> wardrobes;

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public WardrobeAdapter() {
            this.wardrobes = new ArrayList<>();
        }

        /**
         * Neither copies nor notifies; a null list would make getItemCount throw.
         */
        public void setWardrobes(List<WardrobesEntity> paramList) {
            this.wardrobes = paramList;
        }

        @Override
        public int getItemCount() {
            return this.wardrobes.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // onCreateViewHolder creates only ShopRecommendMallItemView instances, so this cast
            // always holds.
            ShopRecommendMallItemView itemView = (ShopRecommendMallItemView) holder.itemView;
            itemView.setData(this.wardrobes.get(position));
            // The listener captures this bind's position and reads the list when tapped. It
            // forwards only if ClickGuard.onClick returns false and a ClothesDetailListener is
            // set, passing the whole list with the tapped item's wardrobeId and type.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.onClick(view) && ShopHeaderView.this.clothesDetailListener != null) {
                        ShopHeaderView.this.clothesDetailListener.onClickClothesDetail(WardrobeAdapter.this.wardrobes, WardrobeAdapter.this.wardrobes.get(position).wardrobeId, WardrobeAdapter.this.wardrobes.get(position).type);
                    }
                }
            });
            // Only the first bind that finds firstItemView null stores its view and fires
            // onHeaderReady, and later binds skip it; if no ShopHeaderListener is set at that
            // moment, the signal is not sent again.
            if (ShopHeaderView.this.firstItemView == null) {
                ShopHeaderView mallHeaderView = ShopHeaderView.this;
                mallHeaderView.firstItemView = itemView;
                if (mallHeaderView.shopHeaderListener != null) {
                    ShopHeaderView.this.shopHeaderListener.onHeaderReady();
                }
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder wraps a new ShopRecommendMallItemView built with the stored constructor
            // context.
            return new ItemViewHolder(new ShopRecommendMallItemView(ShopHeaderView.this.context));
        }
    }

    // Spacing for the two-column grid: outer edges get the full gap, inner edges half
    public class TwoColumnSpacingDecoration extends RecyclerView.ItemDecoration {
        public TwoColumnSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int left;
            int pos = parent.getChildAdapterPosition(view);
            // The gap is 5.87% of screen width, 63 px on a 1080 px screen. An even item gets 63
            // left and 31 right, and an odd item 31 left and 63 right. That leaves 62 px between
            // the columns, 63 px at each edge and 63 px below every item.
            int screenHalf = (int) (((float) DeviceUtils.getScreenWidth(ShopHeaderView.this.getContext())) * 0.0587f);
            // getChildAdapterPosition gives -1 for a view no longer in the adapter, and -1 % 2 is
            // -1 in Java, so such a view takes the right-column branch.
            if (pos % 2 == 0) {
                outRect.left = screenHalf;
                left = screenHalf / 2;
            } else {
                left = screenHalf;
                outRect.left = screenHalf / 2;
            }
            outRect.right = left;
            outRect.bottom = (int) (((float) DeviceUtils.getScreenWidth(ShopHeaderView.this.getContext())) * 0.0587f);
        }
    }

    // Spacing for the three-column grid used on tablets
    public class ThreeColumnSpacingDecoration extends RecyclerView.ItemDecoration {
        public ThreeColumnSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // On a 1600 px screen the edge unit is 0.0293 × 1600 = 46 px. Column 0 gets 46 left
            // and 23 right, column 1 gets 35 on both sides (half of 70, from 0.044), and column 2
            // gets 23 left and 46 right. That gives 58 px between columns, 46 px at each edge and
            // 46 px below.
            int pos = parent.getChildAdapterPosition(view);
            int screenWidth = DeviceUtils.getScreenWidth(ShopHeaderView.this.getContext());
            // A position of -1 gives mod -1 and falls through to the last branch.
            int mod = pos % 3;
            int right;
            if (mod == 0) {
                outRect.left = (int) (((float) screenWidth) * 0.0293f);
                right = outRect.left / 2;
            } else if (mod == 1) {
                right = (int) (((float) screenWidth) * 0.044f) / 2;
                outRect.left = right;
            } else {
                right = (int) (((float) screenWidth) * 0.0293f);
                outRect.left = right / 2;
            }
            outRect.right = right;
            outRect.bottom = (int) (((float) screenWidth) * 0.0293f);
        }
    }
}
