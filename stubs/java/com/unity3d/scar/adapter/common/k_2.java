// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common, obfuscated name
// k_2): runs work on the main thread.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class k_2 {

    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
