// Stand-in for Fabric's io.fabric.sdk.android.Kit (crash reporting and analytics SDK, not served):
// a service that Fabric.with starts.
package io.fabric.sdk.android;

/**
 * Unlike the library's Kit, declares no abstract methods for subclasses to implement.
 */
public abstract class Kit {
}
