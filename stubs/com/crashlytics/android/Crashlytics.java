// Stand-in for Crashlytics: the kit that Fabric is started with; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
