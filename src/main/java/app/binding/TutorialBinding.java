/*
 * Binds the activity_tutorial layout to a ConstraintLayout root and five TextViews. The root is
 * also exposed a second time as rootLayout. The inflate overloads create the tree and pass it to
 * bind. bind checks textView9 first, then casts the root, then finds the four tutorial TextViews.
 * It throws with the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

public final class TutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView9;

  /**
   * Refers to the same object as rootView, since bind assigns both from the root view rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvNextTutorial;

  @NonNull
  public final TextView tvSkipTutorial;

  @NonNull
  public final TextView tvTutorial1;

  @NonNull
  public final TextView tvTutorial2;

  private TutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView9,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvNextTutorial,
      @NonNull TextView tvSkipTutorial, @NonNull TextView tvTutorial1,
      @NonNull TextView tvTutorial2) {
    this.rootView = rootView;
    this.textView9 = textView9;
    this.rootLayout = rootLayout;
    this.tvNextTutorial = tvNextTutorial;
    this.tvSkipTutorial = tvSkipTutorial;
    this.tvTutorial1 = tvTutorial1;
    this.tvTutorial2 = tvTutorial2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attachment is done by addView and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID that was being searched for. The code
    // after the block uses that ID to build the exception message.
    missingId: {
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Not looked up by ID, so this view can never be reported as missing. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException before the remaining four lookups
      // run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_next_tutorial;
      TextView tvNextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTutorial == null) {
        break missingId;
      }

      id = R.id.tv_skip_tutorial;
      TextView tvSkipTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTutorial == null) {
        break missingId;
      }

      // For example, if tv_next_tutorial and tv_skip_tutorial are found but tv_tutorial_1 is
      // absent, id holds R.id.tv_tutorial_1 when the break occurs. tv_tutorial_2 is then never
      // searched.
      id = R.id.tv_tutorial_1;
      TextView tvTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial1 == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_2;
      TextView tvTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial2 == null) {
        break missingId;
      }

      // rootView is cast again here; it yields the same object already stored in rootLayout.
      return new TutorialBinding((ConstraintLayout) rootView, textView9, rootLayout, tvNextTutorial,
          tvSkipTutorial, tvTutorial1, tvTutorial2);
    }
    // getResourceName gives the package:id/name form of whichever ID broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
