// Stand-in for Google Mobile Ads, which no registry here serves as a jar: only what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    /**
     * Only build; the real Builder has more methods.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
