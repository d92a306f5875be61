package unnamed;

/**
 * Copies the two values of the size attachment into the given holders.
 */
public final class AttachmentSizeReader extends ha2 implements l92 {
    public final na2 widthHolder;
    public final na2 heightHolder;

    public AttachmentSizeReader(na2 widthHolder, na2 heightHolder) {
        super(1);
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
    }

    @Override
    public Object a(Object o) {
        this.readSkeletonBounds((y40) o);
        return g62.a;
    }

    public final void readSkeletonBounds(y40 it) {
        this.widthHolder.a = it.j();
        this.heightHolder.a = it.k();
    }
}
