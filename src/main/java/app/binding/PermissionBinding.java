/*
 * Binds the activity_permission layout to typed fields: its root ConstraintLayout plus seven
 * children, namely a FrameLayout, two TextViews, two nested ConstraintLayouts and two ImageViews.
 * Either inflate overload creates the tree and passes it to bind. bind resolves the children in
 * declaration order and constructs the instance only when all seven are found. bind also works on
 * a root inflated elsewhere, provided that root is a ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

public final class PermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with ID ads_container must be a FrameLayout in the layout. findChildViewById returns
   * it through an unchecked generic cast, so any other type fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView ivContinue;

  /**
   * The view with ID sw_permission must be an ImageView, for the same reason as the other typed
   * lookups.
   */
  @NonNull
  public final ImageView swPermission;

  @NonNull
  public final TextView textView7;

  private PermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull TextView btnContinue,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ImageView ivContinue, @NonNull ImageView swPermission,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnContinue = btnContinue;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout5 = constraintLayout5;
    this.ivContinue = ivContinue;
    this.swPermission = swPermission;
    this.textView7 = textView7;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to derive layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; addView attaches the root afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code below, with id
    // still holding the ID that was not found. Because the lookups run in a fixed order, only the
    // first missing view is reported, even when several are absent.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.sw_permission;
      ImageView swPermission = ViewBindings.findChildViewById(rootView, id);
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new PermissionBinding((ConstraintLayout) rootView, adsContainer, btnContinue,
          constraintLayout3, constraintLayout5, ivContinue, swPermission, textView7);
    }
    // getResourceName turns the numeric ID into its package:id/name form; for a missing
    // sw_permission, the message ends with id/sw_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
