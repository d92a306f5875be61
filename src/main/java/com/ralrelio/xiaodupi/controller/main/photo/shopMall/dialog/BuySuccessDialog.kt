/*
 * Shows a purchase's awards one at a time, playing each only when both its box animation and its
 * award image are ready. onViewCreated calls setupListeners, which starts showAward(0). showAward
 * loads a new box animation when the level changes and requests the image. onCompositionLoaded and
 * the image callbacks both go through tryPlayAwardAnimation, which waits for both flags.
 * playAwardAnimation then schedules the next index after 1200 ms, so the awards advance on their
 * own. Once the index passes the last award, a tap on viewClick dismisses the dialog, and
 * onDismiss drops any pending step.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrelio.component.base.fragment.BaseBindingDialogFragment
import com.ralrelio.xiaodupi.R
import unnamed.ShopBuySuccessDialogBinding
import com.ralrelio.xiaodupi.model.AwardModel
import unnamed.ClickGuard
import unnamed.DensityUtil2 as DensityUtil
import unnamed.ImageLoadListener
import unnamed.ImageLoader
import com.airbnb.lottie.LottieComposition
import com.gyf.immersionbar.ImmersionBar
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class BuySuccessDialog : BaseBindingDialogFragment(),
    LottieOnCompositionLoadedListener {

    val mBinding: ShopBuySuccessDialogBinding by lazy(LazyThreadSafetyMode.NONE) { ShopBuySuccessDialogBinding.inflate(layoutInflater) }

    override fun getBinding(): ShopBuySuccessDialogBinding = mBinding

    private var allShown = false

    /**
     * Set together with allShown, only in showAward once the index passes the last award; until
     * then taps on viewClick are ignored.
     */
    private var ready = false

    /**
     * True once laBox's current composition has loaded; showAward resets it whenever it sets a new
     * box animation.
     */
    private var animationDone = false

    /**
     * True once the current award's image has loaded or failed; reset before each request.
     */
    private var imageLoaded = false

    /**
     * Index of the award on screen; it reaches awards.size once every award has been shown.
     */
    private var currentIndex = 0

    override fun getLayoutRes() = R.layout.shop_buy_success_dialog

    /**
     * Must be set before the view is created, since setupListeners starts showing from this list
     * at once. With an empty list, showAward(0) marks everything shown, so the first accepted tap
     * closes the dialog.
     */
    var awards: List<AwardModel> = ArrayList<AwardModel>()

    private fun setupListeners() {

        showAward(0)

        // Taps here do nothing beyond the click check
        mBinding.confirmButton.setOnClickListener {
            ClickGuard.onClick(it)
        }

        mBinding.viewClick.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            if (!ready) {
                return@setOnClickListener
            }

            // ready is only ever set together with allShown, so by this point allShown is true and
            // the else branch dismisses.
            if (!allShown && currentIndex != awards.size) {
                showAward(currentIndex + 1)
            } else {
                dismissDialog()
            }
        }

        // Registers this dialog with laBox so onCompositionLoaded below is called.
        mBinding.laBox.addLottieOnCompositionLoadedListener(this)
    }

    /**
     * Uses currentIndex because the composition may finish after the image, and it must play
     * whichever award is on screen.
     */
    override fun onCompositionLoaded(composition: LottieComposition) {
        animationDone = true
        tryPlayAwardAnimation(currentIndex)
    }


    /**
     * Holds the delayed auto-advance, which onDismiss clears.
     */
    private val handler = Handler()
    fun showAward(index: Int) {
        // Accepts only index 0 or exactly one past currentIndex, which drops repeats. With
        // currentIndex 2, a second showAward(2) or a jump to 4 is ignored, while 3 goes on.
        if ((index == 0 || index > currentIndex) && index - currentIndex <= 1) {
            currentIndex = index

            // Past the end, for example index 3 with three awards, everything is marked shown and
            // nothing more loads.
            if (index > awards.size - 1) {
                ready = true
                allShown = true
                return
            }

            // Hidden while this award loads; playAwardAnimation shows it again.
            mBinding.viewClick.visibility = View.GONE

            val awardModel = awards[index]

            val awardLevel = awardModel.awardLevelString

            val boxLevel = awardModel.awardBoxLevelString

            // The box animation is reloaded only when the level differs from the previous award.
            // On reload animationDone is reset so playback waits for onCompositionLoaded.
            if (boxLevel != this.boxLevel) {
                this.boxLevel = boxLevel
                // Both asset paths come from the box level string, so each level needs its own
                // folder holding data.json and images.
                val animationName = "lottie/award_box/award_box_$boxLevel/data.json"
                val imageFolder = "lottie/award_box/award_box_$boxLevel/images"

                animationDone = false

                mBinding.laBox.setAnimation(animationName)

                mBinding.laBox.setImageAssetsFolder(imageFolder)
            }

            //抽出标题
            var layoutParams = mBinding.tvName.layoutParams as ConstraintLayout.LayoutParams
            // Default gap below the name; the fallback branch widens it to 40 dp because no right
            // icon is drawn there.
            layoutParams.bottomMargin = DensityUtil.dpToPx(20)

            // Levels other than these three fall to else, which reuses the "s" left badge.
            when (awardLevel) {
                "ss" -> {
                    mBinding.leftIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_paizi_ss)
                    mBinding.rightIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_ss)
                }
                "s" -> {
                    mBinding.leftIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_paizi_s)
                    mBinding.rightIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_s)
                }
                "s_plus" -> {
                    mBinding.leftIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_paizi_s_plus)
                    mBinding.rightIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_s_plus)
                }
                else -> {
                    mBinding.leftIcon.setBackgroundResource(R.drawable.img_xiaozhishi_mofage_paizi_s)
                    mBinding.rightIcon.setBackgroundResource(0)
                    layoutParams.bottomMargin = DensityUtil.dpToPx(40)
                }
            }

            mBinding.tvName.layoutParams = layoutParams

            mBinding.tvName.scaleX = 1F
            mBinding.tvName.scaleY = 1F

            mBinding.laBox.scaleType = ImageView.ScaleType.CENTER_CROP

            mBinding.tvName.text = awardModel.awardName

            // Reset before the request so tryPlayAwardAnimation waits for this award's image, not
            // the previous one's.
            imageLoaded = false

            ImageLoader.with(context).load(awardModel.awardImage).asBitmap().apply {
                setListener(object : ImageLoadListener {
                    override fun onFailed() {
                        // The callback may arrive after the dialog has gone, so views are touched
                        // only while it is still attached with a context. A failed load shows a
                        // placeholder and still counts as loaded, so the sequence keeps going.
                        if (!isDetached && context != null) {
                            mBinding.topIcon.setImageResource(R.drawable.xiaozhishi_award_placeholder)
                            imageLoaded = true
                            tryPlayAwardAnimation(index)
                        }
                    }

                    override fun onSuccess(bitmap: Bitmap, imageUrl: String) {
                        if (!isDetached && context != null) {
                            mBinding.topIcon.setImageBitmap(bitmap)
                            imageLoaded = true
                            tryPlayAwardAnimation(index)
                        }
                    }
                })
                start()
            }
        }
    }

    private fun tryPlayAwardAnimation(index: Int) {
        if (animationDone && imageLoaded) {
            // 两个都加载好了我才开始
            playAwardAnimation(index)
        }
    }

    /**
     * The last box level given to laBox; showAward compares against it to avoid reloading the same
     * animation.
     */
    private var boxLevel = ""

    private fun playAwardAnimation(index: Int) {
        mBinding.laBox.resumeAnimation()
        // The right animation resumes only for the last award.
        if (index == awards.size - 1) {
            mBinding.rightAnimation.resumeAnimation()
        }

        mBinding.tvTip.visibility = View.VISIBLE
        mBinding.viewClick.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(context, R.anim.in_award_image)

        mBinding.topIcon.startAnimation(animation)

        // For the last award this calls showAward with awards.size, which sets ready and allShown.
        handler.postDelayed({
            showAward(index + 1)
        }, 1200)
    }

    /**
     * Drops the pending auto-advance and the box animation still loading, so neither plays after
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        handler.removeCallbacksAndMessages(null)
        mBinding.laBox.removeLottieOnCompositionLoadedListener(this)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }

        setupListeners()
    }
}
