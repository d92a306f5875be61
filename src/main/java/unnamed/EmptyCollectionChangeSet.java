package unnamed;

import io.realm.OrderedCollectionChangeSet;
import io.realm.internal.OsCollectionChangeSet;
import io.realm.internal.sync.OsSubscription;

/**
 * a(), b() and d() always return the same shared zero-length array, which cannot be altered, so
 * one instance serves every caller.
 */
public class EmptyCollectionChangeSet extends OsCollectionChangeSet{
    /**
     * Ranges that use in {@link EmptyCollectionChangeSet}.
     */
    public static final OrderedCollectionChangeSet.Range[] EMPTY_RANGES = new OrderedCollectionChangeSet.Range[0];

    public EmptyCollectionChangeSet(OsSubscription subscription, boolean heldObjectInitialState, boolean heldSubscriptionStateEnd) {
        super(0L, heldObjectInitialState, subscription, heldSubscriptionStateEnd);
    }

    /**
     * Same as the three-argument constructor with heldObjectInitialState set to true.
     */
    public EmptyCollectionChangeSet(OsSubscription subscription, boolean heldSubscriptionStateEnd) {
        super(0L, true, subscription, heldSubscriptionStateEnd);
    }

    /**
     * Returns an empty set of ranges.
     *
     * @return an empty set of ranges.
     */
    @Override
    public OrderedCollectionChangeSet.Range[] a() {
        return EMPTY_RANGES;
    }

    /**
     * Returns an empty set of ranges.
     *
     * @return an empty set of ranges.
     */
    @Override
    public OrderedCollectionChangeSet.Range[] b() {
        return EMPTY_RANGES;
    }

    /**
     * Returns an empty set of ranges.
     *
     * @return an empty set of ranges.
     */
    @Override
    public OrderedCollectionChangeSet.Range[] d() {
        return EMPTY_RANGES;
    }

    @Override
    public boolean e() {
        // True exactly when field c is null.
        return c == null;
    }

    /**
     * Returns the error that caused the subscription/query to become in an error state. In case of
     * the collection is not in this state, {@code null} will be returned instead.
     *
     * @return The {@link Throwable} that caused error on the subscription.
     */
    @Override
    public Throwable c() {
        // A null c and any state other than ERROR both give null, never an exception.
        if (c == null || c.b() != OsSubscription.SubscriptionState.ERROR) {
            return null;
        }
        return c.a();
    }

    /**
     * These overrides only delegate to the parent.
     */
    @Override
    public boolean f() {
        return super.f();
    }

    @Override
    public boolean g() {
        return super.g();
    }

    @Override
    public long getNativeFinalizerPtr() {
        return super.getNativeFinalizerPtr();
    }

    @Override
    public long getNativePtr() {
        return super.getNativePtr();
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
