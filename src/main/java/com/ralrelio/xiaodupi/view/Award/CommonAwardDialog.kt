/*
 * Shows a list of awards one at a time in a dialog, each with a box Lottie animation, a level
 * badge, a name and an image. setAwards must run before the view is created, because onViewCreated
 * calls setupViews, which starts showAward(0) on awardList. An award's entry animation plays only
 * after two things have happened: the Lottie composition has loaded (sceneReady) and the award
 * image has loaded (imageLoaded). A 1200 ms handler post then advances to the next index. A tap
 * can advance sooner once canAdvance is set, and after the last index a tap dismisses the dialog
 * and notifies the listener.
 */
package com.ralrelio.xiaodupi.view.Award

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralrelio.component.base.fragment.BaseBindingDialogFragment
import com.ralrelio.xiaodupi.model.AwardModel

import unnamed.AnimRes
import unnamed.BitmapLoader
import unnamed.ClickGuard
import unnamed.ColorRes
import unnamed.DensityUtil2
import unnamed.DialogCommonAwardBinding
import unnamed.DrawableRes
import unnamed.ImageLoader
import unnamed.LayoutIds
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.gyf.immersionbar.ImmersionBar

/**
 * 奖励展示弹窗
 */
class CommonAwardDialog(context: Context) : BaseBindingDialogFragment(), LottieOnCompositionLoadedListener {

    /**
     * Read only in setupViews, so it must be set before the view is created.
     */
    var showTansBg = false // 是否显示透明背景
    private var allShown = false // 是否都展示完了
    private var canAdvance = false // 是否可以切换展示下一个
    var listener: AwardFinishListener? = null
    private var sceneReady = false
    private var imageLoaded = false
    private var currentIndex = 0
    private var awardList = listOf<AwardModel>()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog;
     * onDismiss clears every callback posted here.
     */
    private var handler = Handler()

    /**
     * Holds the box level whose animation is currently loaded into laBox.
     */
    private var lastBoxLevel = ""

