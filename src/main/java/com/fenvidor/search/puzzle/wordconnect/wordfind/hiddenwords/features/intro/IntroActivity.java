/*
 * Runs a three-page onboarding pager in which the title, body text and dot indicator follow the
 * selected page. On creation it loads a native ad into a container and preloads an interstitial
 * into a slot held in RemoteConfig. The next button moves forward one page at a time. On the last
 * page it may show that interstitial, depending on network, ad ids, a remote flag and two time
 * caps, and then leaves. Leaving always goes through openNextScreen, which IntroAdCallback's
 * onNextAction also calls. System bars are hidden on every resume and hidden again 3 seconds after
 * they reappear.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.permission.PermissionActivity;

import app.binding.IntroBinding;

import app.ads.InterstitialManager;

import callback.AdCallback;

import pager.IntroPagerAdapter;

import prefs.AppPrefs;
import prefs.LocalePrefs;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

import java.util.Objects;

public class IntroActivity extends AppCompatActivity {
    IntroBinding binding;
    /**
     * Both arrays are indexed by pager position 0 to 2 and are filled in onCreate before the page
     * listener or onStart can read them.
     */
    String[] titles;
    String[] contents;

    /**
     * Holds exactly three dots, in the same order as the pages, because updateIndicator loops over
     * indices 0 to 2.
     */
    ImageView[] dotViews = null;
    int currentPage = 0;
    /**
     * Set while a native ad request is in flight so a second call to loadNativeAd does not start
     * another one; both load callbacks clear it.
     */
    boolean isNativeAdLoading = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalePrefs.applyLocale(this);
        binding = IntroBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        RemoteConfig.initialize(R.layout.activity_intro, this);

        // The entry order must match the page order, since updateIndicator reads titles[position]
        // and contents[position]; a fourth page would need a fourth entry in each array.
        titles = new String[]{getString(R.string.title1), getString(R.string.title2), getString(R.string.title3)};
        contents = new String[]{getString(R.string.content1), getString(R.string.content2), getString(R.string.content3)};

        // Starts the interstitial load at creation so that it has the whole time spent on the
        // intro pages to finish before the last page needs it.
        preloadInterstitialAd();

        loadNativeAd();


        dotViews = new ImageView[]{findViewById(R.id.cricle_1), findViewById(R.id.cricle_2), findViewById(R.id.cricle_3)};

        IntroPagerAdapter adapter = new IntroPagerAdapter(this);

        binding.viewPager.setAdapter(adapter);

        // Keeps the text, dots and next icon in step with the selected page; onStart covers the
        // page that is showing before any selection event arrives.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);

                switch (position) {
                    case 0:
                        AnalyticsLogger.logEvent(IntroActivity.this, "Intro1_view");
                        binding.nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_next_intro1));
                        break;
                    case 1:
                        AnalyticsLogger.logEvent(IntroActivity.this, "Intro2_view");
                        binding.nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_next_intro1));

                        break;
                    // Page 2 is the last page, so it gets its own next icon, matching
                    // onNextClicked, which treats item 2 as the exit.
                    case 2:

                        AnalyticsLogger.logEvent(IntroActivity.this, "Intro3_view");
                        binding.nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_next_intro_new));

                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                currentPage = position;

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        binding.nextIcon.setOnClickListener(this::onNextClicked);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is checked on every resume, so a change to the remote flag takes effect the next
        // time this screen comes to the front.
        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(IntroActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(IntroActivity.class);
        }
        enableImmersiveMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-syncs the text and dots with whatever page the pager already holds, both on first
        // start and on return to this screen.
        updateIndicator(binding.viewPager.getCurrentItem());
    }

    /**
     * Returns early unless there is network, no ad is already stored, at least one intro
     * interstitial id exists and the remote flag is on. Because the slot is shared, an ad already
     * held there is reused instead of loaded again.
     */
    private void preloadInterstitialAd() {
        if (!NetworkChecker.isConnected(this)) {
            return; // no network -> skip
        }

        if (RemoteConfig.interAd != null) {
            return; // already ready
        }

        if (CommonAdsApi.listIDAdsIIntro.size() == 0) {
            return; // no ad id -> skip
        }

        if (!RemoteConfig.interIntroEnabled) {
            return; // remote config disabled -> skip
        }


        RemoteConfig.interAd = InterstitialManager.getInstance().loadInterstitial(this, CommonAdsApi.listIDAdsIIntro);

    }

    /**
     * If any precondition fails, the container is emptied and set to INVISIBLE, which keeps its
     * layout space, unlike GONE.
     */
    private void loadNativeAd() {
        if (!NetworkChecker.isConnected(this) || CommonAdsApi.listIDAdsNIntro.size() == 0 || !RemoteConfig.nativeIntroEnabled) {
            binding.adsContainer.removeAllViews();
            binding.adsContainer.setVisibility(View.INVISIBLE);
            return;
        }
        if (isNativeAdLoading) {
            return; // skip if already loading

        }
        isNativeAdLoading = true;
        AdmobManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNIntro, new AdCallback() {
            @Override
            public void onAdFailedToLoad(@Nullable LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                binding.adsContainer.removeAllViews();
                binding.adsContainer.setVisibility(View.INVISIBLE);
                isNativeAdLoading = false;
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                super.onNativeAdLoaded(nativeAd);
                // The view is inflated without a parent and added by hand; removeAllViews first
                // ensures the container holds only this one ad view.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(IntroActivity.this).inflate(R.layout.layout_ads_native_small, null);
                binding.adsContainer.removeAllViews();
                binding.adsContainer.addView(adView);
                AdmobManager.getInstance().populateNativeAdView(nativeAd, adView);
                isNativeAdLoading = false;
            }
        });

    }

    /**
     * position must be 0 to 2; a larger value throws ArrayIndexOutOfBoundsException at titles. For
     * example, position 1 marks dot 1 as selected and dots 0 and 2 as not selected.
     */
    private void updateIndicator(int position) {
        LocalePrefs.applyLocale(this);
        binding.titleText.setText(titles[position]);
        binding.contentText.setText(contents[position]);

        for (int i = 0; i < 3; i++) {
            if (i == position) {
                dotViews[i].setImageResource(R.drawable.ic_dot_select);
            } else {
                dotViews[i].setImageResource(R.drawable.ic_dot_not_select);
            }
        }


    }

    private void onNextClicked(View view) {
        switch (binding.viewPager.getCurrentItem()) {
            case 0:
                AnalyticsLogger.logEvent(this, "Intro1_next_click");
                break;
            case 1:
                AnalyticsLogger.logEvent(this, "Intro2_next_click");
                break;

            case 2:
                AnalyticsLogger.logEvent(this, "Intro3_next_click");
                break;
        }


        // Only the last page leads out of the intro; any other page steps the pager forward by
        // one, for example from 0 to 1.
        if (binding.viewPager.getCurrentItem() == 2) {

            // If any ad precondition is missing, the ad is skipped and the screen leaves at once.
            if (!NetworkChecker.isConnected(this) || CommonAdsApi.listIDAdsIIntro.size() == 0 || !RemoteConfig.interIntroEnabled) {
                openNextScreen();
                return;
            }

            // Global cap across the app. With intervalBetweenInterstitial 30, an ad shown 30,000 ms
            // ago or less means no ad now.
            if (System.currentTimeMillis() - RemoteConfig.lastInterShownTime <= RemoteConfig.intervalBetweenInterstitial * 1000L) {
                openNextScreen();
                return;
            }


            if (!RemoteConfig.interIntroEnabled) {
                openNextScreen();
                return;
            }

            // This is a cap for intro ads only, measured from lastIntroAdTime, which
            // IntroAdCallback sets on close. With introAdIntervalSeconds 60, an intro ad closed
            // 60,000 ms ago or less means no ad now.
            if (System.currentTimeMillis() - RemoteConfig.lastIntroAdTime <= RemoteConfig.introAdIntervalSeconds * 1000L) {
                openNextScreen();
                return;
            }
            try {
                // The slot is null when the preload was skipped, has not stored an ad yet, or was
                // cleared after an earlier close.
                if (RemoteConfig.interAd != null) {
                    // The callback opens the next screen when the ad is done (closed or failed).
                    // The close path also records the time and clears the slot.
                    InterstitialManager.getInstance().showInterstitial(this, RemoteConfig.interAd, new IntroAdCallback(this), true);
                } else {
                    openNextScreen();

                }
            } catch (Exception e) {
                // If the show call throws, the screen still leaves, so the user is not stuck on
                // the last page.
                openNextScreen();
            }
        } else {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void openNextScreen() {
        if (AppPrefs.getPermissionState(this) == 0) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, HomeScreenActivity.class));
            finish();

        }
    }

    /**
     * From API R on, it uses the decor view's controller; older versions wrap the window. A null
     * controller returns without hiding the bars or installing the listener. Bars can be revealed
     * by a swipe, and the listener schedules them to hide again.
     */
    public void enableImmersiveMode() {
        final WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        if (windowInsetsController == null) return;

        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

        // Keep watching for system bars visibility changes
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiChanged);

    }

    /**
     * Only a visibility value equal to SYSTEM_UI_FLAG_VISIBLE triggers the hide, after 3000 ms.
     * Each such event posts a new delayed hide on the Handler of the calling thread's looper.
     */
    private void onSystemUiChanged(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    private void hideSystemBars() {
        final WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }

        // Unlike enableImmersiveMode, this throws NullPointerException when no controller is
        // available, instead of returning quietly.
        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }
}
