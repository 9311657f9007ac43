// Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads SDK): the activity a
// full-screen ad shows in. The stand-in ads never start it; callers only compare class names.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
