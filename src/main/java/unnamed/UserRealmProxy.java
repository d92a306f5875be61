/*
 * Accessor contract for stored user fields, with a getter and a setter for each field so
 * implementations can read and write every value.
 */
package unnamed;

public interface UserRealmProxy {

    /**
     * id has only a getter, so it cannot be changed through this interface. Every other field has
     * a matching setter.
     */
    public String realmGet$id();

    public String realmGet$uid();

    public void realmSet$uid(String value);

    public String realmGet$ownerId();

    public void realmSet$ownerId(String value);

    public String realmGet$avatarUrl();

    public void realmSet$avatarUrl(String value);

    public int realmGet$illegalStatus();

    public void realmSet$illegalStatus(int value);

    public String realmGet$aliasName();

    public void realmSet$aliasName(String value);

    public int realmGet$isStar();

    public void realmSet$isStar(int value);

    public long realmGet$lastUpdateTime();

    public void realmSet$lastUpdateTime(long value);

    public int realmGet$gender();

    public void realmSet$gender(int value);

    public int realmGet$relationValue();

    public void realmSet$relationValue(int value);
}
