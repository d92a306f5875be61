/*
 * Base for data bindings that carry a nullable EmotionModel; subclasses implement setModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ModelBinding extends ViewDataBinding {
    public abstract void setModel(@Nullable EmotionModel model);

    public ModelBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Holds the model for subclasses; it starts null and may stay null.
     */
    @Nullable
    public EmotionModel model;
}
