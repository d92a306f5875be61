/*
 * Logs an item view's laid-out height next to its measured height. TimelineAdapter posts it after
 * each bind, so it reads both sizes after the bind call has returned.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MeasureLogRunnable implements Runnable {
    public final BaseViewHolder holder;

    public MeasureLogRunnable(BaseViewHolder baseViewHolder) {
        this.holder = baseViewHolder;
    }

    public final void run() {
        int height = this.holder.itemView.getHeight();
        View view = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "helper.itemView");
        int measuredHeight = view.getMeasuredHeight();
        Logger2.log("test_measure", "convert, post======>height:" + height + ", measureHeight:" + measuredHeight);
    }
}
