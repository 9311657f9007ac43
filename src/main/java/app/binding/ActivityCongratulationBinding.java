/*
 * Gives typed access to the views of the congratulation layout. inflate builds the layout and
 * hands it to bind, which looks up seven children by id in a fixed order and stops at the first
 * one absent, naming it in the exception. A binding is only created once every child is found, so
 * each public field is non-null. The root is cast to ConstraintLayout, so a layout with another
 * root type fails with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * Holds the views of the congratulation screen layout; the root must be a ConstraintLayout.
 */
public final class ActivityCongratulationBinding {
  /**
   * The inflated root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextLevel;

  @NonNull
  public final TextView btnReplay;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalPoint;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private ActivityCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextLevel, @NonNull TextView btnReplay, @NonNull ImageView btnHome,
      @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull TextView tvTotalPoint,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.btnNextLevel = btnNextLevel;
    this.btnReplay = btnReplay;
    this.btnHome = btnHome;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTotalPoint = tvTotalPoint;
    this.tvLevel = tvLevel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root rather than the
    // parent; attaching is then done by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCongratulationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_next_level;
      // findChildViewById searches below the root; the order of these checks decides which id is
      // reported when several children are absent.
      TextView btnNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLevel == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      TextView btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_point;
      TextView tvTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoint == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their view.
      return new ActivityCongratulationBinding((ConstraintLayout) rootView, btnNextLevel,
          btnReplay, btnHome, tvScore, tvTime, tvTotalPoint, tvLevel);
    }
    // Only reached by a break from the block, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full resource name, so the message names the child that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
