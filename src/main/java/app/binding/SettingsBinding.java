/*
 * Binds the activity_settings layout, whose root is a RelativeLayout, to typed fields for nine
 * child views. These are two ImageViews for images, three RelativeLayouts, two
 * MyCustomeTextViewBold labels, a Switch and a closing ImageView. The inflate overloads build the
 * tree and pass it to bind. bind looks up each child by ID in a fixed order and throws on the
 * first one it cannot find. An instance exists only once every field is filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui.MyCustomeTextViewBold;

public final class SettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final RelativeLayout resetLayout;

  /**
   * The resetView child must be a MyCustomeTextViewBold in the layout. A plain TextView with that
   * ID would fail with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final MyCustomeTextViewBold resetView;

  @NonNull
  public final ImageView soundImage;

  @NonNull
  public final RelativeLayout soundLayout;

  /**
   * Held as a Switch, so the soundRadio view must be that widget type.
   */
  @NonNull
  public final Switch soundRadio;

  @NonNull
  public final MyCustomeTextViewBold soundView;

  /**
   * topLayout is a child found by ID, distinct from rootView, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView tvClosePage;

  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView resetImage,
      @NonNull RelativeLayout resetLayout, @NonNull MyCustomeTextViewBold resetView,
      @NonNull ImageView soundImage, @NonNull RelativeLayout soundLayout, @NonNull Switch soundRadio,
      @NonNull MyCustomeTextViewBold soundView, @NonNull RelativeLayout topLayout,
      @NonNull ImageView tvClosePage) {
    this.rootView = rootView;
    this.resetImage = resetImage;
    this.resetLayout = resetLayout;
    this.resetView = resetView;
    this.soundImage = soundImage;
    this.soundLayout = soundLayout;
    this.soundRadio = soundRadio;
    this.soundView = soundView;
    this.topLayout = topLayout;
    this.tvClosePage = tvClosePage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters, with its own attach flag false.
    // attachToParent then decides whether addView runs, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. A break therefore leaves id set to the
    // first missing view's ID. For example, with resetImage through soundLayout present but
    // soundRadio absent, five lookups succeed and id ends as R.id.soundRadio.
    missingId: {
      id = R.id.resetImage;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.resetLayout;
      RelativeLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.resetView;
      MyCustomeTextViewBold resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.soundImage;
      ImageView soundImage = ViewBindings.findChildViewById(rootView, id);
      if (soundImage == null) {
        break missingId;
      }

      id = R.id.soundLayout;
      RelativeLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.soundRadio;
      Switch soundRadio = ViewBindings.findChildViewById(rootView, id);
      if (soundRadio == null) {
        break missingId;
      }

      id = R.id.soundView;
      MyCustomeTextViewBold soundView = ViewBindings.findChildViewById(rootView, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvClosePage;
      ImageView tvClosePage = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. It runs only after all nine
      // lookups succeed.
      return new SettingsBinding((RelativeLayout) rootView, resetImage, resetLayout, resetView,
          soundImage, soundLayout, soundRadio, soundView, topLayout, tvClosePage);
    }
    // The numeric ID is converted into its full resource name so the message identifies the
    // missing view, for example ending in id/soundRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
