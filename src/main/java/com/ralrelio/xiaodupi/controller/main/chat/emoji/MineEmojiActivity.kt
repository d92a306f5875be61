/*
 * Shows a user's emoji store in a two-column grid with a header, a popup menu, an edit mode for
 * taking emojis down, and an upload flow. onCreate reads the uid, show_shop and show_share extras,
 * then initViews wires the views and builds the adapter and header before the first loadEmojiList,
 * because the response handler writes to both. Each list response sets canShare, shareErrMsg and
 * labelList. shareOrPublish and onActivityResult read those fields later. Uploading is a chain of
 * two results: the photo picker returns as request 1, which starts EditEmoticonsActivity as
 * request 2. A successful request 2 resets paging and reloads in merge mode.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.AddEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmotionUserInfo
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.UserEmotionStoreListModel
import com.ralrelio.xiaodupi.controller.main.chat.emotion.EditEmoticonsActivity
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity

import org.json.JSONArray

import unnamed.ActivityMineEmojiBinding
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.CustomLoadMoreView
import unnamed.DialogUtil
import unnamed.EmojiService
import unnamed.ForbiddenManager
import unnamed.HttpClient
import unnamed.EmojiManageAdapter
import unnamed.PageHelper
import unnamed.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.applyIoToMain
import unnamed.dp

/**
 * Reached through ARouter; callers may pass the uid, show_shop and show_share extras that onCreate
 * reads.
 */
@Route(path = "/chs/MineEmoji")
class MineEmojiActivity : BaseActivity2() {

    /**
     * The binding is created on first access with no locking, so it must only be touched from the
     * main thread.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMineEmojiBinding.inflate(layoutInflater)
    }

    override fun getBinding(): ActivityMineEmojiBinding {
        return mBinding
    }

    /**
     * Assigned in initRecyclerView; reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: EmojiManageAdapter
    /**
     * Inflated in initHeader; bindHeaderInfo and the empty-view sizing in loadEmojiList read from
     * it.
     */
    private lateinit var header: View

    /**
     * Stays false until a list response sets it, so until then the share entry only toasts
     * shareErrMsg.
     */
    private var canShare: Boolean = false
    /**
     * Supplies the paging parameters for each request; it is reset before the reload that follows
     * an upload.
     */
    private var pager = PageHelper(pageSize = 10)
    private var targetUid: String = ""
    private var showShop = true
    private var showShare = true
    /**
     * Tags from the latest list response, forwarded to EditEmoticonsActivity when an upload is
     * edited.
     */
    private val labelList = arrayListOf<String>()

    private var shareErrMsg: String = ""

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * 打开相册
     *
     */
    private fun openPhotoPicker() {
        // If either check returns true, no picker is opened.
        if (ForbiddenManager.INSTANCE.checkForbidden("upload_emotion", true)) return
        if (ForbiddenManager.INSTANCE.checkDisableGreen()) return

        PhotoPickerActivity.setJointMode(false)
        val maxNum = UserUtils.getUploadEmotionLimit()
        // Request code 1 routes the picked paths to the first branch of onActivityResult; when the
        // upload limit is null, at most 3 photos can be picked.
        ARouter.getInstance().build("/chs/PhotoPicker")
            //设置启动的action
            .withAction("ACTION_MULTIPLE_PICK")
            .withBoolean("PickEnableEmpty", false)
            .withBoolean("ReturnGif", true)
            .withInt("MAX_NUM", maxNum ?: 3)
            .withBoolean("EXTRA_SUPPORT_JOINT_MODE", false)
            .withBoolean("EXTRA_IS_ADD_EMOTICONS", true)
            .withBoolean("EXTRA_SHOW_CAMERA", false)
            .navigation(this, 1)
    }

    private fun openEmojiShop() {
        ARouter.getInstance()
            .build("/chs/EmojiShopNew")
            .navigation()
    }

