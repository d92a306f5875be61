/*
 * A single-image footprint item that extends the base text setup by adding a rounded image view
 * into the content container.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView

import unnamed.DensityUtils

class FootprintSingleItemView : FootprintBaseItemView {
    private var roundImageView: RoundImageView? = null

    /**
     * A null context throws here.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun setupTextLayout() {
        super.setupTextLayout()

        // Runs from the base constructor, with a 10dp corner radius converted to pixels and
        // wrap-content sizing inside rlIvContent.
        roundImageView = RoundImageView(context)
        roundImageView!!.setRectAdius(DensityUtils.dpToPx(context, 10f).toFloat())
        mBinding.rlIvContent.addView(
            roundImageView,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val params = roundImageView!!.layoutParams as RelativeLayout.LayoutParams
    }
}
