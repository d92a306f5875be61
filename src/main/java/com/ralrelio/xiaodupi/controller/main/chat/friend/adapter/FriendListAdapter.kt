/*
 * Turns a mixed list of friend-list models into rows, choosing a layout and a binder from each
 * item's itemType. Types 0 and 4 share the user-row layout; types 1, 5 and any unknown type use
 * the index layout; 2 is the new-friend entry, 3 the contact count and 6 a recall footer. convert
 * has no branch for 6, so that row stays as inflated. Each holder wires its delete and content
 * clicks once, and convert refreshes the model and position those clicks report to listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.widget.RoundedAvatarView
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.model.friend.CFriendListModel
import com.ralrelio.xiaodupi.view.widget.VipNameView
import kotlin.math.max
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.ImageLoader
import unnamed.LayoutIds
import unnamed.TaskRedDotManager
import unnamed.ViewIds2
import unnamed.ViewInflater

class FriendListAdapter : BaseMultiItemQuickAdapter<CFriendListModel, FriendListAdapter.FriendListItem>(),
    LoadMoreModule {

    /**
     * Must be assigned before any row can be tapped, or the first click throws.
     */
    lateinit var listener: OnItemActionListener

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FriendListItem = when (viewType) {
        0 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_user))
        1 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_index))
        2 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_new_friend))
        3 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_friend_count))
        4 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_user))
        5 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_index))
        6 -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_recall_footer))
        else -> FriendListItem(ViewInflater.inflate(parent, LayoutIds.item_friend_list_index))
    }

    override fun convert(holder: FriendListItem, item: CFriendListModel) {
        holder.itemModel = item
        // Stored on the holder so that its click handlers, set up once in init, report the item
        // currently bound rather than the one a recycled holder first showed.
        holder.itemPosition = getItemPosition(item)
        when (item.itemType) {
            0 -> {
                bindFriendItem(holder, item)
            }
            1 -> {
                bindIndexHeader(holder, item)
            }
            2 -> {
                bindNewFriendItem(holder, item)
            }
            3 -> {
                bindFriendCountHeader(holder, item)
            }
            4 -> {
                bindUserItem(holder, item)
            }
            5 -> {
                bindIndexItemLayout(holder, item)
            }
        }
    }

    /**
     * Centered variant of the index row: the star is hidden and the title is constrained to the
     * parent on both sides, since 0 is ConstraintLayout's PARENT_ID.
     */
    private fun bindIndexItemLayout(holder: BaseViewHolder, item: CFriendListModel) {
        holder.getView<ImageView>(ViewIds2.ivStart).isVisible = false
        holder.getView<TextView>(ViewIds2.tvTitle).text = item.indexString
        val layoutParams =
            (holder.getView<TextView>(ViewIds2.tvTitle).layoutParams) as ConstraintLayout.LayoutParams
        layoutParams.leftToLeft = 0
        layoutParams.rightToRight = 0
        holder.getView<TextView>(ViewIds2.tvTitle).layoutParams = layoutParams

    }

    /**
     * Friend row: avatar and name come from userInfo, and isStar == 1 is passed to the name view.
     * The menu shows only when canEdit is true, and setting isEditMode to false sends content taps
     * to onContentClick.
     */
    private fun bindFriendItem(holder: FriendListItem, item: CFriendListModel) {
        holder.getView<RoundedAvatarView>(ViewIds2.avatar).bindUserInfo(item.userInfo)
        holder.getView<VipNameView>(ViewIds2.tvName).bindUserInfo(
            item.userInfo, item.isStar == 1
        )
        if (!item.canEdit) {
            holder.getView<View>(ViewIds2.clMenu).isVisible = false
        } else {
            holder.getView<View>(ViewIds2.clMenu).isVisible = true
        }
        holder.isEditMode = false
    }

    /**
     * User row built from the raw avatar and nickname. The menu is hidden, and isEditMode true
     * routes content taps to onContentSelect instead.
     */
    private fun bindUserItem(holder: FriendListItem, item: CFriendListModel) {
        holder.getView<RoundedAvatarView>(ViewIds2.avatar).loadAvatars("", item.avatar, false, "")
        holder.getView<VipNameView>(ViewIds2.tvName).setVipName(false, item.nickname)
        holder.getView<View>(ViewIds2.clMenu).isVisible = false
        holder.isEditMode = true
    }

    private fun bindIndexHeader(holder: BaseViewHolder, item: CFriendListModel) {
        // The "*" index shows the star icon and a fixed title in place of the asterisk; any other
        // index shows its own text with the icon hidden.
        holder.getView<ImageView>(ViewIds2.ivStart).isVisible = TextUtils.equals(item.indexString, "*")
        holder.getView<TextView>(ViewIds2.tvTitle).text = item.indexString
        if (TextUtils.equals(item.indexString, "*")) {
            holder.getView<TextView>(ViewIds2.tvTitle).text = "星标好友"
        }
    }

    private fun bindNewFriendItem(holder: BaseViewHolder, item: CFriendListModel) {
        // Reads the shared NEW_FRIEND count, which the apply list resets to 0. A count of zero or
        // less uses isInvisible, so the badge keeps its space in the layout.
        val count = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.NEW_FRIEND)
        if (count > 0) {
            holder.getView<TextView>(ViewIds2.tvNewFriend).text = count.toString()
            holder.getView<TextView>(ViewIds2.tvNewFriend).isVisible = true
        } else {
            holder.getView<TextView>(ViewIds2.tvNewFriend).isInvisible = true
        }
        // Fills three fixed slots from avatarList by position. A slot with no entry or an empty
        // string is cleared, so a recycled row does not keep an old avatar; entries past the third
        // are not shown.
        listOf(
            ViewIds2.avatar1,
            ViewIds2.avatar2,
            ViewIds2.avatar3
        ).withIndex().forEach {
            if (item.avatarList.getOrNull(it.index).isNullOrEmpty()) {
                holder.getView<ImageView>(it.value).setImageBitmap(null)
            } else {
                holder.getView<ImageView>(it.value).let { imageView ->
                    ImageLoader.with(context)
                        .load(item.avatarList[it.index])
                        .into(imageView)
                }
            }
        }
        // Shifts the title by 20dp plus 16dp per avatar, counting at least one: 3 avatars give 20
        // + 48 = 68dp, and an empty list gives 36dp.
        val avatarCount = max(1, item.avatarList.size)
        holder.getView<TextView>(ViewIds2.tvTitle).translationX =
            (DensityUtil2.dp2px(20f) + DensityUtil2.dp2px(16f) * avatarCount).toFloat()
    }

    private fun bindFriendCountHeader(holder: BaseViewHolder, item: CFriendListModel) {
        holder.getView<TextView>(ViewIds2.tvTitle).text = item.friendCount.toString() + "位联系人"
    }

    inner class FriendListItem(view: View) : BaseViewHolder(view) {

        /**
         * Nullable because only some layouts contain these ids. When findViewById finds none, no
         * listener is attached for that view.
         */
        private val deleteButton: ScaleButton? = itemView.findViewById(ViewIds2.btnDelete)
        private val contentView: View? = itemView.findViewById(ViewIds2.clContent)

        /**
         * Decides which callback a content tap fires. The binder sets it on every bind of a user
         * row.
         */
        var isEditMode = false

        var itemPosition = 0
        lateinit var itemModel: CFriendListModel

        init {
            // Clicks for which ClickGuard.onClick returns true are dropped; the rest report the
            // holder's current itemModel and itemPosition.
            deleteButton?.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                this@FriendListAdapter.listener.onDeleteClick(itemModel, itemPosition)
            }
            contentView?.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                if (isEditMode) {
                    this@FriendListAdapter.listener.onContentSelect(itemModel, itemPosition)
                } else {
                    this@FriendListAdapter.listener.onContentClick(itemModel, itemPosition)
                }
            }
        }
    }

    /**
     * Row tap callbacks: delete, a content tap outside edit mode, and a content tap in edit mode.
     * Each one receives the bound model and its adapter position.
     */
    interface OnItemActionListener {
        fun onContentClick(item: CFriendListModel, position: Int)
        fun onDeleteClick(item: CFriendListModel, position: Int)
        fun onContentSelect(item: CFriendListModel, position: Int)
    }

}
