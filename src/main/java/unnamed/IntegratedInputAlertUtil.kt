package unnamed

import android.content.Context

/**
 * Checks the user's balance before a purchase: whether the wallet holds the price in the given currency
 * ("gold" or "diamond"); when it doesn't and alert is set, the user is told so.
 */
object IntegratedInputAlertUtil {

    @JvmStatic
    fun checkBalance(priceType: String, price: Int, alert: Boolean, context: Context): Boolean {
        val balance = if (priceType == "diamond") UserUtils.getDiamondCount() else UserUtils.getGoldCount().toLong()
        if (balance >= price) {
            return true
        }
        if (alert) {
            ToastHelper.show(context, if (priceType == "diamond") "钻石不足" else "芝士条不足")
        }
        return false
    }
}
