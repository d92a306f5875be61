/*
 * Holds three compile-time int constants named for link colour and style attributes.
 */
package unnamed;

public final class LinkBuilderAttrs {

    public static final int defaultLinkColor = 2130968802;
    public static final int defaultTextColorOfHighlightedLink = 2130968805;
    public static final int linkBuilderStyle = 2130969104;
}
