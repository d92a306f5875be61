package unnamed;

import java.util.ArrayList;

/**
 * Copy of a StateBundle's start, end, mode and length, plus one ChildSnapshot per reference. The
 * child list is filled only in the constructor; read() and write() walk it but never add or remove
 * entries.
 */
public class StateSnapshot {
    public ArrayList<ChildSnapshot> children = new ArrayList<>();
    public int end;
    public int length;
    public int mode;
    public int start;

    public static class ChildSnapshot {
        public int flags;
        public int index;
        public ReferenceHolder reference;
        public ReferenceHolder.ReferenceStrength strength;
        public ReferenceHolder target;

        public ChildSnapshot(ReferenceHolder referenceHolder) {
            this.reference = referenceHolder;
            this.target = referenceHolder.getTarget();
            this.index = referenceHolder.getIndex();
            this.strength = referenceHolder.getStrength();
            this.flags = referenceHolder.getFlags();
        }

        /**
         * Looks up the bundle's reference by this child's type and sets the four captured values
         * on it.
         */
        public void write(StateBundle stateBundle) {
            stateBundle.getReference(this.reference.getType()).set(this.target, this.index, this.strength, this.flags);
        }

        /**
         * Refreshes this child from the bundle's reference of the same type. If the bundle has
         * none, reference becomes null and the values fall back to a null target, index 0, STRONG
         * and flags 0.
         */
        public void read(StateBundle stateBundle) {
            this.reference = stateBundle.getReference(this.reference.getType());
            ReferenceHolder referenceHolder = this.reference;
            if (referenceHolder != null) {
                this.target = referenceHolder.getTarget();
                this.index = this.reference.getIndex();
                this.strength = this.reference.getStrength();
                this.flags = this.reference.getFlags();
                return;
            }
            this.target = null;
            this.index = 0;
            this.strength = ReferenceHolder.ReferenceStrength.STRONG;
            this.flags = 0;
        }
    }

    public StateSnapshot(StateBundle stateBundle) {
        this.start = stateBundle.getStart();
        this.end = stateBundle.getEnd();
        this.mode = stateBundle.getMode();
        this.length = stateBundle.getLength();
        ArrayList<ReferenceHolder> arrayList = stateBundle.getReferences();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            this.children.add(new ChildSnapshot(arrayList.get(i)));
        }
    }

    /**
     * Scalars are written before the children. Children are matched to the bundle by reference
     * type, not by position.
     */
    public void write(StateBundle stateBundle) {
        stateBundle.setStart(this.start);
        stateBundle.setEnd(this.end);
        stateBundle.setMode(this.mode);
        stateBundle.setLength(this.length);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).write(stateBundle);
        }
    }

    public void read(StateBundle stateBundle) {
        this.start = stateBundle.getStart();
        this.end = stateBundle.getEnd();
        this.mode = stateBundle.getMode();
        this.length = stateBundle.getLength();
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).read(stateBundle);
        }
    }
}