    /**
     * Inflated on first access, whether that comes from getBinding or from the view code.
     */
    val mBinding: DialogCommonAwardBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogCommonAwardBinding.inflate(layoutInflater)
    }

    override fun getBinding(): DialogCommonAwardBinding = mBinding

    override fun getLayoutRes(): Int {
        return LayoutIds.dialog_common_award
    }

    private fun setupViews() {
        if (showTansBg) {
            mBinding.tansBg.visibility = View.VISIBLE
        }

        // The sequence always starts at index 0, which skips the adjacency check in showAward.
        showAward(0)

        mBinding.btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickGuard.onClick(v)) {
                    // Closing is allowed at any time, even mid-sequence, and it still reports the
                    // awards as finished.
                    dismissDialog()
                    listener?.onAwardFinished()
                }
            }
        })

        mBinding.viewClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickGuard.onClick(v)) {
                    // Taps are ignored until the current award's entry animation has started or
                    // the list is exhausted.
                    if (!canAdvance) return
                    // 展示完了么？
                    if (allShown || currentIndex == awardList.size) {
                        dismissDialog()
                        listener?.onAwardFinished()
                    } else {
                        // Cleared before advancing so that further taps wait for the next award's
                        // entry animation.
                        canAdvance = false
                        showAward(currentIndex + 1)
                    }
                }
            }
        })

        // When the box composition loads, onCompositionLoaded plays the entry animation for
        // whichever index is current.
        mBinding.laBox.addLottieOnCompositionLoadedListener(this)
    }

    /**
     * originalList 展示的奖励列表
     * useAwards 是否真正去领取
     */
    fun setAwards(originalList: List<AwardModel>, useAwards: Boolean = true) {
        // An award with sub-awards is replaced by its sub-awards, so with input [A(sub B,C), D]
        // the dialog shows B, C, D.
        val list = ArrayList<AwardModel>()
        for (award in originalList) {
            val subAwards = award.subAwardList
            if (subAwards.size > 0) {
                list.addAll(subAwards)
            } else {
                list.add(award)
            }
        }
        if (useAwards) {
            for (award in list) {
                // Each flattened item is handled and then used in this order; the top-level award
                // of a group is not.
                award.handleAward()
                award.useAward()
            }
        }
        awardList = list
    }

    override fun onCompositionLoaded(composition: LottieComposition?) {
        sceneReady = true
        playEntryAnimation(currentIndex)
    }

    private fun showAward(index: Int) {
        if (index != 0) {
            // 只允许展示当前显示的或者下一张
            if (index <= currentIndex || index - currentIndex > 1) {
                return
            }
        }

        currentIndex = index

        // 判断是否展示完
        if (index > awardList.size - 1) {
            canAdvance = true
            allShown = true
            mBinding.viewClick.visibility = View.VISIBLE
            return
        }

        mBinding.viewClick.visibility = View.GONE

        val award = awardList[index] as AwardModel
        if (award.isHide) {
            // Hidden awards are skipped immediately, with no delay.
            showAward(index + 1)
            return
        }

        val levelStr = award.awardLevelString
        val boxLevel = award.awardBoxLevelString

        // 如果宝箱等级变化了，重新加载动画
        if (boxLevel != lastBoxLevel) {
            lastBoxLevel = boxLevel

            val animationFile = "lottie/award_box/award_box_" + boxLevel + "/data.json"
            val imagePath = "lottie/award_box/award_box_" + boxLevel + "/images"

            mBinding.laBox.setAnimation(animationFile)
            mBinding.laBox.setImageAssetsFolder(imagePath)
        }

        val params = mBinding.tvName.layoutParams as ConstraintLayout.LayoutParams
        // The params object is reused, so the 20 dp default is reset for every award before the
        // level case may change it.
        params.bottomMargin = DensityUtil2.dp(20)

        when (levelStr) {
            "ss" -> {
                mBinding.ivBadge.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_paizi_ss)
                mBinding.ivIcon.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_ss)
            }

            "s" -> {
                mBinding.ivBadge.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_paizi_s)
                mBinding.ivIcon.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_s)
            }

            "s_plus" -> {
                mBinding.ivBadge.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_paizi_s_plus)
                mBinding.ivIcon.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_s_plus)
            }

            else -> {
                mBinding.ivBadge.setBackgroundResource(DrawableRes.img_xiaozhishi_mofage_paizi_s)
                mBinding.ivIcon.setBackgroundResource(0)
                params.bottomMargin = DensityUtil2.dp(40)
            }
        }

        mBinding.tvName.layoutParams = params
        mBinding.tvName.scaleX = 1f
        mBinding.tvName.scaleY = 1f
        mBinding.laBox.scaleType = ImageView.ScaleType.CENTER_CROP

        // 设置奖励名称
        mBinding.tvName.text = award.awardName

        // 有无奖励图
        if (TextUtils.isEmpty(award.awardImage)) {
            // 直接显示下一个
            handler.postDelayed(object : Runnable {
                override fun run() {
                    showAward(index + 1)
                }
            }, 1200)
            return
        }

        // 清除掉旧的
        ImageLoader.clear(mBinding.ivProduction)

        // Reset so that a composition load arriving now waits for this award's image.
        imageLoaded = false

        // 加载奖励图
        val manager = ImageLoader.with(mBinding.ivProduction.context)
        val imageBuilder = manager.load(award.awardImage)
        val bitmapLoad = imageBuilder.build()
        bitmapLoad.setListener(object : BitmapLoader {
            override fun onLoadSuccess(bitmap: Bitmap, imageUrl: String) {
                // The view is touched only while the fragment still has a context and is not
                // detached.
                if (!isDetached && context != null) {
                    mBinding.ivProduction.setImageBitmap(bitmap)
                    imageLoaded = true
                    playEntryAnimation(index)
                }
            }

            override fun onLoadFailed() {
                if (!isDetached && context != null) {
                    // On failure, a placeholder is shown and the sequence continues rather than
                    // stalling.
                    mBinding.ivProduction.setImageResource(DrawableRes.xiaozhishi_award_placeholder)
                    imageLoaded = true
                    playEntryAnimation(index)
                }
            }
        })

        bitmapLoad.start()
    }

    private fun playEntryAnimation(index: Int) {
        // This is called both from the composition callback and from the image callbacks;
        // whichever finishes second triggers the play.
        val sceneReady = sceneReady
        if (sceneReady && imageLoaded) {
            mBinding.laBox.playAnimation()

            // The second animation plays only for the last list index.
            if (index == awardList.size - 1) {
                mBinding.animationView2.playAnimation()
            }

            mBinding.tvTip.visibility = View.VISIBLE
            mBinding.viewClick.visibility = View.VISIBLE

            canAdvance = true

            // 执行奖励图入场动画
            val animation = AnimationUtils.loadAnimation(context, AnimRes.in_award_image)
            mBinding.ivProduction.startAnimation(animation)

            // 延迟后展示下一个
            handler.postDelayed(object : Runnable {
                override fun run() {
                    showAward(index + 1)
                }
            }, 1200)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Drops pending advance callbacks posted on this handler, and the box animation still loading.
        handler.removeCallbacksAndMessages(null)
        mBinding.laBox.removeLottieOnCompositionLoadedListener(this)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarColor(ColorRes.white)
        statusBar.statusBarDarkFont(true)
        statusBar.fitsSystemWindows(true)
        // The status bar is set up before setupViews starts the award sequence.
        statusBar.init()

        setupViews()
    }

    /**
     * Called after dismissal, either from the close button or from the final tap.
     */
    interface AwardFinishListener {
        fun onAwardFinished()
    }
}
