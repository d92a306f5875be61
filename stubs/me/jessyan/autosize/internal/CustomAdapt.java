// Stand-in for AndroidAutoSize's CustomAdapt (not served here): a page that implements it is laid out as if the
// screen were getSizeInDp() dp wide (or high, when not based on width).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
