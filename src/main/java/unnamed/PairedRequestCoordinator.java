/*
 * Runs two Glide requests as one, with second as a fallback for first. begin starts only first. A
 * failure reported for anything other than second begins second, and a failure of second tells the
 * parent that this coordinator failed. State queries and permission checks follow the active
 * request: first until it fails, then second. setRequests must run before most calls, since they
 * dereference first or second. parent may be null.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class PairedRequestCoordinator implements RequestCoordinator, Request {
    public Request first;
    public final RequestCoordinator parent;
    public Request second;

    public PairedRequestCoordinator(RequestCoordinator parent) {
        this.parent = parent;
    }

    /**
     * Only stores the pair and starts neither request.
     */
    public void setRequests(Request first, Request second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        if (!(other instanceof PairedRequestCoordinator)) {
            return false;
        }
        PairedRequestCoordinator paired = (PairedRequestCoordinator) other;
        if (this.first.isEquivalentTo(paired.first) && this.second.isEquivalentTo(paired.second)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isResourceSet() {
        // This query and e, g and isRunning answer from first until first.isFailed() is true, then from
        // second.
        return !this.first.isFailed() ? this.first.isResourceSet() : this.second.isResourceSet();
    }

    @Override
    public void clear() {
        // first is cleared every time, second only while it is running.
        this.first.clear();
        if (this.second.isRunning()) {
            this.second.clear();
        }
    }

    @Override
    public boolean isFailed() {
        // The pair counts as failed only when both have failed. When first fails alone, queries
        // switch to second instead.
        return this.first.isFailed() && this.second.isFailed();
    }

    @Override
    public boolean e() {
        return !this.first.isFailed() ? this.first.e() : this.second.e();
    }

    @Override
    public void begin() {
        // Only first is forwarded begin, and only when it is not running.
        if (!this.first.isRunning()) {
            this.first.begin();
        }
    }

    @Override
    public boolean g() {
        return !this.first.isFailed() ? this.first.g() : this.second.g();
    }

    @Override
    public boolean isRunning() {
        return !this.first.isFailed() ? this.first.isRunning() : this.second.isRunning();
    }

    /**
     * Without a parent this returns true, as parentCanNotifyStatusChanged and parentCanSetImage
     * also do.
     */
    public final boolean parentCanNotifyCleared() {
        RequestCoordinator parent = this.parent;
        return parent == null || parent.canNotifyCleared(this);
    }

    public final boolean isOwnRequest(Request request) {
        // first always counts as own. second counts only after first.isFailed() is true.
        return request.equals(this.first) || (this.first.isFailed() && request.equals(this.second));
    }

    public final boolean parentCanNotifyStatusChanged() {
        RequestCoordinator parent = this.parent;
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    /**
     * Without a parent this is false, so isAnyResourceSet then depends only on this pair.
     */
    public final boolean parentHasAnyResource() {
        RequestCoordinator parent = this.parent;
        return parent != null && parent.isAnyResourceSet();
    }

    @Override
    public void onRequestFailed(Request request) {
        // A call for any request but second forwards begin to second unless it is running. Only
        // second's call reaches the parent.
        if (!request.equals(this.second)) {
            if (!this.second.isRunning()) {
                this.second.begin();
                return;
            }
            return;
        }
        RequestCoordinator parent = this.parent;
        if (parent != null) {
            parent.onRequestFailed(this);
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        return parentHasAnyResource() || isResourceSet();
    }

    @Override
    public boolean canNotifyStatusChanged(Request first) {
        // Needs both the parent's consent and the request being the active one. For example,
        // before first has failed, a call for second returns false even if the parent would allow
        // it.
        return parentCanNotifyStatusChanged() && isOwnRequest(first);
    }

    @Override
    public boolean canNotifyCleared(Request first) {
        return parentCanNotifyCleared() && isOwnRequest(first);
    }

    @Override
    public void onRequestSuccess(Request request) {
        RequestCoordinator parent = this.parent;
        if (parent != null) {
            parent.onRequestSuccess(this);
        }
    }

    @Override
    public boolean canSetImage(Request first) {
        return parentCanSetImage() && isOwnRequest(first);
    }

    @Override
    public void a() {
        this.first.a();
        this.second.a();
    }

    public final boolean parentCanSetImage() {
        RequestCoordinator parent = this.parent;
        return parent == null || parent.canSetImage(this);
    }
}
