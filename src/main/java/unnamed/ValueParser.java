/*
 * Reads one value of type V from a Lottie JSON reader, applying a scale factor.
 */
package unnamed;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
