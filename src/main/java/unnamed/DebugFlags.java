/*
 * Reads the kotlinx.coroutines.debug system property once, when the class loads, and derives the
 * debug switch, the stack-trace recovery switch and a shared id counter from it; the getters only
 * return those values.
 */
package unnamed;

import kotlinx.coroutines.CoroutineId;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.concurrent.atomic.AtomicLong;

public final class DebugFlags {
    public static final boolean ASSERTIONS_ENABLED = CoroutineId.class.desiredAssertionStatus();
    public static final boolean DEBUG;
    public static final boolean RECOVER_STACK_TRACES;
    public static final AtomicLong idCounter;

    static {
        boolean debug;
        String value = SystemPropsKt.systemProp("kotlinx.coroutines.debug");
        // An absent property or "auto" makes debug follow whether assertions are enabled for
        // CoroutineId's class.
        if (value == null || value.equals("auto")) {
            debug = ASSERTIONS_ENABLED;
        } else if (value.equals("on") || value.equals("")) {
            debug = true;
        } else if (value.equals("off")) {
            debug = false;
        } else {
            // Any other value, such as "yes", makes class initialization fail with
            // IllegalStateException.
            String message = "System property 'kotlinx.coroutines.debug' has unrecognized value '" + value + "'";
            throw new IllegalStateException(message.toString());
        }
        DEBUG = debug;
        // Recovery needs debug on, and the recovery property defaults to true when it is absent.
        RECOVER_STACK_TRACES = debug && SystemPropsKt.systemProp("kotlinx.coroutines.stacktrace.recovery", true);
        idCounter = new AtomicLong(0L);
    }

    public static final boolean getAssertionsEnabled() {
        return ASSERTIONS_ENABLED;
    }

    public static final AtomicLong getIdCounter() {
        return idCounter;
    }

    public static final boolean getDebug() {
        return DEBUG;
    }

    public static final boolean getRecoverStackTraces() {
        return RECOVER_STACK_TRACES;
    }
}
