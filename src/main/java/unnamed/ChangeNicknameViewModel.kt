package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrelio.xiaodupi.model.setting.ChangeNicknameInitData

/**
 * The nickname page's state from the server: whether a random or typed (card) nickname may be set
 * now, the tips, the user's cards and the card's goods.
 */
class ChangeNicknameViewModel : ViewModel() {
    private var requests: RequestManager? = null
    private val initData = MutableLiveData<ChangeNicknameInitData>()

    fun init(context: Context) {
        requests = RequestManager(context)
    }

    fun initDataLiveData(): MutableLiveData<ChangeNicknameInitData> = initData

    fun loadInitData() {
        requests?.requestData("chsLogin/getChangeNicknameInitData", mapOf<String, Any>(), null, true, true, { data ->
            initData.value = JsonParser.getInstance().fromJson(data.toString(), ChangeNicknameInitData::class.java)
        }, null)
    }
}
