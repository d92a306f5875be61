package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
  public static final boolean fastServiceLoader;

  public static final MainDispatcher mainDispatcher;

  public final MainDispatcher loadMainDispatcher() {
    MainDispatcher dispatcher;
    try {
      List factories;
      if (fastServiceLoader) {
        factories = FastServiceLoader_jvmKt.INSTANCE.loadFactories();
      } else {
        factories = SequenceCollections.toList(SequenceUtils.asSequence(DispatcherFactoryLoader.load()));
      }

      // pick the first factory with the highest load priority
      Iterator iterator = factories.iterator();
      Object best;
      if (!iterator.hasNext()) {
        best = null;
      } else {
        best = iterator.next();
        if (iterator.hasNext()) {
          int maxPriority = ((MainDispatcherFactory) best).getLoadPriority();
          do {
            Object candidate = iterator.next();
            int priority = ((MainDispatcherFactory) candidate).getLoadPriority();
            if (maxPriority < priority) {
              best = candidate;
              maxPriority = priority;
            }
          } while (iterator.hasNext());
        }
      }

      MainDispatcherFactory factory = (MainDispatcherFactory) best;
      if (factory != null) {
        dispatcher = MainDispatchers.createDispatcher(factory, factories);
        if (dispatcher != null) {
          return dispatcher;
        }
      }

      dispatcher = MainDispatchers.createDispatcher$default(null, null, 3, null);
    } catch (Throwable e) {
      dispatcher = MainDispatchers.createDispatcher$default(e, null, 2, null);
    }

    return dispatcher;
  }

  static {
    MainDispatcherLoader loader = new MainDispatcherLoader();
    fastServiceLoader = SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true);
    mainDispatcher = loader.loadMainDispatcher();
  }
}
