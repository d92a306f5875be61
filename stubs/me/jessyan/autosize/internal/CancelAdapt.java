// Stand-in for AndroidAutoSize's CancelAdapt (not served here): a page that implements it keeps the device's
// own density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
