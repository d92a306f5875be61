/*
 * Abstract parser turning a Bundle into a T, given a RequestHost and flag.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleResultParser<T> {
    public ResultHost host;

    public abstract T parseBundle(RequestHost requestHost, boolean z, Bundle bundle);
}
