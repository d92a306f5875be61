/*
 * Shows one tab of emojis in a four-column grid for picking while publishing. The data comes from
 * a user-emoji view model in the app-wide store, keyed by this tab's type id. onViewCreated builds
 * the adapter, subscribes to the list and load-state streams, and then asks for the first load;
 * scrolling to the end asks for the next page. Each list update either appends a page or replaces
 * the whole list, and then sets the empty view and the "no more" footer from the item count. The
 * tab with type id "0" also puts a shop entry first and applies pin-to-top, delete, add and buy
 * events from the event bus.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.AddEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.DeleteEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.TopEmotionEvent
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import com.ralrelio.xiaodupi.model.emoji.EmotionJumpShopModel
import unnamed.ComponentBaseAppLike
import unnamed.DPLoadMoreView
import unnamed.DensityUtil2 as DensityUtil
import unnamed.EmotionAdapterDelegate
import unnamed.EmotionItemProvider
import unnamed.EmotionModel
import unnamed.FragmentPublishSelectEmotionBinding
import unnamed.GalleryItem
import unnamed.GridAdapter
import unnamed.LoadState
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import unnamed.UserEmojiViewModel
import com.ralrelio.component.base.model.base.pages.Pages

class PublishSelectEmotionFragment() : BaseBindingFragment() {

    // The tab's type id and the picking screen's tag ride in the arguments, so the fragment that
    // the system re-creates after a configuration change or process death keeps them.
    constructor(typeId: String, mTag: String) : this() {
        arguments = Bundle().apply {
            putString("typeId", typeId)
            putString("tag", mTag)
        }
    }

    /**
     * Both values are read lazily on first use, and the !! throws if the matching argument is
     * missing.
     */
    private val typeId by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("typeId")!! }
    private val mTag by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("tag")!! }

    val mBinding: FragmentPublishSelectEmotionBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPublishSelectEmotionBinding.inflate(layoutInflater)
    }

    override fun getBinding(): FragmentPublishSelectEmotionBinding = mBinding

    /**
     * Scoped to the host activity, so every tab in the same activity shares one EmotionModel.
     */
    private val mViewModel by activityViewModels<EmotionModel>()

    // Shared across the whole app through the application-wide ViewModelStore
    private val emotionShareViewModel by ViewModelLazy(
        UserEmojiViewModel::class,
        { ComponentBaseAppLike.mAppViewModelStore },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    private val pagingInfo = Pages()

    /**
     * Set in setupAdapter, so the public insert and remove methods throw if they are called before
     * onViewCreated.
     */
    private lateinit var mAdapter: GridAdapter

    /**
     * True from the start and after each "refresh", and false once a page load completes. On
     * LoadMoreEnd it hides the "no more" text for a list that ended without any page load since
     * the refresh.
     */
    private var isRefreshing = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.initSkinItemFocusInfo(requireContext())
        // The adapter must exist before the observers are registered, because their callbacks
        // write to mAdapter.
        setupAdapter()
        observeEmotionData()
        emotionShareViewModel.loadUserEmojiList(typeId)
    }

    fun insertEmoji(info: EmojiInfo) {
        // Position 1 is just after the first item, which in tab "0" is the shop entry: [shop, a,
        // b] becomes [shop, new, a, b].
        mAdapter.addData(1, info)
    }

    fun insertTopEmojis(ids: List<String>, emojis: List<EmojiInfo>) {
        // Removing the ids first moves an emoji that is already in the grid instead of showing it
        // twice.
        removeEmojis(ids)
        // Items that are not EmojiInfo, such as the shop entry, are skipped. For [shop, d, c1],
        // where d is a default emoji, the index is 2, giving [shop, d, t1, t2, c1].
        val firstCommonEmoji = mAdapter.data.firstOrNull {
            val emoji = it as? EmojiInfo
            emoji != null && !emoji.isDefault()
        }
        // The top emojis go in front of the first non-default emoji. If there is none, they go
        // at the end.
        val index = if (firstCommonEmoji == null) mAdapter.data
            .size else mAdapter.data.indexOf(firstCommonEmoji)
        mAdapter.addData(index, emojis)
    }

    fun removeEmojis(ids: List<String>) {
        for (id in ids) {
            // Only the first match is removed for each id, and ids not in the grid are ignored.
            val item = mAdapter.data.firstOrNull {
                val emoji = it as? EmojiInfo
                emoji != null && emoji.getId() == id
            }
            if (item != null) {
                mAdapter.remove(item)
            }
        }
    }

    private fun observeEmotionData() {
        emotionShareViewModel.observeEmojiList(typeId, viewLifecycleOwner, Observer {
            when (it.changeStatus) {
                "load_more" -> {
                    // A page append adds only the new page's items to the end.
                    mAdapter.addData(it.changeData)
                }
                else -> {
                    if (it.changeStatus == "refresh") {
                        isRefreshing = true
                    }
                    // Any other status rebuilds the whole list from allData, with the shop entry
                    // at index 0 in tab "0".
                    val list = mutableListOf<GalleryItem>().apply {
                        addAll(it.allData)
                        if (typeId == "0") {
                            add(0, EmotionJumpShopModel())
                        }
                    }
                    mAdapter.setList(list)
                }
            }
            // Tab "0" counts as empty when only the shop entry is left (size 1), and other tabs at
            // size 0. A "create" update never shows the empty view.
            if (mAdapter.data.size == (if (typeId == "0") 1 else 0) && it.changeStatus != "create") {
                mBinding.emptyView.visibility = View.VISIBLE
                (mAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(false)
                mBinding.emptyView.setEmptyText("还没有表情呢")
            } else {
                mBinding.emptyView.visibility = View.INVISIBLE
                (mAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(true)
            }
        })
        emotionShareViewModel.observeLoadStatus(typeId, viewLifecycleOwner, Observer {
            // Null load states are ignored.
            it ?: return@Observer
            when (it) {
                LoadState.LoadMoreComplete -> {
                    mAdapter.loadMoreModule.loadMoreComplete()
                    isRefreshing = false
                }
                LoadState.LoadMoreEnd -> {
                    mAdapter.loadMoreModule.loadMoreEnd()
                    (mAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(!isRefreshing)
                }
                else -> {}
            }
        })
        if (typeId == "0") {
            // Only tab "0" applies these events, and each observer is tied to the view's
            // lifecycle.
            LiveEventBus.get(TopEmotionEvent::class.java).observe(viewLifecycleOwner, Observer {
                insertTopEmojis(it.ids, it.emotionList)
            })
            LiveEventBus.get(DeleteEmotionEvent::class.java).observe(viewLifecycleOwner, Observer {
                removeEmojis(it.ids)
            })
            LiveEventBus.get(AddEmotionEvent::class.java).observe(viewLifecycleOwner, Observer {
                insertEmoji(it.emoji)
            })
            // A bought emoji is inserted the same way as an added one.
            LiveEventBus.get(BuyEmotionEvent::class.java).observe(viewLifecycleOwner, Observer {
                insertEmoji(it.emoji)
            })
        }
    }

    private fun setupAdapter() {
        mAdapter = GridAdapter.Builder().apply {
            // Four columns, with 5dp item width and 5dp top and bottom spacing.
            setSpanCount(4)
            setItemWidth(DensityUtil.dpToPx(5f))
            setBottomSpacing(DensityUtil.dpToPx(5f))
            setTopSpacing(DensityUtil.dpToPx(5f))
            setRecyclerView(mBinding.rvEmotionPick)
        }.build()
        // Both providers get the activity-scoped model, and the delegate also gets the screen tag.
        mAdapter.addItemProvider(EmotionItemProvider(mViewModel))
        mAdapter.addItemProvider(EmotionAdapterDelegate(mViewModel, mTag))
        mAdapter.loadMoreModule.loadMoreView = DPLoadMoreView()
        // The next page comes back through the observers as a "load_more" list update and a
        // LoadMoreComplete or LoadMoreEnd state.
        mAdapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            emotionShareViewModel.loadMoreEmojiList(typeId)
        })
        mAdapter.loadMoreModule.isEnableLoadMore = true
    }
}
