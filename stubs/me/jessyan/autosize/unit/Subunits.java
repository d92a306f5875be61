// Stand-in for AndroidAutoSize's Subunits (not served here): the extra unit (pt, in, mm) that is adapted besides
// dp and sp, or none.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
