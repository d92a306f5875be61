package com.ralrelio.xiaodupi.view.PhotoBrowser;

import com.ralrelio.xiaodupi.view.PhotoBrowser.view.TransformImageView;

import io.reactivex.functions.Consumer;
import unnamed.StreamImageSource;

/**
 * Consumer that sets each StreamImageSource it receives on the TransformImageView given at
 * construction.
 */
public final class ImageSetter<T> implements Consumer<StreamImageSource> {
    public final TransformImageView view;


    public ImageSetter(TransformImageView view){
        this.view = view;
    }

    @Override
    public final void accept(StreamImageSource tl) {
        view.setImage(tl);
    }
}
