package unnamed;

public final class PairedRequestCoordinator implements RequestCoordinator, Request {
    public Request first;
    public final RequestCoordinator parent;
    public Request second;

    public PairedRequestCoordinator(RequestCoordinator parent) {
        this.parent = parent;
    }

    /**
     * Must run before any other method, because every method dereferences first or second.
     */
    public void setRequests(Request first, Request second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean b(Request other) {
        if (!(other instanceof PairedRequestCoordinator)) {
            return false;
        }
        PairedRequestCoordinator paired = (PairedRequestCoordinator) other;
        // Equal only when both first and both second match pairwise.
        if (this.first.b(paired.first) && this.second.b(paired.second)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean c() {
        // This query and e, g and isRunning answer from first until first.d() is true, then from
        // second.
        return !this.first.d() ? this.first.c() : this.second.c();
    }

    @Override
    public void clear() {
        // first is always cleared, but second only while it is running.
        this.first.clear();
        if (this.second.isRunning()) {
            this.second.clear();
        }
    }

    @Override
    public boolean d() {
        return this.first.d() && this.second.d();
    }

    @Override
    public boolean e() {
        return !this.first.d() ? this.first.e() : this.second.e();
    }

    @Override
    public void f() {
        // Only first is forwarded f, and only when it is not running.
        if (!this.first.isRunning()) {
            this.first.f();
        }
    }

    @Override
    public boolean g() {
        return !this.first.d() ? this.first.g() : this.second.g();
    }

    @Override
    public boolean isRunning() {
        return !this.first.d() ? this.first.isRunning() : this.second.isRunning();
    }

    public final boolean parentCanNotifyCleared() {
        RequestCoordinator parent = this.parent;
        // With no parent, the permission checks default to true and parentHasAnyResource to false.
        return parent == null || parent.d(this);
    }

    public final boolean isOwnRequest(Request request) {
        // first always counts as own. second counts only after first.d() is true.
        return request.equals(this.first) || (this.first.d() && request.equals(this.second));
    }

    public final boolean parentCanNotifyStatusChanged() {
        RequestCoordinator parent = this.parent;
        return parent == null || parent.c(this);
    }

    public final boolean parentHasAnyResource() {
        RequestCoordinator parent = this.parent;
        return parent != null && parent.b();
    }

    @Override
    public void a(Request request) {
        // A call for any request but second forwards f to second unless it is running. Only
        // second's call reaches the parent.
        if (!request.equals(this.second)) {
            if (!this.second.isRunning()) {
                this.second.f();
                return;
            }
            return;
        }
        RequestCoordinator parent = this.parent;
        if (parent != null) {
            parent.a(this);
        }
    }

    @Override
    public boolean b() {
        return parentHasAnyResource() || c();
    }

    @Override
    public boolean c(Request first) {
        return parentCanNotifyStatusChanged() && isOwnRequest(first);
    }

    @Override
    public boolean d(Request first) {
        return parentCanNotifyCleared() && isOwnRequest(first);
    }

    @Override
    public void e(Request request) {
        RequestCoordinator parent = this.parent;
        if (parent != null) {
            parent.e(this);
        }
    }

    @Override
    public boolean f(Request first) {
        return parentCanSetImage() && isOwnRequest(first);
    }

    @Override
    public void a() {
        this.first.a();
        this.second.a();
    }

    public final boolean parentCanSetImage() {
        RequestCoordinator parent = this.parent;
        return parent == null || parent.f(this);
    }
}
