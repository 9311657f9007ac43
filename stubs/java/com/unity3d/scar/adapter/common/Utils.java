// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common): runs work on the
// main thread.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class Utils {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
