/*
 * Keeps a paged photo feed for two tabs, FRIEND and DISCOVER, in per-tab caches and publishes it
 * to the screen through LiveData. changeTab and refreshIfStale decide between reusing a cached
 * list and calling refresh. refresh and loadMore both go through requestPhotoList, which picks the
 * endpoint by tab, parses the JSON reply into a PhotoListModel and hands it to a callback. refresh
 * and loadMore capture the tab when they start and write results under that tab, so a reply that
 * arrives after a tab switch still lands in its own tab's cache. removePhoto and updatePhotoItem
 * edit the cached lists locally without a request.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.model.photo.PhotoListModel
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 包含好友和扩圈（发现）两种列表，各自独立缓存
 */
class PhotoListViewModel : ViewModel() {

    /**
     * 最近一次接口返回的 searchId
     */
    private var searchId = "0"

    // ---------- 数据缓存 ----------

    /** 每个 Tab 独立的列表，切换回来不用重新请求 */
    val photoListsByTab = mutableMapOf<PhotoTab, MutableList<PhotoItemX>>().apply {
        // Both tabs start with an empty list, so the !! lookups in changeTab, refresh, loadMore
        // and removePhoto always find a key. An empty list is also what makes changeTab request
        // data instead of using the cache.
        put(PhotoTab.FRIEND, mutableListOf())
        put(PhotoTab.DISCOVER, mutableListOf())
    }

    /** 每个 Tab 独立的分页信息，用来判断是否还有更多数据 */
    val pagesByTab = mutableMapOf<PhotoTab, Pages?>()

    /** 每个 Tab 最后一次刷新的时间戳（秒），用来判断数据是否过期 */
    val lastLoadTimes = mutableMapOf<PhotoTab, Long>()

    // 每个 Tab 的评论显示数，从接口获取
    val showCommentNums = mutableMapOf<PhotoTab, Int>()

    // ---------- LiveData ----------

    /** 接口返回的显示数量限制信息 */
    val limitInfoLiveData = MutableLiveData<LimitInfo>()

    /** 照片列表数据，包含刷新标记和当前 Tab */
    val photoListLiveData = MutableLiveData<PhotoListResponse>()

    /** 分页加载状态 */
    val loadStateLiveData = SingleLiveEvent<LoadState.Status>()

    /** 当前 Tab */
    var currentTab = PhotoTab.FRIEND

    /** Tab 切换通知 */
    val tabChangeLiveData = MutableLiveData<PhotoTab>()

    /** 当前 Tab 位置，0=好友 1=扩圈 */
    val tabPositionLiveData = MutableLiveData<Int>()

    fun showDialog(context: Context) {
        RequestManager(context)
    }

    /**
     * 切换 Tab
     * 核心判断：有缓存且没过期就直接用，否则请求接口
     */
    fun changeTab(context: Context, photoVMTab: PhotoTab) {
        // tabChangeLiveData fires only on an actual switch, but the cache-or-refresh path below
        // runs even when the same tab is chosen again.
        if (currentTab != photoVMTab) {
            tabChangeLiveData.value = photoVMTab
        }
        currentTab = photoVMTab

        // 判断缓存是否过期（超过 refreshIntervalSeconds 秒就算过期）
        val dataIsTimeout = if (lastLoadTimes.containsKey(photoVMTab)) {
            val currentTimeSeconds = TimeProvider.currentTimeMillis() / 1000
            val lastLoadTimeSeconds = lastLoadTimes[photoVMTab]!!
            val timeDifferenceSeconds = currentTimeSeconds - lastLoadTimeSeconds
            // Staleness is measured in whole seconds. Loaded at 1000 s and now 1300 s gives a
            // difference of 300, which equals refreshIntervalSeconds and counts as stale; at 1299
            // s the data is still fresh.
            timeDifferenceSeconds >= refreshIntervalSeconds
        } else {
            // A tab that was never loaded has no timestamp and counts as fresh here, but its empty
            // list still forces a refresh below.
            false
        }

        // The cached MutableList itself is pushed with isRefresh true, so observers replace their
        // content with it. That same list object keeps changing when later pages or removals
        // arrive.
        if (photoListsByTab[currentTab]!!.size > 0 && !dataIsTimeout) {
            // 有缓存且未过期，直接推数据，不请求接口
            photoListLiveData.value = PhotoListResponse(photoListsByTab[currentTab]!!, true, currentTab)
            // 缓存命中也要恢复分页状态
            val pages = pagesByTab[currentTab]
            // Restores the footer state this tab had, because both tabs share one load state
            // stream. A finished Pages shows the end; anything else, including no Pages at all,
            // allows more loading.
            if (pages != null && pages.isFinish()) {
                loadStateLiveData.value = LoadState.Status.LoadMoreEnd
            } else {
                loadStateLiveData.value = LoadState.Status.LoadMoreComplete
            }
        } else {
            // 没缓存或已过期，走接口刷新
            refresh(context, true)
        }
        // 更新当前 Tab 位置
        tabPositionLiveData.value = if (currentTab == PhotoTab.FRIEND) 0 else 1
    }

