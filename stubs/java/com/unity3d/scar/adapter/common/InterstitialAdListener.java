// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common): the listener told
// when an interstitial has loaded.
package com.unity3d.scar.adapter.common;

public interface InterstitialAdListener {
    void onAdLoaded();
}
