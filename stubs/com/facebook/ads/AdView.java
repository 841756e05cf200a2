// Stand-in for the Facebook Audience Network: the banner type, which the app only destroys.
package com.facebook.ads;

public class AdView {
    public void destroy() {
    }
}
