package unnamed;

/**
 * Told when the chat keyboard's emoticon button is tapped (onKeyboardHidden: the soft keyboard
 * gives way to the panel) and when the emoticon panel opens or closes.
 */
public interface KeyboardStateListener {
    void onKeyboardHidden();

    void onKeyboardStateChanged(boolean showing);
}
