package unnamed;

/**
 * Shared handler that always throws, with the same message update() uses.
 */
public final class PositionErrorThrower extends ha2 implements l92 {
    public static final PositionErrorThrower INSTANCE = new PositionErrorThrower();

    public PositionErrorThrower() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        this.throwPositionError((v40) o);
        return g62.a;
    }

    public final void throwPositionError(v40 it) {
        throw new RuntimeException("skeleton position and size read error!");
    }
}
