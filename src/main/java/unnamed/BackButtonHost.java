package unnamed;

/**
 * Marks an activity whose BaseModelTableFragment styles the fragment's own back button.
 */
public interface BackButtonHost {
}
