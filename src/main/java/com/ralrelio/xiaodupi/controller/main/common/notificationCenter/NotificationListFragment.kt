/*
 * Shows one type of notification, user or system, as a paged list loaded through
 * ApiService.getNotificationList. onViewCreated sets up the RecyclerView and requests the first
 * page; each load-more request sends back the searchId cursor from the previous response. On
 * success the rows go into the notifications list, which the adapter holds as its data, and the
 * paging state and the empty placeholder are updated. A load without a search key also clears this
 * type's unread count in TaskRedDotManager. Tapping a row opens its jump URL or, for the
 * photo-like row, clears its count and opens PhotoLikeListActivity.
 */
package com.ralrelio.xiaodupi.controller.main.common.notificationCenter

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.model.base.Notification
import com.ralrelio.xiaodupi.model.base.NotificationItem
import com.ralrelio.xiaodupi.model.base.NotificationList
import unnamed.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.BrowserUtils
import unnamed.ClickGuard
import unnamed.CustomLoadMoreView
import unnamed.FragmentNotificationListBinding
import unnamed.HttpClient
import unnamed.NotificationAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.TaskRedDotManager
import unnamed.TaskRedDotManager.RedDotType
import unnamed.applyIoToMain
import unnamed.showLoading

class NotificationListFragment() : BaseBindingFragment(), OnItemChildClickListener {
    // When the system restores the activity, it builds the fragment again through the constructor without parameters:
    // the type travels in the fragment's arguments, and the activity is the one that it is attached to.
    constructor(activity: Activity, type: String) : this() {
        // The activity parameter is not stored; only the type is kept, under the "type" key that
        // the type property reads.
        arguments = Bundle().apply { putString("type", type) }
    }

    /**
     * Read on every access; a missing key gives an empty type, which matches neither branch in
     * updateUnread, and missing arguments make requireArguments throw IllegalStateException.
     */
    private val type get() = requireArguments().getString("type", "")

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { FragmentNotificationListBinding.inflate(layoutInflater) }
    override fun getBinding() = bindingLazy

