package unnamed

import com.ralrelio.xiaodupi.controller.im.api.ImApi
import com.ralrelio.xiaodupi.controller.im.venus.VenusManager

/**
 * The one ImApi proxy of the app, made on first use.
 */
object ImApiHolder {
    val api: ImApi by lazy { VenusManager.getInstance().create(ImApi::class.java) }
}
