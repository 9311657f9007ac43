// Stand-in for a part of Unity's SCAR adapter (com.unity3d.scar.adapter.common, obfuscated name
// j_2): the adapter base. It holds the signal collector (a), the loaded ads by request key (b) and
// the error handler (d); subclasses load interstitials (d) and rewarded ads (e).
package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adrequest.AdRequestInfo;
import collector.AdCollector;

public abstract class j_2 {
    protected AdCollector a;
    protected final Map<String, Object> b = new HashMap<>();
    protected final d_2<l_2> d;

    public j_2(d_2<l_2> errorHandler) {
        d = errorHandler;
    }

    public abstract void d(Context context, AdRequestInfo info, g_2 listener);

    public abstract void e(Context context, AdRequestInfo info, h_2 listener);
}
