/*
 * Backs a photo picker grid that shows the photos of the album at albumIndex in square cells a
 * third of the parent's width. A photo whose id is -1 is drawn as a camera cell. The user's picks
 * live in selectedPhotos, and insertion order there gives each photo its 1-based badge number.
 * Tapping the check icon adds a photo after checks on count, GIF size and aspect ratio. Tapping
 * the badge removes it, and other taps go to PickerListener. After a removal, the remaining badges
 * are redrawn with a "UPDATE_ITEM_CHANGED" payload, at the adapter position each Photo stored when
 * it was last bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.PhotoViewHolder> implements View.OnClickListener {
    /**
     * When true, both the check tap and removeOversizedPhotos reject photos whose side ratio
     * exceeds BitmapUtils.b, and the limit toast uses its first text.
     */
    public boolean ratioLimited;
    public String action;
    public LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the context alive; get() may return null once the
     * context has been collected.
     */
    public WeakReference<Context> contextRef;
    public PickerListener listener;
    public MaxCountProvider maxCountProvider;
    /**
     * An index into albums. When it is out of range, the grid has zero items and getItem returns
     * null.
     */
    public int albumIndex = 0;
    public List<Album> albums = new ArrayList<>();
    /**
     * Insertion order is the badge order. Lookups by getSelectedIndex and removePhotosAtPositions
     * match on path.
     */
    public Set<Photo> selectedPhotos = new LinkedHashSet<Photo>();
    /**
     * When true, GIF files over the size limit are refused and the aspect-ratio check also runs on
     * a check tap.
     */
    public boolean gifSizeLimited;

    public interface PickerListener {

        void onSelectionChanged();

        void onItemClick(int position);

        void onCameraClick();

    }

    public interface MaxCountProvider {
        int getMaxCount();
    }

    public PickerAdapter(Context context, PickerListener listener, MaxCountProvider maxCountProvider, String action) {
        this.action = action;
        contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.maxCountProvider = maxCountProvider;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (albums.size() > albumIndex) {
            count = albums.get(albumIndex).photos.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Photo photo = (Photo) getItem(position);
        // An id of -1 marks the camera entry, which becomes view type 0. Every other photo is type
        // 1.
        return photo.id == -1 ? 0 : 1;
    }

    public Object getItem(int position) {
        Photo photo = null;
        if (albums.size() > albumIndex) {
            photo = albums.get(albumIndex).photos.get(position);
        }
        return photo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Cells are square and one third of the parent's width; for example, a 1080 px wide parent
        // gives 360 px cells.
        int width = viewGroup.getWidth() / 3;
        int layout = (type == 0) ? LayoutIds.view_picker_grid_item_camera :
                LayoutIds.view_picker_grid_item;
        View convertView = inflater.inflate(layout, null);
        PhotoViewHolder holder = new PhotoViewHolder(convertView, type, width);
        // onClick finds the holder through this tag on the parent of the tapped view, so the
        // clickable views must be direct children of this root.
        convertView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // The camera cell has no per-position data to bind.
        if (type == 0) return;
        Photo item = (Photo) getItem(position);
        holder.position = position;
        // Badge refreshes after a removal later use this stored position.
        item.setAdapterPosition(position);
        // getSelectedIndex is 1-based and returns -1 for unselected photos. A selected photo shows
        // its number, and the check icon becomes INVISIBLE so it still takes space.
        if (getSelectedIndex(item) != -1) {
            holder.checkText.setText(String.valueOf(getSelectedIndex(item)));
            holder.checkText.setVisibility(View.VISIBLE);
            holder.checkImage.setVisibility(View.INVISIBLE);
        } else {
            // Outside multiple-pick mode the check icon is removed from the layout altogether.
            if (!action.equals("ACTION_MULTIPLE_PICK")) {
                holder.checkImage.setVisibility(View.GONE);
            } else {
                holder.checkImage.setVisibility(View.VISIBLE);
            }
            holder.checkText.setVisibility(View.INVISIBLE);
        }
        BitmapRequestBuilder bitmapRequestBuilder = ImageLoader
                .with(holder.itemImage.getContext())
                .load(item.path)
                .asBitmap();
        // The image is centered while the placeholder shows and switches to CENTER_CROP once the
        // bitmap arrives.
        bitmapRequestBuilder.setBitmapLoadListener(new BitmapLoader() {
            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, String url) {
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
        bitmapRequestBuilder.setLoadStartListener(new LoadStartListener() {
            @Override
            public void onLoadStart() {
                holder.itemImage.setScaleType(ImageView.ScaleType.CENTER);
            }
        });
        bitmapRequestBuilder.placeholder(DrawableRes.picker_default_img);
        bitmapRequestBuilder.into(holder.itemImage);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position, List<Object> payloads) {
        int type = getItemViewType(position);
        // Camera cells, and binds with a null or empty payload list, fall back to the full bind.
        if (type != 1 || payloads == null || payloads.size() <= 0) {
            onBindViewHolder(holder, position);
            return;
        }
        // Only the "UPDATE_ITEM_CHANGED" string is handled; it redraws the badge without reloading
        // the image. The local action shadows the field, which is why the mode check below reads
        // this.action.
        for (Object object : payloads) {
            if (object instanceof String) {
                String action = (String) object;
                if (TextUtils.equals(action, "UPDATE_ITEM_CHANGED")) {
                    Photo item = (Photo) getItem(position);
                    item.setAdapterPosition(position);
                    if (getSelectedIndex(item) != -1) {
                        holder.checkText.setText(String.valueOf(getSelectedIndex(item)));
                        holder.checkText.setVisibility(View.VISIBLE);
                        holder.checkImage.setVisibility(View.INVISIBLE);
                    } else {
                        if (!this.action.equals("ACTION_MULTIPLE_PICK")) {
                            holder.checkImage.setVisibility(View.GONE);
                        } else {
                            holder.checkImage.setVisibility(View.VISIBLE);
                        }
                        holder.checkText.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard.onClick returns true, the click is dropped.
        if (ClickGuard.onClick(v)) return;
        View view = (View) v.getParent();
        PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
        Photo item = (Photo) getItem(holder.position);
        if (v.getId() == ViewIds2.check_img) {
            // Adding one more must not pass the maximum; for example, with a maximum of 9 and 9
            // photos already selected, 9 < 10 shows the limit toast.
            if (maxCountProvider.getMaxCount() < selectedPhotos.size() + 1) {
                String toast;
                if (ratioLimited) {
                    toast = "可拼数量已达上限咯";
                } else {
                    toast = "图片数量已达上限咯";
                }
                ToastHelper.show(contextRef.get(), toast);
                return;
            }
            if (!isAllowed(item)) return;
            // The size comes from the bounds of the drawable currently shown, not from the file,
            // and is stored on the Photo for removeOversizedPhotos.
            float width = holder.itemImage.getDrawable().getBounds().width();
            float height = holder.itemImage.getDrawable().getBounds().height();
            item.setWidth(width);
            item.setHeight(height);
            if (ratioLimited || gifSizeLimited) {
                // Both orientations are tested, so a 250x1000 image is judged the same as a
                // 1000x250 one.
                if (width / height > BitmapUtils.b || height / width > BitmapUtils.b) {
                    ToastHelper.show(view.getContext(), "该图片比例超过限制啦");
                    return;
                }
            }
            // The new photo goes to the end of the set, so its badge number equals the new
            // selection size.
            selectedPhotos.add(item);
            holder.checkText.setText(String.valueOf(getSelectedIndex(item)));
            holder.checkText.setVisibility(View.VISIBLE);
            holder.checkImage.setVisibility(View.INVISIBLE);
            if (listener != null) listener.onSelectionChanged();
        }
        if (v.getId() == ViewIds2.tv_check) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.checkText.setVisibility(View.INVISIBLE);
            deselectPosition(holder.position);
            if (listener != null) listener.onSelectionChanged();
        } else if (v.getId() == ViewIds2.item_img) {
            if (listener != null) listener.onItemClick(holder.position);
        } else if (v.getId() == ViewIds2.camera_img) {
            if (listener != null) listener.onCameraClick();
        }
    }

    public void setGifSizeLimited(boolean gifSizeLimited) {
        this.gifSizeLimited = gifSizeLimited;
    }

    public final boolean isAllowed(Photo photo) {
        // The suffix test is case-sensitive. A file whose getFileSize(path, 3) result is above 1.0
        // is refused with a toast.
        if (gifSizeLimited && photo.path.endsWith(".gif")) {
            String path = Uri.parse(photo.path).getPath();
            if (ImageFileUtils.getFileSize(path, 3) > 1.0) {
                ToastHelper.show(contextRef.get(), "这张图片太大啦");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the 1-based position of the first selected photo with the same path, or -1 when
     * there is none or photo is null. For example, with [a, b, c] selected, b gives 2. The scan is
     * linear in the selection size.
     */
    public final int getSelectedIndex(Photo photo) {
        int index = 0;
        int i = -1;
        Iterator<Photo> iterator = selectedPhotos.iterator();
        while (iterator.hasNext()) {
            index++;
            Photo p = iterator.next();
            if (p != null && photo != null && TextUtils.equals(p.path, photo.path)) {
                i = index;
                break;
            }
        }
        return i;
    }

    public final void deselectPosition(int position) {
        List<Integer> positions = new ArrayList<>();
        positions.add(position);
        removePhotosAtPositions(positions);
    }

    /**
     * Order follows the given list by path, with duplicates collapsing to one. The Photo instance
     * is taken from albums, the last match winning; a path found in no album keeps the given instance.
     */
    public void setSelectedPhotos(List<Photo> photos) {
        selectedPhotos.clear();

        Map<String, Photo> tempMap = new LinkedHashMap<>();

        for (Photo photo : photos) {
            tempMap.put(photo.path, photo);
        }
        // Album instances replace the given ones because binding stores adapter positions on album
        // photos, and removePhotos reads those stored positions.
        for (Album album : albums) {
            for (Photo photo : album.photos) {
                if (tempMap.containsKey(photo.path)) {
                    tempMap.put(photo.path, photo);
                }
            }
        }

        for (String key : tempMap.keySet()) {
            Photo photo = tempMap.get(key);
            selectedPhotos.add(photo);
        }
    }

    public void setRatioLimited(boolean ratioLimited) {
        this.ratioLimited = ratioLimited;
    }

    public void removeOversizedPhotos() {
        int count;
        List<Photo> removeList = new ArrayList<>();
        for (Photo photo : selectedPhotos) {
            float width = photo.getWidth();
            float height = photo.getHeight();
            // Uses the size stored at the check tap. In float division a zero height with a
            // positive width gives Infinity and is removed, while 0/0 gives NaN and is kept.
            if (ratioLimited &&
                    (width / height > BitmapUtils.b ||
                            height / width > BitmapUtils.b)) {
                // Collects the selected photo itself.
                removeList.add(photo);
            }
        }
        count = removeList.size();
        removePhotos(removeList);
        // The toast appears only when at least one photo was dropped.
        if (count > 0) {
            ToastHelper.show(contextRef.get(), "悄悄取消了" + count + "张太长的图");
        }

    }

    /**
     * Matches selected photos by the path of the current album's photo at each position. Remaining photos are
     * notified with the payload so only their badges redraw.
     */
    public final void removePhotosAtPositions(List<Integer> positions) {
        List<String> paths = new ArrayList<String>();
        for (Integer position : positions) {
            // Null, negative or out-of-range positions are skipped.
            if (position != null && position >= 0 && position < getItemCount()) {
                paths.add(((Photo) getItem(position)).path);
            }
        }
        List<Photo> removeList = new ArrayList<Photo>();
        for (Photo photo : selectedPhotos) {
            if (paths.contains(photo.path)) {
                removeList.add(photo);
            }
        }
        removePhotos(removeList);
    }

    private void removePhotos(List<Photo> removeList) {
        for (Photo photo : removeList) {
            selectedPhotos.remove(photo);
        }
        // Every photo that remains is notified, because removing one shifts the badge numbers
        // behind it; for example, removing a from [a, b, c] makes b show 1 and c show 2.
        for (Photo photo : selectedPhotos) {
            notifyItemChanged(photo.getAdapterPosition(), "UPDATE_ITEM_CHANGED");
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView itemImage;
        public ImageView checkImage;
        public TextView checkText;
        public int position;

        public PhotoViewHolder(View view, int type, int width) {
            super(view);
            // A camera cell wires only its camera view, so its itemImage, checkImage and checkText
            // stay null.
            if (type == 0) {
                ViewGroup cameraView = (ViewGroup) view.findViewById(ViewIds2.camera_img);
                cameraView.setOnClickListener(PickerAdapter.this);
                ViewGroup.LayoutParams params = cameraView.getLayoutParams();
                params.width = width;
                params.height = width;
                cameraView.setLayoutParams(params);
            } else {
                itemImage = (ImageView) view.findViewById(ViewIds2.item_img);
                if (Build.MODEL.toLowerCase().contains("s3")) {
                    itemImage.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
                }
                checkImage = (ImageView) view.findViewById(ViewIds2.check_img);
                checkText = (TextView) view.findViewById(ViewIds2.tv_check);

                // Outside multiple-pick mode the check icon never shows, so the photo cannot be
                // selected through it.
                if (!action.equals("ACTION_MULTIPLE_PICK")) {
                    checkImage.setVisibility(View.GONE);
                }

                ViewGroup.LayoutParams params = itemImage.getLayoutParams();
                params.width = width;
                params.height = width;
                itemImage.setLayoutParams(params);

                // Every clickable view reports to the adapter's onClick, which tells them apart by
                // view id.
                itemImage.setOnClickListener(PickerAdapter.this);
                checkImage.setOnClickListener(PickerAdapter.this);
                checkText.setOnClickListener(PickerAdapter.this);
            }
        }
    }
}
