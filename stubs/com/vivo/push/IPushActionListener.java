// Stand-in for the vivo push SDK's IPushActionListener (vendor push, not served here): the state
// code of a push switch call (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
