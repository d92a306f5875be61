/*
 * Loads an image from the given string with ImageLoader, shrinks it relative to a 3.0 screen
 * density, and wraps it in a nine-patch drawable using the given offset and size. The drawable is
 * handed to action on the main thread. When the loaded bitmap is null or loading fails, action
 * receives the default image drawable instead. Every invocation of action goes through one
 * main-looper Handler, whatever thread the loader calls back on.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NinePatchDrawableKt {
    /**
     * The first parameter is the image source that the extension is called on; it and context and
     * action must be non-null.
     */
    public static final void getNinePatchDrawable(String $this$getNinePatchDrawable, final Context context, final float startX, final float startY, final float endX, final float endY, final Function1<? super Drawable, Unit> action) {
        Intrinsics.checkNotNullParameter($this$getNinePatchDrawable, "$this$getNinePatchDrawable");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        final Handler handler = new Handler(Looper.getMainLooper());
        BitmapRequestBuilder request = ImageLoader.with(context).load($this$getNinePatchDrawable).build();
        request.setListener((BitmapLoader)(new BitmapLoader() {
            @Override
            public void onLoaded(final Bitmap bitmap, String key) {
                if (bitmap == null) {

                    // The fallback drawable is resolved before posting, and the posted task only
                    // delivers it.
                    final Drawable fallback = context.getResources().getDrawable(R.drawable.default_image);
                    handler.post(
                            (new Runnable() {
                                @Override
                                public final void run() {
                                    action.invoke(fallback);
                                }
                            })
                    );

                } else {
                    Matrix matrix = new Matrix();
                    Resources resources = context.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                    // The scale factor is density divided by 3. On a 2.0 density it is about
                    // 0.667, so a 300×90 px bitmap becomes 200×60 px. On 3.0 the bitmap keeps its
                    // size, and on 4.0 it grows by a third.
                    float scale = resources.getDisplayMetrics().density / 3;
                    matrix.postScale(scale, scale);
                    // Copies the whole bitmap through the matrix with filtering enabled, leaving
                    // the loaded bitmap itself unchanged.
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    NinePatchBuilder builder = new NinePatchBuilder(context.getResources());
                    builder.setBitmap(scaledBitmap);
                    builder.setOffset(startX, startY);
                    builder.setSize(endX, endY);
                    // Zero padding means the drawable adds no inset around content drawn on it.
                    builder.setPadding(0.0F, 0.0F, 0.0F, 0.0F);
                    final Drawable drawable = builder.build();
                    handler.post(
                            (new Runnable() {
                                @Override
                                public final void run() {
                                    Function1<? super Drawable, Unit> callback = action;
                                    Intrinsics.checkNotNullExpressionValue(drawable, "background");
                                    callback.invoke(drawable);
                                }
                            })
                    );
                }
            }

            @Override
            public void onError() {
                handler.post(
                        (new Runnable() {
                            @Override
                            public final void run() {

                                action.invoke(context.getResources().getDrawable(R.drawable.default_image));
                            }
                        })
                );
            }
        }));
        // The listener is attached before start so that the load result has somewhere to go.
        request.start();
    }
}
