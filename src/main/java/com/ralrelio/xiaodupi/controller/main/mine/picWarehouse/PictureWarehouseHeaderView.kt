/*
 * A ConstraintLayout header that inflates its binding into itself on construction and exposes the
 * binding and its edit button; callers run adjustTopMargins to push the title and edit button
 * below the status bar.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralrelio.component.base.widget.button.ScaleButton

import unnamed.DensityUtil2 as DensityUtil
import unnamed.ScreenUtils
import unnamed.ViewPictureHeaderBinding

class PictureWarehouseHeaderView(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {
    /**
     * Inflated with attachToRoot true, so the binding's views become children of this layout as
     * soon as the view is constructed.
     */
    val mBinding: ViewPictureHeaderBinding =
        ViewPictureHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    val editButton: ScaleButton
        get() = mBinding.btnEdit

    fun adjustTopMargins() {
        (mBinding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast requires the view's context to be an Activity, or this throws; the title
            // sits 11dp below the status bar and the button 7dp below it.
            topMargin = ScreenUtils.getStatusBarHeight(context as Activity) + DensityUtil.dpToPx(11f)
            // Assigning the params back requests a new layout; changing topMargin on the existing
            // object alone would not.
            mBinding.titleText.layoutParams = this
        }
        (mBinding.btnEdit.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ScreenUtils.getStatusBarHeight(context as Activity) + DensityUtil.dpToPx(7f)
            mBinding.btnEdit.layoutParams = this
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
