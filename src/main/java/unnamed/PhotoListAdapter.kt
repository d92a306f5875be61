/*
 * Shows a feed of photo posts in which each post (PhotoItemX) is spread over several consecutive
 * rows (IPhotoModel) sharing its photo id. Each row is drawn by the registered provider matching
 * its item type. photoItems caches the posts, while data holds the rows. Each update method
 * changes the cached post first, then the matching rows, and notifies their positions shifted by
 * headerLayoutCount. Deleting and setting a cover go through network requests whose success is
 * announced on EventBus.
 */
package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent
import com.ralrelio.xiaodupi.model.event.SetPhotoTopEvent
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent
import com.ralrelio.xiaodupi.model.photo.newPhoto.AgreeTipUser
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoComment
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import com.ralrelio.xiaodupi.model.photo.newPhoto.VoteDetail

class PhotoListAdapter :
    BaseProviderMultiAdapter<IPhotoModel>(),
    PhotoActionListener,
    LoadMoreModule {

    /**
     * Cached posts, filled by setPhotoItems; replacePhotoItem's index points into this list, and
     * lookups by id take the first match.
     */
    private var photoItems: MutableList<PhotoItemX> = mutableListOf()
    /**
     * Kept as a field so setLimitInfo can reach this provider after registration.
     */
    val headerProvider = PhotoBottomProvider()

    init {
        // getItemType reads itemType() from each row, so every type a row can report needs a
        // provider registered here.
        addProviders(
            EmojiShareAdapter("photo"),
            PhotoImageProvider(),
            PhotoVoteProvider(),
            PhotoHeaderProvider(),
            PhotoFooterProvider(),
            PhotoAgreeProvider(),
            PhotoItemProvider(),
            PhotoTipProvider(),
            PhotoBoardProvider(),
            PhotoOperationProvider(),
            TextExpandItemProvider(),
            headerProvider,
            PhotoUserInfoProvider().apply { setPhotoListListener(this@PhotoListAdapter) },
        )
        // A post's comment count and its comments open the post (PhotoVMFragment.onItemChildClick).
        addChildClickViewIds(R.id.comment_ll, R.id.view_comment)
    }

    /**
     * Matches by equality and returns -1 when the post is not cached.
     */
    fun indexOfPhotoItem(photoItem: PhotoItemX): Int {
        return photoItems.indexOf(photoItem)
    }

    override fun getItemType(data: List<IPhotoModel>, position: Int): Int {
        return data[position].itemType()
    }

    /**
     * Clears both flags on every row of the post, then sets isFirst on its earliest row and isLast
     * on its latest row in data order; with no rows it does nothing. It sends no notify, so other
     * rows show the new flags only when they are next bound.
     */
    private fun updateEdgeFlags(id: String) {
        val children = data.filter { it.photoId() == id }
        children.forEach {
            it.isFirst = false
            it.isLast = false
        }
        children.firstOrNull()?.isFirst = true
        children.lastOrNull()?.isLast = true
    }

    /*
    * 点赞头像刷新
    * */
    fun updateAgree(photoId: String, agreeNum: Int, isAgree: Boolean): PhotoItemX? {
        // An uncached post yields null and leaves every row untouched.
        val photoItem = findPhotoItem(photoId) ?: return null
        photoItem.isAgree = isAgree
        photoItem.agreeNum = agreeNum
        photoItem.apply {
            // Unliking removes the first entry whose uid equals UserUtils.userId2; liking puts the
            // current user at the front, stamped with the current time.
            if (!isAgree) {
                val user = agreeUserList.firstOrNull {
                    it.userInfo?.uid == UserUtils.userId2
                }
                if (user != null) {
                    agreeUserList.remove(user)
                }
            } else {
                agreeUserList.add(
                    0,
                    AgreeTipUser(UserUtils.getUserInfo(), System.currentTimeMillis())
                )
            }
        }

        // Type 4 is the like row; without it only the cached post is updated and the tip row is
        // left alone.
        val agreeModel = findItem(photoId, 4) as? PhotoAgreeModel
        val agreeModelIndex: Int
        if (agreeModel != null) {
            agreeModelIndex = data.indexOf(agreeModel)
            agreeModel.agree = isAgree
            agreeModel.agreeNum = agreeNum
            // The payload lets the provider redraw just the like state instead of the whole row.
            notifyItemChanged(headerLayoutCount + agreeModelIndex, "payload_agree")
        } else {
            return photoItem
        }

        val tipModel = findItem(photoId, 5) as? PhotoTipModel
        if (tipModel != null) {
            // The tip row stays while there is something to show. For example, unliking when you
            // were the only liker and tipUserList is empty leaves both lists empty, so the row is
            // removed.
            if (isAgree || photoItem.agreeUserList.isNotEmpty() || photoItem.tipUserList.isNotEmpty()) {
                val tipModelIndex = data.indexOf(tipModel)
                tipModel.photoItem = photoItem
                notifyItemChanged(tipModelIndex + headerLayoutCount)
            } else {
                removeAt(data.indexOf(tipModel))
                updateEdgeFlags(photoId)
            }
        } else if (isAgree) {
            val newTipModel = PhotoTipModel(photoItem, !photoItem.isFriendItem, photoId)
            addData(agreeModelIndex + 1, newTipModel)
            updateEdgeFlags(photoId)
        }
        return photoItem
    }

    private fun findItem(photoId: String, type: Int): IPhotoModel? {
        return data.firstOrNull { it.photoId() == photoId && it.itemType() == type }
    }

    /**
     * 同步看板用户列表
     */
    fun updateMessageBoards(event: PhotoBoardUpdateEvent): List<PhotoItemX> {
        // Posts whose board id matches the event; this list is returned, and it is empty when no
        // cached post uses that board.
        val boards = photoItems.filter {
            it.content.messageBoard?.id == event.boardId
        }
        boards.forEach { photoItem ->
            val messageBoard = photoItem.content.messageBoard

            // 同步列表数据
            messageBoard?.apply {
                // userList1 goes to content entry 0 and userList2 to entry 1. Each is applied only
                // when isNotEmpty for that slot passes, and a null list leaves its entry
                // unchanged.
                if (event.userList1 != null) {
                    if (messageBoard.isNotEmpty(1)) {
                        this.messageBoardContentList!![0].userList = event.userList1
                    }
                }
                if (event.userList2 != null) {
                    if (messageBoard.isNotEmpty(2)) {
                        this.messageBoardContentList!![1].userList = event.userList2
                    }
                }
            }

            // 局部刷新
            val model = findItem(photoItem.id, 10) as? PhotoBoardModel
            model?.apply {
                board?.apply {
                    if (event.userList1 != null) {
                        if (isNotEmpty(1)) {
                            this.messageBoardContentList!![0].userList = event.userList1
                        }
                    }
                    if (event.userList2 != null) {
                        if (isNotEmpty(2)) {
                            this.messageBoardContentList!![1].userList = event.userList2
                        }
                    }
                    val index = data.indexOf(model)
                    notifyItemChanged(index + headerLayoutCount)
                }
            }
        }
        return boards
    }

    /**
     * Does nothing when the post is not in the cache.
     */
    fun updatePhotoItem(photoItem: PhotoItemX) {
        val index = indexOfPhotoItem(photoItem)
        if (index != -1) {
            replacePhotoItem(photoItem, index)
        }
    }

    /**
     * Every position from the post's first row to its last is treated as its own and overwritten.
     * New rows go in place, any extra rows are inserted after them, and surplus old rows are
     * removed. A post with no rows only updates the cache, and an index outside photoItems throws.
     */
    fun replacePhotoItem(photoItem: PhotoItemX, index: Int) {
        photoItems[index] = photoItem
        val start = data.firstOrNull { it.photoId() == photoItem.id } ?: return
        val end = data.lastOrNull { it.photoId() == photoItem.id } ?: return
        val startIndex = data.indexOf(start)
        val endIndex = data.indexOf(end)
        val itemList = photoItem.convertToPhotoModel()
        var i = startIndex
        itemList.forEach {
            if (i <= endIndex) {
                setData(i, it)
            } else {
                addData(i, it)
            }
            i++
        }
        // Example: old rows at 5..8 and two new rows. setData fills 5 and 6 and leaves i at 7, so
        // deleteCount is 2 and removeAt(7) runs twice.
        if (itemList.size < endIndex - startIndex + 1) {
            // each removal shifts the remaining old items down to position i
            val deleteCount = endIndex - startIndex + 1 - itemList.size
            for (j in 1..deleteCount) {
                if (i <= endIndex) {
                    removeAt(i)
                } else {
                    break
                }
            }
        }
    }

    /**
     * 获取当前照片数量信息回调
     */
    fun setLimitInfo(limitInfo: PhotoListViewModel.LimitInfo) {
        // Only stores the value; it appears when the header provider next binds.
        headerProvider.limitInfo = limitInfo
    }

    /**
     * 删除照片
     */
    override fun deletePhoto(photoId: String) {
        // On success it shows a toast and posts PhotoDeleteEvent. It does not touch data or
        // photoItems itself.
        HttpClient.instance.getService(PhotoApi::class.java)
            .deletePhoto(
                mutableMapOf<String, Any>(
                    "photo_id" to photoId
                )
            ).applyIoToMain()
            .showLoading(context, true)
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(data: Any) {
                    ToastHelper.show(this@PhotoListAdapter.context.getString(StringRes.delete_success))
                    EventBus.getDefault().post(PhotoDeleteEvent(photoId))
                }
            })
    }

    /**
     * 更新投票评论
     */
    fun updateVote(photoId: String, voteId: Int, commentIndex: Int): PhotoItemX? {
        // voteId is a 1-based position in voteDetailList, not an id. For example, voteId 2 takes
        // entry [1]'s id as mineDetailId, and every detail with that id gains one vote. A value of
        // 0 or above the list size throws.
        val photoItem = findPhotoItem(photoId) ?: return null
        var voteDetailSelected: VoteDetail? = null
        photoItem.content.vote?.apply {
            this.mineDetailId = this.voteDetailList[voteId - 1].id
            this.voteDetailList.forEach {
                if (it.id == this.mineDetailId) {
                    ++it.num
                    voteDetailSelected = it
                }
            }
        }
        voteDetailSelected?.apply {
            // The vote is recorded as a new first comment; the current user's info must be
            // non-null or !! throws.
            photoItem.photoComments.add(
                0,
                PhotoComment("text", "投给了\"${this.title}\"", UserUtils.getUserInfo()!!, null)
            )
            // Keeps only the first commentIndex comments. For example, with 4 comments and
            // commentIndex 3, the result is the new one plus the first two old ones.
            photoItem.photoComments = photoItem.photoComments.take(commentIndex).toMutableList()
        }

        // The like row carries the comment count; without it the comment row is not touched.
        val agreeModel = findItem(photoId, 4) as? PhotoAgreeModel
        val index: Int
        if (agreeModel != null) {
            index = data.indexOf(agreeModel)
            agreeModel.commentNum++
            notifyItemChanged(index + headerLayoutCount, "payload_comment")
        } else {
            return photoItem
        }

        // Type 3 is the comment row. Its list is refilled in place, and a missing row is appended
        // after the post's last row.
        val model = findItem(photoId, 3) as? PhotoCommentModel
        val i: Int
        if (model != null) {
            i = data.indexOf(model)
            model.comments?.clear()
            model.comments?.addAll(photoItem.photoComments)
            notifyItemChanged(i + headerLayoutCount)
        } else {
            val newModel = PhotoCommentModel(photoItem.photoComments, photoId)
            val lastIndex = lastIndexOfPhotoId(photoId)
            if (lastIndex != -1) {
                addData(lastIndex + 1, newModel)
                updateEdgeFlags(photoId)
            }
        }
        return photoItem
    }

    /**
     * 设置置顶
     */
    override fun setPhotoTop(photoId: String, isTop: Boolean) {
        HttpClient.instance.getService(PhotoApi::class.java)
            .run {
                val params = hashMapOf<String, Any>(
                    "type_id" to photoId,
                    "type" to "photo"
                )
                // setTop and cancelTop take the same parameters; isTop only chooses which request
                // is sent.
                if (isTop) setTop(params).applyIoToMain() else cancelTop(params).applyIoToMain()
            }
            .showLoading(context, true)
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(data: Any) {
                    val photo = findPhotoItem(photoId)
                    photo?.apply {
                        // Flips the cached flag rather than applying the isTop argument, so any
                        // value other than 1 becomes 1. The toast text follows the new value, and
                        // the event is posted only when the post is cached.
                        this.isTop = if (this.isTop == 1) 0 else 1
                        val tip = if (this.isTop == 1) {
                            "封面设置成功^O^"
                        } else {
                            "已取消封面"
                        }
                        ToastHelper.show(this@PhotoListAdapter.context, tip)
                        EventBus.getDefault().post(SetPhotoTopEvent())
                    }
                }
            })
    }

    /**
     * clear replaces the cache, for example on a refresh; otherwise the list is appended. Rows in
     * data are not built here.
     */
    fun setPhotoItems(clear: Boolean, list: MutableList<PhotoItemX>) {
        if (clear) photoItems.clear()
        photoItems.addAll(list)
    }

    /**
     * The library binds its providers' child clicks (a like, an image, the share button) only while the adapter has
     * no child-click listener, and PhotoVMFragment sets one: they are bound as if it had none.
     */
    override fun bindChildClick(viewHolder: BaseViewHolder, viewType: Int) {
        val listener = getOnItemChildClickListener()
        setOnItemChildClickListener(null)
        super.bindChildClick(viewHolder, viewType)
        // Restoring the listener after binding keeps the clicks registered in init going to the
        // fragment.
        setOnItemChildClickListener(listener)
    }

    fun <P> addProviders(vararg providers: P) where P : BaseItemProvider<*> {
        providers.forEach {
            // The cast is unchecked, so each provider must really handle IPhotoModel rows.
            addItemProvider(it as BaseItemProvider<IPhotoModel>)
        }
    }

    /**
     * 查找一个 photoItem 最后一个位置
     */
    private fun lastIndexOfPhotoId(id: String): Int {
        // Returns -1 when the post has no rows.
        val lastItem = data.lastOrNull { it.photoId() == id } ?: return -1
        return data.indexOf(lastItem)
    }

    /**
     * 查找内存缓存的 PhotoItemX
     */
    fun findPhotoItem(photoId: String): PhotoItemX? {
        return photoItems.firstOrNull { it.id == photoId }
    }

    /**
     * 同步点赞点评操作
     */
    fun syncPhotoItem(photoId: String): PhotoItemX? {
        // Works in the reverse direction from replacePhotoItem: the post's current rows are handed
        // to syncPhotoByList to bring the cached post up to date.
        val photoItem = findPhotoItem(photoId) ?: return null
        val photoModels = data.filter { it.photoId() == photoId }
        photoItem.syncPhotoByList(photoModels)
        return photoItem
    }

    override fun reportPhoto(photoId: String) {
        val photoItem = photoItems.firstOrNull { it.id == photoId }
        // Does nothing when the post is not cached.
        photoItem?.let { PhotoShareUtil.sharePhoto(context, it) }
    }

    /*
    * 移除单个照片信息
    * */
    override fun removePhotoItems(photoId: String) {
        // Removes every row of the post and redraws the whole list. photoItems is left unchanged,
        // so findPhotoItem still returns the post.
        data.removeAll { photoId == it.photoId() }
        notifyDataSetChanged()
    }
}
