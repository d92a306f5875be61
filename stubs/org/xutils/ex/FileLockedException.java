// Replacement for xUtils3's FileLockedException (library not served here): thrown when a download
// to a file is asked for while another download to the same file is running.
package org.xutils.ex;

import java.io.IOException;

public class FileLockedException extends IOException {
    public FileLockedException(String message) {
        super(message);
    }
}
