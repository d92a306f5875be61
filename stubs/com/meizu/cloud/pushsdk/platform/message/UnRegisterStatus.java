// Stand-in for the Meizu push SDK's UnRegisterStatus (vendor push, not served here): the result of
// unregistering, which the stand-in never reports.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
