/*
 * A dialog that previews a shop cover image and lets the user cancel or pick another photo. The
 * caller sets coverPath before the view is created. If that path names an existing local file, it
 * is converted into IconType.FILE's form before loading; any other path goes to the image loader
 * unchanged. Choosing another photo closes the dialog and asks the host CreateShopActivity to open
 * its picker.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.controller.main.school.shop.CreateShopActivity;

import java.io.File;

import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.IconType;

public class ChooseCoverDialogFragment extends BaseDialogFragment {

    @BindView(5634)
    public RoundedImageView coverIV;

    @BindView(4979)
    public ScaleButton cancelBtn;

    @BindView(4983)
    public ScaleButton changePhotoBtn;

    public String coverPath;

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_choose_cover;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCoverImage();
    }

    /**
     * A null coverPath makes new File throw, so setCoverPath must run first; the wrapped value
     * overwrites the field.
     */
    public final void loadCoverImage() {
        File file = new File(coverPath);
        if (file.exists()) {
            coverPath = IconType.FILE.wrap(coverPath);
        }
        ImageLoader.with(getContext()).load(coverPath).into(coverIV);
    }

    @OnClick(4979)
    public void cancel() {
        dismiss();
    }

    /**
     * The host activity must be a CreateShopActivity, or the cast throws after the dialog is
     * dismissed.
     */
    @OnClick(4983)
    public void changePhoto() {
        dismiss();
        ((CreateShopActivity) getActivity()).openPhotoPicker();
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
