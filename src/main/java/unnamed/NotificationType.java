package unnamed;

/**
 * How a scheduled notification is raised.
 */
public enum NotificationType {
    alarm
}
