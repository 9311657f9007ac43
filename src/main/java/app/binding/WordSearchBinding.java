/*
 * Binds the activity_wordsearch layout to a ConstraintLayout root and fourteen child views. These
 * are a plain View, two ImageViews, three ConstraintLayouts, a GridView, a WordSearchView and six
 * TextViews. The inflate overloads create the tree from the layout resource and pass it to bind.
 * bind searches for each child by ID in declaration order. It builds the instance only when every
 * child is found; otherwise it throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui.WordSearchView;

public final class WordSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the banner ID may belong to a view of any class without a cast failure
   * in bind.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final ImageView btnBackPlay;

  @NonNull
  public final ImageView btnPauseGame;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The grd_word_list child must be a GridView in the layout. The unchecked cast in
   * findChildViewById otherwise fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final GridView grdWordList;

  /**
   * The grd_wordsearch child must be a WordSearchView, the project's own view class, under the
   * same type rule as the other lookups.
   */
  @NonNull
  public final WordSearchView grdWordsearch;

  /**
   * rlBanner and topView are separate children found by ID, not the root, even though they share
   * its ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout rlBanner;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvHighScore;

  @NonNull
  public final TextView tvLevelNum;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  private WordSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull ImageView btnBackPlay, @NonNull ImageView btnPauseGame,
      @NonNull ConstraintLayout constraintLayout, @NonNull GridView grdWordList,
      @NonNull WordSearchView grdWordsearch, @NonNull ConstraintLayout rlBanner,
      @NonNull ConstraintLayout topView, @NonNull TextView tvCategory,
      @NonNull TextView tvHighScore, @NonNull TextView tvLevelNum, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBackPlay = btnBackPlay;
    this.btnPauseGame = btnPauseGame;
    this.constraintLayout = constraintLayout;
    this.grdWordList = grdWordList;
    this.grdWordsearch = grdWordsearch;
    this.rlBanner = rlBanner;
    this.topView = topView;
    this.tvCategory = tvCategory;
    this.tvHighScore = tvHighScore;
    this.tvLevelNum = tvLevelNum;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the inflater's attach flag false applies the parent's layout parameters
    // but defers attachment. addView then attaches the root only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wordsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordSearchBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share one labelled block. Each step assigns id before its search, so a
    // break leaves id pointing at the failing view. For example, if tv_timer is absent, the eleven
    // lookups before it succeed and id holds R.id.tv_timer. tv_title and tv_word_count are then
    // never searched. Only the first missing view is reported, even when several are absent.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back_play;
      ImageView btnBackPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPlay == null) {
        break missingId;
      }

      id = R.id.btn_pause_game;
      ImageView btnPauseGame = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseGame == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.grd_word_list;
      GridView grdWordList = ViewBindings.findChildViewById(rootView, id);
      if (grdWordList == null) {
        break missingId;
      }

      id = R.id.grd_wordsearch;
      WordSearchView grdWordsearch = ViewBindings.findChildViewById(rootView, id);
      if (grdWordsearch == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_high_score;
      TextView tvHighScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHighScore == null) {
        break missingId;
      }

      id = R.id.tv_level_num;
      TextView tvLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root is cast only after all fourteen children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new WordSearchBinding((ConstraintLayout) rootView, banner, btnBackPlay, btnPauseGame,
          constraintLayout, grdWordList, grdWordsearch, rlBanner, topView, tvCategory, tvHighScore,
          tvLevelNum, tvTimer, tvTitle, tvWordCount);
    }
    // The failing numeric ID is mapped to its package:id/name resource string for the message, for
    // example ending in id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
