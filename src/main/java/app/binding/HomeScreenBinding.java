/*
 * Holds direct references to the views of the activity_home_screen layout, so callers can reach
 * them without looking them up again. An instance comes from one of the inflate methods, which
 * inflate the layout and pass the result to bind, or from bind alone when the view tree already
 * exists. bind looks up every required child by id in a fixed order. It then either builds the
 * object with all of them or throws, naming the first id it could not find. All fields are final
 * and set once in the private constructor, so the references stay the same for the life of the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * The constructor is private, so instances are created only through bind. Every public view field
 * is therefore non-null once an instance has been returned.
 */
public final class HomeScreenBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. It is the same object as
   * drawerLayout, because bind passes the cast root view for both.
   */
  @NonNull
  private final DrawerLayout root;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries the banner id without
   * needing a cast.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final ConstraintLayout aboutButton;

  @NonNull
  public final ConstraintLayout categoryButton;

  @NonNull
  public final ImageView closeSideMenuButton;

  @NonNull
  public final ConstraintLayout langButton;

  @NonNull
  public final ImageView levelButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout rateButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ConstraintLayout shareButton;

  @NonNull
  public final ConstraintLayout soundSettingButton;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewTen;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final ImageView imageViewEight;

  @NonNull
  public final ImageView imageViewNine;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final NavigationView sideMenu;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView highScoreText;

  /**
   * Only stores the references. All null checks happen in bind before this runs, so the
   * constructor itself checks nothing.
   */
  private HomeScreenBinding(@NonNull DrawerLayout rootView, @NonNull View banner,
      @NonNull ConstraintLayout aboutButton, @NonNull ConstraintLayout categoryButton,
      @NonNull ImageView closeSideMenuButton, @NonNull ConstraintLayout langButton,
      @NonNull ImageView levelButton, @NonNull ImageView playButton,
      @NonNull ConstraintLayout rateButton, @NonNull ImageView settingButton,
      @NonNull ConstraintLayout shareButton, @NonNull ConstraintLayout soundSettingButton,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imageViewTen,
      @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewFive,
      @NonNull ImageView imageViewSix, @NonNull ImageView imageViewSeven,
      @NonNull ImageView imageViewEight, @NonNull ImageView imageViewNine,
      @NonNull RelativeLayout bannerLayout, @NonNull NavigationView sideMenu,
      @NonNull SwitchCompat soundSwitch, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView highScoreText) {
    this.root = rootView;
    this.banner = banner;
    this.aboutButton = aboutButton;
    this.categoryButton = categoryButton;
    this.closeSideMenuButton = closeSideMenuButton;
    this.langButton = langButton;
    this.levelButton = levelButton;
    this.playButton = playButton;
    this.rateButton = rateButton;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.soundSettingButton = soundSettingButton;
    this.drawerLayout = drawerLayout;
    this.imageViewTen = imageViewTen;
    this.imageViewTwo = imageViewTwo;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.imageViewSeven = imageViewSeven;
    this.imageViewEight = imageViewEight;
    this.imageViewNine = imageViewNine;
    this.bannerLayout = bannerLayout;
    this.sideMenu = sideMenu;
    this.soundSwitch = soundSwitch;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.highScoreText = highScoreText;
  }

  /**
   * Returns the DrawerLayout at the top of the layout, which is the view to place on screen when
   * the binding was not attached to a parent.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a given parent only supplies layout
   * params. Attaching is then done by addView here. This lets bind run on the inflated root rather
   * than on the parent, which inflate would return if it attached the view itself. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id with ViewBindings.findChildViewById, which
   * returns null when no view with that id lies under rootView. rootView must be a DrawerLayout,
   * since it is cast below; a root of another type fails with ClassCastException once the lookups
   * reach that cast.
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The labeled block turns every failed lookup into a jump past the return. id still holds the
    // last id tried, which is the one that was missing.
    missingId: {
      // Checks run in the order written, so the reported id is the first one missing. If both
      // btn_play and tv_high_score are absent, the message names btn_play.
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_about;
      ConstraintLayout aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.btn_category;
      ConstraintLayout categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      id = R.id.btn_close_side_menu;
      ImageView closeSideMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSideMenuButton == null) {
        break missingId;
      }

      id = R.id.btn_lang;
      ConstraintLayout langButton = ViewBindings.findChildViewById(rootView, id);
      if (langButton == null) {
        break missingId;
      }

      id = R.id.btn_level;
      ImageView levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      ConstraintLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ConstraintLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btn_sound_setting;
      ConstraintLayout soundSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingButton == null) {
        break missingId;
      }

      // The root is itself the drawer, so this step needs no lookup, cannot break out of the block
      // and leaves id unchanged.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageView10;
      ImageView imageViewTen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTen == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageViewEight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEight == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageViewNine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNine == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.side_menu;
      NavigationView sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_high_score;
      TextView highScoreText = ViewBindings.findChildViewById(rootView, id);
      if (highScoreText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private root
      // field, which gives the same object as drawerLayout.
      return new HomeScreenBinding((DrawerLayout) rootView, banner, aboutButton, categoryButton,
          closeSideMenuButton, langButton, levelButton, playButton, rateButton, settingButton,
          shareButton, soundSettingButton, drawerLayout, imageViewTen, imageViewTwo, imageViewFive,
          imageViewSix, imageViewSeven, imageViewEight, imageViewNine, bannerLayout, sideMenu,
          soundSwitch, firstText, secondText, thirdText, highScoreText);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with that name appended. A layout that
    // lacks any id listed above therefore fails at bind time instead of later, at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
