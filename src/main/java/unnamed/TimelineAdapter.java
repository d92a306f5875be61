/*
 * Base item provider for timeline rows in a multi-type list. Subclasses supply the layout, the
 * binding through bindItem, and whether time labels are shown. When labels are on and the type
 * string is footprint, onCreateViewHolder wraps the subclass layout in a base row with date labels
 * and a left column, and convert fills those in before calling bindItem. measureItemHeight builds
 * and binds a separate holder to compute one item's height, with a text-based path for text items.
 * Each convert posts a MeasureLogRunnable that logs the bound view's heights.
 */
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

public abstract class TimelineAdapter<T extends IPhotoModel> extends BaseItemProvider<T> {

  /**
   * Only the value footprint, together with showTimeLabel, enables the wrapper layout and date
   * binding.
   */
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

  /**
   * Payload updates go to convertPayloads, which does nothing unless a subclass overrides it. The
   * list is cast to List<Object> without a check.
   */
  @Override
  public void convert(BaseViewHolder helper, T item, List<?> payloads) {
    convertPayloads(helper, item, (List<Object>) payloads);
  }

  public void convertPayloads(BaseViewHolder helper, T item, List<Object> payloads) {
  }

  public TimelineAdapter(String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.itemType = type;
  }

  public final String getTimelineType() {
    return this.itemType;
  }

  /**
   * Returns a height in pixels. Normally this is the measured height of a freshly created and
   * bound holder. For a TextExpandItemProvider given a TextModel, it is the measured text height,
   * raised to a minimum when the row has a left label or top photo.
   */
  public final int measureItemHeight(T item, Context context, RecyclerView recyclerView) {
    int minHeightDp;
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    // The holder is created for item.getItemType(), so a footprint provider with labels on
    // measures the wrapped layout too.
    BaseViewHolder holder = onCreateViewHolder(recyclerView, item.getItemType());
    bindItem(holder, item);
    // Both specs of 0 mean MeasureSpec.UNSPECIFIED, so the view reports the height it wants with
    // no limit from the list.
    holder.itemView.measure(0, 0);
    if (!(this instanceof TextExpandItemProvider) || !(item instanceof TextModel)) {
      View view = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
      return view.getMeasuredHeight();
    }
    TextExpandItemProvider textExpandItemProvider = (TextExpandItemProvider) this;
    String text = ((TextModel) item).getText();
    // A null text is measured as the empty string.
    if (text == null) {
      text = "";
    }
    int measureTextHeight = textExpandItemProvider.measureTextHeight(text);
    // A top photo sets the minimum to 40dp; a left label alone sets it to 50dp. For example, if
    // the text measures 30px and dpToPx(40) returns 80, a row with a top photo gets 80, while a
    // row with neither keeps 30.
    if (item.hasLeftLabel() || item.hasTopPhoto()) {
      if (item.hasTopPhoto()) {
        minHeightDp = 40;
      } else {
        minHeightDp = 50;
      }
      measureTextHeight = Math.max(measureTextHeight, DensityUtil2.dpToPx(minHeightDp));
    }
    return measureTextHeight;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Any other type, or footprint with showTimeLabel false, uses the library's default inflation.
    if (!showTimeLabel() || !Intrinsics.areEqual((Object) this.itemType, (Object) "footprint")) {
      return super.onCreateViewHolder(parent, viewType);
    }
    // The base row is inflated first. The subclass layout is then inflated with no parent, so its
    // root's layout_ attributes are ignored, and it is added into llItem.
    View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.xdp_recycle_item_base, parent, false);
    ((LinearLayout) inflate.findViewById(ViewIds2.llItem)).addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), (ViewGroup) null));
    Intrinsics.checkNotNullExpressionValue(inflate, "view");
    return new BaseViewHolder(inflate);
  }

  /**
   * Three checks run in order, and later ones override earlier ones: the date case, then today,
   * then time hidden.
   */
  public final void bindTimeLabels(BaseViewHolder helper, DateInfo dateInfo) {
    TextView dayView = (TextView) helper.getView(ViewIds2.tvTime);
    TextView monthView = (TextView) helper.getView(ViewIds2.tvMonth);
    // INVISIBLE keeps the labels' space; GONE, further down, does not.
    if (dateInfo.isToday() || !dateInfo.isShowDate()) {
      dayView.setVisibility(View.INVISIBLE);
      monthView.setVisibility(View.INVISIBLE);
    } else {
      dayView.setVisibility(View.VISIBLE);
      monthView.setVisibility(View.VISIBLE);
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
      calendar.setTime(dateInfo.getDate());
      // MONTH starts at 0, hence the +1. Both are zero-padded, so March 7 gives "07" and "03"
      // followed by the month suffix.
      String month = calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : String.valueOf(calendar.get(Calendar.MONTH) + 1);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      String dayText = day < 10 ? "0" + day : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
      dayView.setText(dayText);
      monthView.setText(month + "月");
    }
    // For today, the day label shows the fixed today text and the month stays INVISIBLE,
    // overriding the branch above.
    if (dateInfo.isToday()) {
      dayView.setVisibility(View.VISIBLE);
      monthView.setVisibility(View.INVISIBLE);
      dayView.setText("今日");
    }
    // Hidden time removes both labels with GONE, whatever the earlier checks set.
    if (dateInfo.isTimeHidden()) {
      monthView.setVisibility(View.GONE);
      dayView.setVisibility(View.GONE);
    }
  }

  @Override
  public void convert(BaseViewHolder helper, T item) {
    Intrinsics.checkNotNullParameter(helper, "helper");
    Intrinsics.checkNotNullParameter(item, "item");
    // This is the same condition as in onCreateViewHolder, so the label and left-column views
    // looked up here exist in the holder.
    if (showTimeLabel() && Intrinsics.areEqual((Object) this.itemType, (Object) "footprint")) {
      DateInfo dateInfo = item.getDateInfo();
      // Without date info, the label views are left untouched.
      if (dateInfo != null) {
        bindTimeLabels(helper, dateInfo);
      }
      if (item.hasLeftLabel() || item.hasTopPhoto()) {
        // Shows the left column, and shows the top photo layout only when hasTopPhoto is true.
        // setGone returns the holder, which allows the chained call.
        helper.setGone(ViewIds2.clLeft, false).setGone(ViewIds2.sentTopPhotoLayout, !item.hasTopPhoto());
      } else {
        helper.setGone(ViewIds2.clLeft, true);
      }
    }
    bindItem(helper, item);
    // The logger runs later from the item view's message queue, after this method returns.
    helper.itemView.post(new MeasureLogRunnable(helper));
  }
}
