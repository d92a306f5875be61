/*
 * Shows the user's friends as a list grouped into a starred section and A–Z/# sections, with a
 * side index bar, a search box, a friend-request entry and an optional recall section of inactive
 * friends. onCreate builds the views, then loads friends from the IM client; buildSectionedList
 * turns them into adapter rows and calls refreshList, which on its first call fetches request
 * avatars and recall rows from the server and on later calls re-applies those cached results.
 * Search keeps a snapshot of the full rows in unfilteredFriends and filters against IM results
 * plus the pinyin keys in characterList. EventBus events rebuild the list only while no search is
 * active.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.ralrelio.xiaodupi.controller.main.chat.friend.adapter.FriendListAdapter
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.SidebarView
import com.ralrelio.xiaodupi.model.event.ApplyFriendOperationEvent
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent
import com.ralrelio.xiaodupi.model.event.im.UpdateFriendStarEvent
import com.ralrelio.xiaodupi.model.friend.ApplyFriendListModel
import com.ralrelio.xiaodupi.model.friend.CFriendListModel
import org.json.JSONObject
import unnamed.ApiService
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ChatRouter
import unnamed.ClickGuard
import unnamed.CommonTextDialogBinding
import unnamed.DrawableRes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FriendListBinding
import unnamed.FriendListCallback
import unnamed.HttpClient
import unnamed.JsonParser
import unnamed.KeyboardUtil
import unnamed.LayoutIds
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.PinyinUtils
import unnamed.RequestManager
import unnamed.ShareContentType
import unnamed.ShareListener
import unnamed.ShareManager
import unnamed.SmoothScrollHelper
import unnamed.TaskRedDotManager
import unnamed.XdpImClient
import unnamed.request

/**
 * 好友列表 Activity。
 */
