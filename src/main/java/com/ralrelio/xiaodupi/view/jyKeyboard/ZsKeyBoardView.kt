/*
 * Slides the clRoot panel up by its own height to show it and back to zero to hide it, moving
 * registered views along with it. Tabs from the KeyboardTabView given to setKeyboardTab select,
 * switch or close the panel, and that view gets selection and shadow callbacks back. A touch down
 * on this view while the panel is shown closes it unless autoHandleTouch is off or touchConsumer
 * claims the event. setKeyboardTab must run before selectTab, dismissCurrent or any tab click.
 */
package com.ralrelio.xiaodupi.view.jyKeyboard

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import unnamed.EaseInterpolator
import unnamed.KeyboardTabView
import unnamed.ScreenUtils
import unnamed.ViewModelLoader
import unnamed.ViewProvider
import unnamed.ZsKeyboardViewBinding

@SuppressLint("ClickableViewAccessibility")
class ZsKeyBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ZsKeyboardViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Every RecyclerView added here needs an adapter, because animateTo and hide read it with !!.
     */
    private val animatedViews = mutableSetOf<View>()
    private lateinit var mKeyboardTab: KeyboardTabView
    private lateinit var mTabs: List<ViewProvider>
    private var currentView: View? = null
    private var keyboardShown = false
    var autoHandleTouch = true
    private var touchConsumed = false
    /**
     * When this returns true, onTouchEvent returns false at once and skips the dismiss logic.
     */
    private var touchConsumer: ((MotionEvent) -> Boolean)? = null
    private var animator: ValueAnimator? = null

    fun addAnimatedViews(vararg views: View) {
        animatedViews += views
    }

    private fun animateTo(target: Int, onEnd: () -> Unit) {
        // Listeners are removed first because cancelling an animator also fires onAnimationEnd,
        // which would run the previous onEnd.
        animator?.removeAllListeners()
        animator?.cancel()
        // This is the signed distance left to travel. Showing a 600px panel from 0 gives -600, and
        // a diff of 0 gives a zero-length run.
        val diff = target - binding.clRoot.translationY.toInt()
        animator = ObjectAnimator.ofInt(binding.clRoot.translationY.toInt(), target).apply {
            interpolator = EaseInterpolator()
            duration = if (diff == 0) 0 else 300L
        }
        animatedViews.forEach {
            if (it is RecyclerView) {
                // Each list's starting height is stored in its tag so that every frame computes
                // from the same base.
                it.tag = it.height
            }
        }
        animator?.addUpdateListener { anim ->
            val transVal = (anim.animatedValue as Int).toFloat()
            // For example, with diff -600 and a list 1000 high, the list is 700 high at fraction
            // 0.5, so it shrinks by what the panel covers.
            val heightDiff = diff * anim.animatedFraction
            binding.clRoot.translationY = transVal
            animatedViews.forEach {
                if (it is RecyclerView) {
                    val params = it.layoutParams
                    params.height = ((it.tag as Int) + heightDiff).toInt()
                    it.adapter!!.let { adapter ->
                        it.scrollToPosition(adapter.itemCount - 1)
                    }
                    it.layoutParams = params
                } else {
                    it.translationY = transVal
                }
            }
        }
        animator?.addListener(AnimEndListener(onEnd))
        animator?.start()
    }

    private fun hide(onHidden: (() -> Unit)? = null) {
        // The flag flips before the animation, so isKeyboardVisible already reports hidden while
        // the panel slides away.
        setKeyboardShown(false)
        animateTo(0) {
            // Hidden, a list fills its place again, its last item in view: its place may have changed while the
            // keyboard was shown (the input bar's apps panel opening under it), so the height that it had is stale.
            animatedViews.forEach {
                if (it is RecyclerView) {
                    it.layoutParams = it.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    it.scrollToPosition(it.adapter!!.itemCount - 1)
                }
            }
            onHidden?.invoke()
            mKeyboardTab.setShadowsVisible(false)
        }
    }

    fun bindProvider(provider: ViewModelLoader) {
        provider.initialize(context)
    }

    fun setTouchConsumer(consumer: (MotionEvent) -> Boolean) {
        touchConsumer = consumer
    }

    private fun show(onShown: (() -> Unit)?) {
        // An unlaid-out clRoot has height 0, so the panel does not move.
        setKeyboardShown(true)
        animateTo(-binding.clRoot.height) {
            onShown?.invoke()
            mKeyboardTab.setShadowsVisible(true)
        }
    }

    fun isPointInside(ev: MotionEvent): Boolean =
            ScreenUtils.isPointInside(binding.clRoot, ev.rawX.toInt(), ev.rawY.toInt())

    /**
     * The panel is shown even if it is already open, the previous tab is not deselected, and
     * onTabShown is not called. selectIndex must be a valid index.
     */
    fun selectTab(selectIndex: Int = 0) {
        currentView = mTabs[selectIndex].getView()
        mKeyboardTab.onTabSelected(mTabs[selectIndex].getView())
        show {  }
    }

    fun setKeyboardShown(show: Boolean) {
        keyboardShown = show
    }

    fun setKeyboardTab(tab: KeyboardTabView) {
        this.mKeyboardTab = tab
        mTabs = mKeyboardTab.getTabs()
        bindTabs()
    }

    private fun bindTabs() {
        mTabs.forEach { tab ->
            tab.setViewAction {
                // For example, tapping emotion while hidden selects it and shows the panel, and
                // tapping it again clears it and hides. Tapping vote runs vote's listener, keeps
                // vote as current and hides.
                val currentSelected = currentView == tab.getView()
                currentView?.let {
                    mKeyboardTab.onTabDeselected(it)
                }
                when {
                    tab.isReady() -> {
                        if (!currentSelected) {
                            currentView = tab.getView()
                            mKeyboardTab.onTabSelected(currentView!!)
                            if (!keyboardShown) show {
                                mKeyboardTab.onTabShown(tab.getView())
                            }
                        } else currentView = null
                    }
                    !currentSelected -> {
                        currentView = tab.getView()
                        mKeyboardTab.onTabSelected(currentView!!)
                    }
                    else -> currentView = null
                }
                // The panel hides after an action tab or a re-tap. Switching between ready tabs
                // while the panel is shown neither hides it nor calls onTabShown.
                if (!tab.isReady() || currentSelected) hide()
            }
        }
    }

    fun isKeyboardVisible(): Boolean = keyboardShown

    fun dismissCurrent() {
        currentView?.let { mKeyboardTab.onTabDeselected(it) }
        currentView = null
        if (!keyboardShown) return
        hide()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchConsumer?.invoke(event)?.let {
            if (it) return false
        }
        // touchConsumed is decided only on ACTION_DOWN, and that value is returned for the rest of
        // the gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchConsumed = false
            if (keyboardShown && autoHandleTouch) {
                touchConsumed = true
                dismissCurrent()
            }
        }
        super.onTouchEvent(event)
        return touchConsumed
    }

    /**
     * Only the end callback acts, and a superseded animation never reaches it because animateTo
     * removes its listeners first.
     */
    private class AnimEndListener(private val onEnd: (() -> Unit)?) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}
    }
}
