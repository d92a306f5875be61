package unnamed;

/**
 * Posted on the EventBus when the photo picker's album dialog closes, so the title arrow turns back.
 */
public class ArrowRotateEvent {
}
