package unnamed;

/**
 * Posted on the EventBus once the user has set a login password.
 */
public class PasswordUpdateEvent {
}
