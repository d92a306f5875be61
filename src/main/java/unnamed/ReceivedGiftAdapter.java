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

/**
 * Lists received gifts. A tap on the send button is reported as a child click.
 */
public final class ReceivedGiftAdapter extends BaseQuickAdapter<ReceivedGiftModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holds every holder that has been bound. The LinkedHashSet keeps one entry per holder in bind
     * order, and nothing is ever removed.
     */
    public Set<BaseViewHolder> activeHolders;

    public ReceivedGiftAdapter() {
        super(LayoutIds.item_mine_received_gift);
        addChildClickViewIds(new int[]{ViewIds2.btnSend});
        activeHolders = new LinkedHashSet();
    }

    /**
     * Calls resumeGiftIfVisible on every holder ever bound, including holders that now show other
     * items.
     */
    public final void stopGiftAnimations() {
        for (BaseViewHolder holder : activeHolders) {
            ((DPGiftView) holder.getView(ViewIds2.dpGiftView)).resumeGiftIfVisible();
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ReceivedGiftModel receivedGiftModel) {
        // Both arguments must be non-null, or these checks throw. The star flag below counts only
        // when isStar() is exactly 1.
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(receivedGiftModel, "item");
        ((RoundedAvatarView) baseViewHolder.getView(ViewIds2.ivAvatar)).bindUserInfo(receivedGiftModel.getUserInfo());
        ((VipNameView) baseViewHolder.getView(ViewIds2.vipNameView)).bindUserInfo(receivedGiftModel.getUserInfo(), receivedGiftModel.isStar() == 1);
        String date = TimeFormatter.formatDate(receivedGiftModel.getCreateDatetime(), true, true);
        baseViewHolder.setText(ViewIds2.tvDate, TimeFormatter.toDisplayText(date, getContext()));
        // getGiftInfo() must be non-null here and for the gift view below.
        baseViewHolder.setText(ViewIds2.tvMessage, "赠送了你一个" + receivedGiftModel.getGiftInfo().getName());

        ((DPGiftView) baseViewHolder.getView(ViewIds2.dpGiftView)).loadGift(receivedGiftModel.getGiftInfo().getImage(), receivedGiftModel.getGiftInfo().getZipUrl(), DrawableRes.img_xiaozhishi_zhanwei_liwu);
        // Binding a recycled holder again does not add a second entry.
        activeHolders.add(baseViewHolder);
    }
}