    /**
     * 请求照片列表，根据 Tab 组装参数调对应接口
     *
     * @param pageSize 每页条数
     * @param pages 传 null 从头加载，传上次的 pages 做下一页
     */
    fun requestPhotoList(
        context: Context,
        tab: PhotoTab,
        pageSize: Int,
        pages: Pages?,
        showLoading: Boolean,
        onResponse: (PhotoListModel) -> Unit,
        onError: (() -> Unit)?
    ) {
        // 已经到最后一页就不再请求
        if (pages != null && pages.isFinish()) {
            // Returns without calling onResponse or onError, so the caller's callbacks never run
            // once the last page is reached; the end state is set here instead.
            loadStateLiveData.value = LoadState.Status.LoadMoreEnd
            return
        }
        // Both endpoints take the same arguments. A null pages starts from searchId "0"; otherwise
        // the searchId of the previous page is the cursor.
        var re: Observable<ResponseWrapper<JSONObject>>
        when (tab) {
            PhotoTab.FRIEND -> {
                re = HttpClient.instance.create(ApiService::class.java)
                    .getFriendPhotoList(
                        pageSize,
                        pages?.searchId ?: "0"
                    )
            }

            PhotoTab.DISCOVER -> {
                re = HttpClient.instance.create(ApiService::class.java)
                    .getDiscoverPhotoList(
                        pageSize,
                        pages?.searchId ?: "0"
                    )
            }
        }
        // The loading wrapper is added only when asked for. loadMore always passes false, while
        // changeTab and refreshIfStale pass true.
        val requestObservable = re.applyIoToMain().let {
            if (showLoading) {
                it.showLoading(
                    context,
                    dialogCancelAble = true
                )
            } else {
                it
            }
        }

        requestObservable.subscribe(object : BaseResponseObserver<JSONObject>() {
                override fun onSuccess(responseJson: JSONObject) {
                    // Only some replies carry the agree count. When present, the AGREE_MSG_COUNT
                    // badge gets it and MESSAGE_CENTER is recomputed as agree plus system plus
                    // user counts, for example 3 + (2 + 1) = 6.
                    if (responseJson.has("agree_msg_count")) {
                        val agreeMsgCount = responseJson.optInt("agree_msg_count")
                        TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.AGREE_MSG_COUNT, agreeMsgCount)
                        TaskRedDotManager.getInstance()
                            .setCount(
                                TaskRedDotManager.RedDotType.MESSAGE_CENTER, agreeMsgCount + (TaskRedDotManager.getInstance()
                                    .getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM) + TaskRedDotManager.getInstance()
                                    .getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER))
                            )
                        // Both changed badge types are reported in a single notifyRedDotChanged
                        // call.
                        val set = mutableSetOf<TaskRedDotManager.RedDotType>()
                        set.add(TaskRedDotManager.RedDotType.AGREE_MSG_COUNT)
                        set.add(TaskRedDotManager.RedDotType.MESSAGE_CENTER)
                        TaskRedDotManager.getInstance().notifyRedDotChanged(context, set)
                    }
                    val nextDateJsonArray = responseJson.optJSONArray("result")
                    val nextDatePageJsonObject = responseJson.optJSONObject("pages")
                    // optInt yields 0 for a missing key, so a reply without these fields gives a
                    // zero comment count and a LimitInfo of zeros.
                    val showCommentNum = responseJson.optInt("show_comment_num")
                    val limitAgreeNum = responseJson.optInt("show_agree_num")
                    val limitTipNum = responseJson.optInt("show_tip_num")
                    val limitTipAgreeNum = responseJson.optInt("show_tip_agree_num")

                    // The pages object is turned back into a JSON string and parsed into Pages by
                    // JsonParser. Each result item is converted the same way, keeping server
                    // order.
                    val pageToModel =
                        JsonParser.getInstance().fromJson(nextDatePageJsonObject.toString(), Pages::class.java)
                    val nextDatePhotoModelList = ArrayList<PhotoItemX>()
                    for (i in 0 until nextDateJsonArray.length()) {
                        val item = nextDateJsonArray.optJSONObject(i)
                        val nextDatePhotoModel =
                            JsonParser.getInstance().fromJson(item.toString(), PhotoItemX::class.java)
                        nextDatePhotoModelList.add(nextDatePhotoModel)
                    }
                    val photoListModel = PhotoListModel()
                    photoListModel.pages = pageToModel
                    photoListModel.showCommentNum = showCommentNum
                    val li = LimitInfo(
                        limitAgreeNum, limitTipNum, limitTipAgreeNum
                    )
                    photoListModel.limitInfo = li

                    searchId = photoListModel.pages.searchId
                    photoListModel.photoItemList = nextDatePhotoModelList
                    // onResponse runs only after the model is complete; the caller decides whether
                    // it replaces or extends the cache.
                    onResponse(photoListModel)
                }

