package unnamed;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Sent on LiveEventBus when the decorations on sale changed; each open decoration list reloads its
 * first page.
 */
public class DecorationUpdateEvent implements LiveEvent {
}
