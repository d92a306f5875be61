/*
 * Album chooser anchored to the top of the screen. A ListView shows each album with a thumbnail,
 * name, photo count, and a check mark on the selected row. Tapping a row moves the check, redraws
 * the list and reports the index to the listener, while the dialog stays open. Every call to
 * dismiss posts an ArrowRotateEvent on the default EventBus.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.util.List;

import unnamed.ArrowRotateEvent;
import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.PickerGroupBinding;
import unnamed.StyleRes;
import unnamed.ViewIds2;

public class PhotoPickerGroupDialog extends BaseBindingDialog<PickerGroupBinding> implements AdapterView.OnItemClickListener {
    public List<Album> albums;
    public int selectedIndex;
    public OnAlbumSelectedListener listener;
    /**
     * Top padding in pixels applied to rl_container, which pushes the list down by that amount.
     */
    public int topOffset;

    public PhotoPickerGroupDialog(Context context, List<Album> albums, int selectedIndex, OnAlbumSelectedListener listener, int topOffset) {
        super(context, StyleRes.DialogTheme);

        this.albums = albums;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.topOffset = topOffset;
    }

    @Override
    public Function1<LayoutInflater, PickerGroupBinding> bindingFactory() {
        return PickerGroupBinding::inflate;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss on every close that goes through dismiss.
        EventBus.getDefault().post(new ArrowRotateEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.TOP);
        // Gravity and the window animation are set in onCreate, before the window is first shown,
        // so they apply to the opening.
        getWindow().getAttributes().windowAnimations = StyleRes.TopDialogAnimation;

        getBinding().listView.setAdapter(new AlbumAdapter());
        getBinding().listView.setOnItemClickListener(this);
        // Scrolls the list so that the preselected album is in view when the dialog opens.
        getBinding().listView.setSelection(selectedIndex);

        findViewById(ViewIds2.rl_container).setPadding(0, topOffset, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(ClickGuard.onItemClick(parent, view))return;
        // Changing selectedIndex alone does not move the check mark. notifyDataSetChanged rebuilds
        // the rows so that getView re-evaluates position == selectedIndex.
        selectedIndex = position;
        ((AlbumAdapter) getBinding().listView.getAdapter()).notifyDataSetChanged();

        if (listener != null) {
            // The dialog stays open after a selection; only dismiss closes it and posts the event.
            listener.onAlbumSelected(position);
        }
    }

    /**
     * Caches a row's child views in the view tag so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        public ImageView thumbImage;
        public TextView nameView;
        public TextView countView;
        public ImageView checkView;
    }

    public class AlbumAdapter extends BaseAdapter {

        public AlbumAdapter() {
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Album album = (Album) getItem(position);

            ViewHolder holder;
            if (view == null) {
                // Inflated with a null parent, so the row root's layout parameters from XML are
                // not applied.
                view = getLayoutInflater().inflate(LayoutIds.list_item_picker_group, null);
                holder = new ViewHolder();
                holder.thumbImage = (ImageView) view.findViewById(ViewIds2.thumb_img);
                holder.nameView = (TextView) view.findViewById(ViewIds2.name_text);
                holder.countView = (TextView) view.findViewById(ViewIds2.num_text);
                holder.checkView = (ImageView) view.findViewById(ViewIds2.check_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.checkView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            holder.nameView.setText(album.name);
            // The count label is the album size followed by the suffix 张; for example, 12 photos
            // give "12张".
            holder.countView.setText(album.photos.size() + "张");

            if (album.photos.size() > 0) {
                Photo firstPhoto = album.photos.get(0);
                // A first photo with id −1 is skipped for the thumbnail when a second photo
                // exists. For example, photos [id −1, id 7] show photo 7, while a lone id −1 entry
                // is still used.
                if (firstPhoto.id == -1 && album.photos.size() > 1) {
                    firstPhoto = album.photos.get(1);
                }
                ImageLoadRequest request = ImageLoader.with(getContext()).load(firstPhoto.path);
                request.placeholder(DrawableRes.picker_default_img);
                request.into(holder.thumbImage);
            } else {
                // A recycled row can still hold the previous album's thumbnail, so the empty case
                // resets it to the default image.
                ImageLoader.clear(holder.thumbImage);
                holder.thumbImage.setImageResource(DrawableRes.picker_default_img);
            }
            return view;
        }
    }

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(int index);
    }
}
