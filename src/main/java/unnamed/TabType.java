package unnamed;

/**
 * The tabs of TabActivity, by the names that its "TabTypeName" extra carries.
 */
public enum TabType {
    POST("post"),
    CHAT("chat"),
    MINE("mine");

    private final String typeName;

    TabType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
