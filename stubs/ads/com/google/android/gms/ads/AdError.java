// Stand-in for Google Mobile Ads' AdError.
package com.google.android.gms.ads;

public class AdError {
    protected String message;

    public String getMessage() {
        return message;
    }
}
