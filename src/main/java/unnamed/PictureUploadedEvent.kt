package unnamed

import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted on LiveEventBus when pictures were uploaded to the warehouse. */
class PictureUploadedEvent : LiveEvent
