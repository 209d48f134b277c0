// Stand-in for the ad network SDK's Ad interface.
package com.facebook.ads;

/** An ad that can be loaded; listeners receive it in their callbacks. */
public interface Ad {
    void loadAd();
}
