/*
 * Computes a value when it is first requested and keeps it, without a lock. Each caller that finds
 * no value runs the initializer, and a compare-and-set on field b through valueUpdater decides
 * which result is kept. The winner drops the initializer; other callers return the stored value.
 * Serialization replaces the object with an already-initialized lazy holding that value.
 */
package unnamed;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Lazy value whose initializer may run more than once; the first result stored wins.
 *
 * @param <T> the type of the value to be initialized lazily.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable
{
    /**
     * Set to null only after a value has been stored, so a null here means b already holds the
     * result.
     */
    public volatile ValueProvider<? extends T> initializer;
    // Named "b" because valueUpdater looks it up by name.
    public volatile Object b;

    public SynchronizedLazy(ValueProvider<? extends T> initializer)
    {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");

        this.initializer = initializer;
        // UNINITIALIZED_VALUE marks "not computed"; a null returned by the initializer is a valid
        // stored value, unlike this marker.
        this.b = UNINITIALIZED_VALUE.INSTANCE;
    }

    public boolean isInitialized()
    {
        return b != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue()
    {
        Object t = b;
        if (t != UNINITIALIZED_VALUE.INSTANCE)
        {
            return (T) t;
        }

        ValueProvider<? extends T> i = this.initializer;
        if (i != null)
        {
            // Runs outside any lock, so two threads may both run the initializer.
            T tt = i.invoke();
            // Succeeds only while b still holds the marker. A thread that loses discards its own
            // result and falls through to read the winner's value.
            if (valueUpdater.compareAndSet(this, UNINITIALIZED_VALUE.INSTANCE, tt))
            {
                this.initializer = null;
                return tt;
            }
        }

        // Also reached when the initializer was already null, meaning a value has been stored; b
        // is volatile, so that value is visible here.
        return (T) this.b;
    }

    @Override
    public String toString()
    {
        // Does not trigger initialization; an unset lazy only reports that it is unset.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Java serialization calls writeReplace, so the stream holds an InitializedLazyImpl, and the
     * value is computed first if it was still unset.
     */
    private final Object writeReplace()
    {
        return new InitializedLazyImpl<>(getValue());
    }


    public static final class Companion
    {
        public Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }

    public static final AtomicReferenceFieldUpdater<SynchronizedLazy<?>, Object> valueUpdater;

    static
    {
        new Companion(null);
        // The raw cast is needed because newUpdater returns a type parameterized on the raw class.
        valueUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");
    }
}
