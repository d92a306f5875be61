/*
 * A singleton one-argument function that always throws a RuntimeException for any Attachment. It
 * is passed as the last handler to AttachmentVisitor.visit in layout.
 */
package unnamed;

import com.esotericsoftware.spine.attachments.Attachment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SizeErrorThrower extends Lambda implements Function1 {
    public static final SizeErrorThrower INSTANCE = new SizeErrorThrower();

    public SizeErrorThrower() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument type passes the Attachment cast, because the method throws before using it.
        this.throwSizeError((Attachment) o);
        return Unit.INSTANCE;
    }

    public final void throwSizeError(Attachment it) {
        throw new RuntimeException("skeleton position and size read error!");
    }
}
