package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A {@link ModelLoader} that handles any {@link java.lang.Object} and returns the model itself
 * as its data, keyed by an {@link ObjectKey} of the model.
 *
 * @param <Model> Any {@link java.lang.Object}.
 */
public class EmptyModelLoader<Model> implements ModelLoader<Model, Model> {
  /**
   * One instance serves every model type. The class holds no per-type state, so the unchecked cast
   * in getInstance is sound.
   */
  @SuppressWarnings("unchecked")
  public static final EmptyModelLoader<?> INSTANCE = new EmptyModelLoader<Object>();

  @SuppressWarnings("deprecation")
  public static <T> EmptyModelLoader<T> getInstance() {
    // Since we know the instance is immutable, we just cast it to the type we expect.
    @SuppressWarnings("unchecked")
    EmptyModelLoader<T> emptyModelLoader = (EmptyModelLoader<T>) INSTANCE;
    return emptyModelLoader;
  }

  /**
   * Create an instance using {@link #getInstance()} to reuse an existing instance.
   */
  @Deprecated
  public EmptyModelLoader() { }

  /**
   * The key wraps the model and the fetcher hands back the model itself, so nothing is loaded or
   * decoded.
   */
  @Override
  public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
    return new LoadData<>(new ObjectKey(model), new ModelDataFetcher<Model>(model));
  }

  /**
   * Accepts every model without inspecting it.
   */
  @Override
  public boolean handles(Model model) {
    return true;
  }

  public static class ModelDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public ModelDataFetcher(Model model) {
      this.model = model;
    }

    /**
     * Passes the model straight to the callback on the calling thread and ignores priority.
     */
    @Override
    public void loadData(Priority priority, DataCallback<? super Model> callback) {
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    /**
     * Uses the model's runtime class, so a null model throws NullPointerException here.
     */
    @Override
    public Class<Model> getDataClass() {
      @SuppressWarnings("unchecked")
      Class<Model> modelClass = (Class<Model>) model.getClass();
      return modelClass;
    }

    /**
     * Reported as LOCAL because the data is the in-memory model itself.
     */
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /**
   * Factory for creating an {@link EmptyModelLoader}.
   *
   * @param <Model> Any {@link java.lang.Object}.
   */
  public static class EmptyModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
    /**
     * Shared factory. build ignores its argument and always returns the shared loader.
     */
    public static final EmptyModelLoaderFactory<?> instance = new EmptyModelLoaderFactory<>();

    public static <T> EmptyModelLoaderFactory<T> getInstance() {
      // Since we know the instance is immutable, we just cast it to the type we expect.
      @SuppressWarnings("unchecked")
      EmptyModelLoaderFactory<T> factory = (EmptyModelLoaderFactory<T>) instance;
      return factory;
    }

    /**
     * Create an instance using {@link #getInstance()} to reuse an existing instance.
     */
    @Deprecated
    public EmptyModelLoaderFactory() { }

    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory unused) {
      return EmptyModelLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
