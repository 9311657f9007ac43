// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common, obfuscated name
// h_2): the listener told when a rewarded ad has loaded.
package com.unity3d.scar.adapter.common;

public interface h_2 {
    void onAdLoaded();
}
