/*
 * Shows a horizontal strip of emoticon thumbnails. Inflating the layout binds the RecyclerView and
 * MaxWidthLayout. setupRecyclerView then attaches a horizontal layout manager, spacing decoration,
 * the inner adapter and this view as touch listener. setData replaces the list the adapter reads
 * and jumps back to the first item. Each bound cell loads its image according to its URI scheme,
 * shows a voice icon for custom emoticons that have a voice URL, and passes taps that get through
 * ClickGuard to OnImageClickListener. Touches on the list are reported to OnPreviewTouchListener
 * as start or end without being consumed.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.MaxWidthLayout;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.DimenRes;
import unnamed.DrawableImageLoader;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import unnamed.IconType;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

/**
 * 横向展示表情预览的列表视图
 */

public class EmoticonsPreviewListView extends RelativeLayout implements View.OnTouchListener {

    /**
     * The adapter reads this field directly by position, so replacing it through setData changes
     * what the strip shows.
     */
    public ArrayList<EmoticonEntity> data = new ArrayList<>();

    @BindView(6424)
    public RecyclerView rvEmoticonsPreview;

    @BindView(5935)
    public MaxWidthLayout maxWidthLayout;

    public EmoticonsPreviewAdapter adapter;
    public OnImageClickListener imageClickListener;
    public OnPreviewTouchListener touchListener;

    public EmoticonsPreviewListView(Context context) {
        this(context, null);
    }

    public EmoticonsPreviewListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmoticonsPreviewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run after binding, because it uses rvEmoticonsPreview.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvEmoticonsPreview.setLayoutManager(layoutManager);
        adapter = new EmoticonsPreviewAdapter();
        rvEmoticonsPreview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                Resources resources = view.getContext().getResources();
                if (position == 0) {
                    //第一张图左边间距比较大
                    outRect.left = resources.getDimensionPixelSize(DimenRes.accurate_10dp);
                }
                // Every item gets the accurate_10dp size on its right, top and bottom, and only
                // position 0 also gets it on its left. Neighbours are therefore one gap apart, and
                // the first item starts one gap from the edge.
                outRect.right = resources.getDimensionPixelSize(DimenRes.accurate_10dp);
                outRect.top = resources.getDimensionPixelSize(DimenRes.accurate_10dp);
                outRect.bottom = resources.getDimensionPixelSize(DimenRes.accurate_10dp);
            }
        });
        rvEmoticonsPreview.setAdapter(adapter);
        // onTouch returns false, so the RecyclerView still scrolls and handles clicks normally.
        rvEmoticonsPreview.setOnTouchListener(this);
    }

    public final void initView(Context context) {
        // With this as root and attachToRoot true, the inflated children are added to this layout,
        // and bind fills the annotated fields from them.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.view_express_emoji_preview_list, this, true);
        ButterKnife.bind(this, inflate);
        setupRecyclerView();
    }

    public MaxWidthLayout getMaxWidthLayout() {
        return maxWidthLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is not masked, so pointer actions for extra fingers fall to default and are
        // not reported.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onTouchStart();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchEnd();
                }
                break;
            default:
                break;

        }
        return false;
    }

    public class EmoticonsPreviewAdapter extends RecyclerView.Adapter<EmoticonsPreviewAdapter.EmoticonsPreviewHolder> {

        @Override
        public EmoticonsPreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_emoticons_preview, parent, false);
            return new EmoticonsPreviewHolder(view);
        }

        @Override
        public void onBindViewHolder(EmoticonsPreviewHolder holder, int position) {
            // Declared final so the click listener below reports the item bound at this position.
            final EmoticonEntity entity = data.get(position);
            Uri parse = Uri.parse(entity.getIconUri());
            // URIs with the drawable scheme go to DrawableImageLoader. An IOException there is
            // only printed.
            if (TextUtils.equals(parse.getScheme(), "drawable")) {
                try {
                    DrawableImageLoader.with(getContext()).displayImage(parse.toString(), holder.gifPreview);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ImageLoadRequest request;
                // Asset URIs ending in gif load from assets by file name. Anything else loads by
                // its URI string, with default_image as placeholder.
                if (IconType.ofUri(entity.getIconUri()) == IconType.ASSETS && entity.getIconUri().endsWith("gif")) {
                    request = ImageLoader.with(holder.gifPreview.getContext()).loadAsset(entity.getFileName());
                } else {
                    request = ImageLoader.with(holder.gifPreview.getContext()).load(parse.toString());
                    request.placeholder(DrawableRes.default_image);
                }
                request.into(holder.gifPreview);
            }
            // Both branches set visibility because a recycled holder keeps the state of the item
            // it showed last.
            if (entity instanceof CustomEmoticonEntity && !TextUtils.isEmpty(((CustomEmoticonEntity) entity).getVoiceUrl())) {
                holder.ivVoice.setVisibility(VISIBLE);
            } else {
                holder.ivVoice.setVisibility(GONE);
            }

            // A new listener on each bind replaces the one left from the holder's previous item.
            // When ClickGuard.onClick returns true, the tap is dropped.
            holder.gifPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class EmoticonsPreviewHolder extends RecyclerView.ViewHolder {

            @BindView(5403)
            public XdpRoundImageView gifPreview;

            @BindView(5772)
            public ImageView ivVoice;

            public EmoticonsPreviewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The constructors create the adapter, so this works straight after construction. Scrolling to
     * 0 makes a new set start at its first item.
     */
    public void setData(ArrayList<EmoticonEntity> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
        rvEmoticonsPreview.scrollToPosition(0);
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setOnTouchListListener(OnPreviewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface OnImageClickListener {
        void onImageClick(EmoticonEntity emoticonEntity);
    }

    public interface OnPreviewTouchListener {
        void onTouchStart();

        void onTouchEnd();
    }
}
