package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildHandleNode;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * Whether this node counts as top level is decided once, at construction, from the parent chain.
 */
public class TopLevelNode extends JobSupport implements CompletableJob {
    public final boolean topLevel;
    public TopLevelNode(Job topLevel) {
        super(true);
        initParentJob(topLevel);
        // Computed after initParentJob(topLevel) has run, so getHandlesException$kotlinx_coroutines_core() keeps this value even if the chain changes
        // later.
        this.topLevel = isTopLevel();
    }

    @Override
    public boolean getHandlesException$kotlinx_coroutines_core() {
        return topLevel;
    }

    // Walks up the parent chain until a job whose getHandlesException$kotlinx_coroutines_core() is true is found.
    public final boolean isTopLevel() {
        ChildHandleNode jn;
        JobSupport job;
        ChildHandle childHandle = getParentHandle$kotlinx_coroutines_core();
        if (!(childHandle instanceof ChildHandleNode)) {
            childHandle = null;
        }
        jn = (ChildHandleNode) childHandle;
        // No ChildHandleNode handle, or a ChildHandleNode whose job is null, means not top level.
        if (jn == null || (job = (JobSupport) jn.job) == null) {
            return false;
        }
        while (!job.getHandlesException$kotlinx_coroutines_core()) {
            ChildHandle childHandle2 = job.getParentHandle$kotlinx_coroutines_core();
            if (!(childHandle2 instanceof ChildHandleNode)) {
                childHandle2 = null;
            }
            jn = (ChildHandleNode) childHandle2;
            if (jn == null) {
                return false;
            }
            job = (JobSupport) jn.job;
            if (job == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
    }
}
