package unnamed

import android.graphics.Color

/**
 * The hint line under a CommonDialog's content; empty text hides it.
 */
class HintConfig(var text: CharSequence? = null, var color: Int = Color.GRAY)
