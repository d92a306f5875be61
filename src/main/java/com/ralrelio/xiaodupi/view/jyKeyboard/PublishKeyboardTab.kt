/*
 * Shows the publish screen's tab row and turns a tab selection into an action. Text, emotion and
 * image tabs open pickers through provider; vote, board and red-packet tabs run the listeners set
 * by the setClick methods. getTabs wraps all six tab views for a keyboard host, which then calls
 * onTabSelected and onTabDeselected. Each selection anchors the two shadow views around the chosen
 * tab's id.
 */
package com.ralrelio.xiaodupi.view.jyKeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import unnamed.ClickGuard
import unnamed.IdRes
import unnamed.KeyboardTabView
import unnamed.PublishKeyboardTabBinding
import unnamed.PublishNavigator
import unnamed.ViewProvider

/**
 * 描述：发表贴子tab页面
 */
class PublishKeyboardTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), KeyboardTabView {

    /**
     * Only the text, emotion and image branches of onTabSelected read this, and they throw if it
     * was never assigned.
     */
    lateinit var provider: PublishNavigator

    private val binding = PublishKeyboardTabBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun onTabShown(view: View) {}

    enum class TabType {
        EMOTION, PHOTO, VOTE, BOARD
    }

    private var voteListener: ((View) -> Unit)? = null
    private var boardListener: ((View) -> Unit)? = null
    private var redPacketListener: ((View) -> Unit)? = null

    /**
     * Text and red-packet tabs have no TabType, so this method cannot change their enabled state.
     */
    fun setTabEnabled(tab: TabType, enabled: Boolean) {
        when(tab) {
            TabType.EMOTION -> binding.emotionTab
            TabType.PHOTO -> binding.imageTab
            TabType.VOTE -> binding.voteTab
            TabType.BOARD -> binding.boardTab
        }.isEnabled = enabled
    }

    override fun onTabDeselected(view: View) {
        view.isSelected = false
    }

    /**
     * Only false acts: the right shadow is tied to the parent start (0) and its startToEnd is
     * unset (-1). True changes nothing, because setShadowMargin restores visibility on the next
     * selection.
     */
    override fun setShadowsVisible(visible: Boolean) {
        if (!visible) {
            binding.viewShadowLeft.visibility = View.INVISIBLE
            binding.viewShadowRight.updateLayoutParams<LayoutParams> {
                startToStart = 0
                startToEnd = -1
            }
        }
    }

    // 让两侧阴影贴靠到给定id的view
    fun setShadowMargin(margin: Int) {
        // margin is a view id, not pixels: the shadows sit on either side of that view, and
        // startToStart is unset so the parent constraint from setShadowsVisible stops applying.
        binding.viewShadowLeft.visibility = View.VISIBLE
        binding.viewShadowRight.visibility = View.VISIBLE
        binding.viewShadowLeft.updateLayoutParams<LayoutParams> {
            endToStart = margin
        }
        binding.viewShadowRight.updateLayoutParams<LayoutParams> {
            startToStart = -1
            startToEnd = margin
        }
    }

    /**
     * A listener that was never set is skipped, and an unmatched id only moves the shadows.
     */
    override fun onTabSelected(view: View) {
        view.isSelected = true
        when (view.id) {
            IdRes.publishTabText -> provider.openTextSelect()
            IdRes.publishTabEmotion -> provider.openEmotionSelect()
            IdRes.publishTabImage -> provider.openPhotoSelect()
            IdRes.publishTabVote -> voteListener?.invoke(view)
            IdRes.publishTabBoard -> boardListener?.invoke(view)
            IdRes.publishTabRedPacket -> redPacketListener?.invoke(view)
        }
        setShadowMargin(view.id)
    }

    override fun getTabs(): List<ViewProvider> {
        return listOf(
            PublishTabItem(binding.textTab),
            PublishTabItem(binding.emotionTab),
            PublishTabItem(binding.imageTab),
            PublishTabItem(binding.voteTab, false),
            PublishTabItem(binding.boardTab, false),
            PublishTabItem(binding.redPacketTab, false)
        )
    }

    /**
     * selectable is false for vote, board and red-packet, so the host treats them as one-shot
     * actions rather than panels to keep open.
     */
    class PublishTabItem(
        private val view: View,
        private val selectable: Boolean = true
    ): ViewProvider {
        override fun isReady(): Boolean = selectable

        override fun getView() = view

        /**
         * Replaces any earlier click listener on the view.
         */
        override fun setViewAction(onClickListener: (View) -> Unit) {
            view.setOnClickListener(TabClickListener(onClickListener))
        }

        private class TabClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
            override fun onClick(v: View) {
                // When ClickGuard.onClick returns true, the click is dropped and the listener is
                // not called.
                if (ClickGuard.onClick(v)) return
                listener(v)
            }
        }
    }

    fun setClickVoteListener(listener: (View) -> Unit) {
        voteListener = listener
    }

    fun setClickBoardListener(listener: (View) -> Unit) {
        boardListener = listener
    }

    fun setClickRedPacketListener(listener: (View) -> Unit) {
        redPacketListener = listener
    }
}
