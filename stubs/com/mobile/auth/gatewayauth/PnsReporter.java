// Stand-in for the carrier one-key login SDK's PnsReporter (a sign-in service, not served here):
// the SDK's own logging switch; nothing is reported.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
