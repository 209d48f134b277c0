// Stand-in for the ad network SDK's Ad interface.
package com.facebook.ads;

/** An ad that can be loaded, and destroyed once its screen is done; listeners receive it. */
public interface Ad {
    void loadAd();

    void destroy();
}
