/*
 * Binds a timeline text item that has a full-text / collapse button. The item's enabled flag
 * serves as the expanded state: collapsed text is capped at six lines, and the button flips the
 * flag. The button first appears when the text view calls EllipsizeCallback, which sets the item's
 * selected flag so that later binds keep showing it. The topic and nickname lookups, handed to
 * CommentTextHelper as listeners, fetch a URL or uid over the network and open any non-empty
 * result through ChatRouter. measureTextHeight estimates the row height from a paragraph-based
 * line count without laying out a view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.model.photo.newPhoto.ActivityUrlByTopicNameModel;
import com.ralrelio.xiaodupi.model.photo.newPhoto.UidByNicknameModel;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextExpandItemProvider extends TimelineAdapter<TextModel> implements CommentTextHelper.SpanClickListener, CommentTextHelper.SpanLongClickListener {

    // At most 6 visible lines, plus padding and room for the expand button when the text is longer.
    public final int measureTextHeight(String allText) {
        Intrinsics.checkNotNullParameter(allText, "text");
        int allLine = countLines(allText);
        int line = Math.min(6, allLine);
        // For 8 counted lines: 6*26 + 12 + 35 = 203 dp. For 3 lines: 3*26 + 12 = 90 dp, with no
        // button room.
        int textHeight = (line * DensityUtil2.dp(26)) + DensityUtil2.dp(12) + (allLine > 6 ? DensityUtil2.dp(35) : 0);
        Logger2.d("test_measure", "getTextHeight=====>line:" + line + ", allLine:" + allLine + ", textHeight:" + textHeight);
        return textHeight;
    }

    // Each paragraph takes at least one line and wraps at the content width.
    public final int countLines(String allText) {
        // Splitting "" gives one empty piece, so empty text still counts as one line.
        Iterable lines = kotlin.text.StringsKt.split(allText, new String[]{"\n"}, false, 0);
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil2.sp(16.0f));
        // The available width is the screen width minus 95 dp. The text size of 16 sp is assumed
        // to match the layout's text view.
        int width = DeviceUtils.getScreenWidth() - DensityUtil2.dp(95);
        Iterator it = lines.iterator();
        int line = 0;
        while (it.hasNext()) {
            // The count uses pixel width only, not word breaks, and adds 1 to the floor: a
            // paragraph measuring 2.5 widths counts 3 lines, and one measuring exactly 2 widths
            // also counts 3.
            line += ((int) (paint.measureText((String) it.next()) / width)) + 1;
        }
        return line;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.xdp_recycle_item_photo_text;
    }

    @Override
    public boolean showTimeLabel() {
        return true;
    }

    public TextExpandItemProvider() {
        // Mask bit 1 selects the default type, so this constructor always uses "photo".
        this(null, 1, null);
    }

    public TextExpandItemProvider(String timelineType) {
        super(timelineType);
        Intrinsics.checkNotNullParameter(timelineType, "type");
        // Registering the button as a child-click view is what routes its taps to onItemChildClick.
        addChildClickViewIds(new int[]{ViewIds2.tv_full_text});
    }

    public TextExpandItemProvider(String timelineType, int mask, DefaultConstructorMarker marker) {
        // When bit 1 is set, the timelineType argument (null from the no-arg constructor) is
        // ignored.
        this((mask & 1) != 0 ? "photo" : timelineType);
    }

    @Override
    public void onItemChildClick(BaseViewHolder helper, View view, TextModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(data, "data");
        // The base handler runs first for every child click, and then only the full-text button
        // toggles expansion.
        super.onItemChildClick(helper, view, data, position);
        if (view.getId() == ViewIds2.tv_full_text) {
            toggleExpanded(helper, data);
        }
    }

    @Override
    public void bindItem(BaseViewHolder helper, TextModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        FrameLayout flContent = (FrameLayout) helper.getView(ViewIds2.fl_content);
        TextViewEllipseEndFixed tvContent = (TextViewEllipseEndFixed) helper.getView(ViewIds2.tv_content);
        TextView fullTextButton = (TextView) helper.getView(ViewIds2.tv_full_text);
        // A fresh callback is attached on each bind, so a recycled view reports truncation to the
        // item it now shows, not to an earlier one.
        tvContent.setEllipsizeListeners(new EllipsizeCallback(item, fullTextButton));
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // A null text is treated as empty from here on.
        String text = item.getText() != null ? item.getText() : "";
        Context context = getContext();
        SpannableString spannable = new SpannableString(text);
        // TextUtils.isEmpty covers both null and "", and hides the view in either case.
        if (!TextUtils.isEmpty(item.getText())) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Non-empty text goes through CommentTextHelper with this as both span listeners. Empty
        // text is set directly, which clears any text left from an earlier bind of a recycled
        // view.
        if (spannable.toString().length() != 0) {
            String spannableString = spannable.toString();
            Intrinsics.checkNotNullExpressionValue(spannableString, "spannableString.toString()");
            CommentTextHelper.setContentText(context, tvContent, spannableString, this, this);
        } else {
            tvContent.setText(spannable);
        }
        // Reapplies the stored expanded state, since the recycled view may hold another item's
        // line limit and label.
        setExpanded(tvContent, fullTextButton, item.isEnabled());
        // Once EllipsizeCallback has marked the item, the button stays visible on every later bind
        // of it, even before truncation is reported again.
        if (item.isSelected()) {
            fullTextButton.setVisibility(View.VISIBLE);
        } else {
            fullTextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void openTopicActivity(final String topicName) {
        Intrinsics.checkNotNullParameter(topicName, "name");
        // The topic name is sent under the "content" key.
        LinkedHashMap params = new LinkedHashMap();
        params.put("content", topicName);
        RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(HttpClient.service.create(PhotoApi.class).getActivityUrlByTopicName(params)), getContext(), true, false, 4, null).subscribe(new BaseResponseObserver<com.ralrelio.xiaodupi.model.photo.newPhoto.ActivityUrlByTopicNameModel>(null, false, 3, null) {
            @Override
            public void onSuccess(ActivityUrlByTopicNameModel data) {
                Intrinsics.checkNotNullParameter(data, "data");
                String url = data.getUrl();
                boolean isEmpty = true;
                // A null or empty URL is dropped without any feedback, so nothing opens.
                if (url != null && url.length() != 0) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    ChatRouter.open(TextExpandItemProvider.this.getContext(), data.getUrl());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // The topic name is captured by the anonymous observer, which is why the parameter
                // is final.
                ActivityStack.handleTopicRequestFailed(topicName);
            }
        });
    }

    @Override
    public void openUserByNickname(String nickename) {
        Intrinsics.checkNotNullParameter(nickename, "name");
        LinkedHashMap params = new LinkedHashMap();
        params.put("nickname", nickename);
        // This observer does not override onFailed, so a failed nickname lookup is left to the
        // base observer's handling.
        RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(HttpClient.service.create(PhotoApi.class).getUidByNickname(params)), getContext(), true, false, 4, null).subscribe(new BaseResponseObserver<com.ralrelio.xiaodupi.model.photo.newPhoto.UidByNicknameModel>(null, false, 3, null) {
            @Override
            public void onSuccess(UidByNicknameModel data) {
                Intrinsics.checkNotNullParameter(data, "data");
                String uid = data.getUid();
                boolean isEmpty = true;
                if (uid != null && uid.length() != 0) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    // The uid is passed to ChatRouter.open in the same place the topic lookup
                    // passes a URL.
                    ChatRouter.open(TextExpandItemProvider.this.getContext(), data.getUid());
                }
            }
        });
    }

    public final void setExpanded(TextViewEllipseEndFixed textView, TextView fullTextButton, boolean isExpanded) {
        // The collapsed limit of 6 matches the 6-line cap in measureTextHeight, so the estimate
        // and the real view agree.
        textView.setMaxLines(isExpanded ? Integer.MAX_VALUE : 6);
        Object drawableResId = isExpanded ? Integer.valueOf(DrawableRes.btn_xiaozhishi_xiaojiantou_shang) : Integer.valueOf(DrawableRes.btn_xiaozhishi_xiaojiantou_xia);
        Drawable drawable = getContext().getResources().getDrawable(((Integer) drawableResId).intValue());
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The labels are Chinese for "collapse" when expanded and "full text" when collapsed.
        fullTextButton.setText(isExpanded ? "收起" : "全文");
        fullTextButton.setCompoundDrawables(null, null, drawable, null);
    }

    public final void toggleExpanded(BaseViewHolder helper, TextModel item) {
        // The flag is flipped on the item before the views are updated, so the new state survives
        // recycling and is restored in bindItem.
        item.setEnabled(!item.isEnabled());
        View contentView = helper.getView(ViewIds2.tv_content);
        View fullTextButton = helper.getView(ViewIds2.tv_full_text);
        setExpanded((TextViewEllipseEndFixed) contentView, (TextView) fullTextButton, item.isEnabled());
    }
}
