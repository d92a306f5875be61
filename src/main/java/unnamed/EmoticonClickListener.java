/*
 * Handles a click on one emoticon cell by forwarding the entity, the binder's type and the delete
 * flag to the binder's listener.
 */
package unnamed;

import android.view.View;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

public class EmoticonClickListener implements View.OnClickListener {
    public final EmoticonBinder binder;
    public final EmoticonEntity entity;
    public final boolean delBtn;

    @Override
    public void onClick(View view) {
        // When ClickGuard.onClick returns true, the click reaches no listener.
        if (ClickGuard.onClick(view)) {
            return;
        }

        // The listener is read from the binder at click time. When it is null, the click does
        // nothing.
        EmoticonListener listener = binder.listener;
        if (listener != null) {
                listener.onEmoticonClick(entity, binder.type, delBtn);
        }
    }

    public EmoticonClickListener(EmoticonBinder binder, EmoticonEntity entity, boolean delBtn) {
        this.binder = binder;
        this.entity = entity;
        this.delBtn = delBtn;
    }
}
