/*
 * A one-argument Kotlin function object that takes a Spine RegionAttachment and stores its width
 * and height in two Ref.FloatRef holders that the caller keeps, so the values can be read after
 * the call returns.
 */
package unnamed;

import com.esotericsoftware.spine.attachments.RegionAttachment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Copies the two values of the size attachment into the given holders.
 */
public final class AttachmentSizeReader extends Lambda implements Function1 {
    public final Ref.FloatRef widthHolder;
    public final Ref.FloatRef heightHolder;

    public AttachmentSizeReader(Ref.FloatRef widthHolder, Ref.FloatRef heightHolder) {
        // Arity 1 matches the single argument that invoke accepts.
        super(1);
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
    }

    @Override
    public Object invoke(Object o) {
        // The cast fails with ClassCastException for any other attachment type.
        this.readSkeletonBounds((RegionAttachment) o);
        return Unit.INSTANCE;
    }

    public final void readSkeletonBounds(RegionAttachment it) {
        this.widthHolder.element = it.getWidth();
        this.heightHolder.element = it.getHeight();
    }
}
