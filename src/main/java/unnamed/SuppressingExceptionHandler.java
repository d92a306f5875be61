package unnamed;

import androidx.annotation.NonNull;

public final class SuppressingExceptionHandler extends TopLevelNode {
    @Override
    public boolean handleException(@NonNull Throwable e) {
        return false;
    }

    public SuppressingExceptionHandler(@NonNull ParentNode parent) {
        super(parent);
    }
}
