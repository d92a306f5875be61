package unnamed;

public final class ForbiddenPathChecker {
    public static final ForbiddenPathChecker instance = new ForbiddenPathChecker();

    public final void checkForbiddenPath() {
        ExtensionsKt.applyIoToMain(ApiService.Companion.create(HttpClient.Companion.service(ApiService.class), null, 1, null))
                .a(new ForbiddenPathObserver(false));
    }
}
