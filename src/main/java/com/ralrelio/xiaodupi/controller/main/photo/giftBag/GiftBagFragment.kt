/*
 * Shows a dialog listing gift bags loaded from the server. Tapping a bag opens its link, collapses
 * it, or expands it, fetching its detail rows the first time it opens. When the view is created,
 * the list is requested and the shared giftBagModels list is refilled and handed to the adapter.
 * Each detail row's liveState is observed, so every emission shows an award dialog, adds the
 * awards to the wardrobe cache and counts down the bag's remaining rewards, clearing its red dot
 * at zero.
 */
package com.ralrelio.xiaodupi.controller.main.photo.giftBag

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ralrelio.component.base.fragment.BaseBindingDialogFragment
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.databinding.FragmentGiftBagBinding
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftBagModel
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftShowList
import com.ralrelio.xiaodupi.model.sign.GiftShowDetailResult
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog
import unnamed.ApiService
import unnamed.BackPressGuard
import unnamed.BrowserUtils
import unnamed.ClickGuard
import unnamed.GiftBagAdapter
import unnamed.HttpClient
import unnamed.Logger2
import unnamed.R
import unnamed.WardrobeClothCache
import unnamed.applyIoToMain
import unnamed.showLoading

class GiftBagFragment : BaseBindingDialogFragment() {

    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentGiftBagBinding.inflate(layoutInflater)
    }
    private val giftBagModels = mutableListOf<GiftBagModel>()
    /**
     * The adapter is built over the same list object that loadGiftList clears and refills.
     */
    private val adapter = GiftBagAdapter(giftBagModels)

    override fun getBinding(): FragmentGiftBagBinding {
        return mBinding
    }

    private fun loadGiftList() {
        // The map stays empty, so the list request carries no parameters.
        val body = mutableMapOf<String, String>()
        HttpClient.instance.create(ApiService::class.java)
            .getGiftShowList(body)
            .applyIoToMain()
            .showLoading(requireContext(), true)
            .subscribe(object : BaseResponseObserver<GiftShowList>() {
                override fun onSuccess(data: GiftShowList) {
                    // The list is replaced rather than appended, so loading again does not
                    // duplicate entries.
                    giftBagModels.clear()
                    giftBagModels.addAll(data.result)
                    adapter.setList(giftBagModels as MutableList<BaseNode>)
                }
            })
    }

    private fun loadInitialData() {
        loadGiftList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadInitialData()
    }

    private fun setupViews() {
        binding.rvGiftList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@GiftBagFragment.adapter
        }

        binding.ivClose.setOnClickListener {
            if (!ClickGuard.onClick(it)) {
                dismiss()
            }
        }

        // Tapping the root container dismisses the dialog just like the close button, unless
        // ClickGuard.onClick returns true.
        binding.clRoot.setOnClickListener {
            if (!ClickGuard.onClick(it)) {
                dismiss()
            }
        }

        // Child clicks are checked in order: the fast-click guard, then the back-press block, then
        // the view id.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            if (ClickGuard.isFastClick(baseAdapter, view, position)) {
                return@setOnItemChildClickListener
            }
            if (BackPressGuard.isBlocked()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.ivBackground, R.id.iv_gift_bag_arrow_down -> {
                    // position indexes adapter.data directly, while the redraw in
                    // requestGiftDetail adds headerLayoutCount to turn the data index into an
                    // adapter position.
                    val item = adapter.data[position]
                    if (item is GiftBagModel) {
                        // A non-empty jumpUri wins over expand or collapse, so a bag with a link
                        // is opened in the browser and never expands.
                        if (!item.jumpUri.isNullOrEmpty()) {
                            BrowserUtils.openUri(context, item.jumpUri)
                        } else if (item.isExpanded) {
                            adapter.collapse(position, true)
                        } else if (item.childNode.isNullOrEmpty()) {
                            // Children are fetched on first expand
                            requestGiftDetail(item, position) {
                                item.addChildren(it)
                                adapter.expandAndCollapseOther(position, true, true, false)
                            }
                        } else {
                            // The children are already loaded, so no detail request is made.
                            adapter.expandAndCollapseOther(position, true, true, false)
                        }
                    }

                }
                R.id.iv_receive -> {
                    // Tapping the receive button only writes a log line here.
                    Logger2.log("setOnItemChildClickListener")
                }
            }
        }
    }

    /**
     * callBack runs only on success, after every row's observer has been registered.
     */
    private fun requestGiftDetail(model: GiftBagModel, position: Int, callBack: (GiftShowDetailResult) -> Unit) {
        HttpClient.instance.create(ApiService::class.java)
            .getGiftShowDetail(model.typeId)
            .applyIoToMain()
            .showLoading(requireContext(), true)
            .subscribe(object : BaseResponseObserver<GiftShowDetailResult>() {
                override fun onSuccess(data: GiftShowDetailResult) {
                    // Every observer of this response shares this counter. For example, with 3
                    // available rows, three liveState emissions bring it to 0 and clear the red
                    // dot. Emissions from rows in other states also decrement it, so the dot can
                    // clear sooner.
                    var availableCount = 0
                    data.pageList?.forEach { page ->
                        page.detailListInfo.forEach { bean ->
                            if (bean.state == "available") {
                                availableCount++
                            }
                            // The fragment is the lifecycle owner, so this block runs on each
                            // liveState emission while the fragment is active. Repeated emissions
                            // show more dialogs and push the counter below zero.
                            bean.liveState.observe(this@GiftBagFragment) {
                                CommonAwardDialog(requireContext()).also { dialog ->
                                    dialog.showTansBg = true
                                    dialog.setAwards(bean.awardList)
                                    WardrobeClothCache.instance.addAwards(bean.awardList)
                                    dialog.show(childFragmentManager, "CommonAwardDialog")
                                }
                                availableCount--
                                // Clear the red dot once nothing is left to receive
                                if (availableCount <= 0) {
                                    model.isRed = false
                                    // headerLayoutCount is added because notifyItemChanged takes
                                    // an adapter position that includes header views.
                                    adapter.notifyItemChanged(adapter.headerLayoutCount + position)
                                }
                            }
                        }
                    }
                    callBack(data)
                }
            })
    }

    /**
     * This only defers to the base class, and nothing else is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
