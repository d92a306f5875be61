/*
 * Drives a two-tab input bar (text and emotion) plus a tip button with an animated view, for a
 * photo detail screen. Panel visibility reports arrive in onPanelVisibilityChanged: closing hides
 * the left shadow, fades both tabs out and re-anchors the right shadow. Selecting a tab restores
 * both tabs to full visibility, opens its panel through provider and places the shadows around it.
 * One ValueAnimator is created on first use and reused for every fade, while setData switches the
 * tip button between enabled and disabled according to the photo item.
 */
package com.ralrelio.xiaodupi.view.jyKeyboard

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import unnamed.ClickGuard
import unnamed.IdRes
import unnamed.KeyboardTabView
import unnamed.PhotoDetailKeyboardTabBinding
import unnamed.PublishNavigator
import unnamed.ViewProvider

class PhotoDetailKeyboardTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KeyboardTabView {

    private val binding = PhotoDetailKeyboardTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lateinit: selecting the text or emotion tab before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var provider: PublishNavigator
    private var clickTipListener: Function1<in View, Unit>? = null
    private var keyBoardOpenListener: Function1<in Boolean, Unit>? = null
    /**
     * Null until animateTabs first runs; afterwards the same instance is started, cancelled and
     * restarted.
     */
    private var animator: ValueAnimator?=null
    init {
        binding.btnTip.setGrayOnDisabled(false)
        binding.btnTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (ClickGuard.onClick(it))
                    return
                // A click is dropped when ClickGuard.onClick returns true, and does nothing when
                // setClickTipListener was never called.
                clickTipListener?.invoke(it)
            }


        })
        // The same starting progress that setData restores when the item's tip is not finished.
        binding.lavTip.setProgress(1f / 22)
    }

    override fun onTabPreview(view: View) {
    }

    override fun onTabDeselected(view: View) {
        view.isSelected = false
        when (view.id) {
            IdRes.publishTabText -> {

            }
        }
    }

    override fun onPanelVisibilityChanged(visible: Boolean) {
        // The listener hears every change, true or false, before the shadow and tab changes below.
        keyBoardOpenListener?.invoke(visible)
        if (!visible) {
            binding.viewShadowLeft.visibility = View.INVISIBLE
            // Starts the 300 ms fade; when visible is true this method leaves the tabs and shadows
            // alone, since tab selection restores them.
            animateTabs(visible)
            // Pin the right shadow back to the parent's start edge
            val params = binding.viewShadowRight.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintSet.PARENT_ID
            params.startToEnd = ConstraintSet.UNSET
            binding.viewShadowRight.layoutParams = params
        }
    }

    // Places the two shadows on either side of the tab with the given id
    fun setShadowMargin(id: Int) {
        binding.viewShadowLeft.visibility = View.VISIBLE
        binding.viewShadowRight.visibility = View.VISIBLE
        // Selecting any tab passes through here, so a running fade is cancelled and both tabs
        // return to full alpha before the shadows move.
        animateTabs(true)
        val leftParams = binding.viewShadowLeft.layoutParams as ConstraintLayout.LayoutParams
        leftParams.endToStart = id
        binding.viewShadowLeft.layoutParams = leftParams
        val rightParams = binding.viewShadowRight.layoutParams as ConstraintLayout.LayoutParams
        rightParams.startToStart = ConstraintSet.UNSET
        rightParams.startToEnd = id
        binding.viewShadowRight.layoutParams = rightParams
    }

    override fun onTabSelected(view: View) {
        view.isSelected = true
        // Ids other than text and emotion open no panel but still get the shadows placed around
        // them.
        when (view.id) {
            IdRes.publishTabText -> {
                provider.openTextSelect()
            }
            IdRes.publishTabEmotion -> {
                provider.openEmotionSelect()
            }
        }
        setShadowMargin(view.id)
    }

    // Shows the tabs at once when opening, fades them out otherwise
    fun animateTabs(isOpen: Boolean) {
        if (animator == null) {
            // Built only once: 300 ms, linear, from 1 to 0. Example: at 150 ms both tabs sit at
            // alpha 0.5.
            animator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                interpolator = LinearInterpolator()
                addUpdateListener {
                    binding.publishTabText.alpha = it.animatedValue as Float
                    binding.publishTabEmotion.alpha = it.animatedValue as Float
                    // Both tabs switch to INVISIBLE on the last frame. Only the opening branch
                    // makes them VISIBLE again.
                    if (it.animatedFraction >= 1f && binding.publishTabText.visibility == View.VISIBLE) {
                        binding.publishTabText.visibility = View.INVISIBLE
                    }
                    if (it.animatedFraction >= 1f && binding.publishTabEmotion.visibility == View.VISIBLE) {
                        binding.publishTabEmotion.visibility = View.INVISIBLE
                    }
                }
            }
        }

        if (isOpen) {
            if (animator?.isRunning == true) {
                // Cancelling first stops a later frame from lowering the alpha that is set just
                // below.
                animator?.cancel()
            }
            binding.publishTabText.visibility = View.VISIBLE
            binding.publishTabEmotion.visibility = View.VISIBLE
            binding.publishTabText.alpha = 1f
            binding.publishTabEmotion.alpha = 1f
        } else {
            // Each call plays the whole fade again from alpha 1, even if the tabs are already
            // hidden.
            animator?.start()
        }
    }

    fun playTipAnimation() {
        binding.lavTip.resumeAnimation()
    }

    fun cancelAnimation() {
        // Stops only the tab fade; lavTip's animation is left as it is.
        animator?.cancel()
    }

    fun resetTabs() {
        // The tabs are made fully visible first, then select is called on the text tab.
        animateTabs(true)
        binding.publishTabText.select()
    }

    override fun getTabs(): List<ViewProvider> {
        // Only text and emotion are offered; both use the default selectable true, so isReady
        // returns true for each.
        return listOf(
            PhotoTabItem(binding.publishTabText),
            PhotoTabItem(binding.publishTabEmotion)
        )
    }

    fun setClickTipListener(listener: Function1<in View, Unit>) {
        clickTipListener = listener
    }

    fun setKeyBoardOpenListener(keyBoardOpenListener: Function1<in Boolean, Unit>) {
        this.keyBoardOpenListener = keyBoardOpenListener
    }

    class PhotoTabItem(private val view: View, private val selectable: Boolean = true) :
        ViewProvider {

        override fun isReady(): Boolean {
            return selectable
        }

        override fun setViewAction(clickListener: Function1<in View, Unit>) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    // Same gate as the tip button: when ClickGuard.onClick returns true,
                    // clickListener is skipped.
                    if (ClickGuard.onClick(it))
                        return
                    clickListener.invoke(it)
                }


            })
        }

        override fun getView(): View {
            return view
        }
    }

    fun setData(photoItem: PhotoItemX) {
        // Sets the tip animation to its end and disables the button. When isFinishTip is false,
        // the animation and button go back to their initial state.
        if (photoItem.isFinishTip) {
            binding.lavTip.setProgress(1f)
            binding.btnTip.isEnabled = false
        } else {
            binding.lavTip.setProgress(1f / 22)
            binding.btnTip.isEnabled = true
        }
    }
}