    private fun showPopup() {
        // The popup never opens in edit mode; the edit entry appears only when the list has items,
        // and its divider also needs showShare.
        if (mAdapter.isEditMode()) return
        binding.tvEdit.visibility =
            if (mAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.viewPopLine1.visibility =
            if (mAdapter.data.isNotEmpty() && showShare) View.VISIBLE else View.GONE
        binding.clPopup.visibility = View.VISIBLE
    }

    private fun shareOrPublish() {
        binding.clPopup.visibility = View.INVISIBLE
        if (canShare) {
            // Only the first adapter item is shared; if the list is empty or that item is not an
            // EmojiInfo, the method returns without any message.
            val emojiInfo = mAdapter.data.getOrNull(0) as? EmojiInfo ?: return
            // Writes the current user's nickname and uid into that item object before passing it
            // as a parcelable.
            emojiInfo.nickName = UserUtils.getUserInfo()?.nickName
            emojiInfo.storeUid = UserUtils.getUserInfo()?.uid
            ARouter.getInstance().build("/chs/PhotoPublishActivity")
                .withParcelable("extraPhotoEmotionInfoStore", emojiInfo)
                .navigation()
        } else {
            ToastHelper.show(this, shareErrMsg)
        }
    }

    private fun confirmTakeDown() {
        DialogUtil.showConfirm(this, "确定下架表情吗？", object : DialogUtil.ConfirmCallback {
            override fun onConfirm() {
                val body = mutableMapOf<String, Any>()
                // The selected ids are sent as a JSON array under emotion_id.
                val idList = JSONArray(mAdapter.selectedEmojis.map { it.id })
                body["emotion_id"] = idList
                HttpClient.api.create(EmojiService::class.java)
                    .deleteEmotions(body)
                    .applyIoToMain()
                    .subscribe(object : BaseResponseObserver<Any>() {
                        // Runs only when the delete request succeeds, and clears the current
                        // selection.
                        override fun onSuccess(data: Any) {
                            mAdapter.clearSelection()
                        }
                    })
            }
        }, object : DialogUtil.ConfirmListener {
            override fun onCancel() {
            }
        })
    }

    private fun initHeader() {
        header = LayoutInflater.from(this)
            .inflate(R.layout.view_emoji_mine_header, binding.rvEmoji, false)
        // Pushes the header content down by the status bar height, since the activity is full
        // screen.
        header.findViewById<View>(R.id.spaceTop).apply {
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = ImmersionBar.getStatusBarHeight(this@MineEmojiActivity)
            this.layoutParams = lp
        }
        // ClickGuard drops repeated taps; each header button opens its own screen or the popup.
        header.findViewById<ScaleButton>(R.id.sbHasBuy).setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            val intent = Intent(this, MinePurchasedEmojiActivity::class.java)
            startActivity(intent)
        }
        header.findViewById<ScaleButton>(R.id.sbSoldGold).setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            val intent = Intent(this, EmojiSoldActivity::class.java)
            startActivity(intent)
        }
        header.findViewById<ScaleButton>(R.id.sbMore).setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            showPopup()
        }
    }

    private fun initRecyclerView() {
        mAdapter = EmojiManageAdapter()
        binding.rvEmoji.apply {
            // Two columns; GridSpacingDecoration picks left or right spacing from position parity,
            // with position 0 left bare.
            layoutManager = GridLayoutManager(context, 2)
        }
        binding.rvEmoji.adapter = mAdapter
        // The header must be inflated before addHeaderView; passing rvEmoji as the parent gives it
        // layout params without attaching it.
        initHeader()
        mAdapter.addHeaderView(header)
        val footerView = View(this)
        // A full-width footer (-1 is MATCH_PARENT) with a height of dp(10).
        footerView.layoutParams = LinearLayout.LayoutParams(-1, dp(10))
        mAdapter.addFooterView(footerView)
        mAdapter.animationEnable = true
        mAdapter.isUseEmpty = true
        mAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
        }
        // The delete button stays enabled only while at least one emoji is selected.
        mAdapter.observeSelectedCount(this) {
            binding.sbDelete.isEnabled = it > 0
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickGuard.checkClick(adapter, view, position)) return@setOnItemChildClickListener
            val item = mAdapter.data[position]
            // Only EmojiInfo entries respond to child clicks.
            if (item is EmojiInfo) {
                onEmojiClick(item, position)
            }
        }
        // Load-more fetches the next page in normal mode (isResend false).
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadEmojiList()
        }

        binding.rvEmoji.addItemDecoration(GridSpacingDecoration())
    }

    private fun bindHeaderInfo(emotionUserInfo: EmotionUserInfo?, isEmpty: Boolean) {
        emotionUserInfo?.let {
            header.findViewById<TextView>(R.id.sold_gold_tv).text = it.soldGold.toString()
            header.findViewById<TextView>(R.id.sold_num_tv).text = it.buyNum.toString()
        }
        // INVISIBLE keeps the button's space; it is hidden only when the list is empty and both
        // the shop and share entries are disabled.
        val gone = (isEmpty && !showShare && !showShop)
        header.findViewById<ScaleButton>(R.id.sbMore).visibility =
            if (gone) View.INVISIBLE else View.VISIBLE
    }

    private fun onEmojiClick(emojiInfo: EmojiInfo, position: Int) {
        if (mAdapter.isEditMode()) {
            // In edit mode a tap only toggles selection; otherwise items under audit ignore taps.
            mAdapter.toggleSelection(position)
        } else {
            if (emojiInfo.isAuditing) {
                return
            }
            val noBuyDialog = EmojiNoBuyDialog(this)
            noBuyDialog.show()
            noBuyDialog.setEmojiInfo(emojiInfo)
            noBuyDialog.setListener(object : EmojiNoBuyDialog.EmojiNoBuyListener {
                // After the dialog reports success, the item is marked as the user's own, its row
                // is redrawn, and an AddEmotionEvent is posted for other listeners.
                override fun onSuccess() {
                    emojiInfo.isUserEmotion = true
                    mAdapter.setData(position, emojiInfo)
                    LiveEventBus.get(AddEmotionEvent::class.java)
                        .post(AddEmotionEvent(emojiInfo))
                }
            })
        }
    }

    private fun initViews() {
        binding.spaceTop.apply {
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = ImmersionBar.getStatusBarHeight(this@MineEmojiActivity)
            this.layoutParams = lp
        }

        binding.clMore.apply {
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            // Places the popup box 34dp below the status bar.
            lp.topMargin =
                ImmersionBar.getStatusBarHeight(this@MineEmojiActivity) + dp(34)
            this.layoutParams = lp
        }

        binding.ivBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            goBack()
        }
        binding.sbAdd.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openPhotoPicker()
        }

        binding.tvSelect.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // tvSelect leaves edit mode; tvEdit below enters it.
            setEditMode(false)
        }

        binding.sbDelete.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            confirmTakeDown()
        }

        // Tapping the popup backdrop dismisses it.
        binding.clPopup.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            binding.clPopup.visibility = View.INVISIBLE
        }

        binding.tvEdit.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            setEditMode(true)
        }

        binding.tvShare.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            shareOrPublish()
        }

        binding.tvMoreEmoji.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openEmojiShop()
        }

        // Hides the shop or share entry together with its divider according to the intent flags.
        if (!showShop) {
            binding.tvMoreEmoji.visibility = View.GONE
            binding.viewPopLine2.visibility = View.GONE
        }
        if (!showShare) {
            binding.tvShare.visibility = View.GONE
            binding.viewPopLine1.visibility = View.GONE
        }

        initRecyclerView()
        // Set after the adapter is attached, so item changes are not animated.
        binding.rvEmoji.itemAnimator = null
    }

    private fun loadEmojiList(isResend: Boolean = false) {
        val map = pager.buildParams()
        map["uid"] = targetUid
        HttpClient.api.create(EmojiService::class.java)
            .getEmotionStoreList(map)
            .applyIoToMain()
            .subscribe(object : BaseResponseObserver<UserEmotionStoreListModel>() {
                override fun onSuccess(data: UserEmotionStoreListModel) {
                    // Share flags, the empty view, labels and header figures are refreshed only
                    // while pager.hasNext() is true.
                    if (pager.hasNext()) {
                        canShare = data.canShare
                        shareErrMsg = data.shareErrMsg
                        if (data.result.isEmpty()) {
                            val emptyView = CommonEmptyView(this@MineEmojiActivity)
                            // Sizes the empty view from the header's current height and the status
                            // bar height.
                            emptyView.adjustHeight(
                                header.height,
                                ImmersionBar.getStatusBarHeight(this@MineEmojiActivity)
                            )
                            emptyView.setEmptyText("快上传有趣的表情包吧", "#706893")
                            emptyView.setEmptyImage(R.drawable.img_xiaozhishi_kuaishangchuanbiaoqing)
                            mAdapter.setEmptyView(emptyView)
                        }
                        labelList.clear()
                        labelList.addAll(data.tagList)
                        bindHeaderInfo(data.emotionUserInfo, data.result.isEmpty())
                    }
                    // Merge mode: response items whose ids are not yet shown are prepended, then
                    // shown items with matching ids are replaced by the response copies. For
                    // example, shown ids [5,4] and response [6,5] become [6,5,4], with 5 taken
                    // from the response.
                    if (isResend) {
                        val newData = data.result.filter {
                            mAdapter.data.all { item ->
                                it.id != item.id
                            }
                        }
                        mAdapter.addData(0, newData)
                        // This runs after addData, so newly added items also match and are set to
                        // themselves.
                        mAdapter.data.filter {
                            data.result.any { item -> it.id == item.id }
                        }.forEach {
                            mAdapter.setData(mAdapter.data.indexOf(it), data.result.first { item -> it.id == item.id })
                        }
                        // Only the page count is passed here, because the list was already merged
                        // above.
                        pager.update(mAdapter, data.pages)
                    } else {
                        // Normal mode hands the page's items to the pager to place in the adapter.
                        pager.update(mAdapter, data.result, data.pages)
                    }
                }
            })
    }

    private fun setEditMode(isEdit: Boolean) {
        // INVISIBLE rather than GONE keeps the layout fixed while groupEdit and sbAdd swap.
        binding.clPopup.visibility = View.INVISIBLE
        binding.groupEdit.visibility = if (isEdit) View.VISIBLE else View.INVISIBLE
        binding.sbAdd.visibility = if (!isEdit) View.VISIBLE else View.INVISIBLE
        mAdapter.setEditMode(isEdit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                // The picked paths and current labelList go to the editor as request 2.
                val pathList = data!!.getStringArrayListExtra("PHOTO_PATH_LIST")
                val intent = Intent(this, EditEmoticonsActivity::class.java)
                intent.putStringArrayListExtra("extra_emoticons_path_list", pathList)
                intent.putStringArrayListExtra("extra_label_list", labelList)
                startActivityForResult(intent, 2)
            }
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                // After a successful edit, paging restarts and the list reloads in merge mode.
                pager.reset()
                loadEmojiList(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a uid extra, the current user's id from UserUtils is used.
        targetUid = intent.getStringExtra("uid") ?: UserUtils.userId2
        showShop = intent.getBooleanExtra("show_shop", true)
        showShare = intent.getBooleanExtra("show_share", true)
        // initViews must run first, because loadEmojiList's callback uses mAdapter and header.
        initViews()
        loadEmojiList()
    }

    companion object

}
