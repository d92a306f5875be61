/*
 * Turns footprint posts into multi-type rows for a list, where each post expands into several row
 * models drawn by providers registered with the "footprint" tag. footPrintItems holds the source
 * posts and data holds the rows built from them, and every update method changes both so that they
 * stay in step. Rows are tied to their post through photoId and dateInfo.itemId. Row notifications
 * add headerLayoutCount because adapter positions count header views before the rows.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity
import com.ralrelio.xiaodupi.model.event.PictureViewSetDataEvent
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent
import com.ralrelio.xiaodupi.model.photo.newPhoto.AgreeTipUser
import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer.PictureViewerActivity

class FootPrintAdapter(private val uid:String) : BaseProviderMultiAdapter<IPhotoModel>(), FootprintListener,
    LoadMoreModule {

    /**
     * Holds the days that already show a date label, keyed by the first ten characters of
     * createDateTime; only key presence is read.
     */
    private var shownDates = mutableMapOf<String, String>()

    var footPrintItems = mutableListOf<FootPrintItemX>()

    /**
     * The image, item and tip providers get this adapter as their FootprintListener, so they can
     * call openPictureViewer and findFootPrint.
     */
    init {
        val emojiAdapter = EmojiShareAdapter("footprint")
        val imageProvider = PhotoImageProvider("footprint")
        imageProvider.setFootprintListener(this)
        val voteProvider = PhotoVoteProvider("footprint")
        val headerProvider = PhotoHeaderProvider("footprint")
        val operationProvide = PhotoOperationProvider("footprint")
        val itemProvider = PhotoItemProvider("footprint")
        itemProvider.setFootprintListener(this)
        val photoTipProvider = PhotoTipProvider("footprint")
        photoTipProvider.setFootprintListener(this)
        addProviders(
            emojiAdapter,
            imageProvider,
            voteProvider,
            headerProvider,
            PhotoFooterProvider("footprint"),
            PhotoAgreeProvider("footprint"),
            itemProvider,
            photoTipProvider,
            PhotoBoardProvider("footprint"),
            operationProvide,
            TextExpandItemProvider("footprint")
        )

        // The rows' taps are their providers' (a picture opens the viewer): an adapter-wide child-click
        // listener would keep the library from binding them.
    }

    /**
     * The row's own itemType picks the provider, so every model type needs a registered provider.
     */
    override fun getItemType(data: List<IPhotoModel>, position: Int): Int {
        return data[position].itemType
    }

    /**
     * Only providers that are TimelineAdapter can measure a row; their context is set first, and
     * any other provider yields 0.
     */
    fun measureItemHeight(item: IPhotoModel, context: Context): Int {
        return (getItemProvider(item.itemType) as? TimelineAdapter<IPhotoModel>)?.apply {
            this.context = context
        }?.measureItemHeight(
            item, context, recyclerView
        ) ?: 0
    }

    /**
     * Copies the event's user lists into each matching post's board and into its type-10 board
     * row. Slot 0 takes userList1 and slot 1 takes userList2, and each is applied only when that
     * list is non-null and isNotEmpty reports the slot is filled.
     */
    fun onPhotoBoardUpdated(event: PhotoBoardUpdateEvent) {
        val footPrintItems =
            footPrintItems.filter { it.type == "photo" && it.photoItem?.content?.messageBoard != null && it.photoItem?.content?.messageBoard?.id == event.boardId }
        footPrintItems.forEach { footPrintItem ->

            val messageBoard = footPrintItem.photoItem?.content?.messageBoard
            if (null != event.userList1 && messageBoard?.isNotEmpty(1) == true) {
                messageBoard.messageBoardContentList!![0]?.userList = event.userList1
            }
            if (null != event.userList2 && messageBoard?.isNotEmpty(2) == true) {
                messageBoard.messageBoardContentList!![1]?.userList = event.userList2
            }

            // A post without photoItem searches with an empty id.
            val itemId = footPrintItem.photoItem?.id ?: ""
            (findItemByType(itemId, 10) as? PhotoBoardModel)?.also { boardModel ->
                    var messageBoard = boardModel.board ?: return@also
                    if (null != event.userList1 && messageBoard.isNotEmpty(1)) {
                        messageBoard.messageBoardContentList!![0]?.userList = event.userList1
                    }
                    if (null != event.userList2 && messageBoard.isNotEmpty(2)) {
                        messageBoard.messageBoardContentList!![1]?.userList = event.userList2
                    }
                    notifyItemChanged(data.indexOf(boardModel) + headerLayoutCount)
                }

        }
    }

    /**
     * Builds one browser item per image, pairing the full image with its small image.
     */
    private fun fillBrowserModels(footPrint: FootPrintItemX) {
        footPrint.photoItem?.content?.image?.let { images ->
            footPrint.photoBrowserModels =
                images.map {
                    PhotoBrowserItem().apply {
                        detailUrl = it.image
                        thumbUrl = it.smallImage
                    }
                }.toMutableList()
        }
    }

    /**
     * Replaces the post's rows in place, assuming they are contiguous from the first to the last
     * row carrying its photoId. For example, if the old rows are 5..8 and the new list has 3 rows,
     * indices 5..7 are set and row 8 is removed. If the new list has 6 rows, indices 5..8 are set
     * and 9..10 are added.
     */
    fun updatePhotoItem(photoItem: PhotoItemX) {
        // update footPrint
        val targetFootPrint = footPrintItems.find { it.photoItem?.id == photoItem.id } ?: return
        targetFootPrint.photoItem = photoItem

        //update item rv data
        val startIndex =
            data.find { it.photoId == photoItem.id }
                ?.let { data.indexOf(it) } ?: return
        val endIndex =
            data.findLast { it.photoId == photoItem.id }
                ?.let { data.indexOf(it) } ?: return


        val dataList =
            photoItem.convertToPhotoModel(
                true,
                DateInfo(
                    targetFootPrint.itemId,
                    targetFootPrint.type,
                    targetFootPrint.createDateTime,
                    targetFootPrint.weight,
                    targetFootPrint.isTop
                ).apply { showData = targetFootPrint.showData }
            ).toMutableList()
        for (i in startIndex..startIndex + dataList.lastIndex) {
            val updatedItem = dataList[i - startIndex].apply {
                // Each new model takes the dateInfo of the row it lands on, or of the old last row
                // when it lands past the old range, so the date header state of the post is kept.
                dateInfo = data[minOf(i, endIndex)].dateInfo
            }
            if (i <= endIndex) {
                setData(i, updatedItem)
            } else {
                addData(i, updatedItem)
            }
        }
        // Removes from the end downward, so the indices still to be removed do not shift.
        if (dataList.size < endIndex - startIndex + 1 && startIndex + dataList.lastIndex < endIndex) {
            for (i in endIndex downTo startIndex + dataList.lastIndex + 1) {
                removeAt(i)
            }
        }
    }

    /**
     * itemIndex counts within the filtered photo list, not within footPrintItems; if the footprint
     * has no images the call returns without opening anything.
     */
    override fun openPictureViewer(itemId: String, position: Int) {
        val footPrintItems = getPhotoFootPrints()
        val itemIndex = footPrintItems.indexOfLast { it.itemId == itemId }.takeIf { it != -1 } ?: return
        // The viewer gets its list through this event, because the intent carries no extras. It is
        // sticky: the viewer registers for it only once it is created, after this call.
        EventBus.getDefault().postSticky(
            PictureViewSetDataEvent(footPrintItems, itemIndex, position, uid)
        )
        context.startActivity(
            Intent(
                context,
                PictureViewerActivity::class.java
            )
        )
    }

    /**
     * On the source post, a withdrawn agree removes the current user's entry, while a new agree
     * puts them first with the current time. The type-4 row then gets only the new flag and count,
     * refreshed through the "payload_agree" partial update.
     */
    fun updateAgreeState(photoId: String, agreeNum: Int, isAgree: Boolean) {
        val footPrintItem =
            footPrintItems.find { it.photoItem?.id == photoId }?.photoItem
                ?: return
        footPrintItem.also {
            it.isAgree = isAgree
            it.agreeNum = agreeNum
            if (!isAgree) {
                val agreeUser =
                    it.agreeUserList.find { it.userInfo?.uid == UserUtils.userId2 }
                if (agreeUser != null) {
                    it.agreeUserList.remove(agreeUser)
                }
            } else {
                it.agreeUserList.add(
                    0, AgreeTipUser(
                        UserUtils.getUserInfo(),
                        System.currentTimeMillis()
                    )
                )
            }
        }
        val agreeItem = findItemByType(photoId, 4) as? PhotoAgreeModel ?: return
        val adapterIndex = data.indexOf(agreeItem)
        agreeItem.let {
            it.agree = isAgree
            it.agreeNum = agreeNum
        }
        notifyItemChanged(adapterIndex + headerLayoutCount, "payload_agree")
    }

    /**
     * A refresh clears shownDates and the source list before labeling; an append keeps them, so a
     * day labeled on an earlier page is not labeled again.
     */
    fun setData(isRefresh: Boolean, list: List<FootPrintItemX>) {
        if (isRefresh) {
            shownDates.clear()
            footPrintItems.clear()
        }

        // only the first non-top photo of each day shows its date
        list.forEach {
            if (it.type == "photo") {
                // createDateTime must have at least ten characters, or substring throws.
                val date = it.createDateTime.substring(0, 10)
                if (!it.isTop) {
                    it.showData = !shownDates.containsKey(date)
                    shownDates[date] = "1"
                }

            }
        }
        footPrintItems.addAll(list)
        // Each post becomes its rows; the first row carries the post's day label.
        val rows = mutableListOf<IPhotoModel>()
        list.forEach { item ->
            val dateInfo = DateInfo(item.itemId, item.type, item.createDateTime, item.weight, item.isTop)
                .apply { showData = item.showData }
            // A footprint without photoItem stays in footPrintItems but produces no rows.
            item.photoItem?.convertToPhotoModel(true, dateInfo)?.let { postRows ->
                postRows.firstOrNull()?.showDate = item.showData
                rows.addAll(postRows)
            }
        }
        // setList replaces all rows, while addData appends after the existing ones.
        if (isRefresh) setList(rows) else addData(rows)
    }

    /**
     * Each provider is typed to its own model, so it is cast to the adapter's IPhotoModel provider
     * type to register.
     */
    private fun <P : BaseItemProvider<*>> addProviders(vararg providers: P) {
        providers.forEach {
            addItemProvider(it as BaseItemProvider<IPhotoModel>)
        }
    }

    /**
     * Returns the first row of that post with the given type, or null.
     */
    fun findItemByType(photoId: String, type: Int): IPhotoModel? {
        return data.find { it.photoId == photoId && it.itemType == type }
    }

    /**
     * position is one-based into voteDetailList. The chosen option's count rises by one, the
     * type-4 row's comment count also rises by one through the "payload_comment" update, and the
     * type-9 vote row is redrawn in full.
     */
    fun onVoteSelected(photoId: String, position: Int) {
        val footPrintItem =
            footPrintItems.find { it.photoItem?.id == photoId }?.photoItem
                ?: return
        footPrintItem.let {
            it.content.vote?.apply {
                mineDetailId = voteDetailList[position - 1].id
                voteDetailList.forEach { item ->
                    if (item.id == mineDetailId) {
                        item.num = item.num + 1
                    }
                }
            }
        }
        val agreeItem = findItemByType(photoId, 4) as? PhotoAgreeModel ?: return
        val agreeItemIndex = data.indexOf(agreeItem)
        agreeItem.commentNum = agreeItem.commentNum.plus(1)
        notifyItemChanged(agreeItemIndex + headerLayoutCount, "payload_comment")

        (findItemByType(photoId, 9) as? PhotoVoteModel)?.also {
                val voteItemIndex = data.indexOf(it)
                notifyItemChanged(voteItemIndex + headerLayoutCount)
            }
    }

    fun removeByPhotoId(photoId: String) {
        // The loop runs over a filtered copy, so removing from footPrintItems does not disturb it.
        footPrintItems.filter { it.type == "photo" }.forEach {
                if (it.photoItem?.id == photoId) {
                    removeFootPrint(it.itemId)
                }
            }
    }

    override fun findFootPrint(itemId: String): FootPrintItemX? =
        footPrintItems.find { it.itemId == itemId }

    /**
     * Drops the source post and every row whose dateInfo points to it. index does not advance
     * after a removal, because the next row slides into that slot. The whole list is then reset
     * and redrawn.
     */
    fun removeFootPrint(itemId: String) {
        findFootPrint(itemId)?.also {
            footPrintItems.remove(it)
            val datas = data
            var index = 0
            while (index < datas.size) {
                val photoModel = datas[index]
                if (itemId == photoModel.dateInfo?.itemId) {
                    // hand the visible date over to the following item
                    if (photoModel.showDate) {
                        if (index < datas.size - 1) {
                            val next = datas[index + 1]
                            if (!next.showDate) {
                                next.showDate = photoModel.showDate
                            }
                        }
                    }

                    datas.removeAt(index)
                } else {
                    index++
                }
            }

            replaceData(datas)
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps only photo footprints with at least one image, and fills their browser models as a
     * side effect, which the viewer event carries.
     */
    private fun getPhotoFootPrints(): List<FootPrintItemX> {
        val photoFootPrint = mutableListOf<FootPrintItemX>()
        for (item in footPrintItems) {
            if (TextUtils.equals(item.type, "photo")) {
                item.photoItem?.content?.image?.also {
                    if (it.isNotEmpty()) {
                        fillBrowserModels(item)
                        photoFootPrint.add(item)
                    }
                }
            }
        }
        return photoFootPrint
    }
}
