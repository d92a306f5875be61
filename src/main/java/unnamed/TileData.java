/*
 * A mutable record of width, height, label and duration with accessors; the label has a setter
 * only. The on* callback methods have empty bodies, so they do nothing unless a subclass overrides
 * them.
 */
package unnamed;

public class TileData {

    public int width;

    public int height;

    public String label;

    public long duration;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void onProgress(int progress) {
    }

    public void onData(byte[] data) {
    }

    public void onTimeout(long timeout) {
    }

    public void onError(int errorCode) {
    }

    public void onStatus(int status) {
    }

    public void onCount(int count) {
    }
}
