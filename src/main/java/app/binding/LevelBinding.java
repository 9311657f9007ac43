/*
 * Holds direct references to the views of the activity_level layout. A binding is built by
 * inflating that layout, or by binding an existing tree, through bind. bind looks up the six
 * required children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The banner and tv_high_score ids
 * also appear in HomeScreenBinding, but each lookup is limited to its own root view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

public final class LevelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under the banner id is accepted.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView levelRecycler;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView highScoreText;

  private LevelBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull ImageView backButton, @NonNull RecyclerView levelRecycler,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView titleText,
      @NonNull TextView highScoreText) {
    this.rootView = rootView;
    this.banner = banner;
    this.backButton = backButton;
    this.levelRecycler = levelRecycler;
    this.bannerLayout = bannerLayout;
    this.titleText = titleText;
    this.highScoreText = highScoreText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that root is this layout and not the parent; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; a different root type passes the lookups and then fails
   * with ClassCastException at the final cast.
   */
  @NonNull
  public static LevelBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in the written order, so when both rcv_level and tv_high_score are missing, the
    // error names rcv_level.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back_level;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rcv_level;
      RecyclerView levelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (levelRecycler == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_high_score;
      TextView highScoreText = ViewBindings.findChildViewById(rootView, id);
      if (highScoreText == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new LevelBinding((ConstraintLayout) rootView, banner, backButton, levelRecycler,
          bannerLayout, titleText, highScoreText);
    }
    // Turns the first missing id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
