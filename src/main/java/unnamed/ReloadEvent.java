package unnamed;

/**
 * Asks open lists and web pages (the shop's goods management, a level page) to load again.
 */
public class ReloadEvent {
}
