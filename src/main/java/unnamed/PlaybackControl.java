/*
 * Start, stop and pause commands that a playback implementation provides.
 */
package unnamed;

public interface PlaybackControl {
    void start();
    void stop();
    void pause();
}
