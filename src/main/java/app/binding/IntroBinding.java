/*
 * Holds direct references to the views of the activity_intro layout, built either by inflating
 * that layout or by binding an existing tree. bind finds the twelve required children by id in a
 * fixed order and hands them to the private constructor. If any child is missing, it throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * Created only through bind, so every public field is non-null in any instance a caller holds.
 */
public final class IntroBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView circleOne;

  @NonNull
  public final ImageView circleTwo;

  @NonNull
  public final ImageView circleThree;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final LinearLayout circleContainer;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the references without checking them, since bind has already verified each one.
   */
  private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull TextView nextButton, @NonNull ImageView circleOne, @NonNull ImageView circleTwo,
      @NonNull ImageView circleThree, @NonNull ImageView nextIcon,
      @NonNull LinearLayout circleContainer, @NonNull ConstraintLayout bottomLayout,
      @NonNull ScrollView scrollView, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.nextButton = nextButton;
    this.circleOne = circleOne;
    this.circleTwo = circleTwo;
    this.circleThree = circleThree;
    this.nextIcon = nextIcon;
    this.circleContainer = circleContainer;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps root pointing at the intro
    // layout itself, which is what bind needs. A parent passed here still supplies layout params,
    // and attachToParent true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only in the final return, so a root of
   * another type passes all the lookups and then fails with ClassCastException.
   */
  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing id. The only way to
    // leave it normally is the return at its end.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cricle ids are checked in numeric order, so if cricle_2 and cricle_3 are both absent,
      // the error names cricle_2.
      id = R.id.cricle_1;
      ImageView circleOne = ViewBindings.findChildViewById(rootView, id);
      if (circleOne == null) {
        break missingId;
      }

      id = R.id.cricle_2;
      ImageView circleTwo = ViewBindings.findChildViewById(rootView, id);
      if (circleTwo == null) {
        break missingId;
      }

      id = R.id.cricle_3;
      ImageView circleThree = ViewBindings.findChildViewById(rootView, id);
      if (circleThree == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.ll_cricle;
      LinearLayout circleContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleContainer == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new IntroBinding((ConstraintLayout) rootView, adsContainer, nextButton, circleOne,
          circleTwo, circleThree, nextIcon, circleContainer, bottomLayout, scrollView, contentText,
          titleText, viewPager);
    }
    // Converts the id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
