package unnamed;

/**
 * The targets a share sheet offers: the outside apps (QQ, QZone, WeChat chat and moments) and the
 * app's own menu actions. value is the string that web pages use for a target.
 */
public enum ShareContentType {
    QQ("qq"),
    QQ_ZONE("qzone"),
    WECHAT("wechat"),
    WECHAT_GROUP("wechat_group"),
    CHAT("chat"),
    PHOTO("photo"),
    SAVE("save"),
    TOP("top"),
    CANCLE_TOP("cancel_top"),
    DELETE("delete"),
    REPORT("report");

    public final String value;

    ShareContentType(String name) {
        this.value = name;
    }

    /**
     * The type of a web page's target name, ignoring case; null for an unknown name.
     */
    public static ShareContentType fromName(String name) {
        for (ShareContentType type : values()) {
            if (type.value.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The type whose constant name is key (the keys ShareManager hands to ShareActivity).
     */
    public static ShareContentType fromKey(String key) {
        return valueOf(key);
    }

    /**
     * Whether this target is an outside app, shared to through its controller.
     */
    public boolean isExternal() {
        return this == QQ || this == QQ_ZONE || this == WECHAT || this == WECHAT_GROUP;
    }

    public LoginPlatform platform() {
        return this == QQ || this == QQ_ZONE ? LoginPlatform.QQ : LoginPlatform.WECHAT;
    }

    @Override
    public String toString() {
        return value;
    }
}
