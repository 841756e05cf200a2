// Stand-in for the Facebook Audience Network banner.
package com.facebook.ads;

public class AdView {
    public void destroy() {
    }
}
