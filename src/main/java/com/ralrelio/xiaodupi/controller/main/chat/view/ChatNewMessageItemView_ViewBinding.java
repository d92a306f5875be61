/*
 * Binds ChatNewMessageItemView's root layout and new-message view, and routes root taps to
 * clickRootView after both debouncing and the ClickGuard double-click check. unbind clears both
 * fields and the root listener, and throws if called again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChatNewMessageItemView_ViewBinding
  implements Unbinder
{
  public ChatNewMessageItemView target;
  /**
   * Kept so unbind removes the listener from the exact view it was set on.
   */
  public View rootClickView;
  
  public ChatNewMessageItemView_ViewBinding(final ChatNewMessageItemView target, View source)
  {
    this.target = target;
    View view = Utils.findRequiredView(source, ViewIds2.root_view, "field 'rootView' and method 'clickRootView'");
    target.rootView = Utils.castView(view, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
    this.rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // Double clicks are dropped here, before clickRootView reaches the listener.
        if (ClickGuard.isDoubleClick(clickedView)) {
          return;
        }
        target.clickRootView();
      }
    });
    target.newMessageView = Utils.findRequiredViewAsType(source, ViewIds2.new_message_view, "field 'newMessageView'", NewMessageView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatNewMessageItemView boundTarget = this.target;
    if (boundTarget != null)
    {
      this.target = null;
      boundTarget.rootView = null;
      boundTarget.newMessageView = null;
      this.rootClickView.setOnClickListener(null);
      this.rootClickView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
