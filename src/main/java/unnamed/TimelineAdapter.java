package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import java.util.List;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Items get date labels and the left column only when showTimeLabel() is true and the type is
 * "footprint".
 */
public abstract class TimelineAdapter<T extends IPhotoModel> extends BaseItemProvider<T> {

  public final String itemType;

  static {
    new Companion(null);
  }

  public static final class Companion {
    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public Companion() {
    }
  }

  public abstract void bindItem(BaseViewHolder baseViewHolder, T t);

  public abstract boolean showTimeLabel();

  /** The row type that this provider shows (the library's item view type). */
  public abstract int getItemType();

  @Override
  public int getItemViewType() {
    return getItemType();
  }

  @Override
  public void onChildClick(BaseViewHolder helper, View view, T data, int position) {
    onItemChildClick(helper, view, data, position);
  }

  public void onItemChildClick(BaseViewHolder helper, View view, T data, int position) {
  }

  @Override
  public void convert(BaseViewHolder helper, T item, List<?> payloads) {
    convertPayloads(helper, item, (List<Object>) payloads);
  }

  public void convertPayloads(BaseViewHolder helper, T item, List<Object> payloads) {
  }

  public TimelineAdapter(String str) {
    Intrinsics.checkNotNullParameter(str, "type");
    this.itemType = str;
  }

  public final String getType2() {
    return this.itemType;
  }

  /**
   * Builds a fresh holder, binds the item and measures it with spec 0, which is UNSPECIFIED with
   * size 0, giving the unconstrained height.
   */
  public final int measureItemHeight(T t, Context context, RecyclerView recyclerView) {
    int i;
    Intrinsics.checkNotNullParameter(t, "item");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    BaseViewHolder onCreateViewHolder = onCreateViewHolder(recyclerView, t.getItemType());
    bindItem(onCreateViewHolder, t);
    onCreateViewHolder.itemView.measure(0, 0);
    // Text items in a TextExpandItemProvider use the measured text height instead, with null text
    // treated as empty.
    if (!(this instanceof TextExpandItemProvider) || !(t instanceof TextModel)) {
      View view = onCreateViewHolder.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
      return view.getMeasuredHeight();
    }
    TextExpandItemProvider textExpandItemProvider = (TextExpandItemProvider) this;
    String text = ((TextModel) t).getText();
    if (text == null) {
      text = "";
    }
    int measureTextHeight = textExpandItemProvider.measureTextHeight(text);
    // With a left label or a top photo, the height is raised to at least dpToPx(40) when there is
    // a top photo, else dpToPx(50). For example, short text with only a left label returns
    // dpToPx(50).
    if (t.hasLeftLabel() || t.hasTopPhoto()) {
      if (t.hasTopPhoto()) {
        i = 40;
      } else {
        i = 50;
      }
      measureTextHeight = Math.max(measureTextHeight, DensityUtil2.dpToPx(i));
    }
    return measureTextHeight;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Other types, or showTimeLabel() false, use the parent's holder. Footprint items are wrapped
    // instead: the item layout is added inside llItem of the base layout.
    if (!showTimeLabel() || !Intrinsics.areEqual((Object) this.itemType, (Object) "footprint")) {
      return super.onCreateViewHolder(viewGroup, i);
    }
    View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.xdp_recycle_item_base, viewGroup, false);
    ((LinearLayout) inflate.findViewById(ViewIds2.llItem)).addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), (ViewGroup) null));
    Intrinsics.checkNotNullExpressionValue(inflate, "view");
    return new BaseViewHolder(inflate);
  }

  public final void bindTimeLabels(BaseViewHolder baseViewHolder, DateInfo dateInfo) {
    TextView textView = (TextView) baseViewHolder.getView(ViewIds2.tvTime);
    TextView textView2 = (TextView) baseViewHolder.getView(ViewIds2.tvMonth);
    // Visibility 4 is INVISIBLE, which keeps the labels' space; 8 further down is GONE.
    if (dateInfo.isToday() || !dateInfo.isShowDate()) {
      textView.setVisibility(4);
      textView2.setVisibility(4);
    } else {
      textView.setVisibility(0);
      textView2.setVisibility(0);
      Calendar instance = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(instance, "calendar");
      instance.setTime(dateInfo.getDate());
      // Calendar field 2 is MONTH, which starts at 0, hence the +1. Field 5 is DAY_OF_MONTH. Both
      // are zero-padded, so March 7 gives "07" and "03" followed by the month suffix.
      String str = instance.get(2) + 1 < 10 ? "0" + (instance.get(2) + 1) : String.valueOf(instance.get(2) + 1);
      int i = instance.get(5);
      String valueOf = i < 10 ? "0" + i : String.valueOf(instance.get(5));
      textView.setText(valueOf);
      textView2.setText(str + "月");
    }
    // This runs after the branch above, so a today date ends with only the day label visible,
    // showing fixed text.
    if (dateInfo.isToday()) {
      textView.setVisibility(0);
      textView2.setVisibility(4);
      textView.setText("今日");
    }
    // This is checked last, so a hidden time removes both labels even for today.
    if (dateInfo.isTimeHidden()) {
      textView2.setVisibility(8);
      textView.setVisibility(8);
    }
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, T t) {
    Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
    Intrinsics.checkNotNullParameter(t, "item");
    if (showTimeLabel() && Intrinsics.areEqual((Object) this.itemType, (Object) "footprint")) {
      DateInfo dateInfo = t.getDateInfo();
      if (dateInfo != null) {
        bindTimeLabels(baseViewHolder, dateInfo);
      }
      // The left column shows when there is a left label or a top photo. The top photo layout is
      // gone unless hasTopPhoto().
      if (t.hasLeftLabel() || t.hasTopPhoto()) {
        baseViewHolder.setGone(ViewIds2.clLeft, false).setGone(ViewIds2.sentTopPhotoLayout, !t.hasTopPhoto());
      } else {
        baseViewHolder.setGone(ViewIds2.clLeft, true);
      }
    }
    bindItem(baseViewHolder, t);
    // Posted after binding, so the log reads the height once the view has been laid out.
    baseViewHolder.itemView.post(new MeasureLogRunnable(baseViewHolder));
  }
}
