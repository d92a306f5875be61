/*
 * Sets the user's nickname through three server calls: a typed name, a chosen random one, or one
 * from the user's history. All three go through change, which stores the returned nickname as the
 * user's and posts the returned init data to the result LiveData that both nickname pages observe.
 * The random list and the paged history list load into their own LiveData, the history with a
 * load-more status. attach (or init) must run first, since every request goes through the
 * RequestManager it creates.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.xiaodupi.model.setting.ChangeNicknameInitData
import com.ralrelio.xiaodupi.model.setting.RandNickname
import com.ralrelio.xiaodupi.model.setting.RandomNicknameListModel
import com.ralrelio.xiaodupi.model.setting.UserHistoryNickname
import com.ralrelio.xiaodupi.model.setting.UserHistoryNicknameList
import org.json.JSONObject
import unnamed.JsonParser
import unnamed.LoadState
import unnamed.RequestManager
import unnamed.UserUtils

/**
 * Sets the user's nickname: a typed one (a nickname card), one of the random ones, or one used
 * before. Each change answers the nickname page's new state, and the new name is kept as the
 * user's.
 */
class SetNicknameViewModel : ViewModel() {
    /**
     * Null until attach; every request is made with ?., so a call made before it sends nothing.
     */
    private var requests: RequestManager? = null

    private val changeNicknameResult = MutableLiveData<ChangeNicknameInitData?>()
    private val randomNicknameList = MutableLiveData<RandomNicknameListModel>()
    private val historyList = MutableLiveData<MutableList<UserHistoryNickname>>()
    private val loadMoreStatus = MutableLiveData<LoadState.Status>()
    private var pages: Pages? = null

    fun attach(context: Context) {
        requests = RequestManager(context)
    }

    fun init(context: Context) = attach(context)

    fun getChangeNicknameResult(): MutableLiveData<ChangeNicknameInitData?> = changeNicknameResult

    /** The history page's name for the same result. */
    fun getResultData(): MutableLiveData<ChangeNicknameInitData?> = changeNicknameResult

    fun getRandomNicknameList(): MutableLiveData<RandomNicknameListModel> = randomNicknameList

    fun getHistoryList(): MutableLiveData<MutableList<UserHistoryNickname>> = historyList

    fun getLoadMoreStatus(): MutableLiveData<LoadState.Status> = loadMoreStatus

    fun changeNickname(nickname: String) = change("chsLogin/changeNickname", mapOf("nickname" to nickname))

    fun changeRandomNickname(nickname: RandNickname) =
        change("chsLogin/changeRandomNickname", mapOf("nickname_id" to nickname.nicknameId, "nickname" to nickname.nickname))

    fun useNickname(nickname: UserHistoryNickname) =
        change("chsLogin/useHistoryNickname", mapOf("history_nickname_id" to nickname.historyNicknameId))

    /**
     * Each answer replaces the whole random list.
     */
    fun loadRandomNicknames() {
        requests?.requestData("chsLogin/getRandomNicknameList", mapOf<String, Any>(), null, true, true, { data ->
            randomNicknameList.value = JsonParser.getInstance().fromJson(data.toString(), RandomNicknameListModel::class.java)
        }, null)
    }

    /**
     * Clearing pages makes the next loadMore fetch the first page and start a new list.
     */
    fun loadData() {
        pages = null
        loadMore()
    }

    fun loadMore() {
        // The first page sends an empty search_id; later pages send the one the previous page
        // returned.
        val params = mapOf("search_id" to (pages?.searchId ?: ""))
        requests?.requestData("chsLogin/getUserHistoryNicknameList", params, null, pages == null, true, { data ->
            val list = JsonParser.getInstance().fromJson(data.toString(), UserHistoryNicknameList::class.java)
            // The first page starts a fresh list and later pages append to the current one, so two
            // pages of 10 give 20 items.
            val all = if (pages == null) mutableListOf() else historyList.value ?: mutableListOf()
            all.addAll(list.result)
            pages = list.pages
            historyList.value = all
            // The isFinish flag of the page just loaded picks LoadMoreEnd, else LoadMoreComplete.
            loadMoreStatus.value = if (list.pages.isFinish) LoadState.Status.LoadMoreEnd else LoadState.Status.LoadMoreComplete
        }, null)
    }

    private fun change(path: String, params: Map<String, Any?>) {
        requests?.requestData(path, params, null, true, true, { data ->
            val json = data as JSONObject
            // The nickname the server answers with, not the one sent, becomes the user's.
            UserUtils.setNickName(json.optString("nickname"))
            changeNicknameResult.value = JsonParser.getInstance().fromJson(json.optJSONObject("init_data").toString(), ChangeNicknameInitData::class.java)
        }, null)
    }
}
