/*
 * A view holder that adds nothing to its base holder and is typed as a footer component.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class PlaceholderViewHolder extends BaseViewHolder2 implements FooterComponent {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
