package unnamed;

/**
 * The outside apps the app shares to, signs in with or pays through.
 */
public enum LoginPlatform {
    QQ("com.tencent.mobileqq"),
    WECHAT("com.tencent.mm"),
    ALIPAY("com.eg.android.AlipayGphone");

    /**
     * The package of the platform's app on the phone.
     */
    public final String packageName;

    LoginPlatform(String packageName) {
        this.packageName = packageName;
    }
}
