/*
 * Runs a wardrobe dress-up screen with a kind picker, a paged list of clothes and suits, and a
 * skeleton preview that shows the current outfit. A tap goes through onClothClicked to dressCloth
 * or updateSelection, which keep selectedClothIds and selectedClothes in step, record pending
 * edits in currentSuitClothes and changedClothes, push an undo node and refresh skeletonView.
 * initViews must run before initObservers, because it creates the adapters and fills kinds, and
 * onCreate then calls initSkeleton. Saving sends the selection through
 * WardrobeClothCache.submitDressUp, and back or swipe-back with pending edits opens a confirm
 * dialog first.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.event.LevelEvent
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.SuitModel
import com.ralrelio.component.base.model.userPage.WardrobeKindsModel
import com.ralrelio.component.base.model.userPage.Wearable
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.SuitListSpinner
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity
import com.ralrelio.xiaodupi.model.mine.CustomSuitModel
import java.util.NoSuchElementException
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import unnamed.ActivityMineChestBinding
import unnamed.BackPressGuard
import unnamed.BaseActivity
import unnamed.LoadState
import unnamed.ChangeClothNode
import unnamed.ClickGuard
import unnamed.ClothUtil
import unnamed.ClothViewHelper
import unnamed.CommonTextDialogBinding
import unnamed.DensityUtil2
import org.greenrobot.eventbus.EventBus
import com.badlogic.gdx.Gdx
import unnamed.LoadingDialog
import unnamed.Logger2
import unnamed.TaskRedDotManager
import unnamed.OperationStack
import unnamed.ResColors
import unnamed.ResDrawables
import unnamed.ScreenUtils
import unnamed.ClothPiece
import unnamed.SkeletonConfig
import com.gyf.immersionbar.ImmersionBar
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.WardrobeClothCache
import unnamed.WardrobeViewModel

/**
 * Registered under this ARouter path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/chs/MineChest")
open class MineChestActivity : BaseActivity() {
    /**
     * Inflated on first access without synchronization, which holds because onCreate reads it
     * first on the main thread before super.onCreate.
     */
    open val mBinding: ActivityMineChestBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMineChestBinding.inflate(layoutInflater)
    }
    private val mViewModel by viewModels<WardrobeViewModel>()
    /**
     * Holds the skeleton preview; attachView, setSkeleton, setAttachments and setClothModels drive
     * it, and onDestroy calls reset.
     */
    var skeletonView = ClothViewHelper()
        private set
    /**
     * Both adapters stay null until initViews creates them, so every use outside initViews goes
     * through a safe call.
     */
    var typeAdapter: ClothTypePickerAdapter? = null
        private set
    var clothAdapter: ClothListAdapter? = null
        private set

    // UI 状态
    private var selectedKindIndex = 0
    /**
     * Number of the custom suit slot being edited. It starts from the user page's suitNUmber, or 0
     * when that is absent, and is sent with the save.
     */
    private var selectedSuitNumber = 0
    /**
     * Expanded height of the sort panel in pixels (81dp), set in initViews; both sort animations
     * scale between 1 and this value.
     */
    private var sortViewHeight = 0
    private var loadingDialog: LoadingDialog? = null
    private var saveDialog: LoadingDialog? = null
    /**
     * Flipped at the start of each animation rather than at its end, so a second tap toggles the
     * panel even while the first animation is running.
     */
    private var sortExpanded = false
    /**
     * Built once on the first back press with pending edits and reused afterwards.
     */
    private var leaveDialog: CommonDialog? = null

    // 数据管理
    private val kinds = mutableListOf<WardrobeKindsModel>()
    /**
     * Filled in initObservers with each skeleton default kind that at least one worn cloth does
     * not exclude.
     */
    private val defaultSkelKinds = mutableSetOf<String>()
    /**
     * Ids worn when the screen opened. Every change is classified against this set: a cloth
     * outside it is a new addition, and a cloth inside it is a removal of something already saved.
     */
    private var wornClothIds = mutableSetOf<String>()
    /**
     * Clothes put on in this session that were not worn at the start. This list and changedClothes
     * both being empty is the test for "nothing to save" in back, swipe-back and save handling.
     */
    val currentSuitClothes = mutableListOf<ClothModel>()
    /**
     * Clothes worn at the start that have since been taken off; they are sent to submitDressUp.
     * Dressing one again takes it back out of this set.
     */
    private val changedClothes = mutableSetOf<ClothModel>()
    /**
     * The id set and the model set mirror each other: ids give fast lookups for dressed flags, and
     * models are what gets saved. Both change only through addSelectedCloth and
     * removeSelectedCloth, which match on clothId.
     */
    private val selectedClothIds = mutableSetOf<String>()
    private val selectedClothes = mutableSetOf<ClothModel>()
    private val customSuits = mutableListOf<CustomSuitModel>()
    /**
     * Each node stores the clothes one action put on and the clothes it took off, in that order as
     * the callers pass them.
     */
    private val undoHistory = OperationStack<ChangeClothNode>()
    private val isSaveInstanceKey = "isSaveInstance"
    private val changeClothKey = "changeCloth"

    override fun supportsSwipeBack(): Boolean {
        return true
    }

    /**
     * 添加选中衣服
     */
    private fun addSelectedCloth(model: ClothModel) {
        // The id set removes duplicates by itself. The model set is checked by clothId so that a
        // second instance with the same id is not added.
        selectedClothIds += model.clothId
        if (selectedClothes.none { it.clothId == model.clothId }) {
            selectedClothes += model
        }
    }

    /**
     * 更新选中状态集合
     */
    private fun updateSelection(models: List<ClothModel>?) {
        // Null or empty input returns before any state or skeleton change.
        if (models.isNullOrEmpty()) return

        // Collects the attachment ids to pass to skeletonView.setAttachments; dressCloth uses the
        // same call for the reset list that tryOnCloth reports.
        mutableSetOf<String>().also { updatedSlots ->
            models.forEach { model ->
                if (model.clothId in wornClothIds) changedClothes += model
                // Taking off a cloth that was saved as worn records it in changedClothes. Taking
                // off one added in this session only drops it from currentSuitClothes, so it no
                // longer counts as pending.
                if (model.clothId !in wornClothIds) {
                    val index = currentSuitClothes.indexOfFirst { it.clothId == model.clothId }
                    if (index >= 0) currentSuitClothes.removeAt(index)
                }

                // 合并槽位更新
                model.excludeSlotKind.forEach { kind ->
                    if (
                        UserUtils.userPageLiveData.value?.skelDefaultKind?.contains(kind) == true
                    ) {
                        // For each excluded kind that the user page lists as a skeleton default,
                        // the cached cloth ids of that kind join the refresh list.
                        updatedSlots += WardrobeClothCache.getClothIdsByKind(kind)
                    }
                }

                // Read before the cloth leaves the selection, together with its in-use slots
                // below, so that every slot it touched is refreshed.
                val relatedSlots = WardrobeClothCache.getExcludedClothIds(model)

                // 移除已选衣服并更新槽位
                removeSelectedCloth(model)
                updatedSlots += model.inUseSlots()
                updatedSlots += relatedSlots
            }

            // 更新穿戴状态和骨骼显示
            refreshWornState()
            // Called once after the loop, and after refreshWornState, so the skeleton gets one
            // combined update and the list flags already match the new selection.
            skeletonView.setAttachments(updatedSlots.toList())
        }
    }

    /**
     * 更新选中衣服的显示状态
     */
    fun dressCloth(
        clothes: List<ClothModel>?,
        wearable: Wearable? = null,
        sortModels: ((Set<ClothModel>) -> Unit)? = null
    ) {
        // Empty input returns before the loading dialog is shown.
        if (clothes.isNullOrEmpty()) return
        // The loading dialog is created on first use and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(
                this,
                "",
                "",
                true,
                true
            )
        }

        loadingDialog?.show()

        // Launched in lifecycleScope, so the work is cancelled if the activity is destroyed before
        // it finishes.
        lifecycleScope.launch {
            val removedClothes = mutableSetOf<ClothModel>()
            val emptyClothes = mutableSetOf<String>()
            val suitExclusiveKind = mutableSetOf<String>()
            val previousClothes = mutableListOf<ClothPiece>()
            // The callback fills the sets below and may add to them across calls; isAllExpression
            // keeps the value from the latest call.
            var isAllExpression = false
            // 试穿结果通过回调收集
            ClothUtil.tryOnCloth(
                clothes,
                selectedClothes.toList(),
                { models, relatedKind, resetAtlas, exclusiveKind, b ->
                    removedClothes.addAll(relatedKind)
                    isAllExpression = b
                    previousClothes += models

                    emptyClothes += resetAtlas
                    suitExclusiveKind.addAll(exclusiveKind)
                }
            )
            // When tryOnCloth reports only expressions, the selection stays as it was and
            // sortModels is never invoked, so no undo node is pushed.
            if (isAllExpression) {
                loadingDialog?.dismiss()
                return@launch
            }
            val suitModels = mutableListOf<ClothModel>()
            // Putting on a suit first takes off every selected cloth except expressions, so the
            // suit replaces the whole outfit but keeps the face. The stripped clothes join
            // removedClothes, so undo can restore them.
            if (wearable?.wearType() == "suit") {
                // 换套装时先脱下除表情外的已选衣服
                val localClothes = selectedClothes.filter {
                    it.kind != "expression"
                }
                updateSelection(localClothes)
                suitModels += localClothes
                wearable.updateDressed(true)
            }
            if (!isAllExpression) {
                // Reset attachments are applied before the new pieces so the new pieces are drawn
                // over cleared slots.
                skeletonView.setAttachments(emptyClothes.toList())
                skeletonView.setClothModels(previousClothes, suitExclusiveKind.toList())
            }
            // Each displaced cloth leaves the selection. A session-only cloth drops out of
            // currentSuitClothes, and a cloth that was saved as worn becomes a pending removal.
            removedClothes.addAll(suitModels)
            removedClothes.forEach { removeSelectedCloth(it) }
            removedClothes.forEach {
                if (it.clothId !in wornClothIds) {
                    val index =
                        currentSuitClothes.indexOfFirst { oldCloth -> oldCloth.clothId == it.clothId }
                    if (index >= 0) {
                        currentSuitClothes.removeAt(index)
                    }
                } else {
                    changedClothes += it
                }
            }

            // Example: cloth A was worn at the start and then taken off, so changedClothes is {A}.
            // Dressing A again leaves currentSuitClothes unchanged because A is in wornClothIds,
            // and removes A from changedClothes, so no edit is pending.
            clothes.forEach {
                it.updateDressed(true)
                addSelectedCloth(it)
                if (it.clothId !in wornClothIds) {
                    currentSuitClothes += it
                }
                if (ClothUtil.containsCloth(changedClothes, it)) {
                    changedClothes -= it
                }
            }
            refreshWornState()
            loadingDialog?.dismiss()
            // The callback receives everything that was taken off; onClothClicked records it as
            // the second half of the undo node.
            sortModels?.invoke(removedClothes)
        }
    }

    /**
     * 穿脱衣服(单个衣服或套装)
     */
    private fun onClothClicked(
        clothes: List<ClothModel>,
        dp: Int?,
        wearable: Wearable?
    ) {
        // When the first cloth is flagged as old wardrobe, the whole action stops with a toast,
        // even for a suit whose other clothes are not flagged.
        if (clothes.isNotEmpty() && clothes.first().isOldWardrobe == 1) {
            ToastHelper.show("这件衣服还在制作中请耐心等待哦")
            return
        }
        val reclickClothes = ArrayList<ClothModel>(clothes)
        // A wearable already marked dressed is taken off at once, and the undo node records
        // nothing put on. Otherwise the node is pushed only after dressCloth finishes, from its
        // callback.
        if (wearable != null && wearable.isDressed) {
            updateSelection(clothes)
            updateStateSets(null, clothes.toSet())
        } else {
            dressCloth(clothes, wearable) { sortModels ->
                updateStateSets(clothes.toSet(), sortModels)
            }
        }

        // 标记缓存为已读状态
        clothes.forEach {
            WardrobeClothCache.removeNewCloth(it)
        }
        (wearable as? SuitModel)?.let {
            WardrobeClothCache.removeNewSuit(it)
        }

        Logger2.debug("onClickCloth：$wearable")
    }

    /**
     * 更新状态集合，添加到撤销栈
     */
    private fun updateStateSets(
        before: Set<ClothModel>?,
        after: Set<ClothModel>?,
    ) {
        // Every push enables the undo button; the button is disabled again only in undoLastChange.
        undoHistory.push(ChangeClothNode(before, after))
        mBinding.btnUndo.isEnabled = true
    }

    @SuppressLint("SetTextI18n")
    private fun checkVipSuitValid(model: CustomSuitModel? = null): Boolean {
        // Checks the suit passed in or, without one, the suit matching selectedSuitNumber. When no
        // suit matches, the kind is null and the method returns true.
        val selectedSuit = model ?: customSuits.firstOrNull { it.number == selectedSuitNumber }
        if (selectedSuit?.kind == "vip" && !UserUtils.isVip()) {
            // hadVip only chooses the message: it is the expired text when the user had VIP
            // before, and the not-a-member text otherwise.
            val isExpired = UserUtils.userPageLiveData.value?.hadVip == true
            CommonDialog.Builder(this).apply {
                setStyle(1)
                setContentHandler(0) {
                    val binding = it as CommonTextDialogBinding
                    binding.tvText.text = if (isExpired) {
                        "你的会员权益已过期，快去购买VIP会员吧~"
                    } else {
                        "你还不是会员哦，快去购买吧~"
                    }
                }
                setCancelable(false)
                configConfirmButton { config ->
                    config.text = "确认"
                    config.setOnClick { dialog ->
                        VipActivity.start(this@MineChestActivity)
                        dialog.dismiss()
                    }
                }
            }.build().show()
            // Returns false while the dialog is still open; its confirm button opens VipActivity.
            return false
        }
        return true
    }

    /**
     * Removes by clothId from both collections, so a different instance with the same id is
     * removed as well.
     */
    private fun removeSelectedCloth(model: ClothModel) {
        selectedClothIds -= model.clothId
        selectedClothes.removeAll { it.clothId == model.clothId }
    }

    /**
     * 设置穿戴状态
     */
    private fun refreshWornState() {
        // Recomputes the dressed flag of each loaded list item from the current selection. Any
        // type other than "suit" is treated as a ClothModel.
        clothAdapter?.data?.forEach {
            val isDressed = if (it.wearType() == "suit") {
                val suit = it as SuitModel
                val selected = selectedClothes.filter { model -> model.kind != "expression" }
                val models = suit.clothList.filter { model -> model.kind != "expression" }
                // Example: a suit has three non-expression pieces plus expression E, and the
                // selection holds those three plus another expression F. The counts match (3 ==
                // 3), but all() fails because E is not selected, so the suit shows as not dressed.
                // The check made when a page loads requires only that every suit cloth is
                // selected.
                models.size == selected.size
                        && suit.clothList.all { clothModel ->
                    selectedClothIds.contains(clothModel.clothId)
                }
            } else {
                selectedClothIds.contains((it as ClothModel).clothId)
            }
            it.updateDressed(isDressed)
        }
    }

    fun saveWardrobe() {
        // A VIP suit without VIP access stops the save here and shows the purchase dialog.
        if (!checkVipSuitValid()) {  // 会员验证
            return
        }

        // The save dialog is created once. Touching outside does not close it, but back still
        // cancels it.
        if (saveDialog == null) {
            saveDialog = LoadingDialog.show(
                this,
                "",
                "",
                true,
                true
            )
            saveDialog!!.setCanceledOnTouchOutside(false)
            saveDialog!!.setCancelable(true)
        }

        val skeletonInfo =
            UserUtils.userPageLiveData.value?.skeletonInfo
        // An empty id is sent when the user page has no skeleton info.
        val skeletonId = skeletonInfo?.skeletonId ?: ""
        val onSuccess = {
            saveDialog?.dismiss()
            ToastHelper.show("保存成功~")
            EventBus.getDefault().post(LevelEvent("Wardrobe"))
            setResult(Activity.RESULT_OK)
            finish()
        }

        saveDialog!!.show()

        // Sends the suit number, the whole current selection and the removed saved clothes. On
        // error only the dialog closes; all local state stays, so the user can try saving again.
        WardrobeClothCache.submitDressUp(
            this,
            selectedSuitNumber,
            skeletonId,
            selectedClothes.toList(),
            changedClothes.toList(),
            true
        ) { error ->
            if (error == null) {
                onSuccess()
            } else {
                saveDialog?.dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initObservers() {
        // Seeds the selection from the cache's current outfit before any page arrives, so the
        // first page gets correct dressed flags. wornClothIds is added to without being cleared.
        selectedSuitNumber = UserUtils.userPageLiveData.value?.suitNUmber ?: 0
        selectedClothes.clear()
        selectedClothIds.clear()
        for (model in WardrobeClothCache.getClothes()) {
            selectedClothIds.add(model.clothId)
            selectedClothes.add(model)
            wornClothIds.add(model.clothId)
            UserUtils.userPageLiveData.value?.skelDefaultKind?.forEach { kind ->
                if (!model.excludeSlotKind.contains(kind)) {
                    defaultSkelKinds.add(kind)
                }
            }
        }
        // Maps paging states onto the list's load-more footer; other states are ignored.
        mViewModel.loadState.observeEvent(this, Observer { state ->
            when (state) {
                LoadState.LoadMoreComplete ->
                    clothAdapter?.loadMoreModule?.loadMoreComplete()
                LoadState.LoadMoreEnd ->
                    clothAdapter?.loadMoreModule?.loadMoreEnd(true)
                LoadState.RefreshCompleteAndNoMore ->
                    clothAdapter?.loadMoreModule?.loadMoreEnd(true)
                else -> {
                }
            }
        })
        // Flags each item before it reaches the adapter: a cloth is dressed if its id is selected,
        // and a suit is dressed if its list is non-empty and every cloth id is selected. A refresh
        // replaces the list; any other result is appended.
        mViewModel.wearListLiveData.observe(this, Observer { result ->
            Logger2.debug("selectedClotheIds: $selectedClothIds")
            for (wearable in result.wearList) {
                if (wearable.wearType() == "cloth") {
                    val model = wearable as ClothModel
                    model.updateIsNew(WardrobeClothCache.isNewCloth(model))
                    wearable.updateDressed(selectedClothIds.contains(model.clothId))
                }
                if (wearable.wearType() == "suit") {
                    val model = wearable as SuitModel
                    val hasClothes = !model.clothList.isNullOrEmpty()
                    val isDressed = hasClothes && model.clothList.all { selectedClothIds.contains(it.clothId) }
                    wearable.updateIsNew(WardrobeClothCache.isNewSuit(model))
                    wearable.updateDressed(isDressed)
                }
            }
            if (result.isRefresh) {
                clothAdapter?.setList(result.wearList)
            } else {
                clothAdapter?.addData(result.wearList)
            }
        })
        // Replaces the suit list, shows it in the spinner and selects the current suit when it is
        // found. The VIP check here can open the purchase dialog as soon as the suits load.
        mViewModel.customSuitsLiveData.observe(this, Observer { data ->
            customSuits.clear()
            customSuits.addAll(data.customSuits)
            mBinding.suitListSpinner.refreshSuits(customSuits, selectedSuitNumber)
            val selectedSuit = customSuits.firstOrNull { it.number == selectedSuitNumber }
            val index = customSuits.indexOf(selectedSuit)
            if (index >= 0) {
                mBinding.suitListSpinner.selectSuitAt(index)
            }
            checkVipSuitValid()
        })
        mViewModel.clothCountLiveData.observeEvent(this, Observer { count ->
            mBinding.tvTotalCount.text = "收藏衣服 ${count}件"
        })
        // Each load-more request asks the view model for the next page.
        clothAdapter?.loadMoreModule?.setOnLoadMoreListener {
            mViewModel.loadMoreWardrobe()
        }
        // 衣服或套装的新标记变化时同步列表和分类
        WardrobeClothCache.setClothChangeListener { clothId, isClothNew, suitId, isSuitNew ->
            clothAdapter?.data?.forEach { wearable ->
                if (wearable.wearType() == "cloth" && clothId.isNotEmpty()) {
                    val model = wearable as ClothModel
                    if (model.clothId == clothId) {
                        model.updateIsNew(isClothNew)
                    }
                }
                if (wearable.wearType() == "suit" && suitId.isNotEmpty()) {
                    val model = wearable as SuitModel
                    if (model.suitId == suitId) {
                        model.updateIsNew(isSuitNew)
                    }
                }
            }
            typeAdapter?.data?.forEach { model ->
                model.updateHasNew(WardrobeClothCache.hasNewKind(model.kind))
            }
        }
        // Relies on initViews having filled kinds; the first kind is loaded by default.
        if (kinds.size > 0) {
            mViewModel.selectKind(kinds.first())
        }
        // Fetches custom suits; the result arrives through customSuitsLiveData above.
        mViewModel.fetchCustomSuits()
    }

    fun initSkeleton() {
        // The preview is attached to its container before a skeleton is set on it.
        skeletonView.attachView(this, mBinding.skeletonContainer)
        // Gender 1 loads the boy skeleton and any other value the girl one. The background in
        // initViews uses the same check.
        val path = if (UserUtils.getUserInfo()?.gender == 1) "boy/nan" else "girl/nv"
        skeletonView.setSkeleton(
            SkeletonConfig(
                "小妹妹",
                Gdx.files.internal("skeleton/chs/$path.atlas"),
                Gdx.files.internal("skeleton/chs/$path.png"),
                Gdx.files.internal("skeleton/chs/$path.skel"),
                SkeletonConfig.Format.BINARY
            )
        )
        val slots = mutableSetOf<String>()
        for (model in WardrobeClothCache.getClothes()) {
            UserUtils.userPageLiveData.value?.skelDefaultKind?.forEach { kind ->
                if (model.excludeSlotKind.contains(kind)) {
                    slots.addAll(WardrobeClothCache.getClothIdsByKind(kind))
                }
            }
        }
        // The callback returns early when there is nothing to reset or draw and no forced update;
        // otherwise it resets attachments and then sets models, in the same order as dressCloth.
        ClothUtil.downloadClothes(lifecycleScope, WardrobeClothCache.getClothes()) { sc, ra, ea, forceUpdate ->
            if (sc.isEmpty() && ra.isEmpty() && ea.isEmpty() && !forceUpdate) {
                return@downloadClothes
            }
            skeletonView.setAttachments(ra.toList())
            skeletonView.setClothModels(sc, ea.toList())
        }
    }

    open fun initViews() {
        if (UserUtils.userInfoLiveData.value!!.gender == 1) {
            mBinding.root.setBackgroundResource(ResDrawables.bg_xiaozhishi_yigui_nan)
        }
        mBinding.btnUndo.isEnabled = false
        mBinding.btnBack.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            onBackPressed()
        }
        val topParams = mBinding.topSpace.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the content below the status bar, since the bar is drawn over the window.
        topParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        mBinding.topSpace.layoutParams = topParams
        val skeletonParams = mBinding.skeletonContainer.layoutParams as ConstraintLayout.LayoutParams
        // The skeleton container is 120dp wider than the screen.
        skeletonParams.width = ScreenUtils.getScreenWidth() + DensityUtil2.dp2px(120f)
        mBinding.skeletonContainer.layoutParams = skeletonParams
        sortViewHeight = DensityUtil2.dp2px(81f)
        val sortParams = mBinding.clSortView.layoutParams
        // Starts collapsed at 1px, the same lower bound both sort animations use.
        sortParams.height = 1
        mBinding.clSortView.layoutParams = sortParams
        // Sort and save taps pass two checks: ClickGuard for the view, then BackPressGuard for
        // taps that come too quickly.
        mBinding.tvSort.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            if (!BackPressGuard.isFastClick()) {
                toggleSortView()
            }
        }
        mBinding.btnSortTime.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            if (!BackPressGuard.isFastClick()) {
                sortByTime()
            }
        }
        mBinding.btnSortLevel.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            if (!BackPressGuard.isFastClick()) {
                sortByLevel()
            }
        }
        // Sets the "has new" flag of each kind before the picker shows them; kinds keeps the same
        // model objects, so later flag updates reach the picker.
        for (model in ClothUtil.wardrobeKinds) {
            model.updateHasNew(WardrobeClothCache.hasNewKind(model.kind))
        }
        kinds.addAll(ClothUtil.wardrobeKinds)
        typeAdapter = ClothTypePickerAdapter(kinds)
        mBinding.clothTypePicker.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.clothTypePicker.adapter = typeAdapter
        // Choosing a kind asks the view model to load that kind's wardrobe; the list is filled
        // through wearListLiveData.
        typeAdapter?.setOnItemClickListener { adapter, view, position ->
            if (ClickGuard.onItemClick(adapter, view, position)) return@setOnItemClickListener
            val model = kinds[position]
            selectedKindIndex = position
            mViewModel.selectKind(model)
        }
        val list = ArrayList<Wearable>()
        clothAdapter = ClothListAdapter(list)
        mBinding.rvCloth.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvCloth.adapter = clothAdapter
        // A cloth is sent as a one-item list and a suit as its clothList; a suit with no clothes
        // shows a toast instead.
        clothAdapter?.setOnItemClickListener { adapter, view, position ->
            if (ClickGuard.onItemClick(adapter, view, position)) return@setOnItemClickListener
            if (BackPressGuard.isFastClick()) {
                return@setOnItemClickListener
            }
            val wearable = clothAdapter?.getItemOrNull(position)
            if (wearable != null) {
                if (wearable.wearType() == "cloth") {
                    onClothClicked(listOf(wearable as ClothModel), position, wearable)
                } else if (wearable.wearType() == "suit") {
                    val model = wearable as SuitModel
                    if (model.clothList.isNullOrEmpty()) {
                        ToastHelper.show("数据出错，请重新进入页面试试~")
                        return@setOnItemClickListener
                    }
                    onClothClicked(model.clothList, position, wearable)
                }
            }
        }
        mBinding.saveBtn.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            if (!BackPressGuard.isFastClick()) {
                handleFinish()
            }
        }
        // Picking the current suit number again does nothing. Otherwise the number changes first,
        // so a save goes to the new slot.
        mBinding.suitListSpinner.setOnSuitSelectedListener(object : SuitListSpinner.OnSuitSelectedListener {
            override fun onSuitSelected(position: Int) {
                if (selectedSuitNumber == customSuits[position].number) {
                    return
                }
                selectedSuitNumber = customSuits[position].number
                val model = customSuits[position].toSuitModel()
                for (suit in customSuits) {
                    suit.toSuitModel().updateDressed(false)
                }
                // An empty suit takes off every selected cloth, expressions included, without an
                // undo node; a non-empty suit goes through the normal dress path, which records
                // one.
                if (model.clothList.isNullOrEmpty()) {
                    updateSelection(selectedClothes.toList())
                } else {
                    onClothClicked(model.clothList, null, model)
                }
                // Checks the picked suit directly, because customSuits may hold it before
                // selectedSuitNumber matches any other suit.
                checkVipSuitValid(customSuits[position])
            }
        })
        mBinding.btnClear.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            confirmClearSelection()
        }
        mBinding.btnUndo.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) return@setOnClickListener
            undoLastChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the base class already sees the
        // inflated layout during its own onCreate.
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(ResColors.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        // The API client is set up before initObservers starts fetching. The next three calls must
        // keep their order: views and adapters, then observers and fetches, then the skeleton.
        mViewModel.initApiClient(this)

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)

        // 初始化视图
        initViews()
        // 业务逻辑
        initObservers()
        // 初始化骨骼
        initSkeleton()
        // Clears the wardrobe red-dot count and refreshes that type.
        TaskRedDotManager.getInstance().setCount(TaskRedDotManager.Type.WARDROBE, 0)
        TaskRedDotManager.getInstance().refresh(
            this,
            listOf(TaskRedDotManager.Type.WARDROBE)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Resets the skeleton and removes the cache listener, so the cache no longer calls back
        // into a destroyed activity.
        skeletonView.reset()
        WardrobeClothCache.clearClothChangeListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records that state was saved, under isSaveInstanceKey.
        outState.putBoolean(isSaveInstanceKey, true)
    }

    fun onBackPressedManager() {
        // With no pending edits the screen closes at once; otherwise the reusable dialog offers to
        // save or discard.
        if (currentSuitClothes.isEmpty() && changedClothes.isEmpty()) {
            finish()
        } else {
            // 有未保存的修改时弹出确认对话框
            if (leaveDialog == null) {
                leaveDialog = CommonDialog.Builder(this).apply {
                    setStyle(1)
                    setContentHandler(0) {
                        val binding = it as CommonTextDialogBinding
                        binding.tvText.text = "还没有保存噢～"
                        binding.tvText.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    setCancelable(false)
                    configConfirmButton {
                        it.text = "保存"
                        it.setOnClick {
                            // Save leaves the dialog open; a successful save finishes the
                            // activity, and a failed save or a blocked VIP suit keeps the user on
                            // the screen.
                            saveWardrobe()
                        }
                    }
                    configCancelButton { config ->
                        config.text = "不保存"
                        config.setOnClick { dialog ->
                            dialog.dismiss()
                            // Discarding finishes without saving and logs the choice with type
                            // "cancel_click".
                            finish()
                            val params = LinkedHashMap<String, String>()
                            params["type"] = "cancel_click"
                            (ARouter.getInstance().build("/moduleShare/AnalyticService")
                                .navigation() as IModuleShareAnalyticService)
                                .onEventWithParams("mine_back_click_alert", params)
                        }
                    }
                }.build()
            }
            // The alert event is logged on every showing, separate from the cancel event.
            leaveDialog?.show()
            (ARouter.getInstance().build("/moduleShare/AnalyticService")
                .navigation() as IModuleShareAnalyticService)
                .onEvent("mine_back_click_alert")
        }
    }

    override fun canFinishActivity(): Boolean {
        // During swipe-back, pending edits open the leave dialog and the drag is aborted, so the
        // page stays open.
        if (currentSuitClothes.isEmpty() && changedClothes.isEmpty()) {
            return true
        }
        onBackPressedManager()
        swipeBackLayout.dragHelper.abort()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1001, a user who is still not VIP on return is moved to a normal suit.
        if (requestCode == 1001) {
            val userPage = UserUtils.getUserInfo()
            if (userPage != null && !userPage.isVip()) {
                selectNormalSuit()
            }
        }
    }

    fun selectNormalSuit() {
        // Takes the first enabled suit of kind "normal" and returns without change when there is
        // none.
        val suit = customSuits.find { !it.isDisabled && it.kind == "normal" }
            ?: return
        mBinding.suitListSpinner.selectSuitAt(customSuits.indexOf(suit))
    }

    override fun onBackPressed() {
        // Does not call super; closing is left to onBackPressedManager.
        onBackPressedManager()
    }

    /**
     * 恢复上一个操作状态
     */
    private fun undoLastChange() {
        // Example: if the last action put on {A} and took off {B}, undo dresses B and then takes
        // off A. dressCloth is called without a callback, so undo pushes no node of its own. The
        // node is popped only after both calls.
        try {
            val undoData = undoHistory.peek()
            val redoCallback = undoData.dressClothes
            val removedClothes = undoData.stripClothes
            // 重新穿上被脱下的衣服，再脱下当时穿上的衣服
            dressCloth(removedClothes?.toList().orEmpty())
            updateSelection(redoCallback?.toList().orEmpty())
            undoHistory.pop()
        } catch (e: NoSuchElementException) {
            // The catch treats the exception as an empty history, so the button is disabled only
            // when a tap finds no node.
            mBinding.btnUndo.isEnabled = false
        }
    }

    private fun confirmClearSelection() {
        // Nothing selected means no dialog is shown.
        if (selectedClothes.isEmpty()) return
        CommonDialog.Builder(this).apply {
            setStyle(1)
            setContentHandler(0) {
                val binding = it as CommonTextDialogBinding
                binding.tvText.text = "确认清空？"
            }
            setCancelable(false)
            configConfirmButton { config ->
                config.text = "确认"
                config.setOnClick { dialog ->
                    val removedClothes = mutableSetOf<ClothModel>()
                    removedClothes.addAll(selectedClothes)
                    // Takes off everything, expressions included, and records a node with nothing
                    // put on, so undo dresses the whole set again.
                    updateSelection(removedClothes.toList())
                    updateStateSets(null, removedClothes)
                    dialog.dismiss()
                }
            }
        }.build().show()
    }

    fun hideSortView() {
        sortExpanded = false
        // The animator runs from 0 to 1, and the inverted fraction shrinks the height. Example: a
        // 243px panel at fraction 0.5 gets round(121.5) = 122px. The height never goes below 1px.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300L
        animator.addUpdateListener {
            val fraction = 1 - it.animatedFraction
            val layoutParams = mBinding.clSortView.layoutParams
            layoutParams.height = (sortViewHeight * fraction).roundToInt().coerceAtLeast(1)
            mBinding.clSortView.layoutParams = layoutParams
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    fun showSortView() {
        sortExpanded = true
        // Grows the panel from 1px to sortViewHeight over 300ms with an ease-in-out curve.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300L
        animator.addUpdateListener {
            val animatedFraction = it.animatedFraction
            val layoutParams = mBinding.clSortView.layoutParams
            layoutParams.height = (sortViewHeight * animatedFraction).roundToInt().coerceAtLeast(1)
            mBinding.clSortView.layoutParams = layoutParams
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    private fun toggleSortView() {
        if (sortExpanded) {
            hideSortView()
        } else {
            showSortView()
        }
    }

    private fun sortByLevel() {
        // The view model switches the sort type, which reloads the list in that order.
        mViewModel.switchSortType("level")
    }

    private fun sortByTime() {
        mViewModel.switchSortType("time")
    }

    private fun handleFinish() {
        // With nothing pending, the screen returns RESULT_OK and closes without a network call;
        // otherwise it saves, which sets the result itself on success.
        if (currentSuitClothes.isEmpty() && changedClothes.isEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            saveWardrobe()
        }
    }

    companion object
}
