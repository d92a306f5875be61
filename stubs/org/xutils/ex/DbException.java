// Replacement for xUtils3's DbException (library not served here): a failed DbManager operation.
package org.xutils.ex;

import java.io.IOException;

public class DbException extends IOException {
    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
