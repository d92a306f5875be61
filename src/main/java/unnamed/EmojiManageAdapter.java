/*
 * List adapter for a user's emoji collection that shows each image and, in edit mode, a numbered
 * badge on up to six picked emojis. Picks are kept in tap order in selectedEmojis and flagged with
 * edit status 1, and selectedCount republishes their number for observers. Badge-only changes are
 * sent as the PAYLOAD_SELECT_STATE payload, so rows refresh without reloading images. Callers can
 * then read the picks' ids, remove the picks, or move them to the top in a given order.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.SortEmotionModel;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.TopUserEmotionListModel;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import kotlin.collections.CollectionsKt;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiManageAdapter extends BaseQuickAdapter<EmojiInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Picks in tap order; a pick's index plus one is the number on its badge.
     */
    public List<EmojiInfo> selectedEmojis;
    public MutableLiveData<Integer> selectedCount;
    /**
     * While true, taps pick emojis (MineEmojiActivity) and the badges show.
     */
    private boolean editMode;

    private static final String PAYLOAD_SELECT_STATE = "payload_select";

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public EmojiManageAdapter() {
        super(LayoutRes.item_emoji_manager);
        this.selectedEmojis = new ArrayList<>();
        this.selectedCount = new MutableLiveData<>(Integer.valueOf(0));
        // Registers the image as a child click target, so taps on it reach the adapter's
        // child-click listener.
        addChildClickViewIds(IdRes.rivEmoji);
    }

    @Override
    public void convert(BaseViewHolder holder, EmojiInfo item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        XdpRoundImageView riv = (XdpRoundImageView) holder.getView(IdRes.rivEmoji);
        ImageRequest request = ImageLoader.with(getContext()).load(item.getUrl());
        request.placeholder(ResDrawables.default_image);
        request.into(riv);
        updateSelectState(holder, item);
    }

    @Override
    public void convert(BaseViewHolder holder, EmojiInfo item, List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        super.convert(holder, item, payloads);
        // A partial refresh carrying PAYLOAD_SELECT_STATE redraws only the badge and leaves the
        // bound image alone.
        for (Object payload : payloads) {
            if (Intrinsics.areEqual(payload, (Object) PAYLOAD_SELECT_STATE)) {
                updateSelectState(holder, item);
            }
        }
    }

    public final boolean isEditMode() {
        return editMode;
    }

    /**
     * Entering or leaving edit mode starts with no picks.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Statuses are reset before the list is cleared, so rows rebinding after
        // notifyDataSetChanged show no pick.
        for (EmojiInfo emoji : this.selectedEmojis) {
            emoji.setEditStatus(-1);
        }
        this.selectedEmojis.clear();
        this.selectedCount.setValue(Integer.valueOf(0));
        notifyDataSetChanged();
    }

    public final void updateSelectState(BaseViewHolder holder, EmojiInfo item) {
        TextView tvSelect = (TextView) holder.getView(IdRes.tvSelect);
        tvSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // an edit status of 1 marks an emoji picked for managing
        boolean selected = item.getEditStatus() == 1;
        tvSelect.setSelected(selected);
        String text = selected ? String.valueOf(getSelectionOrder(item.getUserEmotionId())) : "";
        tvSelect.setText(text);
    }

    /**
     * Finds the pick with the same user emotion id and returns its 1-based place, or 0 if there is
     * none; for picks A, B, C it returns 2 for B.
     */
    public final int getSelectionOrder(String emotionId) {
        EmojiInfo found = null;
        for (EmojiInfo emoji : this.selectedEmojis) {
            if (Intrinsics.areEqual((Object) emoji.getUserEmotionId(), (Object) emotionId)) {
                found = emoji;
                break;
            }
        }
        return found != null ? this.selectedEmojis.indexOf(found) + 1 : 0;
    }

    public final void toggleSelection(int position) {
        // Positions are indexes into the data, not adapter positions; out-of-range taps are
        // ignored.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        EmojiInfo item = (EmojiInfo) getData().get(position);
        if (item.getEditStatus() == 1) {
            item.setEditStatus(-1);
            // Every pick is refreshed, this one included, because removing it shifts later numbers
            // down: with picks A, B, C, unpicking A turns B and C from 2 and 3 into 1 and 2.
            for (EmojiInfo emoji : this.selectedEmojis) {
                int index = getData().indexOf(emoji);
                if (index >= 0) {
                    // Adding the header count turns a data index into an adapter position.
                    notifyItemChanged(index + getHeaderLayoutCount(), PAYLOAD_SELECT_STATE);
                }
            }
            this.selectedEmojis.remove(item);
        } else if (this.selectedEmojis.size() >= 6) {
            ToastHelper.INSTANCE.show(getContext(), "单次最多管理6个表情哦～");
            return;
        } else {
            item.setEditStatus(1);
            this.selectedEmojis.add(item);
            // Appending a pick changes no other number, so only this row is refreshed.
            notifyItemChanged(position + getHeaderLayoutCount(), PAYLOAD_SELECT_STATE);
        }
        this.selectedCount.setValue(Integer.valueOf(this.selectedEmojis.size()));
    }

    /**
     * Removes every picked emoji from the adapter data, then empties the selection; the picks'
     * edit status is left as it was.
     */
    public final void clearSelection() {
        Iterator<EmojiInfo> it = this.selectedEmojis.iterator();
        while (it.hasNext()) {
            EmojiInfo emoji = it.next();
            remove(emoji);
        }
        this.selectedEmojis.clear();
        this.selectedCount.setValue(Integer.valueOf(this.selectedEmojis.size()));
    }

    /**
     * Returns user emotion ids in pick order; collectEmotionIds does the same with getId.
     */
    public final List<String> collectUserEmotionIds() {
        Iterable<EmojiInfo> emojis = this.selectedEmojis;
        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emojis, 10));
        for (EmojiInfo emoji : emojis) {
            ids.add(emoji.getUserEmotionId());
        }
        return ids;
    }

    public final List<String> collectEmotionIds() {
        Iterable<EmojiInfo> emojis = this.selectedEmojis;
        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emojis, 10));
        for (EmojiInfo emoji : emojis) {
            ids.add(emoji.getId());
        }
        return ids;
    }

    /**
     * Orders the picks as sortList lists them, matching by user emotion id, removes all picks from
     * the data and reinserts the matched ones at the top. A pick missing from sortList is removed
     * and not reinserted, and an entry with no matching pick is skipped. Example: picks A, B and a
     * list B, A, X put B at index 0 and A at index 1.
     */
    public final List<EmojiInfo> applySortOrder(TopUserEmotionListModel sortList) {
        Intrinsics.checkParameterIsNotNull(sortList, "sortList");
        List<EmojiInfo> sortedEmojis = new ArrayList<>();
        for (SortEmotionModel sortModel : sortList.getEmotionList()) {
            EmojiInfo emoji = null;
            for (EmojiInfo candidate : this.selectedEmojis) {
                if (Intrinsics.areEqual((Object) candidate.getUserEmotionId(), (Object) sortModel.getId())) {
                    emoji = candidate;
                    break;
                }
            }
            if (emoji != null) {
                emoji.setEditStatus(-1);
                sortedEmojis.add(emoji);
            }
        }
        for (EmojiInfo emoji2 : this.selectedEmojis) {
            remove(emoji2);
        }
        addData(0, sortedEmojis);
        this.selectedEmojis.clear();
        this.selectedCount.setValue(Integer.valueOf(this.selectedEmojis.size()));
        return sortedEmojis;
    }

    /**
     * The observer is tied to the owner's lifecycle through LiveData.
     */
    public final void observeSelectedCount(LifecycleOwner owner, Observer<Integer> observe) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observe, "observe");
        this.selectedCount.observe(owner, observe);
    }
}