    /**
     * Paging cursor from the last successful response; a refresh sends an empty key instead of
     * this value.
     */
    private var searchId = ""
    /**
     * setNewInstance is given this same list object each time, so clearing and appending here
     * change the adapter's data directly.
     */
    private val notifications = arrayListOf<NotificationItem>()
    private val adapter = NotificationAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        loadData(true, "")
    }

    fun getAdapter() = adapter

    private fun setupRecyclerView() {
        binding.rvNotificationList.adapter = adapter
        binding.rvNotificationList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvNotificationList.addItemDecoration(ItemSpacingDecoration())
        adapter.setOnItemChildClickListener(this)
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        //设置上拉加载更多监听
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Sends the stored cursor with isRefresh false, so new rows are appended after the
            // current ones.
            loadData(false, searchId)
        }

        //开启上拉加载更多功能
        adapter.loadMoreModule.isEnableLoadMore = true

    }

    public fun loadData(isRefresh: Boolean, searchKey: String) {
        // The type is always sent; search_id is sent only for a non-empty key, so the first load
        // sends none.
        val params = mutableMapOf<String, String>()
        params["type"] = type
        if (!TextUtils.isEmpty(searchKey)) {
            params["search_id"] = searchKey
        }

        HttpClient.instance.create(ApiService::class.java)
            .getNotificationList(params)
            .applyIoToMain()
            .showLoading(requireContext(), isShow = true)
            .subscribe(object : BaseResponseObserver<NotificationList>() {
                override fun onSuccess(data: NotificationList) {
                    if (isRefresh) {
                        notifications.clear()
                    }
                    // On a refresh with photoAgreeNum above 0, a row with a null notification is
                    // put first to stand for photo likes; it carries the count as text and
                    // newAgreeNum from the AGREE_MSG_COUNT red dot, and onItemChildClick
                    // recognises it by the null notification.
                    if (isRefresh && data.photoAgreeNum > 0) {
                        NotificationItem(null, data.photoAgreeNum.toString()).apply {
                            newAgreeNum = TaskRedDotManager.getInstance().getNumber(RedDotType.AGREE_MSG_COUNT)
                        }.let {
                            notifications.add(it)
                        }
                    }
                    for (notification in data.messageList) {
                        val item = NotificationItem(notification, "")
                        notifications.add(item)
                    }
                    searchId = data.pageInfo.searchId
                    // notifyDataSetChanged redraws every row, including rows appended to the list
                    // after it was first handed over.
                    adapter.setNewInstance(notifications)
                    adapter.notifyDataSetChanged()
                    // Example: a finished page with 6 messages calls loadMoreEnd with gone set to
                    // true, a finished page with 10 or more calls loadMoreEnd(), and any
                    // unfinished page calls loadMoreComplete so load-more can fire again.
                    if (data.pageInfo.isFinish) {
                        if (data.messageList.size < 10) {
                            adapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // Counts the adapter's data, which is the notifications list, so a lone
                    // photo-like row also hides the placeholder.
                    if (adapter.data.size == 0) {
                        binding.ivNoData.visibility = View.VISIBLE
                        binding.tvNoData.visibility = View.VISIBLE
                    } else {
                        binding.ivNoData.visibility = View.GONE
                        binding.tvNoData.visibility = View.GONE
                    }
                    // Runs when the key is empty: the first load, and any load-more while searchId
                    // is still empty.
                    if (TextUtils.isEmpty(searchKey)) {
                        updateUnread()
                    }
                }
            })
    }

    /**
     * Leaves offsets to the base implementation, which sets them all to zero.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickGuard.isFastClick(adapter, view, position)) {
            return
        }
        // The cast holds because loadData only ever adds NotificationItem objects.
        val item = adapter.getItem(position) as NotificationItem
        val notification = item.notification
        if (notification != null) {
            openJumpUrl(notification)
        } else {
            // Zeroing newAgreeNum and notifying just this position redraws the photo-like row
            // without its count; the AGREE_MSG_COUNT red dot itself is not changed here.
            item.newAgreeNum = 0
            adapter.notifyItemChanged(position)
            val intent = Intent(requireContext(), PhotoLikeListActivity::class.java)
            requireContext().startActivity(intent)
        }
    }

    private fun updateUnread() {
        // Example: MESSAGE_CENTER at 7 and MESSAGE_CENTER_USER at 3 on the user tab gives 7 - 3 =
        // 4, so USER becomes 0 and MESSAGE_CENTER 4; for a type other than user or system the
        // total is written back unchanged.
        var allCount = TaskRedDotManager.getInstance().getNumber(RedDotType.MESSAGE_CENTER)
        if (TextUtils.equals(type, "user")) {
            allCount -= TaskRedDotManager.getInstance().getNumber(RedDotType.MESSAGE_CENTER_USER)
            TaskRedDotManager.getInstance().setNumber(RedDotType.MESSAGE_CENTER_USER, 0)
        } else if (TextUtils.equals(type, "system")) {
            allCount -= TaskRedDotManager.getInstance().getNumber(RedDotType.MESSAGE_CENTER_SYSTEM)
            TaskRedDotManager.getInstance().setNumber(RedDotType.MESSAGE_CENTER_SYSTEM, 0)
        }
        TaskRedDotManager.getInstance().setNumber(RedDotType.MESSAGE_CENTER, allCount)
        val set = HashSet<RedDotType>()
        set.add(RedDotType.MESSAGE_CENTER)
        set.add(RedDotType.MESSAGE_CENTER_USER)
        set.add(RedDotType.MESSAGE_CENTER_SYSTEM)
        // Called after every setNumber call, so the refresh covers the updated values of all three
        // types.
        TaskRedDotManager.getInstance().refreshRedDots(requireContext(), set)
    }

    public fun openJumpUrl(notification: Notification) {
        val jumpUrl = notification.jumpUrl
        // A null or empty jumpUrl does nothing.
        if (!TextUtils.isEmpty(jumpUrl)) {
            BrowserUtils.openUrl(context, jumpUrl)
        }
    }
}
