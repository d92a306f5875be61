/*
 * Holds wardrobe items cached by sort type and then by kind, and loads them page by page from the
 * server. selectKind and switchSortType choose which cached list is shown, and each starts a
 * refresh when that list is empty. refreshWardrobe and loadMoreWardrobe both go through
 * fetchWardrobe, which records each kind's paging cursor and old-wardrobe flag and then hands the
 * parsed page to a callback that merges it into the cache. initApiClient must run first; with a
 * null apiClient, requests do nothing.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.SuitModel
import com.ralrelio.component.base.model.userPage.WardrobeKindsModel
import com.ralrelio.component.base.model.userPage.Wearable
import com.ralrelio.xiaodupi.model.wardrobe.CustomSuitsData
import com.ralrelio.xiaodupi.model.wardrobe.GetUserWardrobeData
import org.json.JSONObject

class WardrobeViewModel : ViewModel() {

    /**
     * When isRefresh is true, wearList is the whole list to show; when false, it is only the newly
     * loaded page to append.
     */
    data class WardrobeResponse(var wearList: List<Wearable>,var isRefresh : Boolean)

    val selectedKind = MutableLiveData<WardrobeKindsModel>()
    val wearListLiveData = MutableLiveData<WardrobeResponse>()
    var loadState = SingleLiveEvent<LoadState.Status>()


    val customSuitsLiveData = MutableLiveData<CustomSuitsData>()
    /**
     * 获取可用服装件数变化通知
     */
    val clothCountLiveData = SingleLiveEvent<Int>()


    /**
     * Points to the kind-to-list map of the active sort type; the load callbacks reassign it to
     * the map their response belongs to.
     */
    private var currentWearMap: MutableMap<String, MutableList<Wearable>> = mutableMapOf()

    private val pagesByKind = mutableMapOf<String, Pages>()
    private val oldWardrobeFlags = mutableMapOf<String, Int>()
    /**
     * Maps sort type to kind to cached items. The init block registers currentWearMap under time,
     * so the default sort shares that instance.
     */
    private val wardrobeBySort = mutableMapOf<String, MutableMap<String, MutableList<Wearable>>>()

    var apiClient: RequestManager? = null

    init {
        wardrobeBySort["time"] = currentWearMap
    }

    fun initApiClient(context: Context) {
        apiClient = RequestManager(context)
    }

    /**
     * A kind seen for the first time under the current sort gets an empty list, which is posted at
     * once and then filled by a refresh. Later selections re-post the cached list without a
     * request.
     */
    fun selectKind(kindModel: WardrobeKindsModel) {
        selectedKind.value = kindModel

        var isFirstRequest = false
        if (!currentWearMap.containsKey(kindModel.kind)) {
            currentWearMap[kindModel.kind] = mutableListOf()
            isFirstRequest = true
        }
        wearListLiveData.value = WardrobeResponse(currentWearMap[kindModel.kind]!!,true)
        if (isFirstRequest) {
            loadState.value = LoadState.Refreshing
            refreshWardrobe()
        }
    }

    var sortType = "time"

    /**
     * Ignored until a kind is selected. An empty cached list, whether new or never filled, starts
     * a refresh, and the map is stored back so a later switch finds it.
     */
    fun switchSortType(type: String) {
        if (selectedKind.value == null) return
        sortType = type
        currentWearMap = wardrobeBySort[type] ?: mutableMapOf()
        val wears = currentWearMap[selectedKind.value?.kind] ?: mutableListOf()
        if (wears.isEmpty()) {
            currentWearMap[selectedKind.value!!.kind] = wears
            refreshWardrobe()
        }
        wearListLiveData.value = WardrobeResponse(currentWearMap[selectedKind.value?.kind]!!,true)
        wardrobeBySort[type] = currentWearMap
    }

    fun fetchWardrobe(
        isRefresh: Boolean,
        onLoaded: (GetUserWardrobeData<out Wearable>) -> Unit,
        onFinish: (() -> Unit)?
    ) {
        Exception("getUserWardrobe").printStackTrace()
        val existPages = selectedKind.value?.kind?.let { pagesByKind[it] }
        // Load-more stops without a request once the selected kind's pages are finished; a refresh
        // ignores this and always asks again.
        if (existPages != null && existPages.isFinish && !isRefresh) {
            loadState.value = LoadState.LoadMoreEnd
            return
        }
        val requestParams = mutableMapOf<String, Any>().apply {
            // A refresh starts from an empty cursor and old-wardrobe flag 0. Load-more resends the
            // cursor and flag stored from the previous response for this kind.
            put("search_id", if (isRefresh) "" else existPages?.searchId ?: "")
            put("limit", 10)
            put("kind", selectedKind.value?.kind ?: "")
            put("sort_by", sortType)
            put("is_old_wardrobe", if (isRefresh) 0 else oldWardrobeFlags[selectedKind.value?.kind ?: ""] ?: 0)
        }
        apiClient?.requestData(
            "chsWardrobe/getUserWardrobe",
            requestParams,
            JSONObject::class.java,
            false,
            false,
            object : RequestManager.SuccessListener {
                override fun onSuccess(data: Any?) {
                    data as JSONObject
                    // The response kind decides the element type: suit parses into SuitModel, and
                    // anything else into ClothModel.
                    val type = if (data.optString("kind") == "suit") object :
                        TypeRef<GetUserWardrobeData<SuitModel>>() {}.type else object :
                        TypeRef<GetUserWardrobeData<ClothModel>>() {}.type

                    val result = gson.fromJson<GetUserWardrobeData<Wearable>>(data.toString(), type)

                    // This is stored before onLoaded runs, because both callbacks read pagesByKind
                    // with !!. It is keyed by the kind in the response, not the requested kind.
                    pagesByKind[result.kind] = result.pages
                    oldWardrobeFlags[result.kind] = result.isOldWardrobe
                    if (result.clothCount > 0) {
                        clothCountLiveData.postValue(result.clothCount)
                    }
                    onLoaded(result)
                }
            },
            FailureCallback(onFinish)
        )
    }

    fun fetchCustomSuits() {
        val requestParams = mutableMapOf<String, Any>()
        apiClient?.requestData(
            "chsWardrobe/getUserCustomSuits",
            requestParams,
            JSONObject::class.java,
            false,
            false,
            object : RequestManager.SuccessListener {
                override fun onSuccess(data: Any) {
                    customSuitsLiveData.value = gson.fromJson(data.toString(), CustomSuitsData::class.java)
                }
            },
            NoOpErrorCallback
        )
    }

    /**
     * Appends the page to the cache of the response's sort type and kind. If that kind is still
     * selected, only the new page is posted, with isRefresh false, and loadState becomes
     * LoadMoreEnd once pages are finished.
     */
    fun loadMoreWardrobe() {
        fetchWardrobe(false, {
            val kind = it.sortBy
            val wearMap = wardrobeBySort[kind] ?: mutableMapOf()
            val pages = pagesByKind[it.kind]!!
            if (!wearMap.containsKey(it.kind)) {
                wearMap[it.kind] = mutableListOf()
            }
            wearMap[it.kind]!!.addAll(it.result)
            if (it.kind == selectedKind.value?.kind) {
                wearListLiveData.value = WardrobeResponse(it.result.toMutableList(), false)
                currentWearMap = wearMap
            }
            wardrobeBySort[kind] = wearMap
            if (selectedKind.value?.kind != it.kind) return@fetchWardrobe
            loadState.value = if (pages.isFinish) LoadState.LoadMoreEnd else LoadState.LoadMoreComplete
        }, {
            loadState.value = LoadState.RefreshComplete
        })
    }

    /**
     * Replaces the cached list with a copy of the page and, for the selected kind, posts the whole
     * list. A finished first page yields RefreshCompleteAndNoMore; a failure resets loadState to
     * RefreshComplete.
     */
    fun refreshWardrobe() {
        fetchWardrobe(true, {
            val kind = it.sortBy
            val wearMap = wardrobeBySort[kind] ?: mutableMapOf()
            val pages = pagesByKind[it.kind]!!
            wearMap[it.kind] = it.result.toMutableList()

            if (it.kind == selectedKind.value?.kind) {
                wearListLiveData.value = WardrobeResponse(wearMap[it.kind]!!,true)
                currentWearMap = wearMap
            }

            wardrobeBySort[kind] = wearMap
            if (selectedKind.value?.kind != it.kind) return@fetchWardrobe
            loadState.value = if (pages.isFinish) LoadState.RefreshCompleteAndNoMore else LoadState.RefreshComplete
        }, {
            loadState.value = LoadState.RefreshComplete
        })
    }

    /**
     * Errors from the custom-suits request are dropped, leaving customSuitsLiveData unchanged.
     */
    object NoOpErrorCallback : RequestManager.ErrorListener {
        override fun onError(error: HttpHelper.RequestError) {

        }
    }

    /**
     * Forwards any request error to onFinish; a successful page never calls it.
     */
    class FailureCallback(private val onFinish: (() -> Unit)?) : RequestManager.ErrorListener {
        override fun onError(error: HttpHelper.RequestError) {
            onFinish?.invoke()
        }
    }

    companion object
}
