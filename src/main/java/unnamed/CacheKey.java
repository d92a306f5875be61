/*
 * Cache key built from a key object, a KeySignature and an int dimension. The constructor sets the
 * volatile valid flag to true. Equality and hashing look only at the key and the signature.
 */
package unnamed;

public final class CacheKey {
    public final int dimension;
    public final Object key;
    public final KeySignature signature;
    public volatile boolean valid;

    public CacheKey(Object key, KeySignature signature, int dimension) {
        this.key = key;
        this.signature = signature;
        this.dimension = dimension;
        this.valid = true;
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (!(object instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) object;
        // The key is compared by reference, not with equals, so two equal but distinct key objects
        // never match. The signature is compared with its own equals.
        if (this.key == cacheKey.key && this.signature.equals(cacheKey.signature)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // This adds the key's hash to the hash of the signature's id field. Keys that are equal
        // here share the same key object, so their key hashes match.
        return this.key.hashCode() + this.signature.id.hashCode();
    }
}
