/*
 * A singleton one-argument function that always throws a RuntimeException when given a
 * MeshAttachment; layout passes it to AttachmentVisitor.visit.
 */
package unnamed;

import com.esotericsoftware.spine.attachments.MeshAttachment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PositionErrorThrower extends Lambda implements Function1 {
    public static final PositionErrorThrower INSTANCE = new PositionErrorThrower();

    public PositionErrorThrower() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The throw comes first, so the return is never reached.
        this.throwPositionError((MeshAttachment) o);
        return Unit.INSTANCE;
    }

    public final void throwPositionError(MeshAttachment it) {
        throw new RuntimeException("skeleton position and size read error!");
    }
}
