// Stand-in for the Meizu push SDK's SubTagsStatus (vendor push, not served here): the result of
// subscribing to tags, which the stand-in never reports.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
