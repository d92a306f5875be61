/*
 * Receives a ForbiddenPathModel response and passes its click event to ForbiddenPathHandler.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.xiaodupi.model.interceptor.ForbiddenPathModel;

public final class ForbiddenPathObserver extends BaseResponseObserver<ForbiddenPathModel> {
    /**
     * Forwards isShowLoadingDialog to the base constructor; the other three arguments are fixed.
     */
    public ForbiddenPathObserver(boolean isShowLoadingDialog) {
        super(null, isShowLoadingDialog, 1, null);
    }

    @Override
    public void onSuccess(@NonNull ForbiddenPathModel data) {
        ForbiddenPathHandler.INSTANCE.handle(data.getClickEvent());
    }
}
