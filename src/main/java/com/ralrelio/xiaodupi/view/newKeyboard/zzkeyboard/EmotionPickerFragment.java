/*
 * Shows a grid of emoticons for the chat keyboard and reports the one tapped. setUpEmoticons must
 * be called before the view is created, because it builds the adapter and the spacing values that
 * onViewCreated and the item holders read; setLinkedViews, if used, must also come first.
 * onViewCreated wires a grid layout manager, per-item spacing and padding onto the preview
 * recycler view. A tap on an item image becomes a PickEmotionNotifyEvent for the pick listener,
 * and a long press starts the recycler view's preview mode.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.fragment.BaseXdpFragment;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.EmotionPreviewRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import unnamed.DimenRes;
import unnamed.DrawableImageLoader;
import unnamed.DrawableRes;
import unnamed.EmoticonType;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.IconType;
import unnamed.LayoutIds;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import unnamed.EmoticonPickListener;
import unnamed.UrlUtils;
import unnamed.ViewIds2;
import unnamed.Viewable;

public class EmotionPickerFragment extends BaseXdpFragment
        implements OnItemChildClickListener, OnItemChildLongClickListener, Viewable {

    @BindView(6425)
    public EmotionPreviewRecyclerView rvEmotionPicker;
    public int spanCount = 4;
    public int padding;
    public int defaultSpacing;
    public int customSpacing;
    public int topSpacing;
    public int bottomSpacing;
    /**
     * When true, each cell shows the emoticon's text and the voice icon is suppressed.
     */
    public boolean showContent;
    public EmotionPickerAdapter adapter;
    public GridLayoutManager layoutManager;
    public EmoticonPickListener pickListener;
    /**
     * Views handed to the recycler's preview setup; stays null unless setLinkedViews was called
     * before onViewCreated.
     */
    public ViewGroup[] linkedViews;

    public void setPickListener(EmoticonPickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * Requires setUpEmoticons to have created the adapter; replaces the whole list and redraws
     * every cell.
     */
    public void refreshEmoticons(ArrayList<EmoticonEntity> emoticons) {
        adapter.setList(emoticons);
        adapter.notifyDataSetChanged();
    }

    public void setUpEmoticons(ArrayList<EmoticonEntity> emoticons, int spanCount, int defaultSpacing, int customSpacing, int padding, int topSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.defaultSpacing = defaultSpacing;
        this.customSpacing = customSpacing;
        this.padding = padding;
        this.topSpacing = topSpacing;
        // With custom spacing the bottom gap is cut to a third using integer division, e.g. 30
        // becomes 30*1/3 = 10 and 10 becomes 3.
        this.bottomSpacing = customSpacing != 0 ? bottomSpacing * 1 / 3 : bottomSpacing;

        // Builds a fresh adapter on each call; onViewCreated attaches whichever adapter exists at
        // that moment.
        adapter = new EmotionPickerAdapter();
        adapter.setList(emoticons);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener((OnItemChildLongClickListener) this);
    }

    public void setLinkedViews(ViewGroup... linkedViews) {
        this.linkedViews = linkedViews;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The false result reports the long press as not consumed.
        rvEmotionPicker.startPreview();
        return false;
    }

    @Override
    public View getRootView() {
        return rvEmotionPicker;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks rejected by the shared click guard are dropped before anything else.
        if (ClickGuard.isBlockedItemClick(adapter, view, position)) {
            return;
        }

        // Only clicks from this fragment's own adapter are handled, since the position is looked
        // up in it.
        if (adapter != this.adapter) {
            return;
        }

        EmoticonEntity entity = (EmoticonEntity) this.adapter.getItem(position);
        PickEmotionNotifyEvent event;
        if (entity instanceof CustomEmoticonEntity) {
            event = new PickEmotionNotifyEvent(entity, EmoticonType.CUSTOM);
        } else {
            event = new PickEmotionNotifyEvent(entity, EmoticonType.NORMAL);
        }

        if (pickListener != null) {
            pickListener.onPick(event);
        }
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_emotion_picker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new GridLayoutManager(getContext(), spanCount);
        rvEmotionPicker.setLayoutManager(layoutManager);
        rvEmotionPicker.setAdapter(adapter);
        rvEmotionPicker.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Row index is the position divided by the column count, so with 4 columns positions 0
            // to 3 form the first row.
            public final boolean isFirstRow(int position) {
                return position / spanCount == 0;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Each cell gets half the spacing on both sides, so two neighbours together leave
                // one full gap; customSpacing wins whenever it is non-zero, e.g. 16 gives 8 per
                // side.
                outRect.left = outRect.right = (customSpacing != 0 ? customSpacing : defaultSpacing) / 2;
                if (isFirstRow(pos)) {
                    // Only the first row gets the top gap, while every row gets the bottom gap.
                    outRect.top = topSpacing;
                }
                outRect.bottom = bottomSpacing;
            }
        });
        rvEmotionPicker.setPadding(padding, 0, padding, getResources().getDimensionPixelSize(DimenRes.normal_42dp));
        if (linkedViews != null) {
            rvEmotionPicker.setUp(linkedViews);
        }
    }

    /**
     * Binds each EmoticonEntity into one grid cell and creates holders sized from the fragment's
     * spacing fields.
     */
    public class EmotionPickerAdapter extends BaseQuickAdapter<EmoticonEntity, EmotionPickerAdapter.EmotionPickerItemViewHolder> {
        public EmotionPickerAdapter() {
            super(LayoutIds.item_emotion_picker);
            // a tap on an emoticon's picture picks it (onItemChildClick)
            addChildClickViewIds(ViewIds2.iv_img);
        }

        @Override
        public void convert(EmotionPickerItemViewHolder holder, EmoticonEntity entity) {
            // A result of -1 means the icon URI did not resolve to a drawable resource, so the
            // image must be loaded instead.
            int drawableId = IconType.DRAWABLE.getResId(getContext(), entity.getIconUri());
            // Holders are reused, so the voice icon, background and scale type are reset on every
            // bind before being set for this entity.
            holder.ivVoice.setVisibility(View.INVISIBLE);
            if (drawableId == -1) {
                holder.ivImg.setBackground(holder.defaultBackground);
                holder.ivImg.setScaleType(holder.defaultScaleType);
                if (entity instanceof CustomEmoticonEntity) {
                    // Custom emoticons fill their square by cropping, and show the voice icon only
                    // when they carry a non-empty voice URL and captions are off.
                    holder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!((CustomEmoticonEntity) entity).getVoiceUrl().isEmpty() && !showContent) {
                        holder.ivVoice.setVisibility(View.VISIBLE);
                    }
                }

                // Asset URIs ending in gif are decoded from the app's assets and shown as one
                // still frame; an IOException is only printed, and the cell gets no new image.
                if (IconType.ofUri(entity.getIconUri()) == IconType.ASSETS && entity.getIconUri().endsWith("gif")) {
                    try {
                        // GIFs from assets are decoded directly
                        if (entity.getIconUri().endsWith("gif")) {
                            GifDrawable gifFromAssets =
                                    new GifDrawable(getContext().getAssets(), IconType.ASSETS.toPath(entity.getIconUri()));
                            holder.ivImg.setImageBitmap(gifFromAssets.getCurrentFrame());
                        } else {
                            DrawableImageLoader.get(holder.ivImg.getContext()).display(entity.getIconUri(), holder.ivImg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every other URI goes through the image loader: GIF URLs load as GIFs, and
                    // anything else loads with a default placeholder.
                    ImageLoadRequest request;
                    if (UrlUtils.isGifUrl(entity.getIconUri())) {
                        request = ImageLoader.with(holder.ivImg.getContext())
                                .loadGif(entity.getIconUri());
                    } else {
                        request = ImageLoader.with(holder.ivImg.getContext())
                                .load(entity.getIconUri())
                                .prepare();
                        request.placeholder(DrawableRes.default_image);
                    }
                    request.into(holder.ivImg);
                }
            } else {
                // Resource icons are drawn as the stretched background, and the image drawable is
                // cleared so an earlier bind does not show on top.
                holder.ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.ivImg.setImageDrawable(null);
                holder.ivImg.setBackgroundResource(drawableId);
            }

            // The caption is set only when captions are on; otherwise the holder has already
            // hidden the text view.
            if (showContent) {
                holder.tvContent.setText(entity.getContent());
            }
        }

        @Override
        public EmotionPickerItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_emotion_picker, parent, false);
            return new EmotionPickerItemViewHolder(v);
        }

        public class EmotionPickerItemViewHolder extends BaseViewHolder {

            @BindView(5690)
            public ImageView ivImg;
            @BindView(6903)
            public TextView tvContent;
            @BindView(5772)
            public ImageView ivVoice;
            private ImageView.ScaleType defaultScaleType;
            private Drawable defaultBackground;

            public EmotionPickerItemViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
                // Captured before any bind changes them, so these are the values from the item
                // layout that convert restores.
                defaultScaleType = ivImg.getScaleType();
                defaultBackground = ivImg.getBackground();
                ViewGroup.LayoutParams params = ivImg.getLayoutParams();
                // The image is a square cell, e.g. width 1080, padding 20, spacing 16 and 4
                // columns give (1080 - 40 - 64) / 4 = 244.
                params.width = params.height = (rvEmotionPicker.getWidth() - padding * 2 - defaultSpacing * spanCount) / spanCount;
                ivImg.setLayoutParams(params);
                // With custom spacing the whole item is resized to the column width, and its
                // height is set to -2, the wrap-content value.
                if (customSpacing != 0) {
                    params = view.getLayoutParams();
                    params.width = (rvEmotionPicker.getWidth() - padding * 2 - customSpacing * spanCount) / spanCount;
                    params.height = -2;
                    view.setLayoutParams(params);
                }
                tvContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
            }
        }
    }
}
