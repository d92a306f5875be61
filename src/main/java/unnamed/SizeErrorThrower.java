package unnamed;

/**
 * Shared handler that always throws, with the same message update() uses.
 */
public final class SizeErrorThrower extends ha2 implements l92 {
    public static final SizeErrorThrower INSTANCE = new SizeErrorThrower();

    public SizeErrorThrower() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        this.throwSizeError((q40) o);
        return g62.a;
    }

    public final void throwSizeError(q40 it) {
        throw new RuntimeException("skeleton position and size read error!");
    }
}
