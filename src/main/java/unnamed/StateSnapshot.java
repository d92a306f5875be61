/*
 * Captures a ConstraintWidget's position, size and anchor connections so they can be written back
 * with write() or refreshed from a widget with read(). The outer object holds the geometry. Each
 * ChildSnapshot holds one anchor's target, margin, strength and flags, and finds its anchor on a
 * widget again by anchor type.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Copy of a ConstraintWidget's start, end, mode and length, plus one ChildSnapshot per reference. The
 * child list is filled only in the constructor; read() and write() walk it but never add or remove
 * entries.
 */
public class StateSnapshot {
    public ArrayList<ChildSnapshot> children = new ArrayList<>();
    /**
     * end holds the widget's Y. Likewise start holds X, mode holds width and length holds height,
     * the mapping used by the constructor, read and write.
     */
    public int end;
    public int length;
    public int mode;
    public int start;

    public static class ChildSnapshot {
        public int flags;
        /**
         * Holds the anchor's margin.
         */
        public int index;
        /**
         * The anchor that was captured. Only its type is used to find the matching anchor on a
         * widget.
         */
        public ConstraintAnchor reference;
        public ConstraintAnchor.ReferenceStrength strength;
        public ConstraintAnchor target;

        public ChildSnapshot(ConstraintAnchor referenceHolder) {
            this.reference = referenceHolder;
            this.target = referenceHolder.getTarget();
            this.index = referenceHolder.getMargin();
            this.strength = referenceHolder.getStrength();
            this.flags = referenceHolder.getFlags();
        }

        /**
         * Replaces the connection of the same-type anchor on the given widget with the saved
         * target, margin, strength and flags.
         */
        public void write(ConstraintWidget stateBundle) {
            stateBundle.getAnchor(this.reference.getType()).set(this.target, this.index, this.strength, this.flags);
        }

        /**
         * Re-reads the same-type anchor from the given widget and keeps it as the new reference.
         * If the widget returns none, the fields reset to no target, zero margin, STRONG and no
         * flags.
         */
        public void read(ConstraintWidget stateBundle) {
            this.reference = stateBundle.getAnchor(this.reference.getType());
            ConstraintAnchor referenceHolder = this.reference;
            if (referenceHolder != null) {
                this.target = referenceHolder.getTarget();
                this.index = this.reference.getMargin();
                this.strength = this.reference.getStrength();
                this.flags = this.reference.getFlags();
                return;
            }
            this.target = null;
            this.index = 0;
            this.strength = ConstraintAnchor.ReferenceStrength.STRONG;
            this.flags = 0;
        }
    }

    /**
     * One ChildSnapshot is made per anchor, in getAnchors() order.
     */
    public StateSnapshot(ConstraintWidget stateBundle) {
        this.start = stateBundle.getX();
        this.end = stateBundle.getY();
        this.mode = stateBundle.getWidth();
        this.length = stateBundle.getHeight();
        ArrayList<ConstraintAnchor> arrayList = stateBundle.getAnchors();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            this.children.add(new ChildSnapshot(arrayList.get(i)));
        }
    }

    /**
     * Restores geometry first and then each saved connection. stateBundle may be a different
     * widget from the one captured, as long as it has anchors of the same types.
     */
    public void write(ConstraintWidget stateBundle) {
        stateBundle.setX(this.start);
        stateBundle.setY(this.end);
        stateBundle.setWidth(this.mode);
        stateBundle.setHeight(this.length);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).write(stateBundle);
        }
    }

    /**
     * Refreshes only the anchors captured at construction. Anchors the widget has gained since
     * then are not recorded.
     */
    public void read(ConstraintWidget stateBundle) {
        this.start = stateBundle.getX();
        this.end = stateBundle.getY();
        this.mode = stateBundle.getWidth();
        this.length = stateBundle.getHeight();
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).read(stateBundle);
        }
    }
}
