// Stand-in for the ads SDK's AdListener (the SDK is not served here): only the member the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
