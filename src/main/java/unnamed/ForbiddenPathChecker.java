/*
 * Sends one API request through applyIoToMain and hands its response to a ForbiddenPathObserver
 * that shows no loading dialog.
 */
package unnamed;

public final class ForbiddenPathChecker {
    public static final ForbiddenPathChecker instance = new ForbiddenPathChecker();

    public final void checkForbiddenPath() {
        RequestExtensionsKt.applyIoToMain(ApiService.Companion.create(HttpClient.Companion.service(ApiService.class), null, 1, null))
                .subscribe(new ForbiddenPathObserver(false));
    }
}
