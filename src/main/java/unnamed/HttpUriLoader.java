/*
 * Lets Glide load http and https Uri models by turning each Uri into a GlideUrl and delegating to
 * a loader for GlideUrl. Its Factory builds one from the registry's GlideUrl-to-InputStream
 * loader.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Matched exactly as getScheme returns it, so only these lowercase spellings are accepted and a
   * Uri with no scheme is rejected.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
          "http",
          "https"
  )));
  public final ModelLoader<GlideUrl, Data> urlLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(
      Uri model, int refreshDelay, int maxAge, Options options) {
    // The whole Uri string, query included, becomes the URL, and the delegate's LoadData is
    // returned unchanged.
    return urlLoader.buildLoadData(new GlideUrl(model.toString()), refreshDelay, maxAge, options);
  }

  @Override
  public boolean handles(Uri model) {
    return SCHEMES.contains(model.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from http/https {@link Uri}s.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
      return new HttpUriLoader<>(registry.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
