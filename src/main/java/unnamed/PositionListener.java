/*
 * Callback that reports a state value together with a vertical offset.
 */
package unnamed;

public interface PositionListener {

	void onPositionChanged(int state, int offsetY);
}
