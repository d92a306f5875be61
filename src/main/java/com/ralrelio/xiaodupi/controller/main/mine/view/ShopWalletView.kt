/*
 * A compound view that inflates the shop wallet layout, shows the user's diamond and gold counts,
 * and opens the charge page when the diamond area is tapped. ButterKnife fills the view fields in
 * init, after inflation; before that they are null. The owner calls updateCurrency to refresh the
 * numbers.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.xiaodupi.R2
import java.math.RoundingMode
import java.text.DecimalFormat
import unnamed.ClickGuard
import unnamed.LayoutIds
import unnamed.UserUtils

class ShopWalletView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    @BindView(R2.id.tvDiamond)
    var tvDiamond: TextView? = null
    @JvmField
    @BindView(R2.id.tvGold)
    var tvGold: TextView? = null
    @JvmField
    @BindView(R2.id.clDiamond)
    var clDiamond: View? = null


    init {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutIds.view_shop_wallet, this, true)

        ButterKnife.bind(this)
    }

    fun updateCurrency() {
        tvDiamond!!.text = UserUtils.getDiamondCount().toString()
        val gold = UserUtils.getGoldCount()
        var result = gold.toString()
        // Gold of 10000 or more is shown in units of ten thousand with at most one decimal,
        // rounded down, plus the "万" suffix. For example, 12345 becomes "1.2万", 19999 becomes
        // "1.9万" and 10000 becomes "1万". Smaller amounts are shown as plain integers.
        if (gold >= 10000) {
            val integerPart = gold.toDouble() / 10000.toDouble()
            val decimalFormat = DecimalFormat("0.#")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            result = decimalFormat.format(integerPart) + "万"

        }
        tvGold!!.text = result
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The click listener is set again on each attach. Setting a listener replaces the old one,
        // so attaching again does not add handlers.
        clDiamond!!.setOnClickListener { view ->
            if (ClickGuard.onClick(view)) {
                return@setOnClickListener
            }

            ARouter.getInstance()
                    .build("/chs/Charge")
                    .navigation(this@ShopWalletView.context)
        }
    }
}
