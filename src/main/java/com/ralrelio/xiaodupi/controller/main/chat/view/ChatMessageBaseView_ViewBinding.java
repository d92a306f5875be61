/*
 * Binds ChatMessageBaseView's progress bar, fail icon and avatar from a source view by id, and
 * wires the avatar's tap to clickAvatar and its long press to longClickAvatar. Taps pass through
 * both the debouncing listener and ClickGuard.isDoubleClick, while long presses go straight
 * through. unbind clears the target's fields and the avatar listeners and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChatMessageBaseView_ViewBinding
  implements Unbinder
{
  /**
   * Becomes null after unbind; that is what makes a second unbind throw.
   */
  public ChatMessageBaseView target;
  /**
   * Kept so unbind removes the listeners from the same view object that was cast into avatarView.
   */
  public View avatarClickView;
  
  public ChatMessageBaseView_ViewBinding(final ChatMessageBaseView target, View source)
  {
    this.target = target;
    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds2.station_sending_progressbar, "field 'progressBar'", ProgressBar.class);
    target.failImg = Utils.findRequiredViewAsType(source, ViewIds2.station_chat_fail_img, "field 'failImg'", ImageView.class);
    // One lookup serves the field and both handlers; if the view is missing, this fails with a
    // message naming all three.
    View view = Utils.findRequiredView(source, ViewIds2.avatar, "field 'avatarView', method 'clickAvatar', and method 'longClickAvatar'");
    target.avatarView = Utils.castView(view, ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
    this.avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // A press judged a double click is dropped before reaching clickAvatar, which applies its
        // own MessageUtils.canClick check as well.
        if (ClickGuard.isDoubleClick(clickedView)) {
          return;
        }
        target.clickAvatar();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View clickedView)
      {
        // The returned value decides whether the long press is consumed.
        return target.longClickAvatar();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    ChatMessageBaseView boundTarget = this.target;
    if (boundTarget != null)
    {
      this.target = null;
      boundTarget.progressBar = null;
      boundTarget.failImg = null;
      boundTarget.avatarView = null;
      this.avatarClickView.setOnClickListener(null);
      this.avatarClickView.setOnLongClickListener(null);
      this.avatarClickView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
