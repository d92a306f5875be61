/*
 * Realm accessor contract for a user's nickname and numeric id.
 */
package unnamed;

/**
 *  用户信息 realm model
 */
public interface UserInfoRealmProxy {

    String realmGet$nickName();

    void realmSet$nickName(String s);

    long realmGet$userId();

    void realmSet$userId(long l);


}
