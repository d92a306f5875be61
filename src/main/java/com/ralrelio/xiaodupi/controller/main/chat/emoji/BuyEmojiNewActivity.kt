/*
 * Shows one emoji pack's details in a list header, with a two-column grid of more emojis below it
 * that loads further pages as the user scrolls. onCreate reads the intent extras, builds the views
 * and adapter, then requests the details. That first response fills the header and the first page.
 * Later pages come from the load-more listener, which sends the header emoji's id as
 * top_emotion_id. Purchases started from the header button or from an item dialog all end in
 * markEmojiBought. emojiDetail is the state these paths share, and it stays null until the first
 * response arrives.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiDetailDialog
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiShopListModel
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.BuyEmojiHeaderView
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.EmojiAdapter
import unnamed.EmojiHttpApi
import unnamed.PageHelper
import unnamed.EmojiPurchaseHelper
import unnamed.HttpClient
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import unnamed.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.ToastHelper
import unnamed.VoicePlayer
import unnamed.ActivityBuyEmojiNewBinding
import unnamed.applyIoToMain
import unnamed.request

/**
 * Registered with ARouter under this path, so other screens can open it by path alone.
 */
@Route(path = "/chs/BuyEmojiNew")
class BuyEmojiNewActivity : BaseActivity2() {

    override val mBinding: ActivityBuyEmojiNewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBuyEmojiNewBinding.inflate(layoutInflater) }
    override fun isFullScreen(): Boolean = true

    /**
     * A missing extra becomes an empty string, and both request builders leave empty ids out of
     * their parameters.
     */
    private lateinit var emojiId: String
    private lateinit var uid: String
    /**
     * Both flags default to true, so the shop and share entries in the popup show unless the
     * caller turns them off.
     */
    private var showShop: Boolean = true
    private var showShare: Boolean = true

    private lateinit var mAdapter: EmojiAdapter
    private lateinit var header: BuyEmojiHeaderView
    private var emojiDetail: EmojiItemDetail? = null
    /**
     * One pager instance serves both the first load and every load-more call, so they share page
     * state.
     */
    private var pager = PageHelper(pageSize = 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emojiId = intent.getStringExtra("emotion_id") ?: ""
        uid = intent.getStringExtra("emotion_uid") ?: ""
        showShop = intent.getBooleanExtra("show_shop", true)
        showShare = intent.getBooleanExtra("show_share", true)

        setupViews()
        loadEmojiDetail()
    }

    /**
     * Stops the shared voice player when the screen leaves view, so a previewed sound does not
     * keep playing behind the next screen.
     */
    override fun onStop() {
        VoicePlayer.getInstance().stop()
        super.onStop()
    }

    private fun setupViews() {
        // The screen is full screen, so this spacer is pushed below the status bar by its height.
        mBinding.spaceTop.layoutParams = (mBinding.spaceTop.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ImmersionBar.getStatusBarHeight(this@BuyEmojiNewActivity)
        }
        mBinding.clMore.layoutParams = (mBinding.clMore.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The popup sits 34dp below the status bar.
            topMargin = ImmersionBar.getStatusBarHeight(this@BuyEmojiNewActivity) + DensityUtil2.dp(34)
        }

        mBinding.btnClose.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            closePage()
        }
        mBinding.clPopup.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Tapping the popup hides it. INVISIBLE keeps its layout space reserved.
            mBinding.clPopup.visibility = View.INVISIBLE
        }
        mBinding.tvMoreEmoji.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openEmojiShop()
        }
        mBinding.tvShare.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            clickShare()
        }

        // The divider separates the two popup entries, so hiding either entry also hides it.
        if (!showShop) {
            mBinding.tvMoreEmoji.visibility = View.GONE
            mBinding.viePopLine.visibility = View.GONE
        }
        if (!showShare) {
            mBinding.tvShare.visibility = View.GONE
            mBinding.viePopLine.visibility = View.GONE
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        mAdapter = EmojiAdapter(3)
        header = BuyEmojiHeaderView(this)
        header.setSpTopMargin(ImmersionBar.getStatusBarHeight(this))
        val moreBtn = header.findViewById<ScaleButton>(R.id.sbMore)
        moreBtn.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.clPopup.visibility = View.VISIBLE
        }
        // With both entries hidden the popup would be empty, so its opening button is hidden
        // instead.
        if (!showShop && !showShare) {
            moreBtn.visibility = View.INVISIBLE
        }
        mAdapter.addHeaderView(header)
        // Keeps the header visible when the list is empty, so the pack details still show with no
        // grid items.
        mAdapter.headerWithEmptyEnable = true
        mAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMoreEmojis()
            }
        })
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(rv: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickGuard.onItemChildClick(rv, view, position)) return
                // A tapped row that is not an EmojiInfo is ignored.
                val emojiInfo = mAdapter.data[position] as? EmojiInfo ?: return
                showEmojiDetailDialog(emojiInfo, position)
            }
        })
        // A bought result and a sold-out result are handled the same way, since both go through
        // markEmojiBought.
        mAdapter.setOnBoughtListener { markEmojiBought(it) }
        mAdapter.setOnSoldOutListener { markEmojiBought(it) }
        binding@ run {}
        mBinding.rvEmoji.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Position 0 is the header; the two grid columns get spacing toward each other.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Worked example: adapter positions 1 and 3 get 10dp on the left, positions 2 and
                // 4 get 10dp on the right, and every non-header item gets 16dp on top.
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) return
                if (pos % 2 == 1) outRect.left = DensityUtil2.dp(10) else outRect.right = DensityUtil2.dp(10)
                outRect.top = DensityUtil2.dp(16)
            }
        })
        mBinding.rvEmoji.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvEmoji.adapter = mAdapter
    }

    private fun loadEmojiDetail() {
        val params = mutableMapOf<String, Any>()
        if (emojiId.isNotEmpty()) params["emotion_id"] = emojiId
        if (uid.isNotEmpty()) params["emotion_uid"] = uid
        HttpClient.instance.create(EmojiHttpApi::class.java).getEmojiDetail(params)
            .request(object : BaseResponseObserver<EmojiItemDetail>() {
                override fun onSuccess(data: EmojiItemDetail) {
                    emojiDetail = data
                    if (emojiDetail == null) return
                    val emotionList = data.emotionList
                    // A null list or null paging info falls back to an empty list and a default
                    // Pages, so the pager still loads a first page.
                    pager.load(mAdapter, emotionList?.result ?: arrayListOf(), emotionList?.pages?.convertToPages() ?: Pages())
                    // The header's no-data view shows when the result list is null or empty.
                    header.setNoDataVisible(emotionList?.result.isNullOrEmpty())
                    bindHeader()
                }
            })
    }

    private fun bindHeader() {
        header.bindData(emojiDetail, true)
        header.buyBtn.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Refreshes the emoji's status before it is handed to the purchase helper.
            emojiDetail?.emojiInfo?.refreshEmojiStatus()
            // Does nothing when the details or their emoji are still null, for example before the
            // first response arrives.
            emojiDetail?.emojiInfo?.let { info ->
                EmojiPurchaseHelper.INSTANCE.onEmojiTapped(this@BuyEmojiNewActivity, info,
                    { purchased -> markEmojiBought(purchased) },
                    { soldOut -> markEmojiBought(soldOut) }
                )
            }
        }
    }

    private fun loadMoreEmojis() {
        val params = pager.buildParams()
        if (emojiId.isNotEmpty()) params["emotion_id"] = emojiId
        if (uid.isNotEmpty()) params["emotion_uid"] = uid
        // Unlike the two ids above, this key is always sent, as an empty string when the details
        // have not loaded yet.
        params["top_emotion_id"] = emojiDetail?.emojiInfo?.id ?: ""
        HttpClient.instance.create(EmojiHttpApi::class.java).getEmojiList(params).applyIoToMain()
            .subscribe(object : BaseResponseObserver<EmojiShopListModel>() {
                override fun onSuccess(data: EmojiShopListModel) {
                    // The page result and its paging info go to the shared pager, just as on the
                    // first load.
                    pager.load(mAdapter, data.result, data.pages)
                }
            })
    }

    private fun openEmojiShop() {
        // Hides the popup before navigating, so it is already closed when the user comes back.
        mBinding.clPopup.visibility = View.INVISIBLE
        ARouter.getInstance().build("/chs/EmojiShopNew").navigation()
    }

    private fun showEmojiDetailDialog(emojiInfo: EmojiInfo, position: Int) {
        val dialog = EmojiDetailDialog(this)
        dialog.setEmojiInfo(emojiInfo)
        dialog.setClickListener {
            EmojiPurchaseHelper.INSTANCE.onEmojiTapped(this@BuyEmojiNewActivity, emojiInfo,
                { purchased ->
                    mAdapter.updateItem(position, purchased)
                    markEmojiBought(purchased)
                },
                { soldOut ->
                    mAdapter.updateItem(position, soldOut)
                    markEmojiBought(soldOut)
                }
            )
        }
        dialog.show()
    }

    private fun markEmojiBought(emojiInfo: EmojiInfo) {
        // Only the emoji shown in the header changes the header. Other items are updated through
        // the adapter alone.
        if (emojiInfo.id == emojiDetail?.emojiInfo?.id) {
            emojiDetail?.isBuy = true
            emojiDetail?.emojiInfo!!.isBuy = true
            emojiDetail?.emojiInfo!!.isUserEmotion = true
            // The header is rebound after the pack, the emoji and its user flag are all marked as
            // bought.
            header.bindData(emojiDetail, false)
            // The sold count comes from the emoji passed in by the purchase callback, not from the
            // stored details.
            header.setSoldNum(Integer.valueOf(emojiInfo.soldNum))
        }
    }

    private fun clickShare() {
        mBinding.clPopup.visibility = View.INVISIBLE
        // Sharing opens only when canShare is exactly true. Otherwise the server's message is
        // shown as a toast, and nothing happens if that message is null.
        if (emojiDetail?.canShare == true) {
            ARouter.getInstance().build("/chs/PhotoPublishActivity")
                .withParcelable("extraPhotoEmotionInfo", emojiDetail)
                .navigation()
        } else {
            emojiDetail?.shareErrMsg?.let { ToastHelper.show(this, it) }
        }
    }
}
