/*
 * Gives typed access to four required child views of an inflated layout and to its root. inflate
 * builds the layout and, when asked, adds it to the given parent before handing it to bind. bind
 * looks up each child by id, throws a NullPointerException naming the first one not found, and
 * otherwise wraps the views in a new instance.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.textView.XDPTextView;

public final class EmojiStatusBinding implements HasRootView {
  public final ConstraintLayout root;

  /**
   * Found by id beneath root; it is the root object itself only if the root carries that id,
   * because findViewById also matches the view it is called on.
   */
  public final ConstraintLayout clRoot;

  public final TextView emojiView;

  public final View cheeseIconView;

  public final XDPTextView cheeseNumText;

  public EmojiStatusBinding(ConstraintLayout root, ConstraintLayout clRoot, TextView emojiView,
      View cheeseIconView, XDPTextView cheeseNumText) {
    this.root = root;
    this.clRoot = clRoot;
    this.emojiView = emojiView;
    this.cheeseIconView = cheeseIconView;
    this.cheeseNumText = cheeseNumText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it; unlike the
   * other bindings, there is no one-argument overload here.
   */
  public static EmojiStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.button_emoji_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in field order, so a missing sbEmoji ends the lookups before the last two views
   * are checked. rootView must be a ConstraintLayout, or the final cast throws.
   */
  public static EmojiStatusBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = ViewIds2.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        missingId = "clRoot";
        break missingId;
      }

      id = ViewIds2.sbEmoji;
      TextView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        missingId = "sbEmoji";
        break missingId;
      }

      id = ViewIds2.viewCheeseIcon;
      View cheeseIconView = rootView.findViewById(id);
      if (cheeseIconView == null) {
        missingId = "viewCheeseIcon";
        break missingId;
      }

      id = ViewIds2.xtvCheeseNum;
      XDPTextView cheeseNumText = rootView.findViewById(id);
      if (cheeseNumText == null) {
        missingId = "xtvCheeseNum";
        break missingId;
      }

      return new EmojiStatusBinding((ConstraintLayout) rootView, clRoot, emojiView, cheeseIconView,
          cheeseNumText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
