package unnamed;

/**
 * Posted on the LiveEventBus to reload the photo feed from its first page.
 */
public class PhotoRefreshEvent implements com.jeremyliao.liveeventbus.core.LiveEvent {
}
