/*
 * Wraps a row of six publishing tabs in a ConstraintLayout and reacts when the keyboard host
 * reports a tab selected or deselected. Selecting a tab marks it selected and tells
 * tabSelectedListener. It then either opens a panel through provider (text, emotion, image) or
 * hands the view to one of three click callbacks (gift, recommend, red packet), and finally moves
 * the two shadow views to flank that tab. getTabs wraps each tab view in a ChatTabItem whose click
 * handler passes through ClickGuard first.
 */
package com.ralrelio.xiaodupi.view.jyKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.ChatKeyboardTabBinding
import unnamed.ClickGuard
import unnamed.IdRes
import unnamed.KeyboardTabView
import unnamed.PublishNavigator
import unnamed.ViewProvider

class ChatKeyboardTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KeyboardTabView {

    private val binding =
        ChatKeyboardTabBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickGiftListener: Function1<in View, Unit>? = null
    private var clickRecommendListener: Function1<in View, Unit>? = null
    private var clickRedPacketListener: Function1<in View, Unit>? = null
    private var tabSelectedListener: Function1<in View, Unit>? = null

    /**
     * Lateinit, so it must be assigned before refreshProvider or the first selection of the text,
     * emotion or image tab, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var provider: PublishNavigator

    override fun onTabShown(view: View) {
    }

    override fun onTabDeselected(view: View) {
        view.isSelected = false
    }

    /**
     * Only false does anything: the left shadow is hidden and the right one re-anchored. Passing
     * true leaves both shadows as they are, and they become visible again only through
     * setShadowMargin.
     */
    override fun setShadowsVisible(visible: Boolean) {
        if (!visible) {
            binding.viewShadowLeft.visibility = View.INVISIBLE
            // Pin the right shadow back to the parent's start edge
            val params = binding.viewShadowRight.layoutParams as ConstraintLayout.LayoutParams
            // Only one of startToStart and startToEnd is set at a time, so the right shadow's
            // start has a single anchor; setShadowMargin swaps them back.
            params.startToStart = ConstraintSet.PARENT_ID
            params.startToEnd = ConstraintSet.UNSET
            binding.viewShadowRight.layoutParams = params
        }
    }

    // Places the two shadows on either side of the tab with the given id
    fun setShadowMargin(id: Int) {
        binding.viewShadowLeft.visibility = View.VISIBLE
        binding.viewShadowRight.visibility = View.VISIBLE
        val leftParams = binding.viewShadowLeft.layoutParams as ConstraintLayout.LayoutParams
        // Example: for the emotion tab, the left shadow's end meets the emotion tab's start and
        // the right shadow's start meets its end, so the pair brackets that tab.
        leftParams.endToStart = id
        binding.viewShadowLeft.layoutParams = leftParams
        val rightParams = binding.viewShadowRight.layoutParams as ConstraintLayout.LayoutParams
        // Clears the parent anchor that setShadowsVisible(false) may have left, so only the tab
        // anchor below applies.
        rightParams.startToStart = ConstraintSet.UNSET
        rightParams.startToEnd = id
        binding.viewShadowRight.layoutParams = rightParams
    }

    override fun onTabSelected(view: View) {
        view.isSelected = true
        tabSelectedListener?.invoke(view)
        // An id outside these six takes no branch, yet the view stays selected and the shadows
        // still move to it below.
        when (view.id) {
            IdRes.publishTabText -> {
                provider.openTextSelect()
            }
            IdRes.publishTabEmotion -> {
                provider.openEmotionSelect()
            }
            IdRes.publishTabImage -> {
                provider.openPhotoSelect()
            }
            IdRes.publishTabGift -> {
                // The three callback branches do nothing when their setter was never called, since
                // these fields start null.
                clickGiftListener?.invoke(view)
            }
            IdRes.publishTabRecommend -> {
                clickRecommendListener?.invoke(view)
            }
            IdRes.publishTabRedPacket -> {
                clickRedPacketListener?.invoke(view)
            }
        }
        setShadowMargin(view.id)
    }

    fun refreshProvider() {
        provider.enableChat()
    }

    fun setClickGiftListener(listener: Function1<in View, Unit>) {
        clickGiftListener = listener
    }

    fun setClickRecommendListener(listener: Function1<in View, Unit>) {
        clickRecommendListener = listener
    }

    fun setClickRedPacketListener(listener: Function1<in View, Unit>) {
        clickRedPacketListener = listener
    }

    /** Told of each tab selected, before its panel opens. */
    fun setTabSelectedListener(listener: Function1<in View, Unit>) {
        tabSelectedListener = listener
    }

    override fun getTabs(): List<ViewProvider> {
        // The list runs text, emotion, image, gift, recommend, red packet; the last three are
        // built with selectable false.
        return listOf(
            ChatTabItem(binding.publishTabText),
            ChatTabItem(binding.publishTabEmotion),
            ChatTabItem(binding.publishTabImage),
            ChatTabItem(binding.publishTabGift, false),
            ChatTabItem(binding.publishTabRecommend, false),
            ChatTabItem(binding.publishTabRedPacket, false)
        )
    }

    class ChatTabItem(private val view: View, private val selectable: Boolean = true) :
        ViewProvider {

        override fun isReady(): Boolean {
            // True for the three panel tabs and false for gift, recommend and red packet, as
            // getTabs builds them.
            return selectable
        }

        override fun setViewAction(clickListener: Function1<in View, Unit>) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    // A click for which ClickGuard.onClick returns true is dropped before
                    // clickListener runs.
                    if (ClickGuard.onClick(it))
                        return
                    clickListener.invoke(it)
                }


            })
        }

        override fun getView(): View {
            return view
        }
    }
}
