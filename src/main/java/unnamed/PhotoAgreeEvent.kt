package unnamed

import com.jeremyliao.liveeventbus.core.LiveEvent

/** A post was liked or unliked on its detail page; the lists that show it update its like row. */
data class PhotoAgreeEvent(val photoId: String, val agreeCount: Int, val agreed: Boolean) : LiveEvent
