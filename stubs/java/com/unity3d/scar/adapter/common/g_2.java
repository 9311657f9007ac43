// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common, obfuscated name
// g_2): the listener told when an interstitial has loaded.
package com.unity3d.scar.adapter.common;

public interface g_2 {
    void onAdLoaded();
}
