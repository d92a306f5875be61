/*
 * Binds one emoticon grid cell. It shows either the delete icon or the entity's icon loaded from
 * its URI, then attaches a click listener that reports the entity, this binder's type and the
 * delete flag.
 */
package unnamed;

import android.view.ViewGroup;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.io.IOException;

public final class EmoticonBinder implements ItemBinder<Object> {
    public final EmoticonListener listener;
    public final int type;

    @Override
    public void bind(int position, ViewGroup parent, EmoticonAdapter.ViewHolder holder, Object data, boolean delBtn) {
        EmoticonEntity entity = (EmoticonEntity) data;
        // Null data is skipped only for ordinary cells, so a delete cell binds with a null entity.
        if (entity == null && !delBtn) return;

        if (delBtn) {
            holder.iconView.setImageResource(DrawableRes.station_chat_icon_del);
        } else {
            try {
                // A failed icon load (IOException) is only printed, and the click listener below
                // is still attached.
                DrawableImageLoader.getInstance(holder.iconView.getContext()).displayImage(entity.getIconUri(), holder.iconView);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        holder.rootView.setOnClickListener(new EmoticonClickListener(this, entity, delBtn));
    }

    public EmoticonBinder(EmoticonListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }
}
