/*
 * Abstract writer to a DataStream, plus a shared static instance that is initially null.
 */
package unnamed;

import java.io.IOException;

public abstract class TypeAdapterBase {
    public static TypeAdapterBase instance = null;

    public abstract void write(DataStream stream) throws IOException;
}
