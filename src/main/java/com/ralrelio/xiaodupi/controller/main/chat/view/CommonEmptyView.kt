/*
 * A ConstraintLayout that inflates an empty-state layout into itself and lets callers set its
 * message, text colour, background image and a minimum height. Both height setters hide the view,
 * post to the inner root clRoot so its laid-out height is known, and enlarge it only when the
 * target is taller. They then show the view again, so the unadjusted size is not shown in between.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import unnamed.DeviceUtils
import unnamed.ViewCommonEmptyBinding

class CommonEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null,defStyleAttr:Int=0) : ConstraintLayout(context, attrs,defStyleAttr) {

    private val binding = ViewCommonEmptyBinding.inflateAndAttach(LayoutInflater.from(context), this, true)
    init {
        // Defaults to full width and content height; these are plain ViewGroup params, so a parent
        // that adds the view with its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * An empty text or colour leaves the current value alone, so passing an empty color keeps the
     * layout's own colour; a non-empty color must be a string Color.parseColor accepts, or it
     * throws IllegalArgumentException.
     */
    fun setEmptyText(text : String, color : String = "#CDCADA") {
        if (text.isNotEmpty()){
            binding.tvEmpty.text = text
        }
        if (color.isNotEmpty()){
            binding.tvEmpty.setTextColor(Color.parseColor(color))
        }
    }

    // Stretches the root to the screen height minus the given offsets, if that is taller than its current height
    fun adjustHeight(extraTop : Int, extraBottom : Int) {
        // Example: screen height 2000 with offsets 200 and 100 gives 1700; if clRoot already lays
        // out at 1800 nothing changes, if it lays out at 600 it becomes 1700.
        val h = DeviceUtils.getScreenHeight(context) - extraTop - extraBottom
        visibility = View.INVISIBLE
        binding.clRoot.post {
            if (h > binding.clRoot.height) {
                val clp = binding.clRoot.layoutParams as ViewGroup.LayoutParams
                clp.height = h
                binding.clRoot.layoutParams = clp
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as adjustHeight with an absolute target; a target no larger than the laid-out
     * height only shows the view again.
     */
    fun setEmptyHeight(height : Int) {
        visibility = View.INVISIBLE
        binding.clRoot.post {
            if (height > binding.clRoot.height) {
                val clp = binding.clRoot.layoutParams as ViewGroup.LayoutParams
                clp.height = height
                binding.clRoot.layoutParams = clp
            }
            visibility = View.VISIBLE
        }
    }

    fun setEmptyImage(res : Int) {
        // A null drawable leaves the current background unchanged.
        ResourcesCompat.getDrawable(resources,res,context.theme)?.let {
            binding.viewEmpty.background = it
        }
    }
}
