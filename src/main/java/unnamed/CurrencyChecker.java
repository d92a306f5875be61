package unnamed;

import android.content.Context;

/**
 * Checks that the user holds enough of a currency ("gold" or "diamond") before a purchase, and
 * says so when not. Other currency types are not held here and always pass.
 */
public final class CurrencyChecker {
    public static final CurrencyChecker INSTANCE = new CurrencyChecker();

    private CurrencyChecker() {
    }

    public boolean checkEnough(String type, int amount, boolean showTip, Context context) {
        long held;
        String name;
        if ("gold".equals(type)) {
            held = UserUtils.INSTANCE.getGoldCount();
            name = "金币";
        } else if ("diamond".equals(type)) {
            held = UserUtils.INSTANCE.getDiamondCount();
            name = "钻石";
        } else {
            return true;
        }
        if (held >= amount) {
            return true;
        }
        if (showTip) {
            ToastHelper.INSTANCE.show(context, name + "不足");
        }
        return false;
    }
}
