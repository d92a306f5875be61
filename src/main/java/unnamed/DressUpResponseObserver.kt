/*
 * On success it stores the suit number, then hands the map's clothes to the wardrobe cache; on
 * failure it logs the error. Either way the optional callback runs last, with null on success or
 * the error on failure.
 */
package unnamed

import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import org.json.JSONObject

class DressUpResponseObserver(
    private val number: Int,
    private val clothMap: MutableMap<String, ClothModel>,
    private val callback: ((Throwable?) -> Unit)?
) : BaseResponseObserver<JSONObject>() {
    override fun onSuccess(jsonObject: JSONObject) {
        UserManager.instance.setSuitNumber(number)
        val tmpList = clothMap.values.toMutableList()
        WardrobeClothCache.updateClothes(tmpList)
        callback?.invoke(null)
    }

    override fun onFailed(t: Throwable) {
        super.onFailed(t)
        t.printStackTrace()
        callback?.invoke(t)
    }
}
