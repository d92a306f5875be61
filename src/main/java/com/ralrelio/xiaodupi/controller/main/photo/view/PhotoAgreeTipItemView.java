/*
 * Shows who liked and praised a photo as two wrapping rows of avatars, each row ending in a count
 * item. setData stores the photo model and picks one of two modes. showVisitors merges both user
 * lists into one sorted first row and hides the second row. showLikesAndTips fills each row from
 * its own list. Both modes drop users without user info, tag the model's own AgreeTipUser objects
 * with an agree flag and item type, cut the list to the limit, and hand it to that row's adapter,
 * which the constructor wires once through setupRecyclerView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.photo.newPhoto.AgreeTipUser;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AgreeTipAdapter;
import unnamed.AgreeTipAvatarProvider;
import unnamed.AgreeTipUserProvider;
import kotlin.collections.CollectionsKt;
import unnamed.CountItemProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemModel;
import unnamed.Logger2;
import unnamed.PhotoListViewModel;
import unnamed.ViewPhotoAgreeTipItemBinding;

public final class PhotoAgreeTipItemView extends RelativeLayout {

    /**
     * Set by setData and read by both show methods. While it is null they log and return, so
     * setData must run first.
     */
    public PhotoItemX photoItem;

    public final ViewPhotoAgreeTipItemBinding binding;

    /**
     * Adapter for the first row (rvAgreeOne). It receives the merged visitor list or the like
     * list, depending on the mode.
     */
    public final AgreeTipAdapter agreeAdapter = new AgreeTipAdapter();
    /**
     * Adapter for the second row (rvAgreeTwo). Only showLikesAndTips fills it; showVisitors hides
     * that row without touching this adapter.
     */
    public final AgreeTipAdapter tipAdapter = new AgreeTipAdapter();

    public PhotoAgreeTipItemView(Context context) {
        this(context, null, 0);
    }

    public PhotoAgreeTipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoAgreeTipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToParent true makes the layout's views children of this view at
        // once, so the row lookups below find them.
        ViewPhotoAgreeTipItemBinding binding = ViewPhotoAgreeTipItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "ViewPhotoAgreeTipItemBin…rom(context), this, true)");
        this.binding = binding;

        RecyclerView rvAgreeOne = this.binding.rvAgreeOne;
        Intrinsics.checkNotNullExpressionValue(rvAgreeOne, "mBinding.rvAgreeOne");
        // Both rows get the same layout, spacing, providers and click listener; only the adapter
        // instance differs.
        setupRecyclerView(rvAgreeOne, agreeAdapter);

        RecyclerView rvAgreeTwo = this.binding.rvAgreeTwo;
        Intrinsics.checkNotNullExpressionValue(rvAgreeTwo, "mBinding.rvAgreeTwo");
        setupRecyclerView(rvAgreeTwo, tipAdapter);
    }

    /**
     * Counts distinct users among the items. Only AgreeTipUser entries with a non-null, non-empty
     * uid count, keyed by uid. Count items and users lacking info are skipped. For example, uids
     * A, B and A plus one user without info give 2, and an empty list gives 0.
     */
    public final int countDistinctUsers(List<? extends ItemModel.Item> list) {
        // Used as an insertion-ordered set; only the number of keys matters.
        Map uidUserMap = new LinkedHashMap();

        for (ItemModel.Item item : list) {
            if (item instanceof AgreeTipUser) {
                CharSequence uid = "";
                UserInfo userInfo = ((AgreeTipUser) item).getUserInfo();
                if (userInfo != null && userInfo.uid != null) {
                    uid = userInfo.uid;
                }
                if (((CharSequence) uid).length() > 0) {
                    if (uidUserMap.get(uid) == null) {
                        uidUserMap.put(uid, true);
                    }
                }
            }
        }
        return uidUserMap.size();
    }

    /**
     * Builds the single visitor row. Example with a limit of 20 and 15 likers plus 12 praisers,
     * all with info and distinct uids: the 27 users are sorted and counted, the first 20 are
     * shown, and a count item of 27 is appended after them.
     */
    public final void showVisitors(int showAgreeTipNum) {
        if (photoItem == null) {
            Logger2.e("PhotoAgreeTipItemView", "数据异常！");
            return;
        }
        RecyclerView rvAgreeTwo = binding.rvAgreeTwo;
        Intrinsics.checkNotNullExpressionValue(rvAgreeTwo, "mBinding.rvAgreeTwo");
        // This mode does not use the second row, so it stays hidden until showLikesAndTips makes
        // it visible again.
        rvAgreeTwo.setVisibility(View.GONE);
        List<ItemModel.Item> tips = new ArrayList<>();

        PhotoItemX photo = photoItem;
        if (photo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<AgreeTipUser> agreeUserList = photo.getAgreeUserList();
        Iterable agreeUsers = agreeUserList;
        // Users whose user info is null are dropped here; they are neither shown nor counted.
        Collection agreeFiltered = new ArrayList();
        for (Object element : agreeUsers) {
            AgreeTipUser user = (AgreeTipUser) element;
            if (user.getUserInfo() != null) {
                agreeFiltered.add(element);
            }
        }
        List<AgreeTipUser> agreeList = (List) agreeFiltered;
        // The flags are written onto the model's own objects, so they persist until the next
        // display mode overwrites them. Item type 2 is this mode's value, and the agree flag still
        // tells likers from praisers after merging.
        for (AgreeTipUser it : agreeList) {
            it.setAgree(true);
            it.setItemType(2);
        }

        PhotoItemX tipPhoto = photoItem;
        if (tipPhoto == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<AgreeTipUser> tipUserList = tipPhoto.getTipUserList();
        Iterable tipUsers = tipUserList;
        Collection tipFiltered = new ArrayList();
        for (Object element : tipUsers) {
            AgreeTipUser user = (AgreeTipUser) element;
            if (user.getUserInfo() != null) {
                tipFiltered.add(element);
            }
        }
        List<AgreeTipUser> tipList = (List) tipFiltered;
        for (AgreeTipUser it : tipList) {
            it.setAgree(false);
            it.setItemType(2);
        }

        // Likers are added before praisers. A user in both lists appears twice here but is counted
        // once below.
        tips.addAll(agreeList);
        tips.addAll(tipList);

        // Sorts in place by the items' natural ordering, so after this the merged list need not
        // keep likers first.
        CollectionsKt.sort(tips);
        // The count is taken on the full merged list before truncation. The count item therefore
        // reports all distinct visitors, not only those shown.
        int visitorsCount = countDistinctUsers(tips);
        // Kotlin's take keeps at most the first showAgreeTipNum items and throws
        // IllegalArgumentException for a negative limit. A limit of 0 gives an empty list, which
        // clears the row below. The result is copied into a mutable list so the count item can be
        // appended.
        List<ItemModel.Item> list = CollectionsKt.take(tips, showAgreeTipNum);
        list = CollectionsKt.toMutableList((Collection) list);
        boolean listEmpty = list == null || list.isEmpty();
        boolean showNone = true;
        if (!listEmpty) {
            showNone = false;
        }
        // With nothing to show, the adapter gets null and the row ends up with no avatars and no
        // count item.
        if (showNone) {
            agreeAdapter.setList((List<ItemModel.Item>) null);
        } else {
            // The count item is always placed last, after the avatars.
            list.add(list.size(), new CountItemProvider.CountItem(visitorsCount, "来过"));
            agreeAdapter.setList(list);
        }
    }

    /**
     * Like-and-praise mode: the first row shows up to showAgreeNum likers and the second up to
     * showTipNum praisers, each followed by a count item. The two rows are handled on their own,
     * so one can be cleared while the other is filled.
     */
    public final void showLikesAndTips(int showAgreeNum, int showTipNum) {
        if (photoItem == null) {
            Logger2.e("PhotoAgreeTipItemView", "数据异常！");
            return;
        }
        RecyclerView rvAgreeTwo = binding.rvAgreeTwo;
        Intrinsics.checkNotNullExpressionValue(rvAgreeTwo, "mBinding.rvAgreeTwo");
        // This restores the row that showVisitors may have hidden.
        rvAgreeTwo.setVisibility(View.VISIBLE);

        PhotoItemX agreePhoto = photoItem;
        if (agreePhoto == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<AgreeTipUser> agreeUserList = agreePhoto.getAgreeUserList();

        PhotoItemX tipPhoto = photoItem;
        if (tipPhoto == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<AgreeTipUser> tipUserList = tipPhoto.getTipUserList();

        // An empty source list clears the row. A non-empty list whose users all lack info instead
        // yields an empty list with no count item.
        if (!agreeUserList.isEmpty()) {
            List likes = new ArrayList();
            List<AgreeTipUser> list = agreeUserList;

            Iterable users = list;
            Collection filtered = new ArrayList();
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();

                AgreeTipUser it = (AgreeTipUser) element;
                if (it.getUserInfo() != null) {
                    filtered.add(element);
                }
            }
            List<AgreeTipUser> agreeList = (List) filtered;
            for (AgreeTipUser item : agreeList) {
                // Item type 1 is this mode's value. It replaces any 2 that showVisitors left on
                // these same objects.
                item.setItemType(1);
                item.setAgree(true);
            }
            likes.addAll(CollectionsKt.toMutableList((Collection) CollectionsKt.take(agreeList, showAgreeNum)));
            if (likes.size() > 0) {
                PhotoItemX photoItemX = photoItem;
                if (photoItemX == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The count comes from the photo's agree number, not from the list size. With
                // showAgreeNum 10 and an agree number of 57, the row shows 10 avatars followed by
                // the count 57.
                likes.add(likes.size(), new CountItemProvider.CountItem(photoItemX.getAgreeNum(), "点赞了"));
            }
            agreeAdapter.setList(likes);
        } else {
            agreeAdapter.setList((List<ItemModel.Item>) null);
        }

        if (!tipUserList.isEmpty()) {
            List tips = new ArrayList();
            List<AgreeTipUser> list2 = tipUserList;

            Iterable users = list2;
            Collection filtered = new ArrayList();
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();

                AgreeTipUser it = (AgreeTipUser) element;
                if (it.getUserInfo() != null) {
                    filtered.add(element);
                }
            }
            List<AgreeTipUser> tipList = (List) filtered;

            for (AgreeTipUser item : tipList) {
                item.setItemType(1);
                item.setAgree(false);
            }

            tips.addAll(CollectionsKt.toMutableList((Collection) CollectionsKt.take(tipList, showTipNum)));
            if (tips.size() > 0) {
                PhotoItemX photoItemX = photoItem;
                if (photoItemX == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Likewise uses the photo's tip number, not the number of praisers listed.
                tips.add(tips.size(), new CountItemProvider.CountItem(photoItemX.getTipNum(), "夸了"));
            }
            tipAdapter.setList(tips);
        } else {
            tipAdapter.setList((List<ItemModel.Item>) null);
        }
    }

    /**
     * Configures one row with a Flexbox layout in Flexbox's constants: wrap 1, row direction 0,
     * align items stretch 4, justify flex-start 0. Items run left to right and wrap onto new
     * lines. It also adds a 5dp top gap per item and registers the three item providers before the
     * adapter is attached. Every child click goes to the shared TipItemClickListener.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, AgreeTipAdapter adapter) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.getContext());
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(4);
        layoutManager.setJustifyContent(0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TipSpacingDecoration());

        adapter.addItemProvider(new AgreeTipUserProvider());
        adapter.addItemProvider(new AgreeTipAvatarProvider());
        adapter.addItemProvider(new CountItemProvider());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(TipItemClickListener.INSTANCE);
    }

    /**
     * 设置数据
     */
    public final void setData(PhotoItemX photoItemX, boolean isVisitors, PhotoListViewModel.LimitInfo limitInfo) {
        Intrinsics.checkNotNullParameter(photoItemX, "photoItemX");
        // Stored before dispatch because both show methods read this field, not a parameter.
        this.photoItem = photoItemX;
        if (isVisitors) {
            // Without limit info, visitor mode shows up to 20 users, and the other mode up to 10
            // likers and 10 praisers.
            int agreeTipNum = limitInfo != null ? limitInfo.getShowAgreeTipNum() : 20;
            showVisitors(agreeTipNum);
        } else {
            int agreeNum = limitInfo != null ? limitInfo.getShowAgreeNum() : 10;
            int tipNum = limitInfo != null ? limitInfo.getShowTipNum() : 10;
            showLikesAndTips(agreeNum, tipNum);
        }
    }

    public final ViewPhotoAgreeTipItemBinding getMBinding() {
        return this.binding;
    }
}
