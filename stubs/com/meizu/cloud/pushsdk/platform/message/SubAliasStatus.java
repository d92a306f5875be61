// Stand-in for the Meizu push SDK's SubAliasStatus (vendor push, not served here): the result of
// setting an alias, which the stand-in never reports.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
