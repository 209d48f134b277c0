// Stand-in for the ad network SDK's AdError.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
