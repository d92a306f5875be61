// Stand-in for the Meizu push SDK's PushSwitchStatus (vendor push, not served here): the result of
// switching push on or off, which the stand-in never reports.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
