/*
 * Shows a paged grid of gallery images for one SearchTag, fed by a shared GalleryViewModel, and
 * routes taps on images or an add tile according to the builder's selectMode. Settings come
 * through Builder. Its viewModel and initialTag must be set before build, because the
 * constructor's init block dereferences both with !!. onViewCreated builds the adapter first, then
 * observeData subscribes to the view model's per-tag LiveData maps, then loadData requests a page.
 * search repeats the last two steps for a new tag after dropping the old tag's state. The status
 * LiveData, refresh and load-more together drive the list footer and the loadMoreEnabled flag.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.xiaodupi.model.SearchTag
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage
import unnamed.AddPhotoItem
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.DPLoadMoreView
import unnamed.EmptyView
import unnamed.ForbiddenManager
import unnamed.FragmentGallerySelectBinding
import unnamed.GalleryItem
import unnamed.GalleryViewModel
import unnamed.GridAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.LoadState
import unnamed.ToastHelper
import unnamed.ViewIds

class GallerySelectFragment(private val mBuilder: Builder, private val mTag: String) : BaseBindingFragment() {

    /**
     * Mutable settings read by the fragment. build passes this Builder itself, so the fragment's
     * later reads of mBuilder see any changes made to it afterwards.
     */
    class Builder {
        var viewModel: GalleryViewModel? = null
        var initialTag: String? = null
        var searchEnabled: Boolean = false
        var selectable: Boolean = false

        /**
         * 1 -- 点击的图片写入 saveImageLiveData 2 -- 写入 imageClickLiveData，或打开本地选图
         */
        var selectMode: Int = 2

        /**
         * spanCount, maxCount, padding and gridSpacing are only copied into GridAdapter.Builder in
         * setupRecycler, as spanCount, itemWidth, bottomSpacing and topSpacing respectively.
         */
        var spanCount: Int = 1
        var maxCount: Int = 0
        var padding: Int = 0
        var gridSpacing: Int = 0

        /**
         * When false, setupRecycler turns pull-to-refresh off instead of installing a refresh
         * listener.
         */
        var refreshEnabled: Boolean = false

        var tag: String = "default"

        fun build(): GallerySelectFragment {
            return GallerySelectFragment(this, tag)
        }
    }

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        FragmentGallerySelectBinding.inflate(layoutInflater)
    }

    override fun getBinding(): FragmentGallerySelectBinding {
        return bindingLazy.value
    }

    /**
     * Becomes true on RefreshComplete and false on LoadMoreComplete. On LoadMoreEnd the footer
     * shows its no-more state only when this is false. Example: refresh, then one load-more page,
     * then the end gives false, so no-more is shown.
     */
    private var loadMoreEnabled = true

    /**
     * Key into the view model's maps. search replaces it, and observeData then registers observers
     * for the new key.
     */
    private var mSearchTag: SearchTag

    private val mViewModel: GalleryViewModel

    private lateinit var mAdapter: GridAdapter

    /**
     * Walks every adapter row and, for each GalleryImage whose imageId equals the parsed id,
     * clears canTag and redraws that row. The header count is added to turn the data index into an
     * adapter position. imageId must be numeric, or toInt throws NumberFormatException.
     */
    fun disableTagForImage(imageId: String) {
        for (item in mAdapter.data as List<GalleryItem>) {
            if (item is GalleryImage) {
                if (item.imageId == imageId.toInt()) {
                    item.canTag = false
                    val position = mAdapter.getItemPosition(item)
                    mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
                }
            }
        }
    }

    /**
     * Runs during construction, so a Builder without viewModel or initialTag makes the constructor
     * throw NullPointerException.
     */
    init {
        mViewModel = mBuilder.viewModel!!
        mSearchTag = SearchTag(mBuilder.initialTag!!, mBuilder.searchEnabled)
    }

    /**
     * Drops the previous tag's state in the view model before switching, then observes and loads
     * for the new tag. It needs the view to exist, because observeData uses viewLifecycleOwner and
     * mAdapter.
     */
    fun search(searchTag: String) {
        mViewModel.removeTagState(mSearchTag)
        mSearchTag = SearchTag(searchTag, true)
        observeData()
        loadData()
    }

    /**
     * Order matters: mAdapter must be built before observeData, whose observers call it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeData()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Empties only the adapter; the view model's LiveData is untouched, so its next emission fills
     * the grid again.
     */
    fun clearList() {
        mAdapter.setList(ArrayList())
    }

    /**
     * A search tag starts over from the first page; any other tag appends the next page through
     * loadMore.
     */
    fun loadData() {
        if (mSearchTag.isSearch) {
            mViewModel.reloadFirstPage(mSearchTag)
        } else {
            mViewModel.loadMore(mSearchTag)
        }
    }

    /**
     * Search tags first get their state created in the view model. The list and status LiveData
     * are then fetched or created per tag with getOrPut, so a new tag starts with an empty list
     * and no status.
     */
    fun observeData() {
        if (mSearchTag.isSearch) {
            mViewModel.initTagState(mSearchTag)
        }

        val data = mViewModel.imageListMap.getOrPut(mSearchTag) { MutableLiveData(ArrayList()) }
        data.observe(viewLifecycleOwner, Observer {
            // Copies the emitted list, so the add tile inserted at index 0 never changes the view
            // model's list.
            val list = ArrayList(it as List<GalleryItem>)
            if (mBuilder.selectable) {
                list.add(0, AddPhotoItem())
            }
            mAdapter.setList(list)
            // Empty means there are no real images: size 0, or size 1 when that one row is the add
            // tile. Example: selectable with no images gives [AddPhotoItem], size 1, so the empty
            // view shows and load-more is off.
            if (list.size == 0 || (list.size == 1 && mBuilder.selectable)) {
                getBinding().emptyView.visibility = View.VISIBLE
                getBinding().emptyView.setEmptyText("还没有收藏呢")
                mAdapter.loadMoreModule.isEnableLoadMore = false
            } else {
                getBinding().emptyView.visibility = View.INVISIBLE
                mAdapter.loadMoreModule.isEnableLoadMore = true
            }
        })

        val data2 = mViewModel.statusLiveDataMap.getOrPut(mSearchTag) { MutableLiveData<LoadState.Status>() }
        data2.observe(viewLifecycleOwner, Observer {
            // null and any status not listed below do nothing.
            when (it) {
                null -> {

                }
                LoadState.RefreshComplete -> {
                    getBinding().refreshLayout.finishRefresh()
                    loadMoreEnabled = true
                }
                LoadState.LoadMoreComplete -> {
                    mAdapter.loadMoreModule.loadMoreComplete()
                    loadMoreEnabled = false
                }
                LoadState.LoadMoreEnd -> {
                    mAdapter.loadMoreModule.loadMoreEnd()

                    (mAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(!loadMoreEnabled)
                }
                else -> {

                }
            }
        })

        // Any change event redraws every row and passes the payload UPDATE_ITEM_CHANGED to each
        // row's bind.
        mViewModel.searchState.changeEvent.observe(viewLifecycleOwner, Observer {
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, "UPDATE_ITEM_CHANGED")
        })
        // Redraws the event's model only when it is in the adapter and its view is not currently a
        // child of the RecyclerView.
        mViewModel.searchState.updateEvent.observeEvent(this, Observer { event ->
            val indexOf = mAdapter.data.indexOf(event.model)
            val indexOfChild = getBinding().recyclerView.indexOfChild(event.view)
            if (indexOf != -1 && indexOfChild == -1) {
                mAdapter.notifyItemChanged(indexOf)
            }
        })
    }

    fun setupRecycler() {
        if (mBuilder.refreshEnabled) {
            getBinding().refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    mViewModel.reloadImages(mSearchTag)
                }
            })
        } else {
            getBinding().refreshLayout.setEnableRefresh(false)
        }
        mAdapter = GridAdapter.Builder().apply {
            spanCount = mBuilder.spanCount
            itemWidth = mBuilder.maxCount
            bottomSpacing = mBuilder.padding
            topSpacing = mBuilder.gridSpacing
            recyclerView = getBinding().recyclerView
        }.build().apply {
            addItemProvider(mViewModel.searchState)
            addItemProvider(EmptyView())
            // The list's own child-click listener (below) takes the rows' select corner and add tile.
            addChildClickViewIds(ViewIds.clSelect, com.ralrelio.xiaodupi.R.id.tvAddPhoto)
            loadMoreModule.loadMoreView = DPLoadMoreView()
            // Reaching the end of the list asks the view model for the next page of the current
            // tag. The status observer then sets the footer state.
            loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    mViewModel.loadNextPage(mSearchTag)
                }
            })
            loadMoreModule.isEnableLoadMore = true
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // When ClickGuard.onItemClick returns true, nothing else runs.
                    if (ClickGuard.onItemClick(adapter, view, position)) {
                        return
                    }
                    val item = mAdapter.getItem(position)
                    // Images still under review only show a toast, in every mode.
                    if (item is GalleryImage && item.isAuditing) {
                        ToastHelper.show("图片还在审核中")
                        return
                    }
                    // Mode 0 does nothing. Mode 1 posts an image to saveImageLiveData. Mode 2
                    // posts an image to imageClickLiveData, or opens the local picker for the add
                    // tile. Other items, such as the add tile in mode 1, are ignored.
                    when (mBuilder.selectMode) {
                        0 -> {

                        }
                        1 -> {
                            if (item is GalleryImage) {
                                mViewModel.saveImageLiveData.value = item
                            }
                        }
                        2 -> {
                            if (item is GalleryImage) {
                                mViewModel.imageClickLiveData.value = item
                            } else if (item is AddPhotoItem) {
                                // The picker is skipped when ForbiddenManager's check returns
                                // true.
                                if (ForbiddenManager.INSTANCE.checkDisableGreen()) {
                                    return
                                }
                                // The picker limits the selection to remainingCount photos, and
                                // the result comes back to the activity under request code 100.
                                val maxCount = mViewModel.searchState.remainingCount
                                ARouter.getInstance().build("/chs/PhotoPickLocalActivity")
                                    .withInt("extraMaxCount", maxCount)
                                    .navigation(activity, 100)
                            }
                        }
                    }
                }
            })
        }
    }
}
