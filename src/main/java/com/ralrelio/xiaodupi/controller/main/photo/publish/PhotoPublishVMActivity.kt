/*
 * Builds a post from text snippets, selected photos or one emoji, shared links or a shared friend,
 * a message board or a vote, and a red envelope, then hands it to PhotoPublishViewModel to
 * publish. Keyboard-provider callbacks, dialog submits and injected route extras write into the
 * two adapters and the ViewModel. Each change ends in refreshPublishState, which recomputes the
 * publish button and which keyboard tabs are enabled. onCreate must run initViews first because it
 * creates keyboardProvider, which every later setup step uses. A PhotoPublishSuccessEvent finishes
 * the screen, and when photos were published it first opens the upload page.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PublishVoteBoardDialog
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoPublishEnvelopeDialog
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import com.ralrelio.xiaodupi.model.event.liveEvent.PhotoPublishSuccessEvent
import com.ralrelio.xiaodupi.model.level.LevelShare
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard
import com.ralrelio.xiaodupi.model.photo.PhotoRedEnvelope
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog
import com.ralrelio.xiaodupi.view.jyKeyboard.CommonTabView
import com.ralrelio.xiaodupi.view.jyKeyboard.PublishKeyboardTab
import java.lang.ref.WeakReference
import kotlin.math.abs
import unnamed.ActivityPhotoPublishBinding
import unnamed.BaseActivity2
import unnamed.ToastHelper as BaseToast
import unnamed.CardItemTouchHelper
import unnamed.ClickGuard
import unnamed.CommonTextDialogBinding
import unnamed.DensityUtil2 as DensityUtil
import unnamed.ForbiddenManager
import unnamed.DisplayUtils
import unnamed.DragHelper
import unnamed.DrawableRes
import unnamed.ImageLoader
import unnamed.ImageUrlUtils
import unnamed.ItemChildClickListener
import unnamed.PhotoBrowserItem
import unnamed.PhotoPublishViewModel
import unnamed.PhotoSelectAdapter
import unnamed.PhotoTextAdapter
import unnamed.GalleryItem
import com.ralrelio.xiaodupi.model.picker.Photo
import unnamed.PublishNavigator
import unnamed.ScreenUtils
import unnamed.StyleIds
import unnamed.UrlCodec
import unnamed.ViewIds2
import unnamed.ImageCaptureUtil
import unnamed.bounds

@Route(path = "/chs/PhotoPublishActivity")
class PhotoPublishVMActivity : BaseActivity2() {

    /**
     * NONE mode is enough because the binding is only touched from the main thread; mBinding
     * exposes it to the base class.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPhotoPublishBinding.inflate(layoutInflater) }
    override val mBinding get() = binding
    private val viewModel by viewModels<PhotoPublishViewModel>()

    /**
     * Created in initViews. onDestroy checks isInitialized because onCreate can finish before
     * initViews runs.
     */
    private lateinit var keyboardProvider: PublishNavigator
    /**
     * Kept so drag callbacks can switch list scrolling off and on again.
     */
    private lateinit var textListLayoutManager: PublishLinearLayoutManager

    private val photoTextAdapter = PhotoTextAdapter()
    private val photoSelectAdapter = PhotoSelectAdapter()
    /**
     * Assigned in setupRecyclerViews before any drag can start; the drag-start listener
     * dereferences it with !!.
     */
    private var itemTouchHelper: CardItemTouchHelper? = null
    /**
     * Makes the delayed keyboard-tab selection in onResume happen once per activity instance.
     */
    private var firstResume = true
    /**
     * Set to null when the board or vote dialog is dismissed.
     */
    private var tabView: CommonTabView? = null

    override fun hasToolbar(): Boolean = true

    private fun onPostInit() {
    }

    /**
     * The provider reports three kinds of picks: a text snippet, which is appended and becomes the
     * editing item; an emoji, which is stored in the ViewModel and shown in ivEmotion; and a
     * gallery list, which goes to the photo strip. Each path ends in refreshPublishState so the
     * button and tabs follow the new content.
     */
    private fun bindKeyboardCallbacks() {
        keyboardProvider.setPhotoTextListener {
            // Editing is cleared first so only the new item is in editing state. With 2 existing
            // items, the new one lands at index 2 = itemCount - 1.
            photoTextAdapter.clearEditing()
            photoTextAdapter.addPhotoText(it)
            photoTextAdapter.setEditingPosition(photoTextAdapter.itemCount - 1)
            binding.rvTextSelect.scrollToPosition(photoTextAdapter.itemCount - 1)
            refreshPublishState()
        }
        keyboardProvider.setEmojiListener {
            // A non-null emotion store makes refreshPublishState show the emoji, hide the photo
            // strip and disable the photo tab.
            viewModel.setEmotionStore(it)
            val request = ImageLoader.with(binding.ivEmotion.context).load(it.url)
            request.placeholder(DrawableRes.default_image)
            request.into(binding.ivEmotion)
            refreshPublishState()
        }
        keyboardProvider.setEmojiListListener {
            addSelectedPhotos(it)
        }
        // observe(this) ties the subscription to this activity's lifecycle. The screen finishes
        // whether or not photos were published.
        LiveEventBus.get(PhotoPublishSuccessEvent::class.java).observe(this) {
            BaseToast.show("发帖成功^O^")
            // The upload page is opened only when the event carries photos, with those photos plus
            // three fixed tag labels.
            if (it.publishedPhotos.size > 0) {
                val items = ArrayList<String>()
                items.add("最近使用")
                items.add("二次元")
                items.add("心情")
                val bundle = Bundle()
                // The photos are copied into an ArrayList so they can go into the Bundle as a
                // Serializable.
                bundle.putSerializable("picture_list", ArrayList(it.publishedPhotos))
                bundle.putSerializable("tag_list", items)
                ARouter.getInstance().build("/chs/UploadPicture").with(bundle).navigation(this)
            }

            finish()
        }

    }

    /**
     * The text list supports dragging items onto a delete overlay, and the horizontal photo strip
     * opens a full-screen browser that can delete photos.
     */
    private fun setupRecyclerViews() {
        binding.rvTextSelect.apply {
            textListLayoutManager = PublishLinearLayoutManager(context)
            layoutManager = textListLayoutManager

            // DragHelper links the text adapter to the overlay view that shows the delete area
            // during a drag.
            val dragHelper = DragHelper(photoTextAdapter, binding.photoTextDragDeleteView)
            // A drag can move or delete an item, so afterwards the last item becomes the editing
            // one and is rebound.
            dragHelper.setOnDragEndListener {
                refreshPublishState()
                photoTextAdapter.setEditingPosition(photoTextAdapter.itemCount - 1)
                photoTextAdapter.notifyItemChanged(photoTextAdapter.getEditingPosition())
            }
            dragHelper.setListener(object : DragHelper.Listener {
                override fun onDragStateChanged(isDragging: Boolean) {
                    // List scrolling is off while an item is dragged and comes back when the drag
                    // ends.
                    textListLayoutManager.setScrollEnabled(!isDragging)
                }

                override fun onDeleteAreaStateChanged(isHidden: Boolean) {
                    // The flag is passed through as given: true shows the delete area and false
                    // hides it.
                    if (isHidden) {
                        binding.photoTextDragDeleteView.showDeleteArea()
                    } else {
                        binding.photoTextDragDeleteView.hideDeleteArea()
                    }
                }

                override fun clearView() {}
            })
            itemTouchHelper = CardItemTouchHelper(dragHelper)
            // Records the dragged position and resets delete readiness. It also gives the overlay
            // the item's text and on-screen rect, so the dragged copy starts where the row is, and
            // then starts the ItemTouchHelper drag.
            photoTextAdapter.setOnDragStartListener { view, viewHolder, position ->
                dragHelper.setDragPosition(position)
                dragHelper.setDeleteReady(false)
                val text = photoTextAdapter.getItem(position)
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                binding.photoTextDragDeleteView.startDrag(text, rect)
                itemTouchHelper!!.startDrag(viewHolder)
            }
            photoTextAdapter.setOnItemChildClickListener(ItemChildClickListener { adapter, view, position ->
                if (ClickGuard.onItemChildClick(adapter, view, position)) return@ItemChildClickListener

                // Tapping a child view of a text item closes the current keyboard panel.
                binding.keyBoardView.dismissCurrent()
            })
            photoTextAdapter.setOnContentChangedListener {
                refreshPublishState()
            }
            adapter = photoTextAdapter
            itemTouchHelper!!.attachToRecyclerView(this)
        }
        binding.rvPhotoSelect.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Spacing is 15dp before the first photo, 5dp after each photo, and 15dp after the
                // last. With 3 photos: item 0 gets left 15 and right 5, item 1 gets right 5, item
                // 2 gets right 15. A single photo gets 15 on both sides.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == 0) {
                        outRect.left = DensityUtil.dp2px(15f)
                    }
                    outRect.right = DensityUtil.dp2px(5f)
                    if (itemPosition == photoSelectAdapter.itemCount - 1) {
                        outRect.right = DensityUtil.dp2px(15f)
                    }
                }
            })
            // Tapping a photo opens the browser over every selected photo, starting at the tapped
            // one. Each photo has a start rect and view when it is visible.
            photoSelectAdapter.setOnItemChildClickListener(ItemChildClickListener { adapter, view, position ->
                if (ClickGuard.onItemChildClick(adapter, view, position)) return@ItemChildClickListener

                val browserItems = ArrayList<PhotoBrowserItem>()
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // The code treats indices into rectList and child indices of the parent as the
                // same order. The offset maps a data index to a child index. Example: the tapped
                // data position 3 is the second visible child (rect index 1), so offset = 1 - 3 =
                // -2. Data index 2 then maps to child 0, and index 0 maps to -2 and gets no rect.
                val rectList = ImageCaptureUtil.getViewRects(view)
                val group = view.parent as ViewGroup
                // 点击项在可见子视图中的下标与其在数据中的位置之差
                val offset = rectList.indexOfFirst { it.left == rect.left } - position
                photoSelectAdapter.data.forEachIndexed { index, model ->
                    val rectIndex = index + offset
                    val item = PhotoBrowserItem()
                    // Sizes are read from the width and height query parameters of photoPath. A
                    // missing or non-numeric value falls back to the screen width.
                    val width = UrlCodec.getQueryParam(model.photoPath, "width")?.toIntOrNull()
                        ?: DisplayUtils.getScreenWidth(this@PhotoPublishVMActivity)
                    val height = UrlCodec.getQueryParam(model.photoPath, "height")?.toIntOrNull()
                        ?: DisplayUtils.getScreenWidth(this@PhotoPublishVMActivity)
                    item.width = width
                    item.height = height
                    item.originUrl = model.photoPath
                    item.detailUrl = model.photoPath
                    val size = photoSelectAdapter.data.size
                    val photoPath = model.photoPath
                    // With more than one photo the thumbnail URL is used; a single photo uses the
                    // original URL.
                    item.thumbUrl = if (size > 1) ImageUrlUtils.getThumbUrl(photoPath) else ImageUrlUtils.getOriginalUrl(photoPath)
                    // Photos whose mapped index falls outside the visible rects are added without
                    // a rect or view reference.
                    if (rectIndex < rectList.size && rectIndex >= 0) {
                        item.visibleRect = rectList[rectIndex]
                        // A weak reference keeps the dialog from holding the row view alive.
                        item.viewRef = WeakReference(group.getChildAt(rectIndex))
                    }
                    browserItems.add(item)
                }
                val dialog = PhotoBrowserDialog(context, browserItems, position)
                dialog.show()
                dialog.showDeleteButton()
                dialog.setSaveButtonVisible(false)
                // A delete in the browser removes the photo from the adapter, reports the new
                // free-slot count to the gallery and refreshes the publish state.
                dialog.setDeleteListener { _, deletePosition ->
                    photoSelectAdapter.removeAt(deletePosition)
                    // Example: 4 photos, one deleted, leaves 3, so 6 - 3 = 3 is passed.
                    keyboardProvider.selectGalleryPosition(6 - photoSelectAdapter.data.size)
                    refreshPublishState()
                }
            })
            adapter = photoSelectAdapter
        }
    }

    /**
     * Each non-null injected extra is stored in the ViewModel and shown in its view.
     * emotionDetail, emotionInfo and shareLevel all use shareView. When several are present, the
     * last one handled decides what shareView shows and which ViewModel field its delete button
     * clears.
     */
    private fun bindIntentExtras() {
        recommendFriend?.let {
            viewModel.setShareFriend(it)
            binding.recommendFriendView.setData(it)
            binding.recommendFriendView.visibility = View.VISIBLE
        }
        emotionDetail?.let {
            viewModel.setShareEmoji(it)
            binding.shareView.updateView(it.emojiInfo, true, "emotion")
            binding.shareView.setOnDeleteListener(object : PhotoPublishLinkView.OnDeleteListener {
                override fun onDelete() {
                    viewModel.setShareEmoji(null)
                    // The delete clears only the ViewModel field for this share type, hides the
                    // view and rechecks whether anything is left to publish.
                    binding.shareView.visibility = View.GONE
                    refreshPublishState()
                }
            })
            binding.shareView.visibility = View.VISIBLE
        }
        emotionInfo?.let {
            viewModel.setShareEmojiStore(it)
            binding.shareView.updateView(it, true, "emotion_store")
            binding.shareView.setOnDeleteListener(object : PhotoPublishLinkView.OnDeleteListener {
                override fun onDelete() {
                    viewModel.setShareEmojiStore(null)
                    binding.shareView.visibility = View.GONE
                    refreshPublishState()
                }
            })
            binding.shareView.visibility = View.VISIBLE
        }
        shareLevel?.let {
            viewModel.setShareLink(it)
            binding.shareView.updateView(it, true, "link")
            binding.shareView.setOnDeleteListener(object : PhotoPublishLinkView.OnDeleteListener {
                override fun onDelete() {
                    viewModel.setShareLink(null)
                    binding.shareView.visibility = View.GONE
                    refreshPublishState()
                }
            })
            binding.shareView.visibility = View.VISIBLE
        }
        // The items are added to a GalleryItem list before going through the same path as gallery
        // picks, which also updates the free-slot count and closes the panel.
        photoList?.let { resultList ->
            val list = ArrayList<GalleryItem>()
            for (item in resultList) {
                list.add(item)
            }
            addSelectedPhotos(list)
        }
        // refreshPublishState makes the board view visible and disables the vote tab while a board
        // is set.
        photoPublishBoard?.let {
            viewModel.setBoard(it)
            binding.publishBoardView.updateView(it, true, "link")
            refreshPublishState()
        }
    }

    /**
     * Runs first in onCreate. It creates keyboardProvider, ties the keyboard view and tab bar to
     * it, and installs click and touch handling.
     */
    private fun initViews() {
        // 添加试运营标识
        binding.tvTitle.setText("试运营 极速搭建中")
        keyboardProvider = PublishNavigator(supportFragmentManager, this, "publish")
        keyboardProvider.setCompleteText("去发帖")
        binding.keyBoardView.bindProvider(keyboardProvider)
        binding.publishKeyboardTab.provider = keyboardProvider
        binding.keyBoardView.setKeyboardTab(binding.publishKeyboardTab)
        // The tab bar moves up and down with the keyboard.
        binding.keyBoardView.addAnimatedViews(binding.publishKeyboardTab)
        binding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            onBackPressed()
        }
        // Only the photos and texts are passed here; the result comes back as
        // PhotoPublishSuccessEvent.
        binding.btnPublish.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            viewModel.publishPhotos(photoSelectAdapter.data,
                photoTextAdapter.data)
        }
        binding.photoTextDragDeleteView.setStatusBarHeight(ScreenUtils.getStatusBarHeight(this))
        binding.photoTextDragDeleteView.setOnDeleteListener {
            refreshPublishState()
        }
        binding.publishKeyboardTab.setClickVoteListener {
            showVoteDialog()
        }
        binding.publishKeyboardTab.setClickBoardListener {
            showMessageBoardDialog()
        }
        binding.publishBoardView.setOnDeleteListener(object : PhotoPublishLinkView.OnDeleteListener {
            override fun onDelete() {
                viewModel.setBoard(null)
                refreshPublishState()
            }
        })
        // All three vote fields are cleared, but refreshPublishState decides whether a vote exists
        // from voteTextId alone.
        binding.publishVoteView.setOnDeleteListener {
            viewModel.setVoteTextId(null)
            viewModel.setVoteOptionFirst(null)
            viewModel.setVoteOptionSecond(null)
            refreshPublishState()
        }
        binding.publishKeyboardTab.setClickRedPacketListener {
            showEnvelopeDialog()
        }
        // This button and the red-packet tab open the same reused dialog.
        binding.btnRedPacket.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            showEnvelopeDialog()
        }
        binding.btnDeleteEmotion.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            viewModel.setEmotionStore(null)
            refreshPublishState()
        }

        // The lambda captures downY and isMoved, so they carry over from one event to the next
        // within a gesture. A gesture counts as moved once its vertical travel reaches the touch
        // slop. With a slop of 24 px and a down at y = 100, y = 123 is still a tap and y = 124 is
        // a move.
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        var downY = 0f
        var isMoved = false
        // Returning false means the scroll view never intercepts here; the listener only observes.
        // A DOWN outside clChildContainer and an UP with no movement are both passed to
        // handleTouchOutside.
        binding.svMain.setInterceptListener {
            if (it != null && it.action == MotionEvent.ACTION_DOWN) {
                downY = it.y
                isMoved = false
                val x = it.rawX
                val y = it.rawY
                if (!binding.clChildContainer.bounds().contains(x, y)) {
                    // On DOWN the isMove argument is true, which makes the reset condition true on
                    // its own unless an ignored region was hit.
                    handleTouchOutside(it, true)
                }
            }
            if (it != null && it.action == MotionEvent.ACTION_MOVE && !isMoved) {
                isMoved = abs(it.y - downY) >= touchSlop
            }
            if (it != null && it.action == MotionEvent.ACTION_UP && !isMoved) {
                handleTouchOutside(it, false)
            }
            false
        }
        binding.clRoot.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            binding.keyBoardView.dismissCurrent()
        }
        // Reports whether a touch lands on the text content area or on a photo.
        binding.keyBoardView.setTouchConsumer {
            val x = it.rawX
            val y = it.rawY

            (photoTextAdapter.getContentRect().contains(x, y) || photoSelectAdapter.isTouchOnPhoto(x, y))
        }
    }

    /**
     * Resets the keyboard to its tab when the cancel condition holds and no ignored region was
     * hit. The cancel condition reduces to isEmpty || onEmptyLayout || isMove || listClick.
     * Example: texts exist, and an UP lands on blank space outside the content rect and the photo
     * strip, so every term is false and nothing happens. The same UP in a gap of the photo strip
     * makes listClick true and resets the tab.
     */
    private fun handleTouchOutside(event: MotionEvent, isMove: Boolean) {
        // When the keyboard view does not handle touches automatically, this does nothing.
        if (!binding.keyBoardView.autoHandleTouch) return
        val x = event.rawX
        val y = event.rawY
        val isEmpty = photoTextAdapter.data.isEmpty()
        val onEmptyLayout = photoTextAdapter.getContentRect().contains(x, y)
        val dragging = photoTextAdapter.getEditingRect().contains(x, y)

        val emotionAdd = binding.btnDeleteEmotion.isVisible && binding.ivEmotion.bounds().contains(x, y)
        val emotionRemove = binding.btnDeleteEmotion.isVisible && binding.btnDeleteEmotion.bounds().contains(x, y)
        val voteTextDelete = binding.publishVoteView.isVisible && binding.publishVoteView.bounds().contains(x, y)
        val messageDelete = binding.publishBoardView.isVisible && binding.publishBoardView.bounds().contains(x, y)
        val linkDelete = binding.recommendFriendView.isVisible && binding.recommendFriendView.contentLayout.bounds().contains(x, y)
        val shareLinkDelete = binding.shareView.isVisible && binding.shareView.bounds().contains(x, y)
        val photoClick = binding.rvPhotoSelect.isVisible && photoSelectAdapter.isTouchOnPhoto(x, y)
        // This excludes touches on a photo itself, so it is true only for gaps inside the strip.
        val listClick = binding.rvPhotoSelect.isVisible && !photoClick && binding.rvPhotoSelect.bounds().contains(x, y)

        // 点击落在以下区域内时不重置键盘面板
        val isShouldCancel = !(!isEmpty && !onEmptyLayout && !isMove && !listClick)
        val isShouldIgnore = dragging
                || emotionAdd
                || emotionRemove
                || voteTextDelete
                || messageDelete
                || linkDelete
                || shareLinkDelete
                || photoClick

        if (isShouldCancel && !isShouldIgnore) {
            binding.keyBoardView.selectTab()
        }
    }

    /**
     * Appends the photos and reports the free slots as 6 minus the new count. Example: 2 existing
     * photos plus 3 added leave 1. It then closes the panel and refreshes.
     */
    private fun addSelectedPhotos(list: List<GalleryItem>) {
        photoSelectAdapter.addData(list)
        keyboardProvider.selectGalleryPosition(6 - photoSelectAdapter.data.size)
        binding.keyBoardView.dismissCurrent()
        refreshPublishState()
    }

    /**
     * Each dialog is built on first use and reused afterwards, so its listeners and state persist
     * between shows. onDestroy dismisses them.
     */
    private var voteDialog: PublishVoteBoardDialog? = null
    private var boardDialog: PublishVoteBoardDialog? = null
    private var envelopeDialog: PhotoPublishEnvelopeDialog? = null

    private fun showMessageBoardDialog() {
        if (boardDialog == null) {
            // A submitted board is stored and shown. Closing the dialog clears tabView and the
            // current keyboard panel.
            boardDialog = PublishVoteBoardDialog(this, PublishVoteBoardDialog.DialogType.MESSAGE_BOARD).apply {
                setOnBoardSubmitListener {
                    viewModel.setBoard(it)
                    binding.publishBoardView.updateView(it, true, "link")
                    binding.publishBoardView.visibility = View.VISIBLE
                    refreshPublishState()
                }
                setOnDismissListener {
                    tabView = null
                    binding.keyBoardView.dismissCurrent()
                }
            }
        }
        boardDialog?.show()
    }

    private fun showEnvelopeDialog() {
        if (envelopeDialog == null) {
            // A submit stores the envelope and hides the soft keyboard from the dialog's window.
            // It then shows the red-packet button with the envelope's gold value. setEnvelope runs
            // once, when the dialog is built.
            envelopeDialog = PhotoPublishEnvelopeDialog(this, StyleIds.DialogTheme).apply {
                setSubmitListener(object : PhotoPublishEnvelopeDialog.SubmitListener {
                    override fun onSubmit(envelope: PhotoRedEnvelope) {
                        viewModel.setRedEnvelope(envelope)
                        val manager = this@PhotoPublishVMActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // peekDecorView returns null when the dialog window has no decor view yet,
                        // so the keyboard is hidden only when one exists.
                        val decorView = this@apply.window!!.peekDecorView()
                        if (decorView != null) {
                            manager.hideSoftInputFromWindow(decorView.windowToken, 0)
                        }
                        this@PhotoPublishVMActivity.binding.btnRedPacket.visibility = View.VISIBLE
                        this@PhotoPublishVMActivity.binding.tvRedNum.text = (viewModel.getRedEnvelope()?.gold).toString()
                    }
                })
                setEnvelope(viewModel.getRedEnvelope())
                setOnDismissListener {
                    this@PhotoPublishVMActivity.binding.keyBoardView.dismissCurrent()
                }
            }
        }
        envelopeDialog?.show()
    }

    private fun showVoteDialog() {
        if (voteDialog == null) {
            voteDialog = PublishVoteBoardDialog(this, PublishVoteBoardDialog.DialogType.VOTE).apply {
                // voteDay is stored as the vote text id, the value refreshPublishState checks to
                // treat a vote as present.
                setOnVoteSubmitListener { voteDay, option1, option2 ->
                    viewModel.setVoteTextId(voteDay)
                    viewModel.setVoteOptionFirst(option1)
                    viewModel.setVoteOptionSecond(option2)
                    binding.publishVoteView.setVoteTexts(option1, option2)
                    binding.publishVoteView.visibility = View.VISIBLE
                    refreshPublishState()
                }
                setOnDismissListener {
                    tabView = null
                    binding.keyBoardView.dismissCurrent()
                }
            }
        }
        voteDialog?.show()
    }

    /**
     * Runs after bindIntentExtras, so photos from the intent are already counted in the slot
     * number.
     */
    private fun initViewModel() {
        viewModel.init(this)
        // Sets the photo limit to 6 minus the photos already added.
        keyboardProvider.selectGalleryPosition(6 - photoSelectAdapter.data.size)
    }

    /**
     * Recomputes the UI from the adapters and ViewModel. Publishing is enabled as soon as any one
     * of the listed items is present. Emoji and photos exclude each other, and so do board and
     * vote.
     */
    private fun refreshPublishState() {
        val isEmpty = photoSelectAdapter.data.size < 1
                && photoTextAdapter.data.size < 1
                && viewModel.getEmotionStore() == null
                && viewModel.getShareLink() == null
                && viewModel.getBoard() == null
                && viewModel.getShareEmoji() == null
                && viewModel.getShareFriend() == null
                && viewModel.getShareEmojiStore() == null
                && viewModel.getVoteTextId() == null
        binding.btnPublish.isEnabled = !isEmpty
        // With an emoji set, photos are hidden and the photo tab is disabled. With photos, the
        // emoji tab is disabled. With neither, both tabs are enabled.
        if (viewModel.getEmotionStore() != null) {
            binding.ivEmotion.visibility = View.VISIBLE
            binding.btnDeleteEmotion.visibility = View.VISIBLE
            binding.rvPhotoSelect.visibility = View.GONE
            binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.EMOTION, true)
            binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.PHOTO, false)
        } else {
            if (photoSelectAdapter.data.size > 0) {
                binding.ivEmotion.visibility = View.GONE
                binding.btnDeleteEmotion.visibility = View.GONE
                binding.rvPhotoSelect.visibility = View.VISIBLE
                binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.EMOTION, false)
            } else {
                binding.ivEmotion.visibility = View.GONE
                binding.btnDeleteEmotion.visibility = View.GONE
                binding.rvPhotoSelect.visibility = View.GONE
                binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.EMOTION, true)
            }
            binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.PHOTO, true)
        }
        // A board takes precedence: the vote view is hidden and the vote tab disabled. A vote
        // alone disables the board tab. With neither, both tabs are enabled.
        if (viewModel.getBoard() != null) {
            binding.publishVoteView.visibility = View.GONE
            binding.publishBoardView.visibility = View.VISIBLE
            binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.BOARD, true)
            binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.VOTE, false)
        } else {
            if (viewModel.getVoteTextId() != null) {
                binding.publishVoteView.visibility = View.VISIBLE
                binding.publishBoardView.visibility = View.GONE
                binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.BOARD, false)
            } else {
                binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.BOARD, true)
            }
            binding.publishKeyboardTab.setTabEnabled(PublishKeyboardTab.TabType.VOTE, true)
        }
    }

    /**
     * Request 100 returns picked photos under extraResultPhotos. They are forwarded to the
     * PublishSelectPhotoFragment found among the child fragments of the fragment in
     * viewFragmentContainer. If the data or that fragment is missing, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val selectedList = data?.getParcelableArrayListExtra<Photo>("extraResultPhotos") ?: return
            val fragment = supportFragmentManager.findFragmentById(ViewIds2.viewFragmentContainer)
                ?.childFragmentManager?.fragments
                ?.firstOrNull { it is PublishSelectPhotoFragment } as? PublishSelectPhotoFragment
            fragment?.addLocalPhotos(selectedList)
        }
    }

    /**
     * An empty draft leaves at once. Otherwise a confirmation dialog that cannot be cancelled asks
     * first, and its cancel button only closes it.
     */
    override fun onBackPressed() {
        val isEmpty = photoSelectAdapter.data.size < 1
                && photoTextAdapter.data.size < 1
                && viewModel.getEmotionStore() == null
                && viewModel.getShareLink() == null
                && viewModel.getBoard() == null
                && viewModel.getShareEmoji() == null
                && viewModel.getShareFriend() == null
                && viewModel.getVoteTextId() == null
                && viewModel.getShareEmojiStore() == null
        if (isEmpty) {
            super.onBackPressed()
        } else {
            CommonDialog.Builder(this).apply {
                setStyle(1)
                setContentHandler(0) {
                    it as CommonTextDialogBinding
                    it.tvText.text = "确定退出并删除已编辑内容吗？"
                }
                setCancelable(false)
                configConfirmButton { config ->
                    config.setOnClick { dialog ->
                        dialog.dismiss()
                        // The call goes to the superclass implementation, so the emptiness check
                        // does not run again and the dialog does not reopen.
                        super@PhotoPublishVMActivity.onBackPressed()
                    }
                }
                configCancelButton { config ->
                    config.setOnClick { dialog ->
                        dialog.dismiss()
                    }
                }
            }.build().show()
        }
    }

    //======自动注入参数=======
    @JvmField
    @Autowired(name = "extraRecommendFriendPhoto")
    var recommendFriend: UserInfo? = null
    @JvmField
    @Autowired(name = "extraPhotoEmotionInfo")
    var emotionDetail: EmojiItemDetail? = null
    @JvmField
    @Autowired(name = "extraPhotoEmotionInfoStore")
    var emotionInfo: EmojiInfo? = null
    @JvmField
    @Autowired(name = "extraShareUrl")
    var shareLevel: LevelShare? = null
    @JvmField
    @Autowired(name = "photoList")
    var photoList: ArrayList<GalleryImage>? = null
    @JvmField
    @Autowired(name = "extraPhotoBoardInfo")
    var photoPublishBoard: PhotoPublishBoard? = null

    //======自动注入参数=======

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When sending photos is forbidden, the activity finishes before injection or any view
        // setup.
        val sendPhotoDialogRequest = ForbiddenManager.checkForbidden("send_photo")
        if (sendPhotoDialogRequest) {
            finish()
            return
        }

        // Injection must come before bindIntentExtras, which reads these fields.
        ARouter.getInstance().inject(this)

        initViews()
        bindIntentExtras()
        initViewModel()
        // The photo adapter already holds any photos from the extras when it is attached here.
        setupRecyclerViews()
        bindKeyboardCallbacks()
        onPostInit()
        // A final refresh makes the button and tabs match whatever the setup steps added.
        refreshPublishState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the early finish in onCreate, where initViews never ran.
        if (::keyboardProvider.isInitialized) {
            keyboardProvider.clearShareModels()
        }
        // The dialogs are dismissed so their windows do not outlive the activity.
        boardDialog?.dismiss()
        envelopeDialog?.dismiss()
        voteDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes inject read the new extras. The current draft is kept, so new extras are
        // added to it, and photos are appended.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        bindIntentExtras()
        refreshPublishState()
    }

    override fun onResume() {
        super.onResume()

        // Later resumes skip the delayed tab selection.
        if (!firstResume) return

        // The keyboard tab is selected 100 ms after the first resume.
        Handler().postDelayed({
            binding.keyBoardView.selectTab()
        }, 100)

        firstResume = false
    }
}