                override fun onFailed(e: Throwable) {
                    // super.onFailed runs first, then the optional onError. refresh uses it to
                    // restore Pages; loadMore uses it to reset the footer.
                    super.onFailed(e)
                    onError?.invoke()
                }
            })
    }

    /**
     * Always requests page size 10 and shows no loading dialog by default.
     */
    fun refresh(context: Context, showLoading: Boolean = false) {
        val tab = currentTab
        // Pages are cleared first so that the request starts from searchId "0" and the isFinish
        // check cannot stop it. If a refresh fails, the previous pages are put back, so the next
        // loadMore continues after the list that is still cached.
        val oldPages = pagesByTab[tab]
        pagesByTab[tab] = null
        requestPhotoList(context, tab, 10, pagesByTab[currentTab], showLoading, { photoListModel ->
            showCommentNums[tab] = photoListModel.showCommentNum
            limitInfoLiveData.value = photoListModel.limitInfo
            pagesByTab[tab] = photoListModel.pages
            // Clear then addAll keeps the same list object in photoListsByTab. A list handed out
            // earlier by the cache path of changeTab therefore sees the new content too.
            photoListsByTab[tab]!!.clear()
            photoListsByTab[tab]!!.addAll(photoListModel.photoItemList)
            // Publishes the freshly parsed list, not the cache list, with isRefresh true.
            photoListLiveData.value = PhotoListResponse(photoListModel.photoItemList, true, tab)
            loadStateLiveData.value = LoadState.Status.RefreshComplete
            val currentTimeSeconds = TimeProvider.currentTimeMillis() / 1000
            // lastLoadTimes is set only on success, so a failed refresh leaves the old timestamp
            // and the tab still counts as stale.
            lastLoadTimes[tab] = currentTimeSeconds

            // The footer state is set after RefreshComplete, so observers see the refresh end and
            // then whether more pages exist.
            if (photoListModel.pages.isFinish()) {
                loadStateLiveData.value = LoadState.Status.LoadMoreEnd
            } else {
                loadStateLiveData.value = LoadState.Status.LoadMoreComplete
            }
        }, {
            // 请求失败时也结束刷新状态
            pagesByTab[tab] = oldPages
            // A failed refresh leaves the cached list and timestamp unchanged. Only Pages is
            // restored, and no new list is published.
            loadStateLiveData.value = LoadState.Status.RefreshComplete
        })
    }

    /**
     * 用新的 PhotoItemX 替换缓存中 id 相同的条目
     */
    fun updatePhotoItem(event: PhotoItemX) {
        // Every matching id in every tab's list is replaced, since the same photo can appear in
        // both tabs. Nothing is published, so the screen shows the change only on its next push.
        photoListsByTab.forEach { (_, list) ->
            list.forEachIndexed { index, item ->
                if (item.id == event.id) {
                    // Assigning by index while iterating works here because the list size does not
                    // change.
                    list[index] = event
                }
            }
        }
    }

    /**
     * 删除照片后，将 photoId 对应的条目从两个 Tab 的缓存中移除，
     * 直接用本地数据刷新 UI，不需要重新请求接口
     */
    fun removePhoto(photoId: String) {
        // Unlike updatePhotoItem, this removes at most one entry per tab; the break stops
        // iterating right after the list shrinks.
        photoListsByTab.forEach { (_, list) ->
            // 每个列表只移除第一个匹配的条目
            for (index in list.indices) {
                val item = list[index]
                if (item.id == photoId) {
                    list.remove(item)
                    break
                }
            }
        }
        // Republishes the current tab's cache list with isRefresh true, so the screen redraws from
        // local data. The other tab shows its updated cache when changeTab later reads it.
        photoListLiveData.value = PhotoListResponse(
            photoListsByTab[currentTab]!!,
            true,
            currentTab
        )
    }

    /**
     * 如果当前 Tab 的数据过期了就自动刷新
     */
    fun refreshIfStale(context: Context) {
        // A tab without a timestamp is never auto-refreshed here. Otherwise it uses the same rule
        // as changeTab: a difference of at least refreshIntervalSeconds means stale.
        if (lastLoadTimes.containsKey(currentTab)) {
            val currentTimeSeconds = TimeProvider.currentTimeMillis() / 1000
            val lastLoadTimeSeconds = lastLoadTimes[currentTab]!!
            val timeDifferenceSeconds = currentTimeSeconds - lastLoadTimeSeconds
            if (timeDifferenceSeconds >= refreshIntervalSeconds) {
                refresh(context, true)
            }
        }
    }

    /**
     * 上拉加载更多，分页大小为 10
     */
    fun loadMore(context: Context) {
        val tab = currentTab
        // Uses the tab's current Pages as the cursor. If it is null, for example after a refresh
        // cleared it and before the reply arrived, the request starts from the first page.
        requestPhotoList(context, tab, 10, pagesByTab[tab], false, { photoListModel ->
            pagesByTab[tab] = photoListModel.pages
            photoListsByTab[tab]!!.addAll(photoListModel.photoItemList)
            // New items are appended to the cache, but only the new page is published, with
            // isRefresh false, so observers must append it.
            photoListLiveData.value = PhotoListResponse(photoListModel.photoItemList, false, tab)

            if (photoListModel.pages.isFinish()) {
                loadStateLiveData.value = LoadState.Status.LoadMoreEnd
            } else {
                loadStateLiveData.value = LoadState.Status.LoadMoreComplete
            }
        }, {
            // 上拉加载失败时恢复加载状态
            loadStateLiveData.value = LoadState.Status.LoadMoreComplete
        })
    }

    /**
     * 列表接口返回的显示数量限制信息
     */
    class LimitInfo(
        val showAgreeNum: Int,
        val showTipNum: Int,
        val showAgreeTipNum: Int
    ) {
        /**
         * Value equality over the three counts.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is LimitInfo) return false
            val limitInfo = o
            return showAgreeNum == limitInfo.showAgreeNum && showTipNum == limitInfo.showTipNum && showAgreeTipNum == limitInfo.showAgreeTipNum
        }

        /**
         * Combines the same three fields with a multiplier of 31; for example, (1, 2, 3) gives
         * (1*31 + 2)*31 + 3 = 1026.
         */
        override fun hashCode(): Int {
            var result = showAgreeNum
            result = 31 * result + showTipNum
            result = 31 * result + showAgreeTipNum
            return result
        }

        override fun toString(): String {
            return "LimitInfo(showAgreeNum=" + showAgreeNum + ", showTipNum=" + showTipNum + ", showAgreeTipNum=" + showAgreeTipNum + ")"
        }
    }

    /**
     * 照片列表数据，带刷新标记和所属 Tab
     */
    class PhotoListResponse(
        var photoItemList: MutableList<PhotoItemX>,
        var isRefresh: Boolean,
        var tab: PhotoTab
    ) {
        /**
         * 将照片条目转换成展示用的模型，isFriendItem 标记是否为好友圈条目
         */
        fun toPhotoModels(isFriendItem: Boolean): List<IPhotoModel> {
            // One item can expand into several models, because the whole collection from
            // convertToPhotoModel is added.
            val allItems = mutableListOf<IPhotoModel>()
            for (item in photoItemList) {
                // Sets the flag on the shared PhotoItemX objects themselves, so the cached items
                // keep it after this call.
                item.isFriendItem = isFriendItem
                allItems.addAll(item.convertToPhotoModel(false))
            }
            return allItems
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PhotoListResponse) return false
            val that = o
            // Lists are compared element by element, so two responses with the same items, flag
            // and tab are equal even when they hold different list objects.
            return isRefresh == that.isRefresh && photoItemList == that.photoItemList && tab == that.tab
        }

        override fun hashCode(): Int {
            var result = photoItemList.hashCode()
            result = 31 * result + (if (isRefresh) 1 else 0)
            result = 31 * result + tab.hashCode()
            return result
        }

        override fun toString(): String {
            return "PhotoListResponse(photoItemList=" + photoItemList + ", isRefresh=" + isRefresh + ", tab=" + tab + ")"
        }
    }

    /**
     * 照片列表的 Tab
     */
    enum class PhotoTab {
        /**
         * Declaration order matches tabTitles and the positions 0 and 1 that changeTab publishes.
         */
        FRIEND,
        DISCOVER
    }

    /**
     * refreshIntervalSeconds is a var in the companion, so changing it affects every instance and
     * both staleness checks.
     */
    companion object {
        /** 刷新间隔（秒）：超过 5 分钟就刷新 */
        var refreshIntervalSeconds: Int = 300

        /** Tab 标题 */
        val tabTitles: Array<String> = arrayOf(
            "好友", "扩圈"
        )
    }
}
