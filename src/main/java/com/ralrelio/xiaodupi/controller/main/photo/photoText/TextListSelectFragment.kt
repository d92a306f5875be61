/*
 * Shows one list of photo-text entries, from a shared PhotoTextViewModel, as a selectable or
 * searchable RecyclerView. The Builder fixes the adapter kind, layout and switch behaviour; the
 * fragment then keys every request to the view model by its current SearchTag. onViewCreated sets
 * up the list, then observeLiveData attaches observers to that tag's list and status LiveData, and
 * bindLiveData starts a load and picks one of three collection-event listeners. changeSearchTag
 * repeats that observe-then-bind sequence for a new tag, so it needs a created view.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.xiaodupi.controller.SampleApplicationLike
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity
import com.ralrelio.xiaodupi.databinding.FragmentPhotoTextSelectBinding
import com.ralrelio.xiaodupi.model.SearchTag
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText
import unnamed.DPLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.ForbiddenManager
import unnamed.LoadState
import unnamed.PhotoTextListAdapter
import unnamed.PhotoTextSearchAdapter
import unnamed.PhotoTextViewModel
import unnamed.PhotoTextViewModel.UpdateCollectionStatusEvent
import unnamed.ViewIds
import unnamed.dpToPx

class TextListSelectFragment(
    private val mBuilder: Builder,
    private val mTag: String
) : BaseBindingFragment() {
    /**
     * Holds construction options; viewModel and keyword must be set before build(), because the
     * fragment dereferences both with !! while it is being constructed and throws otherwise.
     */
    class Builder {
        var viewModel: PhotoTextViewModel? = null
        var keyword: String? = null
        var type = 0
        var isEnableSwitch = false
        var isCollectable = false
        var tag = "default"
        fun build(): TextListSelectFragment {
            return TextListSelectFragment(this, tag)
        }
    }

    val mBinding: FragmentPhotoTextSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPhotoTextSelectBinding.inflate(layoutInflater)
    }

    override fun getBinding(): FragmentPhotoTextSelectBinding = mBinding

    /**
     * Starts true, so a LoadMoreEnd arriving straight after the first page passes false to
     * setShowNoMore; only after a LoadMoreComplete does a later LoadMoreEnd pass true.
     */
    private var refreshed = true

    private var searchTag: SearchTag = SearchTag(mBuilder.keyword!!, mBuilder.isCollectable)

    /**
     * Drops the old tag from the view model before switching. Observers on the old tag's LiveData
     * are not removed here and stay until the view lifecycle ends.
     */
    fun changeSearchTag(searchTag: String) {
        viewModel.removeTag(this.searchTag)
        this.searchTag = SearchTag(searchTag, true)
        observeLiveData()
        bindLiveData()
    }

    /**
     * Initialised after searchTag in declaration order; only functions called later read it
     * together with searchTag.
     */
    private val viewModel: PhotoTextViewModel = mBuilder.viewModel!!
    /**
     * Types 0 and 2 both get the list adapter, with its first flag true only for type 2; every
     * other type is passed unchanged to the search adapter.
     */
    private val adapter: BaseQuickAdapter<PhotoText, BaseViewHolder> =
        if (mBuilder.type == 0 || mBuilder.type == 2) {
            PhotoTextListAdapter(
                mBuilder.type == 2, mBuilder.isEnableSwitch
            )
        } else {
            PhotoTextSearchAdapter(mBuilder.type)
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list setup runs only on a fresh creation, but the observers and the load below run
        // every time the view is created.
        if (savedInstanceState == null) {
            initRecyclerView()
        }

        observeLiveData()
        bindLiveData()
    }

    /**
     * Requests data first, then registers exactly one kind of collection listener, chosen by the
     * tag text and by whether the tag is a search.
     */
    private fun bindLiveData() {
        if (searchTag.isSearch) {
            viewModel.searchTextList(searchTag)
        } else {
            viewModel.loadTextList(searchTag)
        }
        if (searchTag.tag == "收藏") {
            // Collection events for this fragment are keyed by its hash code
            val showPopUpEventMap = viewModel.collectionMapLiveData.value
            // The per-fragment slot is created only when the map value already exists; if the
            // value is null, nothing is added.
            if (showPopUpEventMap != null && null == showPopUpEventMap[hashCode()]) {
                showPopUpEventMap[hashCode()] = mutableMapOf()
            }
            // Applies each queued event to the visible list, for example a cancel for an id at
            // position 3 removes that row, and an add for an absent id inserts it at row 0. The
            // result is then written back to the view model so its copy matches.
            viewModel.collectionMapLiveData.observe(viewLifecycleOwner, { it: Map<Int, MutableMap<Int, UpdateCollectionStatusEvent>> ->
                it[hashCode()]?.forEach { event ->
                    val item = adapter.data.firstOrNull { pt ->
                        pt.textId == event.value.photoText.textId
                    }
                    if (event.value.isCancel) {
                        if (item != null) {
                            adapter.remove(item)
                        } else {
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        if (item == null) {
                            adapter.addData(0, event.value.photoText)
                        } else {
                            adapter.notifyDataSetChanged()
                        }
                    }
                    updateEmptyView(adapter.data.isEmpty())
                    viewModel.setTextList(searchTag, adapter.data)
                }
                // Empties this fragment's queue after handling it, so the same events are not
                // applied again on the next emission.
                it[hashCode()]?.clear()
            })
        } else if (!searchTag.isSearch) {
            // In the non-search case, only the search adapter reacts to collection changes; the
            // list adapter registers nothing.
            if (adapter is PhotoTextSearchAdapter) {
                // getOrPut creates the tag's LiveData on first use, so this observer can attach
                // before any event is posted.
                viewModel.tagCollectionMap.getOrPut(searchTag.tag) {
                    MutableLiveData(mutableMapOf())
                }
                    .observe(viewLifecycleOwner, Observer {
                        it.forEach { event ->
                            val item = adapter.data.firstOrNull { pt ->
                                pt.textId == event.value.photoText.textId
                            }
                            // Events for ids not in the current list are skipped, though the queue
                            // is still cleared afterwards.
                            item?.let { pt ->
                                pt.isCollection = !event.value.isCancel
                                adapter.notifyItemChanged(adapter.getItemPosition(pt))
                                viewModel.setTextList(searchTag, adapter.data)
                            }
                        }
                        it.clear()
                    })
            }
        } else {
            // Handles one event at a time: it flips the flag on the matching row and rebinds only
            // that position. A missing id (index -1) changes nothing.
            viewModel.updateEventLiveData.observe(viewLifecycleOwner) {
                if (it != null) {
                    val index = adapter.data.indexOfFirst { text ->
                        text.textId == it.photoText.textId
                    }
                    if (index != -1) {
                        adapter.data[index].isCollection = !it.isCancel
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun observeLiveData() {
        // For a search tag, the view model sets up its lists first; the !! lookups below throw if
        // the map has no entry for searchTag.
        if (searchTag.isSearch) viewModel.initTagLists(searchTag)
        // A null value is replaced with a new LiveData holding an empty list, so the observer
        // below always receives a list.
        if (viewModel.textListMap[searchTag]!!.value == null) {
            viewModel.textListMap[searchTag] = MutableLiveData(arrayListOf())
        }
        viewModel.textListMap[searchTag]!!.observe(viewLifecycleOwner, { list ->
            val dataList = list.toMutableList()
            // Prepend the entry that switches the list
            if (mBuilder.isEnableSwitch && mBuilder.type == 0 && dataList.size > 0 && !dataList[0].isSwitchText) {
                // The extra entry is added only when the list is non-empty and does not already
                // start with a switch entry, so an empty result still shows the empty view and
                // repeated emissions do not stack entries.
                dataList.add(0, PhotoText("", 0, false))
            }
            adapter.setList(dataList)
            updateEmptyView(dataList.isEmpty())
        })
        if (viewModel.statusMap[searchTag]!!.value == null) {
            viewModel.statusMap[searchTag] = MutableLiveData()
        }
        viewModel.statusMap[searchTag]!!.observe(viewLifecycleOwner, { status ->
            status?.let {
                when (it) {
                    LoadState.Status.RefreshComplete -> {
                        mBinding.refreshLayout.finishRefresh()
                        // refreshed records whether the last completed load was a refresh (true)
                        // or a page of load-more (false); LoadMoreEnd passes its negation to
                        // setShowNoMore.
                        refreshed = true
                    }
                    LoadState.Status.LoadMoreEnd -> {
                        adapter.loadMoreModule.loadMoreEnd()
                        (adapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(
                            !refreshed
                        )
                    }
                    LoadState.Status.LoadMoreComplete -> {
                        adapter.loadMoreModule.loadMoreComplete()
                        refreshed = false
                    }
                    else -> {
                    }
                }
            }
        })
        // Removes earlier observers before adding one, so calling this again through
        // changeSearchTag leaves exactly one photoTextEvent observer for this owner.
        viewModel.photoTextEvent.removeObservers(viewLifecycleOwner)
        viewModel.photoTextEvent.observe(viewLifecycleOwner) {
            (adapter as? PhotoTextListAdapter)?.run {
                selectedText = it
                // Uses a payload so rows can update the selection state without a full rebind.
                notifyItemRangeChanged(0, itemCount, "updateItemChanged")
            }
        }
    }

    private fun initRecyclerView() {
        // Pull-to-refresh is wired only for the search adapter and is turned off for the list
        // adapter; a search tag re-runs the search instead of reloading.
        if (adapter is PhotoTextSearchAdapter) {
            mBinding.refreshLayout.setOnRefreshListener {
                if (searchTag.isSearch) {
                    viewModel.searchTextList(searchTag)
                } else {
                    viewModel.reloadTextList(searchTag)
                }
            }
        } else {
            mBinding.refreshLayout.setEnableRefresh(false)
        }
        mBinding.recyclerView.apply {
            // Switch mode lays rows out with FlexboxLayoutManager and gives every row top spacing;
            // otherwise the list is vertical, with edge spacing.
            if (mBuilder.isEnableSwitch) {
                layoutManager = FlexboxLayoutManager(context).apply {
                    flexWrap = 1
                    flexDirection = 0
                    alignItems = 4
                    justifyContent = 0
                }
                addItemDecoration(TopSpacingDecoration())
                (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 10f.dpToPx()

            } else {
                addItemDecoration(EdgeSpacingDecoration())
                layoutManager = LinearLayoutManager(requireContext())
            }
            adapter = this@TextListSelectFragment.adapter
        }
        adapter.run {
            // Load-more is enabled for both adapter kinds; the status observer casts loadMoreView
            // to DPLoadMoreView, which depends on this assignment.
            loadMoreModule.loadMoreView = DPLoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMoreTextList(searchTag)
            }
            loadMoreModule.isEnableLoadMore = true

            if (this is PhotoTextSearchAdapter) {
                setOnItemChildClickListener { baseAdapter, view, position ->
                    if (ClickGuard.isRepeatClick(baseAdapter, view, position)) return@setOnItemChildClickListener
                    val it = getItem(position)
                    when (view.id) {
                        // Toggles by the row's current flag; the list itself changes only when the
                        // view model sends back a collection event.
                        ViewIds.btnCollect -> if (it.isCollection) viewModel.cancelCollection(
                            it
                        ) else {
                            viewModel.addCollection(it)
                        }
                        ViewIds.btnSend -> {
                            val currentActivity = SampleApplicationLike.getSecondLastActivity()
                            // Sending chooses its target from the activity below this one: inside
                            // an IM chat the text is shared to that chat's user, unless the
                            // forbidden check returns true; otherwise it is posted under mTag and
                            // this screen closes.
                            if (currentActivity is IMChatActivity) {
                                if (ForbiddenManager.INSTANCE.checkForbidden("chat", true)) {
                                    return@setOnItemChildClickListener
                                }
                                val userInfo = currentActivity.targetUserInfo
                                ARouter.getInstance().build("/chs/ShareToConversationActivity")
                                    .withParcelable("user_info", userInfo)
                                    .withString("share_text", it.text).navigation()
                            } else {
                                viewModel.postPhotoTextWithTag(it, mTag)
                                requireActivity().onBackPressed()
                            }
                        }
                    }
                }
            } else {
                setOnItemClickListener { baseAdapter, view, position ->
                    if (ClickGuard.isRepeatChildClick(baseAdapter, view, position)) return@setOnItemClickListener
                    val it = getItem(position)
                    // A tap on the switch entry loads search results for the current tag; any
                    // other row is posted under mTag, and the screen stays open.
                    if (it.isSwitchText) {
                        viewModel.loadSearchResult(searchTag)
                    } else {
                        viewModel.postPhotoTextWithTag(it, mTag)
                    }
                }
            }
        }
    }

    /**
     * Clears the highlighted selection with the same payload rebind the selection observer uses.
     */
    fun resetUpdateItem() {
        (adapter as? PhotoTextListAdapter)?.run {
            selectedText = null
            notifyItemRangeChanged(0, itemCount, "updateItemChanged")
        }
    }

    fun updateEmptyView(isEmpty: Boolean) {
        mBinding.emptyView.setEmptyText("还没有收藏呢")
        // INVISIBLE keeps the empty view's layout space while it is hidden.
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
    }

    fun clearList() {
        // Clears only the adapter; the view model's list for this tag is unchanged, and a later
        // emission refills the adapter.
        adapter.setList(arrayListOf())
    }

    private class TopSpacingDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds 15dp above every item, including the first.
            outRect.top = 15f.dpToPx()
        }
    }

    private class EdgeSpacingDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first adapter position gets top space; every item gets 15dp below, so
            // neighbouring rows are 15dp apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 15f.dpToPx()
            }
            outRect.bottom = 15f.dpToPx()
        }
    }

    companion object
}
