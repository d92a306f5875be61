/*
 * A bottom dialog for searching text entries: the user types a query, the results come in pages
 * from the shared view model, and a tapped entry is posted with this dialog's tag before the
 * dialog closes. initView runs from onCreate and wires every listener. A search action builds a
 * SearchTag, and observeSearchData resets and observes that tag's list and status LiveData before
 * the search starts. Load-more calls reuse the same tag, and status updates drive the adapter's
 * load-more footer. textShareViewModel must be assigned before the dialog is created.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrelio.component.base.fragment.BaseBindingDialogFragment
import com.ralrelio.xiaodupi.databinding.DialogPhotoSearchTextBinding
import com.ralrelio.xiaodupi.model.SearchTag
import unnamed.AnimRes
import unnamed.ClickGuard
import unnamed.DensityUtil2
import androidx.fragment.app.FragmentManager
import unnamed.KeyboardUtil
import unnamed.LayoutIds
import unnamed.LoadMoreView
import unnamed.LoadState
import unnamed.PhotoTextViewModel
import unnamed.Styles
import unnamed.PhotoTextSearchAdapter

class TextSearchDialog(
    private val mTag: String = "default"
) : BaseBindingDialogFragment() {

    // Mode 0: the send button only; a tap on it posts the text.
    private val adapter = PhotoTextSearchAdapter(0)
    /**
     * Has to be set before onCreateView, or the dismiss-on-event observer is never registered. The
     * search path dereferences it with !!, so a search while it is null throws.
     */
    var textShareViewModel: PhotoTextViewModel? = null
    /**
     * Holds the latest query and stays null until the first search. Load-more needs it, so paging
     * does nothing before a search.
     */
    private var searchTag: SearchTag? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observed with the fragment's own lifecycle rather than the view's. Any value emitted on
        // photoTextEvent closes the dialog, whatever posted it.
        textShareViewModel?.photoTextEvent?.observe(this, Observer {
            dismiss()
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called from onCreate. The first mBinding access here inflates the layout lazily.
     */
    private fun initView() {
        mBinding.tvResult.visibility = View.GONE

        val recycler = mBinding.rvSearchResult
        recycler.addItemDecoration(SpaceItemDecoration())
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter

        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        // Paging continues the current searchTag, so more pages are requested for the same query
        // the list is showing.
        adapter.loadMoreModule.setOnLoadMoreListener {
            searchTag?.let {
                textShareViewModel?.loadMoreTextList(it)
            }
        }
        adapter.loadMoreModule.isEnableLoadMore = true

        adapter.setOnItemChildClickListener { adp, view, position ->
            if (ClickGuard.isFastClick(adp, view, position)) {
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position)
            textShareViewModel?.postPhotoTextWithTag(item, mTag)
            dismiss()
        }

        mBinding.viewSearchBox.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.etSearch.requestFocus()
            // This is a non-null cast, so a null context throws here instead of skipping the
            // keyboard.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.etSearch, 0)
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's text rather than s. An empty field makes the clear button
                // INVISIBLE, so it keeps its space in the layout.
                if (!TextUtils.isEmpty(mBinding.etSearch.text)) {
                    mBinding.viewClearSearch.visibility = View.VISIBLE
                } else {
                    mBinding.viewClearSearch.visibility = View.INVISIBLE
                }
            }
        })

        mBinding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val input = mBinding.etSearch.text.toString()
                searchTag = SearchTag(input, true)
                // Has to run before searchTextList. It removes and re-creates the tag's state,
                // which would otherwise wipe results that had already arrived.
                observeSearchData()
                textShareViewModel!!.searchTextList(searchTag!!)
                //隐藏软键盘
                KeyboardUtil.hideKeyboard(mBinding.etSearch)
                true
            } else {
                false
            }
        }
        // Drops any insertion made only of whitespace.
        mBinding.etSearch.filters = arrayOf(BlankInputFilter())

        mBinding.viewClearSearch.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Setting empty text fires onTextChanged, which hides the clear button. The result
            // list is left as it is.
            mBinding.etSearch.setText("")
            KeyboardUtil.hideKeyboard(mBinding.etSearch)
        }

        mBinding.btnCancel.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            dismiss()
        }
        // Consumes taps on the mask so they do nothing beyond ClickGuard.onClick.
        mBinding.viewMask.setOnClickListener(NoOpClickListener)
        mBinding.btnClose.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            dismiss()
        }
        mBinding.btnMore.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Opens the full search screen with the same mTag under "send_tag" and collecting
            // allowed. The dialog stays open behind it.
            val intent = Intent(requireContext(), TextSearchActivity::class.java)
            intent.putExtra("extraCanCollect", true)
            intent.putExtra("send_tag", mTag)
            startActivityWithAnim(
                intent,
                AnimRes.slide_up,
                AnimRes.animo_no
            )
        }
    }

    /**
     * removeTag followed by initTagLists gives the tag fresh entries. Both textListMap and
     * statusMap are then dereferenced with !!, so initTagLists has to create the entries for this
     * tag.
     */
    private fun observeSearchData() {
        val searchTag = searchTag ?: return
        textShareViewModel!!.removeTag(searchTag)
        textShareViewModel!!.initTagLists(searchTag)
        textShareViewModel!!.textListMap[searchTag]!!.let {
            // A list LiveData holding null is replaced with one holding an empty list, and the
            // observer below attaches to the replacement.
            if (it.value == null) {
                textShareViewModel!!.textListMap[searchTag] = MutableLiveData(mutableListOf())
            }
        }
        textShareViewModel!!.textListMap[searchTag]!!.observe(viewLifecycleOwner, Observer {
            // Hands the adapter a copy rather than the view model's list. Every emission also
            // reveals the result header and recalculates the More button's margin.
            adapter.setList(it.toMutableList())
            mBinding.tvResult.visibility = View.VISIBLE
            updateMoreButtonMargin()
        })

        textShareViewModel!!.statusMap[searchTag]!!.observe(viewLifecycleOwner, Observer {
            // Only the two load-more outcomes change the footer; all other states are ignored
            // here.
            when (it) {
                LoadState.LoadMoreComplete -> {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                LoadState.LoadMoreEnd -> {
                    adapter.loadMoreModule.loadMoreEnd()
                }
                else -> {}
            }
        })
    }

    private fun updateMoreButtonMargin() {
        (mBinding.btnMore.layoutParams as ConstraintLayout.LayoutParams).let {
            // With one or more results the bottom margin is 28 dp. With an empty list it is 320
            // dp.
            it.bottomMargin = DensityUtil2.dpToPx(if (adapter.data.size > 0) 28 else 320)
            mBinding.btnMore.layoutParams = it
        }
    }

    override fun setUnBlurTheme() {
        setStyle(DialogFragment.STYLE_NORMAL, Styles.BottomDialog)
    }

    override fun isShadowEnabled(): Boolean = false

    /**
     * mBinding is read in the delayed block. If the dialog is detached by then, context is null,
     * the safe cast yields null, and no keyboard is requested.
     */
    fun showWithKeyboard(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Focuses the field and asks for the keyboard 500 ms after showing, on the thread that
        // called showWithKeyboard.
        Handler().postDelayed({
            mBinding.etSearch.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(mBinding.etSearch, 0)
        }, 500)
    }

    override fun dismiss() {
        // Hides the keyboard while the field's window still exists, before the dialog is torn
        // down.
        KeyboardUtil.hideKeyboard(mBinding.etSearch)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // Hides the keyboard again through the field's window token. The cast is non-null, so this
        // needs an attached context.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.etSearch.windowToken, 0)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutRes(): Int = LayoutIds.dialog_photo_search_text

    /**
     * Shared singleton, with one instance for every dialog.
     */
    private object NoOpClickListener : View.OnClickListener { override fun onClick(view: View) {
        ClickGuard.onClick(view)
    } }

    class BlankInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int,
            dend: Int
        ): CharSequence? {
            // Example: typing " " returns "", so nothing is inserted, while "a b" passes
            // unchanged. Deletions have an empty source, which is blank, and returning "" keeps
            // the deletion.
            if (source != null && source.isBlank()) return ""
            return source ?: ""
        }
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first item gets 15 dp above it. Every item gets 15 dp below, so
            // neighbouring items end up 15 dp apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtil2.dpToPx(15f)
            }
            outRect.bottom = DensityUtil2.dpToPx(15f)
        }
    }

    /**
     * Created on first access without locking. In this class the first access is initView, called
     * from onCreate.
     */
    private val mBinding: DialogPhotoSearchTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogPhotoSearchTextBinding.inflate(layoutInflater)
    }

    override fun getBinding() = mBinding

}
