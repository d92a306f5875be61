/*
 * Assembles the emoticon panel and its helpers. setupPanel builds one page with 3 columns and 7
 * rows from parsed emoticon names and gives it a view factory. That factory lazily creates a
 * ColumnGridView for each GridWidget, caches it on the model and attaches an EmoticonAdapter built
 * by reflection, together with a binder that routes clicks to the listener. Other helpers send a
 * delete key to an EditText, register the emoji and expression text watchers and build the entity
 * for the custom add button.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;

public class EmoticonHelper {

    /**
     * Returned by getPanel when non-null. getPanel only reads it, so a panel built there is not
     * returned by later calls.
     */
    public static EmoticonPanel cachedPanel;

    public static CustomEmoticonEntity createAddButtonEntity() {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        // The entity is flagged as the add button and gets a drawable URI built from the name
        // custom_add_btn.
        entity.setIconUri(IconType.DRAWABLE.toUri("custom_add_btn"));
        entity.setAddBtn(true);
        return entity;
    }

    public static ItemViewFactory<GridWidget> createEmoticonFactory(
            ItemBinder<Object> binder, boolean showAddBtn) {
        // The adapter is constructed with a null listener, and the binder carries the listener
        // instead.
        return createAdapterFactory(EmoticonAdapter.class, null, binder, showAddBtn);
    }

    public static Object newInstanceByIndex(Class cls, int index, Object... args) throws Exception {
        // index selects from getConstructors(), whose order is not specified. args must match that
        // constructor's parameters, or newInstance throws.
        return cls.getConstructors()[index].newInstance(args);
    }

    public static Object newInstanceByFirstConstructor(Class cls, Object... args) throws Exception {
        return newInstanceByIndex(cls, 0, args);
    }

    public static ItemViewFactory<GridWidget> createAdapterFactory(Class clz, final EmoticonListener listener, final ItemBinder<Object> binder, final boolean usePlaceHolder) {
        return new ItemViewFactory<GridWidget>() {
            @Override
            public View createView(ViewGroup parent, int position, GridWidget model) {
                // The grid is built once per model and cached on it, so later calls for the same
                // page return the same view.
                if (model.getView() == null) {
                    ColumnGridView gridView = new ColumnGridView(parent.getContext());
                    gridView.setNumColumns(model.getColumnCount());
                    // The grid is linked to the pager only when the parent is a ViewPager and
                    // usePlaceHolder is true.
                    if (parent instanceof ViewPager && usePlaceHolder) {
                        gridView.setUpWithViewPager((ViewPager) parent);
                    }
                    model.setView(gridView);
                    EmoticonAdapter adapter;
                    try {
                        // The constructor arguments are (Context, model, listener). A reflection
                        // failure is only printed, and the grid view is still returned, without an
                        // adapter.
                        adapter = (EmoticonAdapter) newInstanceByFirstConstructor(clz, parent.getContext(), model, listener);
                        if (binder != null) {
                            adapter.setOnDisPlayListener(binder);
                        }
                        gridView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return model.getView();
            }
        };
    }

    public static ItemBinder<Object> createBinder(EmoticonListener listener, int type) {
        return new EmoticonBinder(listener, type);
    }

    public static void sendBackspace(EditText input) {
        // Sends a single delete key-down. 67 is the value of KeyEvent.KEYCODE_DEL.
        input.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, 67));
    }

    public static void registerPlugins(EmoticonsEditText etContent) {
        etContent.addTextWatcher(new EmojiTextWatcher());
        etContent.addTextWatcher(new ExpressionTextWatcher());
    }

    public static <T extends EmojiTextWatcherBase> T getExtension(EmoticonsEditText editText, Class<T> cls) {
        return editText.getTextWatcher(cls);
    }

    public static void setupPanel(EmoticonPanel panel, Context context, EmoticonListener listener) {
        EmoticonPage.Builder builder = new EmoticonPage.Builder<>();
        builder.setColumns(3);
        builder.setRows(7);
        builder.setItems(EmoticonParser.parseEmoticons(ResourceKind.EMOTICON_NAMES, IconType.DRAWABLE));
        // showAddBtn false becomes usePlaceHolder false, so this page's grid is never linked to a
        // ViewPager.
        builder.setListener(createEmoticonFactory(createBinder(listener, EmoticonType.NORMAL), false));
        builder.setType(GridWidget.FollowState.LAST);
        panel.addPage(builder.build());
    }

    public static EmoticonPanel getPanel(Context context, EmoticonListener listener) {
        if (cachedPanel != null) {
            return cachedPanel;
        } else {
            EmoticonPanel panel = new EmoticonPanel();
            setupPanel(panel, context, listener);
            return panel;
        }
    }
}
