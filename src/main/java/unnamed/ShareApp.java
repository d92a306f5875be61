package unnamed;

/**
 * The outside apps that pay and share go through, with their package names.
 */
public enum ShareApp {
    WECHAT("WeChat", "com.tencent.mm"),
    ALIPAY("Alipay", "com.eg.android.AlipayGphone"),
    QQ("QQ", "com.tencent.mobileqq");

    private final String name;
    public final String packageName;

    ShareApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }
}
