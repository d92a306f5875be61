// Stand-in for the carrier one-key login SDK's TokenResultListener (a sign-in service, not served
// here): gets the result JSON of a token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
