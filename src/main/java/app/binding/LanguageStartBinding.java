/*
 * Holds direct references to the views of the activity_language_start layout. The inflate methods
 * create the tree and hand it to bind. bind fetches the five required children by id, in order,
 * and throws a NullPointerException naming the first one it cannot find. Ids such as recyclerView
 * and textView12 also appear in LanguageBinding, but each lookup searches only under its own root,
 * so the two bindings do not interfere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

public final class LanguageStartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  /**
   * A Guideline is a View, so it is found and required like any other child, even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline soundSettingGuideline;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private LanguageStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull Guideline soundSettingGuideline,
      @NonNull ImageView doneIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.soundSettingGuideline = soundSettingGuideline;
    this.doneIcon = doneIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root and not the parent; a
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast in the final return after every lookup
   * has passed.
   */
  @NonNull
  public static LanguageStartBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // A missing child breaks out of this block with id holding its id, skipping the return.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.gl_SoundSetting1;
      Guideline soundSettingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingGuideline == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every one of the five lookups found its view.
      return new LanguageStartBinding((ConstraintLayout) rootView, adsContainer,
          soundSettingGuideline, doneIcon, recyclerView, titleText);
    }
    // Builds the message from the resource name of the first missing id, for example one ending in
    // iv_done when that view is absent but ads_container and gl_SoundSetting1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
