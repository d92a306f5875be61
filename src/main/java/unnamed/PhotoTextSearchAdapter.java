/*
 * Lists PhotoText search results in item_photo_text_search rows, each with a text, a send button
 * and a collect button, and supports load-more through LoadMoreModule. The mode fixed at
 * construction chooses the send button's background and whether collect is shown.
 * updateCollectButton chooses the collect background from the item's collection flag, and convert
 * applies both.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoTextSearchAdapter extends BaseQuickAdapter<PhotoText, BaseViewHolder> implements LoadMoreModule {

    public final int mode;

    public PhotoTextSearchAdapter(int mode) {
        super(LayoutIds.item_photo_text_search);
        this.mode = mode;
        // Registers both button ids so that clicks on them reach the adapter's child click
        // listener.
        addChildClickViewIds(new int[]{ViewIds2.btnCollect, ViewIds2.btnSend});
    }

    @Override
    public void convert(BaseViewHolder holder, PhotoText item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(ViewIds2.tvText, item.getText());
        // Only mode 1 shows the collect button.
        if (this.mode == 1) {
            holder.setBackgroundResource(ViewIds2.btnSend, DrawableRes.btn_xiaozhishi_fatie_fasong);
            holder.setVisible(ViewIds2.btnCollect, true);
        } else {
            holder.setBackgroundResource(ViewIds2.btnSend, DrawableRes.btn_xiaozhishi_yonghuming_qianming);
            holder.setVisible(ViewIds2.btnCollect, false);
        }

        // Runs in every mode, so a hidden collect button still gets its background updated.
        updateCollectButton(holder, item);
    }


    /**
     * Can be called by itself on a bound holder to refresh only the collect background; it touches
     * no other view.
     */
    public final void updateCollectButton(BaseViewHolder holder, PhotoText item) {
        if (item.isCollection()) {
            holder.setBackgroundResource(ViewIds2.btnCollect, DrawableRes.btn_xiaozhishi_fatie_yishoucang);
        } else {
            holder.setBackgroundResource(ViewIds2.btnCollect, DrawableRes.btn_xiaozhishi_fatie_shoucang);
        }
    }
}
