/*
 * Gives typed access to the children of the category screen layout: a back image, four difficulty
 * buttons, the category RecyclerView and the total points text. inflate creates the layout without
 * attaching it and passes it to bind, which checks each id in a fixed order and throws at the
 * first absent one. A binding therefore exists only when all seven children are present, and
 * getRoot returns the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * Holds the children of the category screen layout; its root must be a ConstraintLayout.
 */
public final class SelectCategoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView easyButton;

  @NonNull
  public final TextView mediumButton;

  @NonNull
  public final TextView hardButton;

  @NonNull
  public final TextView proButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView totalPointsText;

  /**
   * Private, so each instance is built by bind after every lookup has passed.
   */
  private SelectCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView easyButton, @NonNull TextView mediumButton, @NonNull TextView hardButton,
      @NonNull TextView proButton, @NonNull RecyclerView categoryList,
      @NonNull TextView totalPointsText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.easyButton = easyButton;
    this.mediumButton = mediumButton;
    this.hardButton = hardButton;
    this.proButton = proButton;
    this.categoryList = categoryList;
    this.totalPointsText = totalPointsText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself, which bind
    // needs; attaching afterwards by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCategoryBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_back_category;
      // The lookup searches below the root; the order of these checks decides which id is reported
      // when several children are absent.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_easy;
      TextView easyButton = ViewBindings.findChildViewById(rootView, id);
      if (easyButton == null) {
        break missingId;
      }

      id = R.id.btn_medium;
      TextView mediumButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumButton == null) {
        break missingId;
      }

      id = R.id.btn_hard;
      TextView hardButton = ViewBindings.findChildViewById(rootView, id);
      if (hardButton == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      TextView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.rcv_category;
      // Found like the other children; this binding sets neither its adapter nor its layout
      // manager.
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView totalPointsText = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new SelectCategoryBinding((ConstraintLayout) rootView, backButton, easyButton,
          mediumButton, hardButton, proButton, categoryList, totalPointsText);
    }
    // Only reached by a break, so id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name of the id, which becomes the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
