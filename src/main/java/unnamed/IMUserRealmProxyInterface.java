/*
 * Declares a realmGet$/realmSet$ accessor pair for each of IMUser's eleven stored fields. The
 * Realm proxy implements these pairs to read and write the stored object.
 */
package unnamed;

/**
 * The stored fields of IMUser, as its Realm proxy reads and writes them.
 */
public interface IMUserRealmProxyInterface {
    String realmGet$uid();

    void realmSet$uid(String value);

    String realmGet$nickName();

    void realmSet$nickName(String value);

    String realmGet$avatarUrl();

    void realmSet$avatarUrl(String value);

    int realmGet$gender();

    void realmSet$gender(int value);

    int realmGet$level();

    void realmSet$level(int value);

    String realmGet$avatarBorder();

    void realmSet$avatarBorder(String value);

    /**
     * lastUpdateTime is stored as a long.
     */
    long realmGet$lastUpdateTime();

    void realmSet$lastUpdateTime(long value);

    int realmGet$avatarStatus();

    void realmSet$avatarStatus(int value);

    /**
     * disabled is an int, like gender, level and avatarStatus.
     */
    int realmGet$disabled();

    void realmSet$disabled(int value);

    String realmGet$colorName();

    void realmSet$colorName(String value);

    String realmGet$vipInfo();

    void realmSet$vipInfo(String value);
}
