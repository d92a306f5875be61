package unnamed;

import androidx.annotation.NonNull;

public abstract class ErrorHandler extends HandlerNode implements Function1<Throwable, Unit> {
    public abstract void handleError(@NonNull Throwable throwable);
}
