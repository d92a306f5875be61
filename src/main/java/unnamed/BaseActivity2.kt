package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar

/**
 * The base of the pages built from a view binding. The page gives its binding as mBinding or
 * through getBinding, getViewBinding or createBinding; before the title bar is looked up the
 * binding's root becomes the content view. A full-screen page draws under the status bar, and
 * the views it names as top views are moved down by the status bar's height.
 */
open class BaseActivity2 : BaseActivity3() {

    open val mBinding: Any?
        get() = null

    private var preloadEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (useViewBinding()) {
            // Inflated as onCreate makes the context available, once the fragment host is
            // attached: a binding may hold a fragment container (a NavHostFragment).
            addOnContextAvailableListener {
                bindingRoot()?.let { root ->
                    (root.parent as? ViewGroup)?.removeView(root)
                    setContentView(root)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    private fun bindingRoot(): View? {
        val binding = mBinding ?: getBinding() ?: getViewBinding() ?: createBinding() ?: return null
        return try {
            binding.javaClass.getMethod("getRoot").invoke(binding) as? View
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    /**
     * Whether the page's content comes from its binding.
     */
    open fun useViewBinding(): Boolean = true

    open fun isFullScreen(): Boolean = false

    override fun isFullScreenLayout(): Boolean = isFullScreen()

    open fun hasToolbar(): Boolean = true

    override fun hasTitleBar(): Boolean = hasToolbar()

    open fun isSwipeBackEnabled(): Boolean = true

    /**
     * Turns the swipe-back gesture on for a page whose isSwipeBackEnabled says no.
     */
    open fun isSwipeEnabled(): Boolean = false

    override fun enableSwipeBack(): Boolean = isSwipeBackEnabled() || isSwipeEnabled()

    /**
     * Moves each view down by the status bar's height when the page draws under the status bar.
     */
    fun setTopViews(views: List<*>) {
        if (!isFullScreen()) {
            return
        }
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        for (view in views) {
            val params = (view as? View)?.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
            params.topMargin += statusBarHeight
            view.layoutParams = params
        }
    }

    fun adaptViews(views: List<*>) = setTopViews(views)

    fun setAdaptViews(views: List<*>) = setTopViews(views)

    fun adjustTopViews(views: List<*>) = setTopViews(views)

    fun bindTitleViews(views: List<*>) = setTopViews(views)

    fun setScaleViews(views: List<*>) = setTopViews(views)

    fun setTopBarViews(views: List<*>) = setTopViews(views)

    /**
     * Dark status bar icons on a light page, light icons otherwise.
     */
    fun setLightStatusBar(light: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(light).init()
    }

    /**
     * Whether the page may load its next data before it is asked for.
     */
    fun setPreloadEnabled(enabled: Boolean) {
        preloadEnabled = enabled
    }

    fun isPreloadEnabled(): Boolean = preloadEnabled

    fun startActivityWithAnim(intent: Intent, enterAnim: Int, exitAnim: Int) {
        startActivityWithAnimation(intent, enterAnim, exitAnim)
    }

    /** Whether the page needs a logged-in user; a page open to anyone says false. */
    open fun isNeedLogin(): Boolean = true

    fun onClickBack() = onBackPressed()

    fun finishWithAnimation() {
        finish()
        applyExitAnimation()
    }
}
