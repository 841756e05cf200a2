// Stand-in for the AppLovin SDK.
package com.applovin.sdk;

public class AppLovinAd {
}
