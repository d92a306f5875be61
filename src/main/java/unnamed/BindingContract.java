/*
 * Marks a binding type as a BindingBase without adding any members.
 */
package unnamed;

public interface BindingContract extends BindingBase {
}
