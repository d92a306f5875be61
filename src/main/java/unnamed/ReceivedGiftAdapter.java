/*
 * RecyclerView adapter for received gifts, built on BaseQuickAdapter with load-more support.
 * convert fills each row with the sender's avatar and VIP name, a formatted date, a message naming
 * the gift, and a gift view loaded from the gift's image and zip URL. It records every bound
 * holder in activeHolders, and stopGiftAnimations later walks that set and calls
 * resumeGiftIfVisible on each row's gift view.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.mine.ReceivedGiftModel;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivedGiftAdapter extends BaseQuickAdapter<ReceivedGiftModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Insertion-ordered set of every holder passed to convert. Holders are reused, so a holder
     * bound again is not added a second time.
     */
    public Set<BaseViewHolder> activeHolders;

    public ReceivedGiftAdapter() {
        super(LayoutIds.item_mine_received_gift);
        // Clicks on btnSend in each row go to the adapter's child-click listener.
        addChildClickViewIds(new int[]{ViewIds2.btnSend});
        activeHolders = new LinkedHashSet();
    }

    public final void stopGiftAnimations() {
        for (BaseViewHolder holder : activeHolders) {
            ((DPGiftView) holder.getView(ViewIds2.dpGiftView)).resumeGiftIfVisible();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ReceivedGiftModel item) {
        // Kotlin null checks: a null holder or item throws before any view is touched.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((RoundedAvatarView) holder.getView(ViewIds2.ivAvatar)).bindUserInfo(item.getUserInfo());
        ((VipNameView) holder.getView(ViewIds2.vipNameView)).bindUserInfo(item.getUserInfo(), item.isStar() == 1);
        // The date passes through two steps. formatDate turns the creation time into a string, and
        // toDisplayText then adapts it for display with the context.
        String date = TimeFormatter.formatDate(item.getCreateDatetime(), true, true);
        holder.setText(ViewIds2.tvDate, TimeFormatter.toDisplayText(date, getContext()));
        // The text is a fixed Chinese phrase followed by the gift's name.
        holder.setText(ViewIds2.tvMessage, "赠送了你一个" + item.getGiftInfo().getName());

        ((DPGiftView) holder.getView(ViewIds2.dpGiftView)).loadGift(item.getGiftInfo().getImage(), item.getGiftInfo().getZipUrl(), DrawableRes.img_xiaozhishi_zhanwei_liwu);
        // Added after loading so that stopGiftAnimations can reach this row's gift view.
        activeHolders.add(holder);
    }
}
