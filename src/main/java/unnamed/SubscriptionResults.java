/*
 * Realm query results tied to a named subscription; their change notifications are held back and
 * sent at most once per notification round. notifyChangeListeners only records the change pointer
 * and marks changes as pending. The notifier's finish callback calls deliverChanges when changes
 * are pending or the subscription listener fired. The begin callback clears that state for the
 * next round. deliverChanges builds a change set, empty when no pointer was recorded, and posts it
 * to the observers; the first set it sends is flagged as initial.
 */
package unnamed;

import io.realm.RealmChangeListener;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsCollectionChangeSet;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmNotifier;
import io.realm.internal.SortDescriptor;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.sync.OsSubscription;

public class SubscriptionResults extends OsResults
{

    /**
     * Native change-set pointer from the latest notifyChangeListeners call; 0 means none was
     * recorded this round.
     */
    public long lastVersion = 0;

    public OsSubscription subscription = null;
    public boolean subscriptionCompleted;
    public boolean changesPending = false;
    public boolean initialDelivery = true;

    public SubscriptionResults(OsSharedRealm sharedRealm, Table table, long nativePtr, final String subscriptionName)
    {
        super(sharedRealm, table, nativePtr);

        this.subscription = new OsSubscription(this, subscriptionName);
        // The listener only sets a flag; delivery waits for the finish callback.
        this.subscription.a(new RealmChangeListener<OsSubscription>()
        {
            @Override
            public void onChange(OsSubscription subscription)
            {
                subscriptionCompleted = true;
            }
        });

        RealmNotifier realmNotifier = sharedRealm.realmNotifier;
        realmNotifier.addBeginSendingNotificationsCallback(new Runnable()
        {
            @Override
            public void run()
            {
                subscriptionCompleted = false;
                changesPending = false;
                lastVersion = 0;
            }
        });
        realmNotifier.addFinishedSendingNotificationsCallback(new Runnable()
        {
            @Override
            public void run()
            {
                if (changesPending || subscriptionCompleted)
                {
                    deliverChanges();
                }
            }
        });
    }

    public final void deliverChanges()
    {
        // The subscription is passed on only if its listener fired this round; otherwise the
        // change set receives null.
        OsSubscription subscription = subscriptionCompleted ? this.subscription : null;
        // Delivers when a change was recorded, when there is no subscription to pass, or when the
        // subscription is in ERROR or COMPLETE state. A subscription still in progress with no
        // recorded change sends nothing.
        if (lastVersion != 0 || subscription == null || subscription.b() == OsSubscription.SubscriptionState.ERROR || subscription.b() == OsSubscription.SubscriptionState.COMPLETE)
        {
            OsCollectionChangeSet changeSet;
            if (lastVersion == 0L)
            {
                // With no recorded pointer an EmptyCollectionChangeSet is used, still carrying the
                // subscription and the initial flag.
                changeSet = new EmptyCollectionChangeSet(subscription, initialDelivery, true);
            }
            else
            {
                changeSet = new OsCollectionChangeSet(lastVersion, initialDelivery, subscription, true);
            }

            if (changeSet.e() && f())
            {
                return;
            }
            e = true;
            // Every set after the first delivered one is sent as non-initial.
            initialDelivery = false;
            g.a(new ObservableCollection.Callback(changeSet));
        }
    }

    @Override
    public void notifyChangeListeners(long nativeChangeSetPtr)
    {
        changesPending = true;
        this.lastVersion = nativeChangeSetPtr;
    }

    public static SubscriptionResults create(OsSharedRealm sharedRealm, TableQuery query, SortDescriptor sortDescriptor, SortDescriptor distinctDescriptor, String subscriptionName)
    {
        query.g();
        // The results are created natively from the query plus the sort and distinct descriptors,
        // then wrapped together with the query's table.
        long nativePtr = nativeCreateResults(sharedRealm.getNativePtr(), query.getNativePtr(), sortDescriptor, distinctDescriptor);
        return new SubscriptionResults(sharedRealm, query.d(), nativePtr, subscriptionName);
    }
}
