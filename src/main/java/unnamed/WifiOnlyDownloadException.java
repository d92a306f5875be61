package unnamed;

import java.io.IOException;

/**
 * can't download this task  without wifi network type.
 */

public class WifiOnlyDownloadException extends IOException {

    /**
     * The message is fixed. As an IOException, it is caught by any IOException handler.
     */
    public WifiOnlyDownloadException() {
        super("Only allows downloading this task on the wifi network type!");
    }
}
