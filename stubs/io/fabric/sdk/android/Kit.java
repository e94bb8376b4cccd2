// Stand-in for the Fabric SDK class io.fabric.sdk.android.Kit.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
