/*
 * Finds the coroutine main dispatcher once, during class initialisation, from the
 * MainDispatcherFactory implementations available at runtime. The static block reads the
 * fast.service.loader property first and then calls loadMainDispatcher. That method picks a
 * factory by priority and falls back to a missing dispatcher when none works.
 */
package unnamed;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.FastServiceLoader;
import kotlinx.coroutines.internal.MainDispatchersKt;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
  public static final boolean fastServiceLoader;

  public static final MainCoroutineDispatcher mainDispatcher;

  public final MainCoroutineDispatcher loadMainDispatcher() {
    MainCoroutineDispatcher dispatcher;
    try {
      List factories;
      if (fastServiceLoader) {
        factories = FastServiceLoader.INSTANCE.loadMainDispatcherFactory$kotlinx_coroutines_core();
      } else {
        factories = SequencesKt.toList(SequencesKt.asSequence(DispatcherFactoryLoader.load()));
      }

      // pick the first factory with the highest load priority
      Iterator iterator = factories.iterator();
      Object best;
      if (!iterator.hasNext()) {
        best = null;
      } else {
        // The first highest wins because only a strictly greater priority replaces best:
        // priorities 0, 2, 2 pick the second factory.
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
        // The full factory list goes along too, and a null result falls through to the fallback
        // below.
        dispatcher = MainDispatchersKt.tryCreateDispatcher(factory, factories);
        if (dispatcher != null) {
          return dispatcher;
        }
      }

      dispatcher = MainDispatchersKt.createMissingDispatcher$default(null, null, 3, null);
    } catch (Throwable e) {
      // Any failure while loading is kept inside the fallback dispatcher rather than thrown from
      // class initialisation.
      dispatcher = MainDispatchersKt.createMissingDispatcher$default(e, null, 2, null);
    }

    return dispatcher;
  }

  static {
    MainDispatcherLoader loader = new MainDispatcherLoader();
    // Must be assigned before loadMainDispatcher runs, since that method reads it; if the two
    // lines were swapped, it would see false.
    fastServiceLoader = SystemPropsKt.systemProp("kotlinx.coroutines.fast.service.loader", true);
    mainDispatcher = loader.loadMainDispatcher();
  }
}
