package unnamed

import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/** The back-to-top button of a list page sits above the navigation bar. */
fun Fragment.backToTopOffset(): Float = -ImmersionBar.getNavigationBarHeight(this).toFloat()
