/*
 * Lists five cache choices; nothing here attaches behavior to them.
 */
package unnamed;

public enum CacheStrategy {
        ALL,

        NONE,

        DATA,

        RESOURCE,

        AUTOMATIC;
}
