/*
 * Binds PhotoRecommendFriendView's content container, avatar, name, constellation icon and
 * signature views into its fields, and routes clicks on the container to clickFriend. Only the
 * container carries a listener, so it alone is kept in viewClContent for unbind. unbind clears all
 * five fields and the listener once; calling it again throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class PhotoRecommendFriendView_ViewBinding implements Unbinder {
    public PhotoRecommendFriendView target;

    public View viewClContent;

    public PhotoRecommendFriendView_ViewBinding(PhotoRecommendFriendView target, View view) {
        this.target = target;

        View view2;
        // The container is both a field and the click source, so it is looked up as a plain View
        // and then cast. The description names both uses for the error raised when the view is
        // missing.
        view2 = Utils.findRequiredView(view, ViewIds.clContent, "field 'clContent' and method 'clickFriend'");
        target.clContent = Utils.castView(view2, ViewIds.clContent, "field 'clContent'", ConstraintLayout.class);
        viewClContent = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Fast repeat clicks reported by ClickGuard are dropped before clickFriend, which
                // also checks the view's clickable flag.
                if(ClickGuard.isFastClick(v))
                    return;
                target.clickFriend();
            }
        });
        target.avatarIv = Utils.findRequiredViewAsType(view, ViewIds.iv_avatar_photo_recommend, "field 'avatarIv'", RoundedImageView.class);
        target.nameView = Utils.findRequiredViewAsType(view, ViewIds.name_view_photo_recommend, "field 'nameView'", VipNameView.class);
        target.constellationIv = Utils.findRequiredViewAsType(view, ViewIds.iv_constellation_photo_recommend, "field 'constellationIv'", ImageView.class);
        target.signatureTv = Utils.findRequiredViewAsType(view, ViewIds.tv_signature_photo_recommend, "field 'signatureTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoRecommendFriendView target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clContent = null;
        target.avatarIv = null;
        target.nameView = null;
        target.constellationIv = null;
        target.signatureTv = null;

        viewClContent.setOnClickListener(null);
        viewClContent = null;
    }
}
