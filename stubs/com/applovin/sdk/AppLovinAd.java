// Stand-in for the AppLovin SDK: an ad that the listeners hear about.
package com.applovin.sdk;

public class AppLovinAd {
}
