package unnamed;

/**
 * Posted on the EventBus once the user has bound a phone number.
 */
public class PhoneBoundEvent {
}
