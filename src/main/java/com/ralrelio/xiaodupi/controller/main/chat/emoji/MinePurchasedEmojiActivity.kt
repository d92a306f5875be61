/*
 * Shows the user's purchased emoji in a two-column grid under an inflated header, fetching pages
 * from EmojiService as the list scrolls. onCreate must run initView before loadEmojis, because the
 * load callback reads mAdapter and header, which are lateinit and assigned there. Tapping an item
 * opens EmojiDetailDialog. Its click passes the emoji to EmojiPurchaseHelper, whose callbacks
 * write the returned item back into the adapter at the tapped position.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiDetailDialog
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.MinePurchasedEmojiListModel
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import com.ralrelio.xiaodupi.databinding.ActivityMinePurchasedEmojiBinding
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.CustomLoadMoreView
import unnamed.EmojiPurchaseHelper
import unnamed.EmojiService
import unnamed.MinePurchasedEmojiAdapter
import unnamed.PageHelper
import unnamed.HttpClient
import com.gyf.immersionbar.ImmersionBar
import unnamed.applyIoToMain

/**
 * 我购买的表情列表页
 */
class MinePurchasedEmojiActivity : BaseActivity2() {
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMinePurchasedEmojiBinding.inflate(layoutInflater)
    }

    /**
     * Paging state shared by loadEmojis, which reads request params from it, and the success
     * callback, which feeds results and page count back into update.
     */
    private val pageHelper = PageHelper(pageSize = 10)
    /**
     * Assigned in initView; any access before that throws, including from an early network
     * callback.
     */
    private lateinit var mAdapter: MinePurchasedEmojiAdapter
    private lateinit var header: View

    override fun isFullScreen(): Boolean = true

    override fun getBinding(): ActivityMinePurchasedEmojiBinding = mBinding

    private fun addHeader() {
        // Inflated against rvEmoji without attaching, so the adapter alone inserts it as a header.
        header = LayoutInflater.from(this)
            .inflate(R.layout.view_emoji_mine_buy_header, binding.rvEmoji, false)
        val spaceTop: View = header.findViewById(R.id.spaceTop)
        val lp: ConstraintLayout.LayoutParams = spaceTop.layoutParams as ConstraintLayout.LayoutParams
        // The screen is full screen, so this spacer pushes header content below the status bar.
        lp.topMargin = ImmersionBar.getStatusBarHeight(this)
        spaceTop.layoutParams = lp
        mAdapter.addHeaderView(header)
    }

    private fun initView() {
        // Same status-bar offset as the header, applied here to the fixed top area holding the
        // back button.
        val lp: ConstraintLayout.LayoutParams = binding.spaceTop.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = ImmersionBar.getStatusBarHeight(this)
        binding.spaceTop.layoutParams = lp

        binding.ivBack.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            onBackClick()
        }

        mAdapter = MinePurchasedEmojiAdapter()
        // Two spans; SpacingItemDecoration relies on the header being position 0 and items
        // alternating left and right after it.
        binding.rvEmoji.layoutManager = GridLayoutManager(this@MinePurchasedEmojiActivity, 2)
        binding.rvEmoji.adapter = mAdapter
        // Must follow the adapter assignment, since addHeader calls mAdapter.addHeaderView.
        addHeader()

        // Keeps the header visible when the empty view is shown.
        mAdapter.headerWithEmptyEnable = true
        mAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            // Each load-more trigger requests the page that pageHelper currently describes.
            setOnLoadMoreListener {
                loadEmojis()
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickGuard.onItemChildClick(adapter, view, position)) return@setOnItemChildClickListener
            (mAdapter.data[position] as? EmojiInfo)?.let {
                showEmojiDetail(position, it)
            }
        }
        binding.rvEmoji.addItemDecoration(SpacingItemDecoration())
    }

    private fun loadEmojis() {
        val param = pageHelper.toParams()

        HttpClient.instance.create(EmojiService::class.java).getMinePurchasedEmojis(param)
            .applyIoToMain()
            .subscribe(object : BaseResponseObserver<MinePurchasedEmojiListModel>() {
                override fun onSuccess(data: MinePurchasedEmojiListModel) {
                    if (pageHelper.hasMore() && data.result.isEmpty()) {
                        val commonEmptyView = CommonEmptyView(this@MinePurchasedEmojiActivity)
                        commonEmptyView.setEmptyText("不买点表情怎么斗图呢")
                        commonEmptyView.adjustHeight(
                            header.height,
                            ImmersionBar.getStatusBarHeight(this@MinePurchasedEmojiActivity)
                        )
                        mAdapter.setEmptyView(commonEmptyView)
                    }
                    // Runs on every successful response, whether or not the empty view was set
                    // above.
                    pageHelper.update(mAdapter, data.emojiList, data.pages)
                }
            })
    }

    private fun showEmojiDetail(position: Int, emojiInfo: EmojiInfo) {
        val dialog = EmojiDetailDialog(this@MinePurchasedEmojiActivity)
        dialog.setEmojiInfo(emojiInfo)
        dialog.setClickListener {
            // Both callbacks replace the item at the originally tapped position with the emoji
            // they receive; only the second also dismisses the dialog.
            EmojiPurchaseHelper.INSTANCE.onEmojiTapped(this@MinePurchasedEmojiActivity, emojiInfo, {
                mAdapter.updateItem(position, it)
            }, {
                mAdapter.updateItem(position, it)
                dialog.dismiss()
            })
        }
        dialog.show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadEmojis()
    }

}
