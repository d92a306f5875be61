package unnamed;

/**
 * Whether this node counts as top level is decided once, at construction, from the parent chain.
 */
public class TopLevelNode extends bf2 implements gd2 {
    public final boolean topLevel;
    public TopLevelNode(ue2 topLevel) {
        super(true);
        a(topLevel);
        // Computed after a(topLevel) has run, so b() keeps this value even if the chain changes
        // later.
        this.topLevel = isTopLevel();
    }

    @Override
    public boolean b() {
        return topLevel;
    }

    // Walks up the parent chain until a job whose b() is true is found.
    public final boolean isTopLevel() {
        dd2 jn;
        bf2 job;
        cd2 childHandle = e();
        if (!(childHandle instanceof dd2)) {
            childHandle = null;
        }
        jn = (dd2) childHandle;
        // No dd2 handle, or a dd2 whose d is null, means not top level.
        if (jn == null || (job = (bf2) jn.d) == null) {
            return false;
        }
        while (!job.b()) {
            cd2 childHandle2 = job.e();
            if (!(childHandle2 instanceof dd2)) {
                childHandle2 = null;
            }
            jn = (dd2) childHandle2;
            if (jn == null) {
                return false;
            }
            job = (bf2) jn.d;
            if (job == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean d() {
        return true;
    }
}