@Route(path = "/chs/FriendListActivity")
open class FriendListActivity : BaseActivity2(), FriendListAdapter.OnItemActionListener,
    OnItemChildClickListener, ShareListener {

    override val mBinding: FriendListBinding by lazy(LazyThreadSafetyMode.NONE) { FriendListBinding.inflate(layoutInflater) }

    /**
     * Item 0 captured when the page data first arrived; later rebuilds copy its avatarList onto
     * the new item 0.
     */
    private var headerModel: CFriendListModel? = null
    lateinit var mAdapter: FriendListAdapter
    /**
     * Set on the first refreshList call, so the server request runs at most once per activity
     * instance.
     */
    private var initialized = false
    /**
     * Becomes true on the first text change and is only cleared by resetSearch, so clearing the
     * box by deleting characters still blocks event-driven reloads.
     */
    private var isSearching = false
    /**
     * Snapshot of the adapter rows taken at the first text change; non-null means a search session
     * is open.
     */
    private var unfilteredFriends: MutableList<CFriendListModel>? = null
    /**
     * Maps a section key to the list position the sidebar should scroll to.
     */
    private val indexStringMap = HashMap<String, Int>()
    /**
     * Exclusive end position of each section, in sidebar order, used to highlight the sidebar
     * letter while scrolling.
     */
    private val sectionOffsets = mutableListOf<Int>()
    /**
     * Recall rows from the first server response, kept so each rebuild can append them again after
     * setNewData replaces the data.
     */
    private val recallList = ArrayList<CFriendListModel>()
    /**
     * One single-entry map per friend, pinyin of the display name to its model, searched by
     * queryFriends.
     */
    private val characterList = ArrayList<Map<String, CFriendListModel>>()

    override fun getViewBinding(): FriendListBinding = mBinding

    /**
     * Overridable switches, all true by default: canAddFriend shows btnAdd, canShowApplyEntry adds
     * the request row and fills its avatars, canShowRecall adds the recall rows, and isEditable is
     * copied into each friend's canEdit.
     */
    open fun canAddFriend(): Boolean = true
    open fun canShowApplyEntry(): Boolean = true
    open fun canShowRecall(): Boolean = true
    open fun isEditable(): Boolean = true

    open fun openAddFriend() {
        val intent = Intent(this, AddFriendActivity::class.java)
        intent.putExtra("FriendTabName", "inner")
        startActivity(intent)
    }

    /**
     * Blank model used for every non-friend row; callers set itemType and, for headers,
     * indexString.
     */
    private fun createEmptyModel(): CFriendListModel {
        return CFriendListModel("", false, 0, "", null, "", "", 0)
    }

    private fun loadFriends() {
        // Errors are ignored, so a failed load leaves the current rows on screen.
        XdpImClient.getInstance().loadFriends(object : FriendListCallback {
            override fun onFriendsLoaded(friends: List<DPFriend>) {
                // Posted to the UI thread because the result updates the adapter and the sidebar.
                runOnUiThread { buildSectionedList(friends) }
            }

            override fun onError() {}
        })
    }

    /**
     * Row order: request entry (itemType 2), starred header and friends, one header (itemType 1)
     * per letter in A–Z then #, and a stats row (itemType 3) at the end. Recorded positions are
     * computed before the request entry is inserted at 0. Example: 2 starred and 3 "A" friends
     * give "*"→0, star offset 3, "A"→4, A offset 7.
     */
    private fun buildSectionedList(friendList: List<DPFriend>) {
        val allModels = ArrayList<CFriendListModel>()
        val dataModels = ArrayList<CFriendListModel>()
        val starModels = ArrayList<CFriendListModel>()
        // Cleared so repeated reloads do not stack stale search keys, scroll targets or offsets.
        characterList.clear()
        indexStringMap.clear()
        sectionOffsets.clear()
        val indexStrings = ArrayList<String>()
        val sectioned = HashMap<String, MutableList<CFriendListModel>>()

        if (friendList.isNotEmpty()) {
            for (friend in friendList) {
                val friendModel = friend.cFriendModel
                friendModel.canEdit = isEditable()
                dataModels.add(friendModel)

                val name = friendModel.getDisplayName()
                // The same pinyin string is used both for the search key and for choosing the
                // section letter.
                val pinyinString = PinyinUtils.toPinyin(name!!, "")
                characterList.add(mapOf(pinyinString to friendModel))

                if (friend.isStar()) {
                    starModels.add(friendModel)
                    // Starred friends go only to the starred section, not also to their letter
                    // section, but they stay in dataModels and in the count.
                    continue
                }

                val firstWord = pinyinString.substring(0, 1)
                var index = firstWord.uppercase()
                // Any first character outside A–Z and "#" (a digit, for example) is filed under
                // "#".
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(index) < 0) {
                    index = "#"
                }

                val group = sectioned.getOrPut(index) { ArrayList() }
                group.add(friendModel)
            }

            // 星标好友分组排在字母分组之前
            if (starModels.isNotEmpty()) {
                val starModel = createEmptyModel()
                starModel.indexString = "*"
                starModel.itemType = 1
                // The starred key points at its header row, while letter keys below point at the
                // first friend after the header.
                indexStringMap["*"] = allModels.size
                allModels.add(starModel)
                allModels.addAll(starModels)
                sectionOffsets.add(allModels.size)
                indexStrings.add("*")
            }

            val keys = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#"
            // Iterating the fixed key string, not the HashMap, gives the sections alphabetical
            // order with "#" last.
            for (i in keys.indices) {
                val key = keys[i].toString()
                if (sectioned.containsKey(key)) {
                    val items = sectioned[key]!!
                    val headerModel = createEmptyModel()
                    headerModel.itemType = 1
                    headerModel.indexString = key
                    allModels.add(headerModel)
                    indexStringMap[key] = allModels.size
                    allModels.addAll(items)
                    sectionOffsets.add(allModels.size)
                    indexStrings.add(key)
                }
            }

            // Only reached for a non-empty list; with no friends the sidebar keeps its previous
            // data and the list holds just the request entry and stats row.
            mBinding.sideBar.setSideData(indexStrings)
        }

        if (canShowApplyEntry()) {
            val applyModel = createEmptyModel()
            applyModel.itemType = 2
            allModels.add(0, applyModel)
        }

        val statsModel = createEmptyModel()
        statsModel.itemType = 3
        // Counts every loaded friend, starred ones included.
        statsModel.friendCount = dataModels.size
        allModels.add(statsModel)

        mAdapter.setNewData(allModels)
        refreshList()
    }

    /**
     * Must run after setNewData because it appends to and patches the adapter's current rows.
     */
    protected fun refreshList() {
        if (initialized) {
            // Later rebuilds: re-append the cached recall rows and restore the request avatars on
            // the fresh item 0.
            mAdapter.addData(recallList)
            if (headerModel != null) {
                val firstItem = mAdapter.getItemOrNull(0)
                if (firstItem != null) {
                    firstItem.avatarList = headerModel!!.avatarList
                }
            }
            if (recallList.isNotEmpty() || headerModel != null) {
                mAdapter.notifyDataSetChanged()
            }
            return
        }

        initialized = true
        val redDotManager = TaskRedDotManager.getInstance()
        val newFriendRedDots = redDotManager.getRedDotCount(TaskRedDotManager.Type.NEW_FRIEND)
        // With no new-friend red dots and recall hidden, the request is skipped, so headerModel
        // stays null and recallList empty for this activity.
        if (newFriendRedDots == 0 && !canShowRecall()) return

        request(
            HttpClient.instance.createService(ApiService::class.java).getFriendPageData(mapOf<String, Any>()),
            object : BaseResponseObserver<JSONObject>() {
                override fun onSuccess(data: JSONObject) {
                    if (canShowRecall()) {
                        val recallPageList = data.optJSONObject("recall_page_list")
                        if (recallPageList != null) {
                            val result = recallPageList.optJSONArray("result")
                            val pagesJson = recallPageList.optJSONObject("pages")
                            val pages = ArrayList<Int>()

                            // Recall rows: a title (itemType 5), one row per result (itemType 4),
                            // and a "more" row (itemType 6) only when pages.is_finish is 0.
                            if (result.length() > 0) {
                                val recallTitle = createEmptyModel()
                                recallTitle.itemType = 5
                                recallTitle.indexString = "沉睡中朋友们 等你唤醒"
                                recallList.add(recallTitle)

                                for (i in 0 until result.length()) {
                                    val item = result.get(i)
                                    val model = JsonParser.getInstance().fromJson(item.toString(), CFriendListModel::class.java)
                                    model.itemType = 4
                                    recallList.add(model)
                                }

                                if (pagesJson.optInt("is_finish") == 0) {
                                    val moreModel = createEmptyModel()
                                    moreModel.itemType = 6
                                    recallList.add(moreModel)
                                }
                            }
                            // Runs whenever recall_page_list exists, even with an empty result, in
                            // which case nothing is added.
                            mAdapter.addData(recallList)
                        }
                    }

                    if (canShowApplyEntry()) {
                        val applyList = JsonParser.getInstance().fromJson(data.toString(), ApplyFriendListModel::class.java)
                        val avatarUrls = ArrayList<String>()
                        val friendList = applyList.result
                        for (friend in friendList) {
                            // Only entries whose status equals "apply" contribute an avatar.
                            if (TextUtils.equals(friend.status, "apply")) {
                                avatarUrls.add(friend.userInfo!!.avatar)
                            }
                        }
                        // With fewer than three avatars an empty string is put first; e.g. one
                        // pending request gives ["", url], while three give the three URLs
                        // unchanged.
                        if (avatarUrls.size < 3) {
                            avatarUrls.add(0, "")
                        }

                        // Item 0 is the request entry when canShowApplyEntry is true, since
                        // buildSectionedList inserts it at position 0.
                        val headerItem = mAdapter.getItemOrNull(0)
                        if (headerItem != null) {
                            headerItem.avatarList = avatarUrls
                        }
                        headerModel = headerItem
                        mAdapter.notifyDataSetChanged()
                    }
                }
            },
        )
    }

    /**
     * setText("") runs first while the snapshot is still set, so the triggered onTextChanged
     * restores the full rows instead of snapshotting filtered ones; nulling afterwards lets the
     * next search take a fresh snapshot.
     */
    private fun resetSearch() {
        mBinding.etSearch.setText("")
        KeyboardUtil.hideKeyboard(mBinding.etSearch)
        mAdapter.setNewData(unfilteredFriends)
        unfilteredFriends = null
        isSearching = false
        mBinding.etSearch.clearFocus()
    }

    // A friend row opens what selecting it does: the profile here, the pick in the share and
    // recommend lists.
    override fun onContentClick(item: CFriendListModel, position: Int) = onContentSelect(item, position)

    /**
     * Rows without userInfo, such as headers and the stats row, do nothing.
     */
    override fun onContentSelect(item: CFriendListModel, position: Int) {
        if (item.userInfo != null) {
            openUserProfile(item.userInfo!!)
        }
    }

    open fun openUserProfile(userInfo: UserInfo) {
        ChatRouter.openProfile(this, userInfo.uid)
    }

    /**
     * On server success the friend is also removed from the IM client, the search snapshot and the
     * pinyin keys, so later searches and restores do not show it again. The adapter row removed is
     * the position passed at click time.
     */
    override fun onDeleteClick(item: CFriendListModel, position: Int) {
        val commonBuilder = CommonDialog.Builder(this)
        commonBuilder.setStyle(1)
        commonBuilder.setContentHandler(0) {
            val binding = it as CommonTextDialogBinding
            binding.tvText.text = "确认删除？"
        }
        commonBuilder.setCancelable(false)
        commonBuilder.configConfirmButton { config ->
            config.text = "确认"
            config.setOnClick { dialog ->
                val params = HashMap<String, String>()
                params["uid"] = item.friendUid
                requestData("chsFriend/deleteFriend", params, null, false, true,
                    object : RequestManager.SuccessListener {
                        override fun onSuccess(response: Any?) {
                            XdpImClient.getInstance().clearUnreadCount(0, item.friendUid)
                            XdpImClient.getInstance().deleteFriend(item.getDPFriend())
                            unfilteredFriends?.removeAll { it.friendUid == item.friendUid }
                            characterList.removeAll { m -> m.values.any { it.friendUid == item.friendUid } }
                            removeAdapterItem(position)
                            dialog.dismiss()
                        }
                    })
            }
        }
        val building = commonBuilder.build()
        building.show()
    }

    /**
     * Registers this activity as share listener and offers a fixed invite text over four channels;
     * both listener callbacks below do nothing.
     */
    fun onInviteClick(item: CFriendListModel, position: Int) {
        val list = mutableListOf(ShareContentType.QQ, ShareContentType.QQ_ZONE, ShareContentType.WECHAT, ShareContentType.WECHAT_GROUP)
        ShareManager.getInstance().setShareListener(this)
        ShareManager.getInstance().share(this, "我也在小芝士App，就缺你一个啦～", "", "",
            DrawableRes.icon_rect, "", null, null, list, false)
    }

    private fun removeAdapterItem(index: Int) {
        mAdapter.removeAt(index)
    }

    private fun initViews() {
        setTopBarViews(listOf(mBinding.btnBack, mBinding.clSearch))
        mBinding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            onBackClick()
        }
        mBinding.btnAdd.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openAddFriend()
        }
        // Hidden with GONE, so the button takes no space when adding is disabled.
        mBinding.btnAdd.visibility = if (canAddFriend()) View.VISIBLE else View.GONE

        mAdapter = FriendListAdapter()
        mAdapter.listener = this
        mBinding.rvFriendList.adapter = mAdapter
        mBinding.rvFriendList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvFriendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The highlight is only recomputed when the scroll state changes, not on every
                // scrolled pixel.
                refreshSidebarIndex()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        val emptyView = layoutInflater.inflate(LayoutIds.empty_friend_list, mBinding.rvFriendList, false)
        // Shown by the adapter when it has no rows.
        mAdapter.setEmptyView(emptyView)

        mAdapter.setOnItemChildClickListener(this)

        mBinding.sideBar.setOnSidebarViewListener(object : SidebarView.OnSidebarViewListener {
            override fun onItemSelected(innerPosition: Int, value: String) {
                // Letters absent from the current list are ignored.
                if (indexStringMap.containsKey(value)) {
                    val scrollToIndex = indexStringMap[value]
                    SmoothScrollHelper.INSTANCE.scrollToPositionReversed(mBinding.rvFriendList, scrollToIndex!!)
                }
            }
        })
    }

    /**
     * Tapping the search bar focuses the field and opens the keyboard; the clear view is visible
     * only while the field has text.
     */
    private fun bindSearchListeners() {
        mBinding.clSearch.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.etSearch.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(mBinding.etSearch, 0)
        }

        mBinding.etSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isSearching) {
                    isSearching = true
                }
                // 首次输入时保存完整列表，清空搜索时恢复
                if (unfilteredFriends == null) {
                    // Taken from the rows on screen at the first keystroke, so it includes the
                    // request, recall and stats rows.
                    unfilteredFriends = mAdapter.data.toMutableList()
                }

                val inputText = mBinding.etSearch.text
                if (inputText == null || inputText.isEmpty()) {
                    mBinding.viewClearSearch.visibility = View.INVISIBLE
                } else {
                    mBinding.viewClearSearch.visibility = View.VISIBLE
                }

                // A non-empty query replaces the rows with results; an empty one restores the
                // snapshot but keeps the search session open.
                if (text == null) return
                if (text.isNotEmpty()) {
                    val query = mBinding.etSearch.text.toString()
                    val filtered = queryFriends(query)
                    mAdapter.setNewData(filtered)
                } else {
                    mAdapter.setNewData(unfilteredFriends)
                }
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        mBinding.etSearch.setOnEditorActionListener(object : android.widget.TextView.OnEditorActionListener {
            override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
                // Enter or the search action only hides the keyboard and drops focus; filtering
                // has already happened on each text change.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH || event?.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtil.hideKeyboard(mBinding.etSearch)
                    mBinding.etSearch.clearFocus()
                    return true
                }
                return false
            }
        })

        mBinding.viewClearSearch.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            resetSearch()
        }
    }

    // 先取 IM 库的匹配结果，再按拼音补充未包含的好友
    private fun queryFriends(query: String): MutableList<CFriendListModel> {
        // IM matches come first, and their friendUids go into filterMap so the pinyin pass below
        // skips them.
        val friendList = XdpImClient.getInstance().getFriendsPage(query, 50)
        val filterMap = LinkedHashMap<String, String>()
        val result = ArrayList<CFriendListModel>()

        for (friend in friendList) {
            val friendModel = friend.cFriendModel
            result.add(friendModel)
            filterMap[friendModel.friendUid] = "1"
        }

        // A friend is added when its pinyin key contains the uppercased query; e.g. "li" becomes
        // "LI". Rows from unfilteredFriends are not searched.
        val keyword = query.uppercase()
        for (pyMap in characterList) {
            for (py in pyMap.keys) {
                val truth = py.contains(keyword)
                if (truth) {
                    val item = pyMap[py]!!
                    if (!filterMap.containsKey(item.friendUid)) {
                        result.add(item)
                    }
                }
            }
        }
        return result
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated fast taps are dropped before any navigation.
        if (ClickGuard.isFastItemClick(adapter, view, position)) return
        val clickItem = mAdapter.getItem(position)

        // 2：好友申请入口，6：更多沉睡好友
        when (clickItem.itemType) {
            2 -> {
                val gotoIntent = Intent(this, FriendApplyListActivity::class.java)
                startActivity(gotoIntent)
            }
            6 -> {
                ARouter.getInstance()
                    .build("/chs/FriendRecallList")
                    .navigation()
            }
        }
    }

    /**
     * Highlights the first section whose end offset is at or past the first visible position.
     * Example: offsets [3, 7] and first visible position 5 select sidebar index 1. Position 0 is
     * counted as 1.
     */
    private fun refreshSidebarIndex() {
        val layoutManager = mBinding.rvFriendList.layoutManager as LinearLayoutManager
        var firstItem = layoutManager.findFirstVisibleItemPosition()
        if (firstItem == 0) firstItem = 1
        for (i in sectionOffsets.indices) {
            if (firstItem <= sectionOffsets[i]) {
                mBinding.sideBar.setSelectedIndex(i)
                break
            }
        }
    }

    override fun onShareStart(type: ShareContentType) {}
    override fun onShareEnd(type: ShareContentType) {}

    /**
     * On each touch down outside a focused EditText the keyboard is hidden; the event is always
     * passed on to normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                KeyboardUtil.hideKeyboard(currentFocus)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * False whenever the focused view is not an EditText, including when nothing has focus.
     */
    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            val x = event.rawX
            val y = event.rawY
            return !(x in left.toFloat()..right.toFloat() && y in top.toFloat()..bottom.toFloat())
        }
        return false
    }

    /**
     * initViews must run before loadFriends, because the load callback fills mAdapter, which
     * initViews creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initViews()
        loadFriends()
        bindSearchListeners()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ApplyFriendOperationEvent) {
        reloadFriends()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IMUserInfoUpdateEvent) {
        reloadFriends()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateFriendStarEvent) {
        reloadFriends()
    }

    /**
     * Skipped while searching so event-driven rebuilds do not replace the filtered rows or make
     * the search snapshot stale.
     */
    private fun reloadFriends() {
        if (!isSearching) {
            loadFriends()
        }
    }
}
