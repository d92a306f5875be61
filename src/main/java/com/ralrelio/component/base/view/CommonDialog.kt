/*
 * Builds a configurable dialog in two phases: the nested Builder gathers style, content type,
 * text, list items, button settings, cancelability and width ratio, checks that style and content
 * were set, and packs them into a DialogConfig for the private constructor. When the dialog is
 * created, onCreate applies that config in order: tap-to-dismiss on the root, hint text, content
 * width, the button layout chosen by style, then a content view from the factory registered for
 * the content type, filled per type. The optional content handler receives the content binding
 * last.
 */
package com.ralrelio.component.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrelio.component.base.widget.button.ScaleButton
import unnamed.BaseBindingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ButtonConfig
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DialogCommonBinding
import unnamed.CommonTextDialogBinding
import unnamed.DialogCommonContentTextListBinding
import unnamed.DialogCommonContentBinding
import unnamed.DialogConfig
import unnamed.DrawableRes
import androidx.viewbinding.ViewBinding
import unnamed.HintConfig
import unnamed.IdRes
import unnamed.ListContentFactory
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.StyleRes
import unnamed.TextContentFactory
import unnamed.TextItemAdapter
import unnamed.TextWithTitleContentFactory
import unnamed.ViewUtilsKt

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class CommonDialog private constructor(
    context: Context,
    private val config: DialogConfig
) : BaseBindingDialog<DialogCommonBinding>(context, StyleRes.DialogTheme) {
    companion object Defaults {
        /**
         * Width percentage of the content area; onCreate changes the constraint only when the
         * configured ratio differs from this value.
         */
        private const val DEFAULT_DIM_RATIO = 0.67f
    }

    /**
     * With keepAppearance true the text, color and background from the layout stay as inflated, as
     * for the close button in style 0; visibility and click behavior are always applied.
     */
    private fun bindButton(button: ScaleButton, buttonConfig: ButtonConfig, keepAppearance: Boolean) {
        if (!keepAppearance) {
            button.setText(buttonConfig.text)
            button.setTextColor(buttonConfig.textColor)
            button.setBackgroundResource(buttonConfig.backgroundRes)
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        button.visibility = if (buttonConfig.isVisible) View.VISIBLE else View.INVISIBLE
        button.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // A custom handler replaces the default dismiss, so it must dismiss the dialog itself
            // if that is wanted.
            if (buttonConfig.clickHandler != null) {
                buttonConfig.clickHandler?.invoke(this)
            } else {
                dismiss()
            }
        }
    }

    // content type -> factory of its content view
    private val contentFactories: Map<Int, ContentFactory<*>> = mapOf(
        0 to TextContentFactory(),
        1 to TextWithTitleContentFactory(),
        2 to TextContentFactory(),
        3 to TextWithTitleContentFactory(),
        4 to ListContentFactory(),
    )

    override fun getInflater(): (LayoutInflater) -> DialogCommonBinding {
        return DialogCommonBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When not cancelable, taps on the root do nothing, so the dialog closes only through its
        // buttons or list items.
        if (config.isCancelable) {
            binding.root.setOnClickListener {
                if (ClickGuard.onClick(it)) {
                    return@setOnClickListener
                }
                dismiss()
            }
        }
        if (config.hint.text.isNullOrEmpty()) {
            binding.tvHint.visibility = View.GONE
        } else {
            binding.tvHint.visibility = View.VISIBLE
        }
        binding.tvHint.text = config.hint.text
        binding.tvHint.setTextColor(config.hint.color)

        // Exact float comparison; only a ratio set to something other than the default, for
        // example 0.8f, rewrites the percent width of clContent.
        if (config.dimRatio != DEFAULT_DIM_RATIO) {
            ViewUtilsKt.changeConstraint(binding.root) { constraintSet ->
                constraintSet.constrainPercentWidth(IdRes.clContent, config.dimRatio)
            }
        }

        // A style outside 0 to 2 passes Builder validation, since only -1 is rejected, but then no
        // button is bound or hidden here.
        when (config.style) {
            // confirm button plus close button
            0 -> {
                binding.dpbCancel.visibility = View.GONE
                bindButton(binding.dpbConfirm, config.confirmButton, false)
                bindButton(binding.dpbClose, config.cancelButton, true)
            }
            // confirm and cancel buttons
            1 -> {
                binding.dpbClose.visibility = View.GONE
                bindButton(binding.dpbConfirm, config.confirmButton, false)
                bindButton(binding.dpbCancel, config.cancelButton, false)
            }
            // no buttons
            2 -> {
                binding.dpbClose.visibility = View.GONE
                binding.dpbConfirm.visibility = View.GONE
                binding.dpbCancel.visibility = View.GONE
                // With no buttons the content gets 10dp top and bottom padding instead of button
                // space.
                binding.contentLayout.setPadding(
                    0,
                    DensityUtil2.dpToPx(10),
                    0,
                    DensityUtil2.dpToPx(10)
                )
            }
        }

        // Only types 0 to 4 are registered, so any other value set on the Builder fails here, when
        // the dialog is created, not at build.
        val factory = contentFactories[config.content]
            ?: throw IllegalArgumentException("content=${config.content} has not register!")

        val contentBinding = factory.createView(context)
        binding.flContainer.addView(contentBinding.root)
        // Types 0 and 1 get a view from their factory but no text in this block; only the content
        // handler can fill them.
        when (config.content) {
            // item list
            4 -> {
                // These casts assume each factory returns the matching binding class; a mismatch
                // throws ClassCastException.
                contentBinding as DialogCommonContentTextListBinding
                val adapter = TextItemAdapter().apply {
                    setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            if (ClickGuard.onItemChildClick(adapter, view, position)) {
                                return
                            }
                            // The handler gets the tapped string from the adapter data, and the
                            // dialog then dismisses whether or not a handler was given.
                            config.itemClickHandler?.invoke(data[position])
                            dismiss()
                        }
                    })
                }
                contentBinding.rvItem.adapter = adapter
                contentBinding.rvItem.layoutManager = LinearLayoutManager(context)
                adapter.setNewData(config.items)
            }
            // text with title
            3 -> {
                contentBinding as DialogCommonContentBinding
                contentBinding.tvText.text = config.contentText
                // The sub text is shown in the title view.
                contentBinding.tvTitle.text = config.contentSubText
            }
            // text only
            2 -> {
                contentBinding as CommonTextDialogBinding
                contentBinding.tvText.text = config.contentText
            }
        }

        // Running after the built-in filling lets the handler override any text or view set above.
        config.contentHandler?.invoke(contentBinding)
    }

    class Builder(private val context: Context) {

        /**
         * -1 marks style and content as unset; build rejects either still at -1.
         */
        private var style: Int = -1
        private var content: Int = -1
        private var contentText: CharSequence? = null
        private var contentSubText: CharSequence? = null
        private var dimRatio: Float = DEFAULT_DIM_RATIO
        /**
         * setItems appends to this list, so calling it twice shows both lists.
         */
        private var items = mutableListOf<String>()
        private var itemClickHandler: ((item: String) -> Unit)? = null
        private var contentHandler: ((v: ViewBinding) -> Unit)? = null
        private var cancelable: Boolean = true
        private var options: HintConfig = HintConfig()

        /**
         * Default confirm appearance; configConfirmButton can change it, and onCreate applies it
         * unless keepAppearance is true.
         */
        private val confirmButton = ButtonConfig().apply {
            text = "确定"
            textColor = Color.WHITE
            backgroundRes = DrawableRes.dialog_common_confirm_bg
        }

        private val cancelButton = ButtonConfig().apply {
            text = "取消"
            textColor = Color.parseColor("#FF68D4D5")
            backgroundRes = DrawableRes.dialog_common_cancel_bg
        }

        fun setStyle(style: Int): Builder {
            this.style = style
            return this
        }

        /**
         * Also sets the content type, and a later setContent or setItems call overwrites that type
         * while keeping the handler.
         */
        fun setContentHandler(content: Int, contentHandler: ((v: ViewBinding) -> Unit)): Builder {
            this.content = content
            this.contentHandler = contentHandler
            return this
        }


        fun setContent(
            content: Int,
            contentText: CharSequence,
            contentSubText: CharSequence? = null
        ): Builder {
            this.content = content
            this.contentText = contentText
            this.contentSubText = contentSubText
            return this
        }

        /**
         * Forces content type 4, which is the list layout.
         */
        fun setItems(itemList: List<String>, onItemClick: ((item: String) -> Unit)?): Builder {
            this.content = 4
            this.items.addAll(itemList)
            this.itemClickHandler = onItemClick
            return this
        }

        /**
         * Setting a handler turns off the automatic dismiss for this button.
         */
        fun setConfirmClick(onClick: ((Dialog) -> Unit)): Builder {
            confirmButton.clickHandler = onClick
            return this
        }

        fun setCancelClick(onClick: ((Dialog) -> Unit)): Builder {
            cancelButton.clickHandler = onClick
            return this
        }

        /**
         * Edits the same ButtonConfig object that setConfirmClick writes to, so a clickHandler
         * assigned here and one from setConfirmClick replace each other in call order.
         */
        fun configConfirmButton(action: ((button: ButtonConfig) -> Unit)): Builder {
            action.invoke(confirmButton)
            return this
        }

        fun configCancelButton(action: ((button: ButtonConfig) -> Unit)): Builder {
            action.invoke(cancelButton)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setDimRatio(dimRatio: Float): Builder {
            this.dimRatio = dimRatio
            return this
        }

        fun build(): CommonDialog {

            // Content is checked before style, so when both are missing the content message is
            // thrown.
            if (content == -1) {
                throw IllegalArgumentException("content must be defined!")
            }
            if (style == -1) {
                throw IllegalArgumentException("style must be defined!")
            }

            val config = DialogConfig(
                style = style,
                content = content,
                contentText = contentText,
                contentSubText = contentSubText,
                items = items,
                itemClickHandler = itemClickHandler,
                contentHandler = contentHandler,
                dimRatio = dimRatio,
                isCancelable = cancelable,
                hint = options,
                confirmButton = confirmButton,
                cancelButton = cancelButton,
            )
            return CommonDialog(context, config)
        }

    }

    /**
     * Creates the content binding for one content type; onCreate adds its root to flContainer and
     * casts it by type.
     */
    interface ContentFactory<VB : ViewBinding> {

        /**
         * 加载布局
         */
        fun createView(context: Context): VB
    }
}
