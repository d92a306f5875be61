/*
 * An IOException subtype with no added members; only its type sets it apart.
 */
package unnamed;

import java.io.IOException;

public final class AbortIOException extends IOException {

}
