// Stand-in for the carrier one-key login SDK's CustomInterface (a sign-in service, not served
// here): the tap handler of a view added to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
