/*
 * Gives typed access to the three views of the about layout. inflate builds the layout and passes
 * it to bind, which finds each child by id in order and throws at the first one absent, naming it.
 * A binding is only built after every lookup succeeds, so each public field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * Holds the views of the about screen layout; the root must be a ConstraintLayout.
 */
public final class AboutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView policyButton;

  /**
   * Private, so instances only come from bind once all lookups have succeeded.
   */
  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView versionText,
      @NonNull TextView backButton, @NonNull TextView policyButton) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.backButton = backButton;
    this.policyButton = policyButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's root; attaching is done by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_version;
      // findChildViewById searches below the root; the order of these checks decides which id is
      // reported when several are absent.
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      TextView policyButton = ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is another type.
      return new AboutBinding((ConstraintLayout) rootView, versionText, backButton, policyButton);
    }
    // Only reached by a break from the block, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full resource name, so the message names the missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
