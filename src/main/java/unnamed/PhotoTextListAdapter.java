package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText;

import java.util.List;

/**
 * The phrases of one tab of the phrase library, picked by a tap on the row. The picked phrase (selectedText)
 * is marked; a row refresh with the payload "updateItemChanged" redraws only that mark. A short tab
 * (enableSwitch) starts with the entry that switches to the whole list; signature lists (type 2) mark the pick.
 */
public final class PhotoTextListAdapter extends BaseQuickAdapter<PhotoText, BaseViewHolder> implements LoadMoreModule {
    public final boolean isSignature;
    public final boolean enableSwitch;
    public PhotoText selectedText;

    public PhotoTextListAdapter(boolean isSignature, boolean enableSwitch) {
        super(LayoutIds.item_photo_text_search);
        this.isSignature = isSignature;
        this.enableSwitch = enableSwitch;
    }

    public PhotoText getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(PhotoText selectedText) {
        this.selectedText = selectedText;
    }

    @Override
    public void convert(BaseViewHolder holder, PhotoText item) {
        holder.setText(ViewIds2.tvText, item.isSwitchText() ? "查看更多" : item.getText());
        holder.setGone(ViewIds2.btnCollect, true);
        holder.setGone(ViewIds2.btnSend, true);
        updateSelected(holder, item);
    }

    @Override
    public void convert(BaseViewHolder holder, PhotoText item, List<?> payloads) {
        updateSelected(holder, item);
    }

    private void updateSelected(BaseViewHolder holder, PhotoText item) {
        boolean selected = selectedText != null && selectedText.getTextId() == item.getTextId() && !item.isSwitchText();
        holder.itemView.setSelected(selected);
        holder.setTextColor(ViewIds2.tvText, selected ? 0xFFFF6F91 : 0xFF4A4A6A);
    }
}
