/*
 * Shows one gallery image in an overlay with its uploader's avatar, name and share date, and lets
 * the user pick it either through a shared multi-selection or through a single-select callback.
 * showImage stores the image, redraws the selection badge from the PhotoPickAdapter, sizes the
 * image view from the width and height query parameters of the image URL, then loads the picture
 * and makes the overlay visible. The adapter is shared state: the selection toggle changes it and
 * refreshSelection reads it back, so setPhotoPickProvider must be called before showImage or any
 * toggle. setSelectMode decides which of the two pick controls is visible.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtil2;
import unnamed.GalleryItem;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PhotoPickAdapter;
import kotlin.Unit;
import unnamed.ViewGalleryPreviewPopBinding;

public final class GalleryPreviewPop extends ConstraintLayout {

    /**
     * Inflated once in the constructor with this view as parent, and every child view used below
     * is reached through it.
     */
    public final ViewGalleryPreviewPopBinding binding;
    /**
     * Null until the first showImage call; refreshSelection and the click handlers read it.
     */
    public GalleryImage currentImage;

    /**
     * Optional; while it is null, a click on the single-select button does nothing.
     */
    public Function1<? super GalleryImage, Unit> singleSelectListener;
    /**
     * Must be set through setPhotoPickProvider before refreshSelection runs, otherwise the null
     * check there throws UninitializedPropertyAccessException.
     */
    public PhotoPickAdapter photoPickProvider;

    static {
        new Companion(null);
    }

    /**
     * Static accessors used by the click listeners in the constructor; this one throws the same
     * uninitialized-property exception as refreshSelection when no provider has been set.
     */
    public static final PhotoPickAdapter getPhotoPickProvider(GalleryPreviewPop $this) {
        PhotoPickAdapter photoPickProvider = $this.photoPickProvider;
        if (photoPickProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoPickProvider");
            throw null;
        }
        return photoPickProvider;
    }

    public static final GalleryImage getCurrentImage(GalleryPreviewPop $this) {
        return $this.currentImage;
    }

    public static final Function1 getSingleSelectListener(GalleryPreviewPop $this) {
        return $this.singleSelectListener;
    }

    public static final void refreshSelectionOf(GalleryPreviewPop $this) {
        $this.refreshSelection();
    }

    public final void showImage(GalleryImage galleryImage) {
        Intrinsics.checkNotNullParameter(galleryImage, "galleryImage");

        // Order matters: currentImage must be set before refreshSelection, which throws
        // NullPointerException when it is null.
        currentImage = galleryImage;

        refreshSelection();

        // Sizing only happens when the mid URL carries both width and height query parameters;
        // otherwise the view keeps its previous layout params. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        Uri parsedUri = Uri.parse(galleryImage.getMidUrl());
        String widthString = parsedUri.getQueryParameter("width");
        String heightString = parsedUri.getQueryParameter("height");
        Integer width = widthString != null ? Integer.parseInt(widthString): null;
        Integer height = heightString != null ? Integer.parseInt(heightString): null;
        if (width != null && height != null) {
            // Float division, so width 600 and height 800 give 0.75; a height of 0 gives an
            // infinite ratio, which takes the square branch.
            float proportion = (float)width / height;

            ImageView imageView = binding.ivImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivImage");
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();

            // Width is fixed at 332dp. Square or landscape images get a 332dp square box, and
            // portraits keep their aspect ratio, e.g. ratio 0.75 gives about 332 / 0.75 = 443dp of
            // height. Below 0.73777777, where 332 / ratio would pass 450dp, the height is held at
            // 450dp.
            imgParams.width = DensityUtil2.dpToPx(332f);
            if (proportion >= 1) {
                imgParams.height = DensityUtil2.dpToPx(332f);
            } else {
                if (proportion >= 0.73777777f) {
                    imgParams.height = (int)(imgParams.width / proportion);
                } else {
                    imgParams.height = DensityUtil2.dpToPx(450f);
                }
            }
        }
        // The picture is loaded only after its box has been sized. The user info must be non-null,
        // because its nickName is read directly below.
        ImageLoader.with(this.getContext()).load(galleryImage.getMidUrl()).into(binding.ivImage);
        binding.avatarView.bindUserInfo(galleryImage.getUserInfo());
        TextView textView = binding.tvName;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvName");
        textView.setText(galleryImage.getUserInfo().nickName);
        TextView textView2 = binding.tvDatetime;
        Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvDatetime");
        textView2.setText(galleryImage.getShareDate());
        // This is the only place the overlay becomes visible; the constructor starts it invisible
        // and the close control hides it again.
        this.setVisibility(View.VISIBLE);

    }

    public final void setPhotoPickProvider(PhotoPickAdapter photoPickProvider) {
        Intrinsics.checkNotNullParameter(photoPickProvider, "photoPickProvider");
        this.photoPickProvider = photoPickProvider;
    }

    /**
     * 0 hides both pick controls, 1 shows only the single-select button, and 2 shows only the
     * multi-select toggle; any other value leaves visibility unchanged. INVISIBLE keeps the hidden
     * controls' space in the layout.
     */
    public final void setSelectMode(int type) {
        switch (type) {
            case 0: {
                RelativeLayout relativeLayout = binding.btnSingleSelect;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSingleSelect");
                relativeLayout.setVisibility(View.INVISIBLE);
                ViewGroup constraintLayout = binding.clSelect;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.clSelect");
                constraintLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                RelativeLayout relativeLayout = binding.btnSingleSelect;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSingleSelect");
                relativeLayout.setVisibility(View.VISIBLE);
                ViewGroup constraintLayout = binding.clSelect;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.clSelect");
                constraintLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                RelativeLayout relativeLayout = binding.btnSingleSelect;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.btnSingleSelect");
                relativeLayout.setVisibility(View.INVISIBLE);
                ViewGroup constraintLayout = binding.clSelect;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.clSelect");
                constraintLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Redraws the selection badge. When the provider's selected set contains the current image,
     * the marker is set selected and the number text shows indexOfSelected for that image;
     * otherwise the marker is cleared and the number is hidden. Both the provider and currentImage
     * must be set first.
     */
    public final void refreshSelection() {
        PhotoPickAdapter photoPickProvider = this.photoPickProvider;
        if (photoPickProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoPickProvider");
            throw null;
        }
        Set<GalleryItem> selectedItems = photoPickProvider.getSelectedItems();
        GalleryImage currentImage = this.currentImage;
        if (currentImage == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (selectedItems.contains(currentImage)) {
            View selectView = binding.viewSelect;
            Intrinsics.checkNotNullExpressionValue(selectView, "mBinding.viewSelect");
            selectView.setSelected(true);
            TextView selectNumText = binding.tvSelectNum;
            selectNumText.setVisibility(View.VISIBLE);
            PhotoPickAdapter provider = this.photoPickProvider;
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photoPickProvider");
                throw null;
            }
            GalleryImage image = this.currentImage;
            if (image == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Object selectIndex;

            // Whatever indexOfSelected returns is shown through String.valueOf, so the numbering
            // base comes from the adapter.
            selectIndex = provider.indexOfSelected(image);

            String selectText = String.valueOf(selectIndex);
            selectNumText.setText(selectText);

            Intrinsics.checkNotNullExpressionValue(selectNumText, "mBinding.tvSelectNum.app\u2026.toString()\n            }");
        } else {
            View selectView = binding.viewSelect;
            Intrinsics.checkNotNullExpressionValue(selectView, "mBinding.viewSelect");
            selectView.setSelected(false);
            TextView selectNumText = binding.tvSelectNum;
            Intrinsics.checkNotNullExpressionValue(selectNumText, "mBinding.tvSelectNum");
            selectNumText.setVisibility(View.INVISIBLE);
        }
    }

    public final void setSingleSelectListener(Function1<? super GalleryImage, Unit> singleClickListener) {
        Intrinsics.checkNotNullParameter(singleClickListener, "singleClickListener");
        this.singleSelectListener = singleClickListener;
    }

    /**
     * Inflates the layout into this view, starts hidden, and wires three click handlers. Each
     * handler first calls ClickGuard.onClick and drops the click when that call returns true.
     */
    public GalleryPreviewPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        ViewGalleryPreviewPopBinding binding = ViewGalleryPreviewPopBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "ViewGalleryPreviewPopBin…rom(context), this, true)");
        this.binding = binding;

        setVisibility(View.INVISIBLE);

        binding.viewClose.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                if (ClickGuard.onClick(it)) return;
                GalleryPreviewPop.this.setVisibility(View.INVISIBLE);
            }
        });
        // Toggling goes through the shared adapter and then redraws the badge; the click is
        // ignored while no image has been shown.
        binding.clSelect.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                if (ClickGuard.onClick(it)) return;
                GalleryImage currentImage = GalleryPreviewPop.getCurrentImage(GalleryPreviewPop.this);
                if (currentImage != null) {
                    PhotoPickAdapter provider = GalleryPreviewPop.getPhotoPickProvider(GalleryPreviewPop.this);
                    provider.toggleSelect(currentImage);
                    GalleryPreviewPop.refreshSelectionOf(GalleryPreviewPop.this);
                }
            }
        });
        // Hands the current image to the single-select listener; if a listener is set but no image
        // has been shown yet, this throws NullPointerException.
        binding.btnSingleSelect.setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View it) {
                if (ClickGuard.onClick(it)) return;
                Function1 listener = GalleryPreviewPop.getSingleSelectListener(GalleryPreviewPop.this);
                if (listener != null) {
                    GalleryImage image = GalleryPreviewPop.getCurrentImage(GalleryPreviewPop.this);
                    if (image == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    listener.invoke(image);
                }
            }
        });
    }

    public GalleryPreviewPop(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public GalleryPreviewPop(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    /**
     * Bit 2 of defaultMask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
     * two-argument constructor passes 4, which keeps attrs, and the one-argument constructor
     * passes 6, which drops both.
     */
    public GalleryPreviewPop(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
