/*
 * Combines ModelSource and ModelListener into one type, adding no members.
 */
package unnamed;

public interface ShapeContentModel extends ModelSource, ModelListener {
}
