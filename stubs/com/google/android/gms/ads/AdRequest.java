// Stand-in for Google Mobile Ads' AdRequest, which no registry serves: a plain do-nothing request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
