/*
 * A process-wide singleton that caches lookup answers per host in a concurrent map and sends cache
 * misses to a replaceable DnsStrategy. The debug flag only adds a log line for each fresh lookup.
 */
package unnamed;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the hosts that the app connects to (the IM host), through its DnsStrategy, and keeps
 * each answer; a host that can't be resolved gives an empty list.
 */
public final class DnsResolver {
    private static final DnsResolver INSTANCE = new DnsResolver();

    private final Map<String, List<InetAddress>> cache = new ConcurrentHashMap<>();
    private Context context;
    private boolean sim;
    private boolean debugMode;
    private DnsStrategy strategy = new DnsStrategy();

    private DnsResolver() {
    }

    public static DnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSim(boolean sim) {
        this.sim = sim;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setStrategy(DnsStrategy strategy) {
        this.strategy = strategy;
        // Cleared so that answers from the old strategy are not returned once the new one is in
        // use.
        cache.clear();
    }

    public List<InetAddress> resolve(String host) {
        List<InetAddress> known = cache.get(host);
        if (known != null) {
            // A cached answer has no expiry; it lasts until setStrategy clears the cache.
            return known;
        }
        try {
            List<InetAddress> found = strategy.lookup(host);
            cache.put(host, found);
            if (debugMode) {
                Logger2.debug("dns " + host + " -> " + found);
            }
            return found;
        } catch (UnknownHostException e) {
            // Failure gives an empty list, not null, and nothing is cached, so the next call for
            // that host looks it up again.
            return Collections.emptyList();
        }
    }
}
