/*
 * A base list item for a footprint feed that inflates its binding into itself, sets up text
 * layout, and wires click handlers from its constructor. Taps pass through ClickGuard first, then
 * flip the like icon's selected state and report it to onPhotoItemEvent, or toggle text expansion.
 * Expansion flags live on footprintItem's photoItem, so footprintItem must be assigned before the
 * full-text button is tapped. setTime and setPhotoTop fill the date labels and pinned banner from
 * FootPrintItemX flags.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.FootprintBaseItemBinding
import unnamed.ResDrawables
import androidx.core.content.ContextCompat
import unnamed.ScreenUtils

abstract class FootprintBaseItemView : FrameLayout {
    /**
     * Attached to this view at inflation and initialised before the constructor body, so it
     * already exists when setupTextLayout runs, including subclass overrides.
     */
    val mBinding = FootprintBaseItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onPhotoItemEvent: PhotoItemEventListener? = null

    var footprintItem: FootPrintItemX? = null
    var commonTextLayoutParams: RelativeLayout.LayoutParams? = null
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val list: MutableList<TextView> = ArrayList()

        setupTextLayout()
        setClickListeners()
    }

    /**
     * Date labels appear only for a non-today item that starts a day. Calendar.MONTH is
     * zero-based, hence the +1, and both parts are zero-padded, e.g. 5 March gives day "05" and
     * month "03". A today item then overrides this, showing only tvTime with the today label.
     */
    private fun setTime(footPrintItemX: FootPrintItemX) {
        if (!footPrintItemX.isToday && footPrintItemX.isFirstDay) {
            mBinding.tvTime.visibility = View.VISIBLE
            mBinding.tvMonth.visibility = View.VISIBLE

            val calendar = Calendar.getInstance()
            calendar.time = footPrintItemX.time
            val month: String = if (calendar[Calendar.MONTH] + 1 < 10) "0" + (calendar[Calendar.MONTH] + 1)
            else (calendar[Calendar.MONTH] + 1).toString() + ""
            val day: String = if (calendar[Calendar.DATE] < 10) "0" + calendar[Calendar.DATE]
            else calendar[Calendar.DATE].toString() + ""

            mBinding.tvTime.text = day
            mBinding.tvMonth.text = month + "月"
        } else {
            mBinding.tvTime.visibility = View.INVISIBLE
            mBinding.tvMonth.visibility = View.INVISIBLE
        }

        if (footPrintItemX.isToday) {
            mBinding.tvTime.visibility = View.VISIBLE
            mBinding.tvMonth.visibility = View.INVISIBLE
            mBinding.tvTime.text = "今日"
        }
    }

    /**
     * Throws if footprintItem is null. A null photoItem makes the comparison false, so the text
     * collapses to 6 lines.
     */
    fun toggleText() {
        //展开
        if (footprintItem!!.photoItem?.isTextOpen == false) {
            footprintItem!!.photoItem?.isTextOpen = true
            mBinding.tvContent.maxLines = Int.MAX_VALUE
            showCollapseText()
        } else {
            footprintItem!!.photoItem?.isTextOpen = false
            mBinding.tvContent.maxLines = 6
            showExpandText()
        }
        mBinding.tvContent.invalidate()
    }

    fun toggleLike() {
        // The new selected state is read back after flipping, so the listener always gets the
        // state now shown.
        mBinding.ivLike.isSelected = !mBinding.ivLike.isSelected
        onPhotoItemEvent?.onLikeToggled(this, mBinding.ivLike.isSelected)
    }

    fun toggleFavorite() {
        mBinding.ivLike.isSelected = !mBinding.ivLike.isSelected
        onPhotoItemEvent?.onLikeToggled(this, mBinding.ivLike.isSelected)
    }

    fun setClickListeners() {
        mBinding.ivLike.setOnClickListener {
            // ClickGuard.onClick returning true drops this tap.
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            toggleLike()
        }

        mBinding.clickLikeView.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            toggleFavorite()
        }

        mBinding.emotionIV.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            onMoreClick()
        }

        mBinding.tvFullText.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            toggleText()
        }
    }

    fun onMoreClick() {}

    open fun setupTextLayout() {
        commonTextLayoutParams =
            mBinding.tvCommonNumber.layoutParams as RelativeLayout.LayoutParams

        // Width is the screen width minus 150dp on large screens or 130dp otherwise; e.g. a 1080px
        // screen minus 390px gives 690, so height is 690 / 852 * 564 = 456 after truncation.
        contentWidth = ScreenUtils.getScreenWidth(context) -
                if (ScreenUtils.isLargeScreen(context)) DensityUtil2.dpToPx(150F) else DensityUtil2.dpToPx(130)
        // height follows a 852:564 aspect ratio
        contentHeight = (contentWidth / 852f * 564f).toInt()

        // Marks the item as having more text, when an item is set, and reveals the full-text
        // button once the content is cut off.
        mBinding.tvContent.setEllipsizeListeners(object : TextViewEllipseEndFixed.EllipsizeListener {
            override fun onEllipsize() {
                footprintItem?.let {
                    it.photoItem?.isTextMore = true
                }
                mBinding.tvFullText.visibility = View.VISIBLE
            }
        })

    }

    fun showExpandText() {
        val drawable = context.resources.getDrawable(ResDrawables.btn_xiaozhishi_xiaojiantou_xia)
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tvFullText.text = "全文"
        mBinding.tvFullText.setCompoundDrawables(null, null, drawable, null)
    }

    fun showCollapseText() {
        val drawable = context.resources.getDrawable(ResDrawables.btn_xiaozhishi_xiaojiantou_shang)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tvFullText.text = "收起"
        mBinding.tvFullText.setCompoundDrawables(null, null, drawable, null)
    }

    fun setBgRecourse(drawable: Int) {
        background = ContextCompat.getDrawable(context, drawable)
    }

    fun setPhotoTop(footprintItem: FootPrintItemX) {
        // Pinned items hide the date labels; call this after setTime, or setTime will show them
        // again.
        if (footprintItem.isTop) {
            mBinding.sentTopPhotoLayout.visibility = View.VISIBLE
            mBinding.tvTime.visibility = View.INVISIBLE
            mBinding.tvMonth.visibility = View.INVISIBLE
        } else {
            mBinding.sentTopPhotoLayout.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Keys start at 0, so index n maps to the numeral for n + 1, covering 0 to 11.
         */
        val NUMERALS = HashMap<Int, String>()

        init {
            NUMERALS[0] = "一"
            NUMERALS[1] = "二"
            NUMERALS[2] = "三"
            NUMERALS[3] = "四"
            NUMERALS[4] = "五"
            NUMERALS[5] = "六"
            NUMERALS[6] = "七"
            NUMERALS[7] = "八"
            NUMERALS[8] = "九"
            NUMERALS[9] = "十"
            NUMERALS[10] = "十一"
            NUMERALS[11] = "十二"
        }
    }

    fun setSeparateLineVisibility(lineVisibility: Int) {
        mBinding.separateLine.visibility = lineVisibility
    }

    interface PhotoItemEventListener {
        fun onLikeToggled(view: FootprintBaseItemView, isLiked: Boolean)
    }

}
