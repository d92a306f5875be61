package unnamed;

/**
 * Posted (over LiveEventBus) when teen mode is switched on or off with its password.
 */
public class TeenagerModeEvent implements com.jeremyliao.liveeventbus.core.LiveEvent {
    public final boolean isTeenager;

    public TeenagerModeEvent(boolean isTeenager) {
        this.isTeenager = isTeenager;
    }
}
