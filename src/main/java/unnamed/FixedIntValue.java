/*
 * Supplies a SettingItemBase whose getValue always returns the constant 1.
 */
package unnamed;

public final class FixedIntValue implements SettingItemModel.SettingItemBase {
    public final int value = 1;

    @Override
    public int getValue() {
        return this.value;
    }
}
