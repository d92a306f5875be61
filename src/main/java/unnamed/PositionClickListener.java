/*
 * Turns a view click into a callback call carrying the fixed position given at construction,
 * unless ClickGuard rejects it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class PositionClickListener implements View.OnClickListener {
   @NonNull
   public final PositionClickListener.ClickCallback callback;
   public final int position;

   @Override
   public void onClick(@NonNull View v) {
      // When ClickGuard.onClick returns true for the view, the click is dropped and the callback
      // is not called.
      if (ClickGuard.onClick(v)) return;
      this.callback.onItemClick(this.position, v);
   }

   public PositionClickListener(@NonNull PositionClickListener.ClickCallback callback, int position) {
      super();
      this.callback = callback;
      this.position = position;
   }

   public interface ClickCallback {
      void onItemClick(int position, @NonNull View view);
   }
}
