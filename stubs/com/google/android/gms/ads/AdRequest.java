/*
 * Stand-in for the ad service's ad request and its builder. The ad service is not rebuilt here:
 * the request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
