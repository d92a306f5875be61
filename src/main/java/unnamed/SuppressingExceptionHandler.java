/*
 * Node built on a parent Job that answers false to every childCancelled call, whatever the
 * throwable.
 */
package unnamed;

import kotlinx.coroutines.Job;

import androidx.annotation.NonNull;

public final class SuppressingExceptionHandler extends TopLevelNode {
    @Override
    public boolean childCancelled(@NonNull Throwable e) {
        return false;
    }

    public SuppressingExceptionHandler(@NonNull Job parent) {
        super(parent);
    }
}
