/*
 * Searches the phrase library on the keyboard's search action and lists the results with load
 * more, through the app-wide PhotoTextViewModel's per-tag LiveData maps. A row's collect button
 * toggles collection, and tapping any other child posts the phrase with the page's send_tag and
 * closes the page. Collection changes come back as update events, which refresh the matching row.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.xiaodupi.controller.main.photo.publish.AppViewModelStoreProvider
import com.ralrelio.xiaodupi.databinding.DialogPhotoSearchTextBinding
import com.ralrelio.xiaodupi.model.SearchTag
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.KeyboardUtil
import unnamed.LoadState
import unnamed.PhotoTextSearchAdapter
import unnamed.PhotoTextViewModel
import unnamed.ViewIds2

/**
 * The phrase search page: a search over the phrase library whose results can be sent, and
 * collected when extraCanCollect says so. A sent phrase goes out through the app-wide
 * PhotoTextViewModel with the send_tag it was opened with, and the page closes.
 */
@Route(path = "/chs/TextSearchActivity")
class TextSearchActivity : BaseActivity2() {

    // The dialog's binding over the page's own layout (a page of its own, not the dialog's overlay).
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        DialogPhotoSearchTextBinding.bind(layoutInflater.inflate(com.ralrelio.xiaodupi.R.layout.activity_text_search, null))
    }
    override fun getBinding() = bindingLazy

    /**
     * Taken from the app-wide store rather than this activity's, so the posted phrase reaches
     * observers outside this page after it finishes.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(AppViewModelStoreProvider.INSTANCE.invoke(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(PhotoTextViewModel::class.java)
    }
    private lateinit var adapter: PhotoTextSearchAdapter
    /**
     * Null until the first search, so load more before one does nothing.
     */
    private var searchTag: SearchTag? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val canCollect = intent.getBooleanExtra("extraCanCollect", false)
        // Without send_tag, the phrase is posted under "default".
        val sendTag = intent.getStringExtra("send_tag") ?: "default"
        // 1 when collecting is allowed, else 0.
        adapter = PhotoTextSearchAdapter(if (canCollect) 1 else 0)
        binding.btnMore.visibility = View.GONE
        binding.tvResult.visibility = View.GONE
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { searchTag?.let { viewModel.loadMoreTextList(it) } }
        adapter.setOnItemChildClickListener { adp, view, position ->
            if (ClickGuard.isFastClick(adp, view, position)) return@setOnItemChildClickListener
            val item = adapter.getItem(position)
            // The collect button toggles by the row's current state; every other child view sends
            // the phrase and closes the page.
            if (view.id == ViewIds2.btnCollect) {
                if (item.isCollection) viewModel.cancelCollection(item) else viewModel.addCollection(item)
            } else {
                viewModel.postPhotoTextWithTag(item, sendTag)
                finish()
            }
        }
        viewModel.updateEventLiveData.observe(this, Observer { event ->
            val index = adapter.data.indexOfFirst { it.textId == event.photoText.textId }
            if (index >= 0) adapter.notifyItemChanged(index)
        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search(SearchTag(binding.etSearch.text.toString(), true))
            KeyboardUtil.hideKeyboard(binding.etSearch)
            true
        }
        binding.viewClearSearch.setOnClickListener { binding.etSearch.setText("") }
        binding.btnCancel.setOnClickListener { if (!ClickGuard.onClick(it)) finish() }
        binding.btnClose.setOnClickListener { if (!ClickGuard.onClick(it)) finish() }
    }

    private fun search(tag: SearchTag) {
        searchTag = tag
        // Removing and re-creating the tag's entries makes the text list and status start fresh
        // for this search.
        viewModel.removeTag(tag)
        viewModel.initTagLists(tag)
        // The !! needs initTagLists to have put both entries for the tag.
        viewModel.textListMap[tag]!!.observe(this, Observer { list: List<PhotoText>? ->
            adapter.setList(list.orEmpty().toMutableList())
            // The result header appears once the first list arrives, even when that list is empty.
            binding.tvResult.visibility = View.VISIBLE
        })
        viewModel.statusMap[tag]!!.observe(this, Observer {
            // Only the two load-more states drive the adapter's footer; any other state is
            // ignored.
            when (it) {
                LoadState.LoadMoreComplete -> adapter.loadMoreModule.loadMoreComplete()
                LoadState.LoadMoreEnd -> adapter.loadMoreModule.loadMoreEnd()
                else -> {}
            }
        })
        viewModel.searchTextList(tag)
    }
}
