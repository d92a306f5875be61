package com.ralrelio.xiaodupi.view.PhotoBrowser;

import com.ralrelio.xiaodupi.view.PhotoBrowser.view.TransformImageView;

import io.reactivex.functions.Consumer;
import unnamed.PhotoInfoSource;

/**
 * Consumer that sets each PhotoInfoSource it receives on the TransformImageView given at
 * construction.
 */
public final class ImageSetter<T> implements Consumer<PhotoInfoSource> {
    public final TransformImageView view;


    public ImageSetter(TransformImageView view){
        this.view = view;
    }

    @Override
    public final void accept(PhotoInfoSource tl) {
        view.setImage(tl);
    }
}
