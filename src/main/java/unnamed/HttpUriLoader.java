package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements kx<Uri, Data> {
  /**
   * Matching is exact, so "HTTP" is not accepted, and a null scheme never matches.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
          "http",
          "https"
  )));
  public final kx<dx, Data> urlLoader;

  public HttpUriLoader(kx<dx, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public kx.a<Data> a(
      Uri model, int refreshDelay, int maxAge, au options) {
    // The Uri is turned into its string form and handed to the url loader unchanged.
    return urlLoader.a(new dx(model.toString()), refreshDelay, maxAge, options);
  }

  @Override
  public boolean a(Uri model) {
    return SCHEMES.contains(model.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from http/https {@link Uri}s.
   */
  public static class Factory implements lx<Uri, InputStream> {
    @Override
    public kx<Uri, InputStream> a(ox registry) {
      return new HttpUriLoader<>(registry.a(dx.class, InputStream.class));
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }
}
