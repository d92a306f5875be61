/*
 * Manages the error and helper caption TextViews shown under a TextInputLayout. Each view is
 * created when its enable setter turns it on, and it goes into a lazily built horizontal
 * container. Slots 0 and 1 share an inner FrameLayout, so the error and the helper overlap in one
 * spot. The caption state is 0 for none, 1 for error and 2 for helper. Text setters pick a
 * pendingState, then animateCaptionTransition either animates from currentState to it, committing
 * currentState when the animation ends, or switches visibility at once. Either way it then asks
 * the layout to refresh its background, label and box state. setErrorText and showHelperText need
 * the matching view, so the enable setter must run first.
 */
package unnamed;

import androidx.core.widget.TextViewCompat;
import com.google.android.material.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class TextInputIndicators {
    /**
     * The running transition, or null. It is cleared when the set ends, and also when it is
     * cancelled, because cancelling fires the end callback.
     */
    public Animator currentAnimator;
    /**
     * Counts caption views added through addCaptionView. When it falls to zero, removeCaptionView
     * hides the container.
     */
    public int childCount;
    public final Context context;
    public CharSequence errorText;
    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public TextView helperView;
    public int helperTextAppearance;
    public FrameLayout captionFrame;
    public final TextInputLayout inputLayout;
    public LinearLayout container;
    /**
     * Counts the views inside captionFrame, and the frame is hidden when it reaches zero. Adding
     * or removing at slot 0 or 1 changes both this counter and childCount.
     */
    public int captionFrameCount;
    // Caption state: 0 = none, 1 = error, 2 = helper text
    public int currentState;
    /**
     * Pixel offset above its rest position from which an incoming caption slides down to 0. It is
     * read once here in the constructor.
     */
    public final float translationYDistance;
    /**
     * The state being moved to. It differs from currentState only while an animation is running,
     * and isErrorShowing reads it, so an error counts as showing as soon as it is requested.
     */
    public int pendingState;
    public Typeface typeface;

    public TextInputIndicators(TextInputLayout inputLayout) {
        this.context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.translationYDistance = context.getResources().getDimensionPixelSize(DimenIds.design_textinput_caption_translate_y);
    }

    /**
     * helperView must exist. The text is set before shouldAnimateCaption is called, so the text
     * comparison there matches, and the animation depends only on a state change. Changing text
     * while the helper is already shown therefore just swaps the text.
     */
    public void showHelperText(final CharSequence helperText) {
        this.cancelAnimations();
        this.helperText = helperText;
        helperView.setText(helperText);
        // When the helper is already the current caption, pendingState is left unchanged.
        if (currentState != 2) {
            this.pendingState = 2;
        }
        this.animateCaptionTransition(this.currentState, this.pendingState, this.shouldAnimateCaption(this.helperView, helperText));
    }

    public void cancelAnimations() {
        // On Android, Animator.cancel also calls onAnimationEnd. The interrupted transition
        // therefore commits its target state and hides its outgoing caption before the new change
        // is computed.
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
    }

    public boolean isErrorShowing() {
        return this.isErrorShowingFor(this.pendingState);
    }

    public CharSequence getErrorText() {
        return this.errorText;
    }

    public int getErrorTextCurrentColor() {
        // Gives -1 when the error view has not been created.
        return this.errorView != null ? this.errorView.getCurrentTextColor() : -1;
    }

    public ColorStateList getErrorTextColors() {
        return this.errorView != null ? this.errorView.getTextColors() : null;
    }

    public CharSequence getHelperText() {
        return this.helperText;
    }

    public int getHelperTextCurrentColor() {
        return this.helperView != null ? this.helperView.getCurrentTextColor() : -1;
    }

    /**
     * Leaving the error state falls back to the helper only when helper text is enabled and
     * non-empty, and otherwise goes to none. If the error is not the current caption, pendingState
     * is left unchanged.
     */
    public void clearErrorText() {
        this.errorText = null;
        this.cancelAnimations();
        if (this.currentState == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.pendingState = 2;
            } else {
                this.pendingState = 0;
            }
        }
        // Passing null text means a change is seen whenever the error view still holds text. That
        // view's text is cleared only after it hides.
        this.animateCaptionTransition(this.currentState, this.pendingState, this.shouldAnimateCaption(this.errorView, null));
    }

    public void hideHelperText() {
        this.cancelAnimations();
        // Only moves to none when the helper is the current caption, so hiding the helper never
        // removes a shown error.
        if (this.currentState == 2) {
            this.pendingState = 0;
        }
        this.animateCaptionTransition(this.currentState, this.pendingState, this.shouldAnimateCaption(this.helperView, null));
    }

    public boolean isErrorEnabled() {
        return this.errorEnabled;
    }

    public boolean isHelperTextEnabled() {
        return this.helperTextEnabled;
    }

    public void setErrorTextAppearance(final int errorTextAppearance) {
        this.errorTextAppearance = errorTextAppearance;
        if (this.errorView != null) {
            // The appearance is stored in every case. When the view does not exist yet,
            // setErrorEnabled applies the stored value once it creates the view.
            this.inputLayout.setTextAppearanceCompatWithErrorFallback(this.errorView, errorTextAppearance);
        }
    }

    public void setHelperTextAppearance(final int helperTextAppearance) {
        this.helperTextAppearance = helperTextAppearance;
        if (this.helperView != null) {
            TextViewCompat.setTextAppearance(this.helperView, helperTextAppearance);
        }
    }

    public void setErrorText(final CharSequence errorText) {
        this.cancelAnimations();
        this.errorText = errorText;
        // errorView must not be null here. Call setErrorEnabled(true) first.
        this.errorView.setText(errorText);
        if (this.currentState != 1) {
            this.pendingState = 1;
        }
        this.animateCaptionTransition(this.currentState, this.pendingState, this.shouldAnimateCaption(this.errorView, errorText));
    }

    public final boolean isContainerReady() {
        // Padding can be synced only when both the container and the layout's edit text exist.
        return this.container != null && this.inputLayout.getEditText() != null;
    }

    /**
     * index must be the same slot used when the view was added, because it decides whether
     * captionFrame or container loses the view and which counter drops. For example, removing the
     * error at slot 0 while the helper is also added drops captionFrameCount from 2 to 1, so the
     * frame stays visible.
     */
    public void removeCaptionView(final TextView textView, int index) {
        if (this.container == null) {
            return;
        }
        if (this.isFrameSlot(index) && this.captionFrame != null) {
            --this.captionFrameCount;
            this.hideIndicatorContainer(this.captionFrame, this.captionFrameCount);
            this.captionFrame.removeView(textView);
        } else {
            this.container.removeView(textView);
        }
        --this.childCount;
        this.hideIndicatorContainer(this.container, this.childCount);
    }

    public final boolean shouldAnimateCaption(final TextView textView, final CharSequence charSequence) {
        // Animates only when the layout is laid out and enabled and something would change: the
        // state differs, there is no view, or the text differs.
        return ViewCompat.isLaidOut(this.inputLayout) && this.inputLayout.isEnabled() && (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
    }

    /**
     * The first state argument is the caption being left and the second is the one being entered.
     * When animate is false, the change is applied at once through updateCaptionVisibility.
     */
    public final void animateCaptionTransition(final int finalState, final int finalState2, final boolean animate) {
        if (animate) {
            final AnimatorSet currentAnimator = new AnimatorSet();
            this.currentAnimator = currentAnimator;
            final ArrayList<Animator> list = new ArrayList<Animator>();
            // Animators are added for the helper and then the error, each only if it is enabled,
            // exists and is either leaving or entering.
            this.addCaptionAnimators(list, this.helperTextEnabled, this.helperView, 2, finalState, finalState2);
            this.addCaptionAnimators(list, this.errorEnabled, this.errorView, 1, finalState, finalState2);
            AnimatorUtils.playAllTogether(currentAnimator, list);
            // Both views are captured now, so the listener shows the incoming caption at the start
            // and hides the outgoing one at the end.
            final TextView captionView = this.getCaptionView(finalState);
            final TextView captionView2 = this.getCaptionView(finalState2);
            currentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animator) {
                    // currentState changes only here, which is why currentState and pendingState
                    // differ while the set is running.
                    TextInputIndicators.this.currentState = finalState2;
                    TextInputIndicators.this.currentAnimator = null;
                    if (captionView != null) {
                        captionView.setVisibility(View.INVISIBLE);
                        // The error text is cleared only after the error has faded out, so it
                        // stays readable during an error-to-helper fade.
                        if (finalState == 1 && TextInputIndicators.this.errorView != null) {
                            TextInputIndicators.this.errorView.setText(null);
                        }
                    }
                }

                @Override
                public void onAnimationStart(final Animator animator) {
                    if (captionView2 != null) {
                        captionView2.setVisibility(View.VISIBLE);
                    }
                }
            });
            currentAnimator.start();
        } else {
            this.updateCaptionVisibility(finalState, finalState2);
        }
        // These refreshes run on both paths, so the layout's decoration follows the new caption
        // state whether or not it was animated.
        this.inputLayout.updateEditTextBackground();
        this.inputLayout.updateLabelState(animate);
        this.inputLayout.updateTextInputBoxState();
    }

    public void setHelperTextEnabled(final boolean helperTextEnabled) {
        // Returns early when the value does not change, so repeated enabling never adds a second
        // helper view.
        if (this.helperTextEnabled == helperTextEnabled) {
            return;
        }
        this.cancelAnimations();
        if (helperTextEnabled) {
            (this.helperView = new AppCompatTextView(this.context)).setId(MaterialViewIds.textinput_helper_text);
            if (this.typeface != null) {
                this.helperView.setTypeface(this.typeface);
            }
            this.helperView.setVisibility(View.INVISIBLE);
            // Live region 1 is polite, so accessibility services announce helper text changes.
            ViewCompat.setAccessibilityLiveRegion(this.helperView, 1);
            this.setHelperTextAppearance(this.helperTextAppearance);
            // Slot 1 places the helper inside captionFrame, the same place as the error at slot 0,
            // so the two overlap instead of sitting side by side.
            this.addCaptionView(this.helperView, 1);
        } else {
            // The helper is hidden before it is removed, so the state leaves 2 while the view
            // still exists, and the reference is cleared only after removal.
            this.hideHelperText();
            this.removeCaptionView(this.helperView, 1);
            this.helperView = null;
            this.inputLayout.updateEditTextBackground();
            this.inputLayout.updateTextInputBoxState();
        }
        this.helperTextEnabled = helperTextEnabled;
    }

    /**
     * Switches captions at once, without animation. For example, going from 1 to 2 makes the
     * helper visible at full alpha, hides the error and clears its text, then sets currentState to
     * 2. Equal states return without doing anything.
     */
    public final void updateCaptionVisibility(final int currentState, final int n) {
        if (currentState == n) {
            return;
        }
        if (n != 0) {
            final TextView captionView = this.getCaptionView(n);
            if (captionView != null) {
                captionView.setVisibility(View.VISIBLE);
                captionView.setAlpha(1.0f);
            }
        }
        if (currentState != 0) {
            final TextView captionView2 = this.getCaptionView(currentState);
            if (captionView2 != null) {
                captionView2.setVisibility(View.INVISIBLE);
                if (currentState == 1) {
                    captionView2.setText(null);
                }
            }
        }
        this.currentState = n;
    }

    public final boolean isErrorShowingFor(final int n) {
        return n == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    /**
     * n is this caption's own state, n2 the state being left and n3 the state being entered. An
     * entering caption fades to 1 and slides into place, while a leaving caption only fades to 0.
     * For example, helper (2) in a change from 1 to 2 gets both animators.
     */
    public final void addCaptionAnimators(final List<Animator> list, final boolean b, final TextView textView, final int n, final int n2, final int n3) {
        if (textView != null && b) {
            if (n == n3 || n == n2) {
                list.add(this.createAlphaAnimator(textView, n3 == n));
                if (n3 == n) {
                    list.add(this.createTranslationAnimator(textView));
                }
            }
        }
    }

    // Slots 0 and 1 are placed inside the caption frame
    public boolean isFrameSlot(final int n) {
        return n == 0 || n == 1;
    }

    public void setHelperTextColor(final ColorStateList textColor) {
        if (this.helperView != null) {
            this.helperView.setTextColor(textColor);
        }
    }

    /**
     * Only an end value is given, so the fade starts from whatever alpha the view currently has.
     * This lets an interrupted fade continue smoothly.
     */
    public final ObjectAnimator createAlphaAnimator(final TextView textView, final boolean b) {
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[]{b ? 1.0f : 0.0f});
        ofFloat.setDuration(167L);
        ofFloat.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        return ofFloat;
    }

    public final ObjectAnimator createTranslationAnimator(final TextView textView) {
        // Runs from -translationYDistance to 0, so the caption drops in from above its rest
        // position.
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[]{-this.translationYDistance, 0.0f});
        ofFloat.setDuration(217L);
        ofFloat.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        return ofFloat;
    }

    /**
     * State 0 and any unknown state return null. Callers skip showing or hiding in that case.
     */
    public final TextView getCaptionView(final int n) {
        if (n == 1) {
            return this.errorView;
        }
        if (n != 2) {
            return null;
        }
        return this.helperView;
    }

    public void updatePaddingForEditText() {
        if (this.isContainerReady()) {
            // Matches the container's start and end padding to the edit text, so caption text
            // lines up with the typed text.
            ViewCompat.setPaddingRelative(this.container, ViewCompat.getPaddingStart(this.inputLayout.getEditText()), 0, ViewCompat.getPaddingEnd(this.inputLayout.getEditText()), 0);
        }
    }

    public void addCaptionView(final TextView textView, int n) {
        // On first use this builds a horizontal container that is full width and wraps its height.
        // It puts captionFrame at its end, then a weighted Space. Later calls reuse both.
        if (this.container == null && this.captionFrame == null) {
            (this.container = new LinearLayout(this.context)).setOrientation(0);
            this.inputLayout.addView(this.container, -1, -2);
            this.captionFrame = new FrameLayout(this.context);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            this.container.addView(this.captionFrame, -1, layoutParams);
            // Weight 1 with zero size lets the Space take the leftover width, which keeps
            // captionFrame at the start.
            final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, 0, 1.0f);
            this.container.addView(new Space(this.context), layoutParams2);
            if (this.inputLayout.getEditText() != null) {
                this.updatePaddingForEditText();
            }
        }
        if (this.isFrameSlot(n)) {
            this.captionFrame.setVisibility(View.VISIBLE);
            this.captionFrame.addView(textView);
            ++this.captionFrameCount;
        } else {
            // Indexes other than 0 and 1 go straight into the container at that position.
            this.container.addView(textView, n);
        }
        // Made visible on every add, which undoes any earlier hiding by hideIndicatorContainer.
        this.container.setVisibility(View.VISIBLE);
        ++this.childCount;
    }

    public final void hideIndicatorContainer(final ViewGroup viewGroup, final int n) {
        // The group is hidden only when its count reaches zero and is never shown again here.
        // Showing happens in addCaptionView.
        if (n == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    public void setErrorEnabled(final boolean errorEnabled) {
        // Returns early when the value does not change, so enabling twice never makes two error
        // views.
        if (this.errorEnabled == errorEnabled) {
            return;
        }
        this.cancelAnimations();
        if (errorEnabled) {
            (this.errorView = new AppCompatTextView(this.context)).setId(MaterialViewIds.textinput_error);
            if (this.typeface != null) {
                this.errorView.setTypeface(this.typeface);
            }
            // The stored appearance is applied to the new view before it is attached.
            this.setErrorTextAppearance(this.errorTextAppearance);
            this.errorView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(this.errorView, 1);
            // Slot 0 puts the error inside captionFrame.
            this.addCaptionView(this.errorView, 0);
        } else {
            // The error is cleared first so the state leaves 1 while errorView is still non-null.
            // After that the view is removed and dropped.
            this.clearErrorText();
            this.removeCaptionView(this.errorView, 0);
            this.errorView = null;
            this.inputLayout.updateEditTextBackground();
            this.inputLayout.updateTextInputBoxState();
        }
        this.errorEnabled = errorEnabled;
    }

    public void setTypeface(final Typeface typeface) {
        // Compares references only. Views that do not exist yet are skipped, and the enable
        // setters apply the stored typeface when they create them.
        if (typeface != this.typeface) {
            this.typeface = typeface;
            this.applyTypeface(this.errorView, typeface);
            this.applyTypeface(this.helperView, typeface);
        }
    }

    public final void applyTypeface(final TextView textView, final Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public void setErrorTextColor(final ColorStateList textColor) {
        if (this.errorView != null) {
            this.errorView.setTextColor(textColor);
        }
    }
}
