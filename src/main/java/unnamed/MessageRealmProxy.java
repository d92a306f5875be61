/*
 * Declares the accessor contract for a stored message record: typed getters and setters for times,
 * sender and target ids, conversation ids, content, message type and several integer status
 * fields. Implementations read and write the record's fields through these methods.
 */
package unnamed;

public interface MessageRealmProxy {
    long realmGet$createTime();
    long realmGet$fromUid();
    /**
     * localId has a getter here but no matching setter, so this contract only reads it.
     */
    long realmGet$localId();
    String realmGet$serverId();
    String realmGet$targetId();
    String realmGet$convId();
    String realmGet$syncId();
    String realmGet$content();
    String realmGet$messageType();
    int realmGet$conversationType();
    String realmGet$convServerId();
    int realmGet$status();
    int realmGet$isDelete();
    int realmGet$messageStatus();
    int realmGet$receivedStatus();
    int realmGet$forbiddenSecond();
    int realmGet$legalStatus();
    /**
     * Each setter takes the same type that its getter returns, long for times and uids, String for
     * ids and text, int for status values.
     */
    void realmSet$createTime( long value );
    void realmSet$fromUid( long value );
    void realmSet$serverId( String value );
    void realmSet$targetId( String value );
    void realmSet$content( String value );
    void realmSet$messageType( String value );
    void realmSet$syncId( String value );
    void realmSet$conversationType( int value );
    void realmSet$convId( String value );
    void realmSet$convServerId( String value );
    void realmSet$status( int value );
    void realmSet$isDelete( int value );
    void realmSet$messageStatus( int value );
    void realmSet$receivedStatus( int value );
    void realmSet$forbiddenSecond( int value );
    void realmSet$legalStatus( int value );
}
