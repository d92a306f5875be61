/*
 * Shows incoming friend requests in a paged list and lets each one be accepted or rejected.
 * onCreate builds the list, its load-more footer and its empty view, then loads the first page.
 * Each page response is appended to applyList, and the stored searchId becomes the cursor for the
 * next load-more request. Every successful page also zeroes the new-friend red dot. The adapter
 * reports taps back through FriendApplyListener: accept and reject call the server, change the
 * item's status locally, redraw and post an ApplyFriendOperationEvent, while tapping an item opens
 * the applicant's profile by route.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.xiaodupi.controller.main.chat.friend.adapter.FriendApplyAdapter
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import com.ralrelio.xiaodupi.databinding.ActivityFriendApplyListBinding
import com.ralrelio.xiaodupi.model.event.ApplyFriendOperationEvent
import com.ralrelio.xiaodupi.model.friend.ApplyFriendListModel
import com.ralrelio.xiaodupi.model.friend.ApplyFriendModel
import org.json.JSONObject
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DrawableRes
import org.greenrobot.eventbus.EventBus
import unnamed.JsonParser
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.gyf.immersionbar.ImmersionBar
import unnamed.TaskRedDotManager

class FriendApplyListActivity : BaseActivity2(), FriendApplyAdapter.FriendApplyListener {
    override val mBinding: ActivityFriendApplyListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFriendApplyListBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Paging cursor taken from the last page's pageInfo. When it is empty, the request omits
     * search_id. The load-more listener reads this field, not the fetchApplies parameter of the
     * same name.
     */
    var searchId: String = ""
    /**
     * Created in initView. onCreate calls initView before fetchApplies, so the response handler
     * always finds it assigned.
     */
    lateinit var mAdapter: FriendApplyAdapter

    private fun initView() {
        mBinding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            onBackClick()
        }
        mAdapter = FriendApplyAdapter()
        mBinding.rvFriendList.adapter = mAdapter
        mBinding.rvFriendList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvFriendList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 35dp of space below only the item at the last adapter position; other items
                // get no offset.
                if (parent.getChildAdapterPosition(view) == mAdapter.itemCount - 1) {
                    outRect.bottom = DensityUtil2.dp2px(35)
                }
            }
        })
        mAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Each load-more request sends the stored cursor, and fetchApplies then closes the request
        // with loadMoreComplete or loadMoreEnd.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchApplies(searchId)
        }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        val emptyView = CommonEmptyView(this).apply {
            setEmptyText("暂无新好友申请")
            setEmptyImage(DrawableRes.img_xiaozhishi_wuhaoyou)
            adjustHeight(DensityUtil2.dp2px(44), ImmersionBar.getStatusBarHeight(this@FriendApplyListActivity))
        }
        mAdapter.setEmptyView(emptyView)
        mAdapter.setListener(this)

    }

    /**
     * Rejects the request on the server, keyed by applyId sent as channel_id. Only on success is
     * status set to reject locally, the whole list redrawn on the main thread, and an event
     * carrying false posted.
     */
    override fun onDelete(friend: ApplyFriendModel) {
        val params = hashMapOf<String, Any>(
            "channel_id" to friend.applyId
        )
        requestData(
            "chsFriend/applyFriendReject",
            params,
            null,
            true,
            true,
            {
                friend.status = "reject"
                runOnUiThread {
                    mAdapter.notifyDataSetChanged()
                    EventBus.getDefault().post(ApplyFriendOperationEvent(false))
                }
            }
        )
    }

    /**
     * Opens the applicant's profile through the router, passing applyUid as UserId.
     */
    override fun onItemClick(friend: ApplyFriendModel) {
        ARouter.getInstance()
            .build("/chs/UserActivity")
            .withString("UserId", friend.applyUid)
            .navigation()
    }

    /**
     * Same flow as onDelete, but it uses the receive endpoint, sets status to receive and posts
     * the event with true.
     */
    override fun onApply(friend: ApplyFriendModel) {
        val params = hashMapOf<String, Any>(
            "channel_id" to friend.applyId
        )
        requestData(
            "chsFriend/applyFriendReceive",
            params,
            null,
            true,
            true,
            {
                friend.status = "receive"
                runOnUiThread {
                    mAdapter.notifyDataSetChanged()
                    EventBus.getDefault().post(ApplyFriendOperationEvent(true))
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        // An empty cursor means the first page is requested without search_id.
        fetchApplies("")
    }

    /**
     * Accumulates every page received. It is only ever appended to here, never cleared.
     */
    val applyList = arrayListOf<ApplyFriendModel>()
    private fun fetchApplies(searchId: String) {
        val params = hashMapOf<String, Any>()
        if (!TextUtils.isEmpty(searchId)) {
            params["search_id"] = searchId
        }
        requestData(
            "chsFriend/applyFriendList",
            params,
            null,
            true,
            true,
            {
                val result = JsonParser.getInstance().fromJson(
                    (it as JSONObject).toString(), ApplyFriendListModel::class.java
                )
                // Appends the new page, then hands the whole accumulated list to setList, so the
                // second page shows the first page's items followed by the new ones.
                applyList.addAll(result.result)
                this.mAdapter.setList(applyList)
                this.mAdapter.notifyDataSetChanged()
                this.searchId = result.pageInfo.searchId
                // When isFinish is true, loadMoreEnd stops further load-more requests; otherwise
                // loadMoreComplete readies the footer for the next page.
                if (result.pageInfo.isFinish) {
                    this.mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    this.mAdapter.loadMoreModule.loadMoreComplete()
                }
                // reset the new-friend red dot
                var type = HashSet<TaskRedDotManager.RedDotType>()
                type.add(TaskRedDotManager.RedDotType.NEW_FRIEND)
                // After each successful page, the NEW_FRIEND count is set to 0 and refresh is
                // called with a set holding only that type.
                TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.NEW_FRIEND, 0)
                TaskRedDotManager.getInstance().refresh(this, type)
            }
        )
    }
}
