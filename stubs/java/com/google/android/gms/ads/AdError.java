// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK): an error with its message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
