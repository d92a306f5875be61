/*
 * Extends LargeImageView with an animated hand-off between a thumbnail rectangle and the full
 * view: an entry animation from the thumbnail, a downward drag that shrinks and fades the image,
 * and an exit back to the thumbnail. calculateStates derives two ImageState endpoints, thumbState
 * and fitState, from the view size, content size and thumbRect. animateTo and the drag handlers
 * write the in-between values into currentState, and prepareCanvas turns currentState into a
 * background alpha, a clip box and drawMatrix on each draw. transformState records which phase is
 * active, and transformListener hears phase starts and ends.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.view;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import unnamed.DeviceUtils;

public class TransformImageView extends LargeImageView {

    public float touchDownX;
    public float touchDownY;
    /**
     * Endpoint where the image fills the view, rebuilt by calculateStates on every prepareCanvas
     * call.
     */
    public ImageState fitState;
    /**
     * Endpoint matching the thumbnail rectangle with zero alpha, or a zero-size point at screen
     * centre when no thumbRect is set.
     */
    public ImageState thumbState;

    /**
     * Live values drawn by prepareCanvas; null means the content is drawn unscaled over an opaque
     * black background.
     */
    public ImageState currentState;

    public ValueAnimator transformAnimator;

    public Paint backgroundPaint;
    public Matrix drawMatrix;

    /**
     * Current phase; the end callback in animateTo resets it to STATE_NOMAL after notifying the
     * listener.
     */
    public TransformState transformState = TransformState.STATE_NOMAL;
    public Rect thumbRect;

    public boolean isDragging = false;//是否拖拽
    /**
     * Finger offset from the ACTION_DOWN point, zeroed by recordTouchDown; positive Y means
     * downward.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * One-shot flag: the next prepareCanvas starts the entry animation, and the next drawBitmap or
     * drawContent clears it and skips drawing.
     */
    public boolean isTransformIn = false;
    public TransformListener transformListener;
    /**
     * Only stored and returned here.
     */
    public String currentLoadUrl;
    public String loadingUrl;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Black fill whose alpha follows currentState.alpha, so the backdrop fades with the image;
        // it starts fully transparent.
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Style.FILL);
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha(0);

        drawMatrix = new Matrix();
    }

    /**
     * Returns without building either state while the view is unmeasured, so thumbState and
     * fitState can stay null until a laid-out draw.
     */
    public final void calculateStates() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int imageWidth = getContentWidth();
        int imageHeight = getContentHeight();

        thumbState = new ImageState();
        if (thumbRect != null) {
            // The larger ratio makes the image cover the thumbnail rectangle, e.g. a 100x50 rect
            // over a 1000x1000 image gives max(0.1, 0.05) = 0.1.
            float scaleX = thumbRect.width() / (float) imageWidth;
            float scaleY = thumbRect.height() / (float) imageHeight;

            thumbState.scale = Math.max(scaleX, scaleY);
            thumbState.alpha = 0;

            thumbState.left = thumbRect.left;
            // The status bar height is subtracted from the rect's top before it is used as a view
            // coordinate.
            thumbState.top = thumbRect.top - DeviceUtils.getStatusBarHeight(this.getContext());

            thumbState.width = thumbRect.width();
            thumbState.height = thumbRect.height();
        } else {
            thumbState.scale = 0;
            thumbState.alpha = 0;
            thumbState.left = DeviceUtils.getScreenWidth(this.getContext()) / 2;
            thumbState.top = DeviceUtils.getScreenHeight(this.getContext()) / 2;

            thumbState.width = 0;
            thumbState.height = 0;
        }

        int width, height;
        // Compares the view height with the unscaled content height. Worked case: 1080x1920 view
        // and 1000x500 image give scaleX 1.08, scaleY 3.84, min 1.08, a 1080x540 box placed at top
        // (1920-540)/2 = 690.
        if (getHeight() > getContentHeight()) {
            float scaleX = getWidth() / (float) imageWidth;
            float scaleY = getHeight() / (float) imageHeight;
            fitState = new ImageState();
            fitState.scale = Math.min(scaleX, scaleY);
            fitState.alpha = 255;

            width = (int) (fitState.scale * imageWidth);
            height = (int) (fitState.scale * imageHeight);

            fitState.left = (getWidth() - width) / 2;
            fitState.top = (getHeight() - height) / 2;
        } else {
            // Otherwise the image is fitted to the view width and pinned to the top, so its scaled
            // height can exceed the view.
            fitState = new ImageState();
            fitState.scale = getWidth() / (float) imageWidth;
            fitState.alpha = 255;

            width = (int) (fitState.scale * imageWidth);
            height = (int) (fitState.scale * imageHeight);

            fitState.left = (getWidth() - width) / 2;
            fitState.top = 0;
        }


        fitState.width = width;
        fitState.height = height;
    }

    @Override
    public void prepareCanvas(Canvas canvas) {
        // States are recomputed on each draw so they follow the current view and content size.
        calculateStates();

        // Entry: seed currentState with a clone of thumbState and animate to fitState; nothing
        // else is drawn this frame.
        if (isTransformIn) {
            transformState = TransformState.STATE_IN;
            snapshotCurrentState();
            animateTo(thumbState, fitState);
            return;
        }

        int count = canvas.getSaveCount();

        if (currentState != null) {
            drawOffsetX = 0;
            drawOffsetY = 0;
            backgroundPaint.setAlpha(currentState.alpha);
            canvas.drawPaint(backgroundPaint);

            float dx = 0, dy = 0;

            // Centres the scaled content horizontally in the clip box, e.g. 1000 px content at
            // scale 0.9 in an 800-wide box gives dx = -(900-800)/2 = -50. During a drag, scale and
            // width shrink by the same factor, so dx stays near 0.
            dx = -(getContentWidth() * currentState.scale - currentState.width) / 2;
            // Vertical centring is applied only in the letterboxed case, matching the centred
            // fitState branch in calculateStates.
            if (getHeight() > getContentHeight()) {
                dy = -(getContentHeight() * currentState.scale - currentState.height) / 2;
            }


            drawMatrix.setScale(currentState.scale, currentState.scale);
            drawMatrix.postTranslate(dx, dy);

            // The box is placed at currentState.left/top, and anything drawn outside its width and
            // height is clipped.
            canvas.translate(currentState.left, currentState.top);
            canvas.clipRect(0, 0, currentState.width, currentState.height);
        } else {
            // Without currentState the backdrop is opaque and the matrix is identity.
            backgroundPaint.setAlpha(255);
            canvas.drawPaint(backgroundPaint);

            drawMatrix.setScale(1, 1);
            drawMatrix.postTranslate(0, 0);

            canvas.translate(0, 0);
        }

        canvas.concat(drawMatrix);

        canvas.restoreToCount(count);
    }

    @Override
    public void drawBitmap(Canvas canvas, Bitmap bitmap, Rect src, Rect desc) {
        // Consumes the one-shot isTransformIn flag, so no bitmap is drawn in the frame that sets
        // up the entry animation.
        if (isTransformIn) {
            isTransformIn = false;
            return;
        }

        super.drawBitmap(canvas, bitmap, src, desc);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Same one-shot check as drawBitmap; whichever of the two runs first clears the flag.
        if (isTransformIn) {
            isTransformIn = false;
            return;
        }

        super.drawContent(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Drag-to-dismiss is considered only at scale 1 with no vertical scroll, so zoomed or
        // scrolled images keep normal panning.
        if (getScale() == 1.0f && getScrollY() == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recordTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragOffsetX = event.getX() - touchDownX;
                    dragOffsetY = event.getY() - touchDownY;

                    // Needs a single pointer and more than 20 px downward. Once set, dragging
                    // stays on until ACTION_UP or ACTION_CANCEL.
                    if (!isDragging && dragOffsetY > 20 && dragOffsetY > Math.abs(dragOffsetX) && event.getPointerCount() == 1) {
                        isDragging = true;
                    }
                    // Returning true keeps the move from reaching LargeImageView while the image
                    // follows the finger.
                    if (isDragging && event.getPointerCount() == 1) {
                        transformState = TransformState.STATE_DRAG;
                        updateDragState();
                        return true;
                    }
                    break;
            }
        }

        // The release check is outside the scale/scroll guard, so a drag always ends on ACTION_UP
        // or ACTION_CANCEL.
        if (isDragging && event.getPointerCount() == 1
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            isDragging = false;
            finishDrag();
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Offsets are zeroed so values from an earlier gesture cannot carry into this one.
     */
    public final void recordTouchDown(MotionEvent event) {
        touchDownX = event.getX();
        touchDownY = event.getY();
        dragOffsetY = 0;
        dragOffsetX = 0;
    }

    public boolean isAnimating() {
        return transformAnimator != null && transformAnimator.isRunning();
    }

    /**
     * Disables the view for the length of the drag; finishDrag or the end of an animation enables
     * it again.
     */
    public final void updateDragState() {
        setEnabled(false);

        if (thumbState == null || fitState == null) {
            calculateStates();
        }
        // In STATE_DRAG this creates a blank currentState only when none exists, so later moves
        // reuse the same object.
        snapshotCurrentState();

        float progress = 0;
        if (dragOffsetY > 0) {
            // progress = offset / (2 x screen height - touch-down Y); e.g. screen 1920, touch at
            // 400, drag 344 gives 344 / 3440 = 0.1, so alpha (int)(255 x 0.9) = 229 and 90% of
            // fitState's scale, width and height.
            progress = dragOffsetY / (DeviceUtils.getScreenHeight(getContext()) * 2 - touchDownY);
        }

        if (currentState == null) {
            currentState = new ImageState();
        }

        if (fitState != null) {
            currentState.alpha = (int) (fitState.alpha * (1 - progress));
            currentState.scale = fitState.scale * (1 - progress);
            currentState.width = fitState.width * (1 - progress);
            currentState.height = fitState.height * (1 - progress);
            // The box origin follows the finger by the full offset while its size shrinks, so the
            // image shrinks toward its top-left corner.
            currentState.left = fitState.left + dragOffsetX;
            currentState.top = fitState.top + dragOffsetY;
            invalidate();
        }

        // The listener hears onTransformStart with STATE_DRAG on every move of the drag.
        if(transformListener != null){
            transformListener.onTransformStart(transformState);
        }
    }

    public final void finishDrag() {
        setEnabled(true);
        if (currentState != null) {
            ImageState destState;
            // Release beyond 10% of the display height dismisses: on a 1920 px display, 193 px
            // animates to thumbState and 150 px springs back to fitState.
            if (dragOffsetY > DeviceUtils.getDisplayHeight() * 0.10f) {
                transformState = TransformState.STATE_OUT;
                destState = thumbState;
            } else {
                destState = fitState;
            }

            destState = destState.clone();

            animateTo(currentState, destState);
        }
    }

    public String getCurrentLoadUrl() {
        return currentLoadUrl;
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    /**
     * Detaches listeners and drops the reference without cancelling, so a running animator stops
     * writing currentState and its end callback no longer fires.
     */
    public final void clearAnimator() {
        if (transformAnimator != null) {
            transformAnimator.removeAllUpdateListeners();
            transformAnimator.removeAllListeners();
            transformAnimator = null;
        }
    }

    /**
     * Either endpoint null means no animation, only a redraw.
     */
    public final void animateTo(ImageState from, ImageState to) {
        if (from == null || to == null) {
            invalidate();
            return;
        }
        setEnabled(false);
        // Any earlier animator is detached first, so only the latest animation writes
        // currentState.
        clearAnimator();

        transformAnimator = new ValueAnimator();
        // All six ImageState fields are tweened together over 200 ms; the holder names are only
        // keys for getAnimatedValue.
        transformAnimator.setDuration(200);
        transformAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat("animScale", from.scale, to.scale);
        PropertyValuesHolder animHolder = PropertyValuesHolder.ofInt("animAlpha", from.alpha, to.alpha);
        PropertyValuesHolder leftValue = PropertyValuesHolder.ofFloat("animLeft", from.left, to.left);
        PropertyValuesHolder topValue = PropertyValuesHolder.ofFloat("animTop", from.top, to.top);
        PropertyValuesHolder widthValue = PropertyValuesHolder.ofFloat("animWidth", from.width, to.width);
        PropertyValuesHolder heightValue = PropertyValuesHolder.ofFloat("animHeight", from.height, to.height);
        transformAnimator.setValues(scaleHolder, animHolder, leftValue, topValue, widthValue, heightValue);
        transformAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the tweened values into currentState and redraws, and
                // prepareCanvas then reads them.
                if (currentState == null) {
                    currentState = new ImageState();
                }

                currentState.alpha = (Integer) animation.getAnimatedValue("animAlpha");
                currentState.scale = (Float) animation.getAnimatedValue("animScale");
                currentState.left = (Float) animation.getAnimatedValue("animLeft");
                currentState.top = (Float) animation.getAnimatedValue("animTop");
                currentState.width = (Float) animation.getAnimatedValue("animWidth");
                currentState.height = (Float) animation.getAnimatedValue("animHeight");

                invalidate();
            }
        });

        transformAnimator.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {
                if(transformListener != null){
                    transformListener.onTransformStart(transformState);
                }
            }

            public void onAnimationRepeat(Animator animation) {

            }

            public void onAnimationEnd(Animator animation) {
                setEnabled(true);
                clearAnimator();

                // Clearing currentState sends prepareCanvas back to the plain full-view path.
                currentState = null;

                // At the end of an exit this callback requests no redraw, leaving the last frame
                // at the thumbnail.
                if (transformState != TransformState.STATE_OUT) {
                    invalidate();
                }

                if(transformListener != null) {
                    // The position argument is always -1 from this class, and transformState is
                    // reset only after the listener has seen the finished phase.
                    transformListener.onTransformEnd(transformState, -1);
                }
                transformState = TransformState.STATE_NOMAL;
            }

            public void onAnimationCancel(Animator animation) {
            }
        });

        transformAnimator.start();
    }

    public void transformOut() {
        transformState = TransformState.STATE_OUT;
        animateTo(fitState, thumbState);
    }

    /**
     * Setting fitState.alpha to 0 makes the start endpoint transparent, so the backdrop stays
     * clear while the image moves back; the next calculateStates builds a fresh fitState.
     * transformState becomes STATE_OUT even when fitState is null and nothing animates.
     */
    public void fadeOutToThumb() {
        transformState = TransformState.STATE_OUT;
        if (fitState == null) return;
        fitState.alpha = 0;
        animateTo(fitState, thumbState);
    }

    /**
     * Seeds currentState from the phase: STATE_NOMAL leaves it as is, STATE_IN and STATE_OUT clone
     * thumbState or fitState, and STATE_DRAG creates a blank one only if none exists.
     */
    public final void snapshotCurrentState() {
        ImageState state = null;
        switch (transformState) {
            case STATE_NOMAL:
                return;
            case STATE_IN:
                state = thumbState.clone();
                break;
            case STATE_DRAG:
                if (currentState == null) {
                    state = new ImageState();
                } else return;
                break;
            case STATE_OUT:
                state = fitState.clone();
                break;
        }
        currentState = state;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Same teardown as clearAnimator, so no animation callback reaches this view after it is
        // detached.
        if (transformAnimator != null) {
            transformAnimator.removeAllUpdateListeners();
            transformAnimator.removeAllListeners();
            transformAnimator = null;
        }
    }

    /**
     * calculateStates offsets the rect's top by the status bar height; null makes thumbState a
     * zero-size point at screen centre.
     */
    public void setThumbRect(Rect rect) {
        this.thumbRect = rect;
    }

    public void setCurrentLoadUrl(String url) {
        this.currentLoadUrl = url;
    }

    public void setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
    }

    public void setIsTransformIn(boolean isTransformIn) {
        this.isTransformIn = isTransformIn;
    }

    /**
     * The listener receives both start and end callbacks, including the start callbacks fired
     * during a drag.
     */
    public void setOnTransformAnimationEndListener(TransformListener listener) {
        transformListener = listener;
    }

    public enum TransformState {
        STATE_NOMAL,
        STATE_IN,
        STATE_DRAG,
        STATE_OUT
    }

    /**
     * Inner class holding one box position and size, backdrop alpha (0-255) and content scale;
     * clone gives an independent copy because every field is a primitive.
     */
    public class ImageState implements Cloneable {
        public float left;
        public float top;
        public float width;
        public float height;
        public int alpha;
        public float scale;

        public ImageState() {

        }

        @Override
        public ImageState clone() {
            try {
                return (ImageState) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public interface TransformListener {
        public void onTransformStart(TransformState state);

        public void onTransformEnd(TransformState state, int position);
    }

}
