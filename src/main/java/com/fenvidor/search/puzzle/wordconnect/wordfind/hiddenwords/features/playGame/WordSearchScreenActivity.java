/*
 * Runs one word-search round: it builds a letter grid from the category's words, checks the
 * player's drag selections against the hidden answers, and leaves for a congratulations screen or
 * home. onCreate reads level settings and starts the countdown. It then either generates a fresh
 * board, where resetBoard fills random letters and generateBoard lays words over them, or writes
 * the saved answers over new random letters. Each new find updates the board view and word list,
 * then a short background delay bumps GameConfig.wordsFound and writes a key_found timestamp; a
 * preference listener reacts to key_found, key_game_completed and key_time_start. Level progress
 * is written to AppPrefs under CURRENT_LEVEL when finishing or going home, and interstitial state
 * lives in static RemoteConfig fields shared with InterstitialAdCallback.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CongratulationScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.category.SelectCategoryScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.models.Word;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui.WordSearchView;

import app.ads.InterstitialManager;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

import words.db.WordDatabase;

import app.binding.WordSearchBinding;

import model.LevelItem;

import pause.PauseDialog;

import dialog.RateDialog;

import prefs.AppPrefs;
import prefs.SettingsPrefs;
import utils.GameConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Serves as click handler for the pause button and as the board view's word-selection listener;
 * the on-screen back button uses a separate method reference.
 */
public class WordSearchScreenActivity extends AppCompatActivity
    implements View.OnClickListener, com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui.WordSearchView.OnWordSelectedListener {
  /**
   * Seconds left on the countdown at the last tick, passed to the congratulations screen as
   * key_game_time.
   */
  private int gameTime = 0;
  private boolean soundOn = true;
  WordSearchBinding binding;
  private ImageView pauseButton;
  private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
  private SharedPreferences prefs;
  private Intent nextIntent;
  private int minutes;
  private int secondsLeft;
  private DisplayMetrics metrics;
  private float density;
  private int screenWidth;
  private int screenDpWidth;
  private int levelNum;
  private int maxWords;
  private char[] alphabet = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
  public String category;
  private String color;
  private int oldLevel;
  private boolean categoryPlay = false;
  private boolean replay = false;
  private CountDownTimer timer;
  /**
   * Milliseconds the countdown starts from; updated on every tick and saved in onSaveInstanceState
   * so a recreated screen resumes where it stopped. Long.MAX_VALUE is the start value when nothing
   * was saved.
   */
  private long timeLeftMillis = Long.MAX_VALUE;
  private TextView timerView;
  private boolean pendingStart = true;
  // =====================
  // Board Parameters
  // =====================
  private int columns = GameConfig.gridSize;
  /**
   * Static and, after onCreate, the same array as GameConfig.words, so the in-place shuffles in
   * resetBoard and generateBoard reorder that array too.
   */
  private static String[] wordList = {""};
  /**
   * Copied from the enum once per activity and shuffled in place by every placeWord call, so the
   * order of directions tried differs between words.
   */
  private final Word.Direction directions[] = Word.Direction.values();
  private char[][] board;
  /**
   * Row-major cell indexes in shuffled order; index i is row i / columns, column i % columns, so
   * with 6 columns index 14 is row 2, column 2.
   */
  private int[] cellOrder;
  /**
   * True where a placed word has written its letter; scorePlacement allows overlaps on these cells
   * only when the letter agrees.
   */
  private boolean[][] coveredCells;
  /**
   * Words the player has found; compared in size with solutionWords to detect the end of the
   * round.
   */
  private Set<Word> foundWords = new HashSet<Word>();
  private FoundWordsAdapter wordAdapter;
  private int rows = GameConfig.gridSize;
  /**
   * Static, so the count is shared by every instance of this screen; reset to 0 in
   * readIntentExtras.
   */
  private static int foundCount;
  private static int solutionSize;
  private TextView wordCountView;
  private List<Word> sortedSolution;
  private OnSolvedListener solvedListener;
  /**
   * The answers for this round; markWordOnBoard stops adding to it once maxWords is reached.
   */
  private Set<Word> solutionWords = new HashSet<Word>();
  LevelItem level;
  private ReviewManager reviewManager;
  private ReviewInfo reviewInfo;
  /**
   * Play counts, as strings, at which the rating dialog appears if the player has not rated yet;
   * compared with String.valueOf of HOME_PLAY_COUNT.
   */
  ArrayList<String> ratingPlayCounts= new ArrayList<>(Arrays.asList("4","8"));


  /**
   * Post-increment: returns the count before adding one, so a count of 2 returns 2 and leaves 3.
   */
  static int nextFoundCount(){
    return foundCount++;
  }
  /**
   * Tries every start cell in cellOrder with every direction and keeps the placement with the most
   * overlapping letters; only a strictly larger score replaces the best, so ties go to the first
   * cell and direction tried. Returns null when the word is longer than both grid dimensions or no
   * placement fits, for example a five-letter word in a 4x4 grid.
   */
  private Word placeWord(String word) {
    Word placedWord = null;
    if (word.length() > columns && word.length() > rows) {
      return null;
    }
    // Shuffle the directions.
    Random random = new Random();
    for (int i = directions.length - 1; i >= 1; --i) {
      int j = random.nextInt(i);
      Word.Direction dir = directions[i];
      directions[i] = directions[j];
      directions[j] = dir;
    }
    // Choose the place with the most overlap.
    int overlapMax = -1;
    Word.Direction overlapDirection = null;
    int overlapRow = -1, overlapCol = -1;
    // Search for the word in the given direction.
    for (int i : cellOrder) {
      int startRow = i / columns;
      int startCol = i % columns;
      for (Word.Direction direction : directions) {
        int overlap = scorePlacement(word, direction, startRow, startCol);
        // A score of -1 means the word runs off the grid or clashes with a different letter, so it
        // never beats the starting maximum of -1.
        if (overlap > overlapMax) {
          overlapMax = overlap;
          overlapDirection = direction;
          overlapRow = startRow;
          overlapCol = startCol;
        }
      }
    }
    // A non-negative maximum means at least one placement fits, even with zero overlap; the word
    // is then written into board and coveredCells.
    if (overlapMax >= 0) {
      placedWord = new Word(word, overlapRow, overlapCol, overlapDirection);
      markWordOnBoard(placedWord);
    }
    return placedWord;
  }
  /**
   * Walks the word's cells from (row, col) and returns how many already covered cells hold the
   * same letter, or -1 if the word would leave the grid or a covered cell holds a different
   * letter. Example: placing CAT through a cell where an earlier word put A, at CAT's middle
   * position, scores 1.
   */
  private int scorePlacement(String word, Word.Direction direction, int row, int col) {
    int overlap = 0;
    // Checked first so the walk below never indexes outside board or coveredCells.
    if (maxWordLength(direction, row, col) < word.length()) {
      return -1;
    }
    for (int i = 0; i < word.length(); ++i) {
      char c = word.charAt(i);
      if (coveredCells[row][col]) {
        if (board[row][col] != c) {
          return -1;
        }
        overlap++;
      }
      // Row and column steps are applied independently, so a direction reporting both a vertical
      // and a horizontal part moves diagonally.
      if (direction.isUp()) {
        row--;
      } else if (direction.isDown()) {
        row++;
      }
      if (direction.isLeft()) {
        col--;
      } else if (direction.isRight()) {
        col++;
      }
    }
    return overlap;

  }
  /**
   * Static and writes to the title view bound by the most recently created instance, so it needs
   * bindViews to have run.
   */
  public static void setTitle(String text) {
    titleView.setText(text);
  }


  private static TextView titleView;
  /**
   * Starts the countdown as soon as the timer view exists, so timeLeftMillis must already hold any
   * restored value when this runs.
   */
  private void bindViews() {
    timerView = findViewById(R.id.tv_timer);
    startTimer();

    pauseButton = findViewById(R.id.btn_pause_game);
    pauseButton.setOnClickListener(this);
    titleView = findViewById(R.id.tv_title);
    wordCountView=findViewById(R.id.tv_word_count);
  }

  /**
   * Stops the countdown, turns the shown time into seconds, stores it for the category, saves the
   * next level when this was a new furthest level, then opens the congratulations screen. The time
   * comes from the timer text, not from timeLeftMillis.
   */
  private void finishGame() {
    timer.cancel();
    // Parse the timer text (m:ss)
    String timerText = timerView.getText().toString();
    // Expects the m:ss text written by onTick; 2:05 gives 2 * 60 + 5 = 125 seconds.
    String[] parts = timerText.split(":");
    int minutes = Integer.parseInt(parts[0]);
    int seconds = Integer.parseInt(parts[1]);
    int time = minutes * 60 + seconds;
    WordDatabase.setTime(category, time);
    // Progress only moves forward from normal level play: not from category play or a replay, not
    // below the saved level, and only for levels below 30, so the saved level goes no higher than
    // 30.
    if (levelNum >= level.getLevel() && levelNum < 30&& !categoryPlay&&!replay)
    {
      // Saved as JSON; readIntentExtras reads the same key back into level on the next round.
      AppPrefs.putString(this, "CURRENT_LEVEL", new Gson().toJson(new LevelItem(levelNum+1, LevelItem.LevelState.SELECT)));

    }
    SettingsPrefs.playClickSound(WordSearchScreenActivity.this, SettingsPrefs.getBoolean(WordSearchScreenActivity.this, "key_sound"));
    // finish is called before the next screen starts, so back from the congratulations screen does
    // not return here.
    finish();
    nextIntent = new Intent(WordSearchScreenActivity.this, CongratulationScreenActivity.class);
    nextIntent.putExtra("key_category", category);
    nextIntent.putExtra("key_color", color);
    nextIntent.putExtra("key_time", time);
    nextIntent.putExtra("key_game_time", gameTime);
    nextIntent.putExtra("old_level", oldLevel);
    nextIntent.putExtra("old_level_num", levelNum);
    nextIntent.putExtra("is_category", categoryPlay);
    launchActivity(nextIntent);
  }

  /**
   * If starting the task throws, the exception is printed and the find stays marked on the board,
   * but the delayed counter update and key_found write do not happen.
   */
  private void runFoundTask() {
    try {
      new DelayedFoundTask().execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void runCompleteTask() {
    new CompleteGameTask().execute();
  }
  /**
   * Shuffles cell order and word order with a time-seeded Random, then places the words in that
   * order; earlier words claim space first, so the shuffle changes which words make the maxWords
   * cap.
   */
  private void generateBoard() {
    // Create a list of cell indexes.
    cellOrder = new int[rows * columns];
    Random random = new Random(System.currentTimeMillis());

    for (int i = 0; i < cellOrder.length; ++i) {
      cellOrder[i] = i;
    }
    // Shuffle the cell indexes.
    for (int i = cellOrder.length - 1; i >= 1; --i) {
      int j = random.nextInt(i);
      int cell = cellOrder[i];
      cellOrder[i] = cellOrder[j];
      cellOrder[j] = cell;
    }
    // Shuffle the word list.
    for (int i = wordList.length - 1; i >= 1; --i) {
      int j = random.nextInt(i);
      String word = wordList[i];
      wordList[i] = wordList[j];
      wordList[j] = word;
    }
    // Place the words.
    for (String word : wordList) {
      placeWord(word);
   }
  }

  /**
   * Number of cells from (row, col) to the grid edge in the given direction, the start cell
   * included; diagonals take the shorter of the two edges. Example in a 6x6 grid at row 1, column
   * 4 going UP_RIGHT: min(1 + 1, 6 - 4) = 2.
   */
  private int maxWordLength(Word.Direction direction, int row, int col) {

    switch (direction) {
      case RIGHT:
        return columns - col;
      case LEFT:
        return col + 1;
      case UP:
        return row + 1;
      case DOWN:
        return rows - row;
      case UP_RIGHT:
        return Math.min(row + 1, columns - col);
      case DOWN_RIGHT:
        return Math.min(rows - row, columns - col);
      case UP_LEFT:
        return Math.min(row + 1, col + 1);
      case DOWN_LEFT:
        return Math.min(rows - row, col + 1);
      default:
        // Any other direction allows 0 cells, so scorePlacement rejects it for every word with at
        // least one letter.
        return 0;
    }
  }

  private WordSearchView getBoardView() {
    return binding.grdWordsearch;
  }

  private int getSolutionSize() {
    return solutionSize;
  }

  private GridView getGridView() {
    return binding.grdWordList;
  }
  /**
   * Hands the grid to the board view, sorts the answers for the word list and sets the static
   * solution size that the counter text reads. foundWords is non-empty here only after a restore,
   * so saved finds are highlighted in the list from the start.
   */
  private void setupBoard() {
    Log.i("DREG", "Called Here");
    getBoardView().setBoard(board);
    sortedSolution = new ArrayList<Word>(solutionWords);
    Collections.sort(sortedSolution);
    setSolutionSize(solutionWords.size());
    Log.i("DREG", "Solution size ="+solutionWords.size());
    // Create the adapter and hook it up to the grid view.
    wordAdapter = new FoundWordsAdapter(this, sortedSolution);
    // Added before setAdapter, so no notifyDataSetChanged is needed; the first draw already sees
    // these.
    wordAdapter.addFoundWords(foundWords);
    getGridView().setAdapter(wordAdapter);
  }
  /**
   * Besides intent extras, it loads the saved level, resets the static found count, measures the
   * screen and sets the shared GameConfig grid size, highlight colour and word list.
   */
  private void readIntentExtras() {
    String levelJson = AppPrefs.getString(this, "CURRENT_LEVEL");
    // No saved level yet means level 1 in SELECT state.
    if (levelJson != null && !levelJson.isEmpty()) {
      Gson gson = new Gson();
      level = gson.fromJson(levelJson, LevelItem.class);
    } else {
      level = new LevelItem(1, LevelItem.LevelState.SELECT);
    }
    categoryPlay = getIntent().getBooleanExtra("category_play", false);
    replay = getIntent().getBooleanExtra("replay", false);

    foundCount=0;
    metrics = getResources().getDisplayMetrics();
    density = metrics.density;

    Display display = getWindowManager().getDefaultDisplay();
    screenWidth = display.getWidth();
    screenDpWidth = (int) (screenWidth / density);
    oldLevel = getIntent().getIntExtra("key_level", 1);
    levelNum = getIntent().getIntExtra("key_level_num", 0);
    // Difficulty from key_level, which defaults to 1: 1 gives a 4x4 grid with 3 answers, 2 gives
    // 6x6 with 5, 3 gives 8x8 with 8, 4 gives 10x10 with 10; any other value keeps the previous
    // GameConfig.gridSize and leaves maxWords at 0.
    switch(oldLevel) {
      case 1:

        GameConfig.gridSize=4;
        maxWords=3;
        break;
      case 2:

        GameConfig.gridSize = 6;
        maxWords = 5;
        break;
      case 3:
        GameConfig.gridSize = 8;
        maxWords = 8;
        break;
      case 4:

        GameConfig.gridSize = 10;
        maxWords = 10;

    }
    color = getIntent().getStringExtra("key_color");
    category = getIntent().getStringExtra("key_category");
    Random rand = new Random();
    // Opaque colour with random red, green and blue, each 0 to 255; the preference listener picks
    // a new one after each find.
    GameConfig.highlightColor = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));

    // Becomes wordList in onCreate.
    GameConfig.words = WordDatabase.getWords(category);
  }
  private void hideSystemBars() {
    WindowInsetsControllerCompat controller;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
    } else {
      controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
    }
    // Throws if no controller can be obtained, whereas setupWindowInsets returns quietly in that
    // case.
    Objects.requireNonNull(controller).hide(WindowInsetsCompat.Type.systemBars());
  }

  /**
   * When the reported visibility equals View.VISIBLE, hiding is scheduled again 3000 ms later on a
   * Handler for the current thread.
   */
  private void onUiVisibilityChanged(int visibility) {
    if (visibility == View.VISIBLE) {
      new Handler().postDelayed(this::hideSystemBars, 3000);
    }
  }
  /**
   * An interstitial is shown only when all of these hold: online, interstitials enabled,
   * interstitialFromStart passed since RemoteConfig.splashStartTime, intervalBetweenInterstitial
   * passed since the last ad, and an ad is loaded. An interval of 30 means 30000 ms. On the ad
   * path, going home happens in InterstitialAdCallback.onNextAction.
   */
  private void onBackClicked(View view) {
    if (NetworkChecker.isConnected(this)
            && RemoteConfig.interBackEnabled
            && (System.currentTimeMillis() - RemoteConfig.splashStartTime > RemoteConfig.interstitialFromStart * 1000L)) {
      if (System.currentTimeMillis() - RemoteConfig.lastInterShownTime > RemoteConfig.intervalBetweenInterstitial * 1000L) {
        if (RemoteConfig.interAd != null) {
          InterstitialManager.getInstance()
                  .showInterstitial(WordSearchScreenActivity.this, RemoteConfig.interAd,
                          new InterstitialAdCallback(WordSearchScreenActivity.this), true);
        } else {
          goHome();
        }
      } else {
        goHome();
      }
    } else {
      goHome();
    }
  }
  /**
   * Loads at most one ad into the static RemoteConfig.interAd, and only while none is held, the
   * device is online, ad ids exist and back interstitials are enabled; InterstitialAdCallback
   * clears the field after a close and calls this again.
   */
  final void loadInterstitialAd() {
    if (RemoteConfig.interAd == null && NetworkChecker.isConnected(this)&& CommonAdsApi.listIDInterAll.size()>0 && RemoteConfig.interBackEnabled) {
      RemoteConfig.interAd = InterstitialManager.getInstance().loadInterstitial(this, CommonAdsApi.listIDInterAll);
    }
  }
  /**
   * Releases sounds, records the current level as UNLOCK when playing normally at or beyond the
   * saved level, then opens home and finishes.
   */
  final void goHome() {
    SettingsPrefs.releaseSounds(this);
    if (!categoryPlay&&!replay&&levelNum>=level.getLevel())
    {

      AppPrefs.putString(this, "CURRENT_LEVEL", new Gson().toJson(new LevelItem(levelNum, LevelItem.LevelState.UNLOCK)));

    }
    Intent intent = new Intent(this, HomeScreenActivity.class);
    startActivity(intent);
    finish();
  }

  private void launchActivity(Intent intent) {
    startActivity(intent);
    overridePendingTransition(R.anim.left_in, R.anim.left_out);
  }

  /**
   * Uniform pick from A to Z; nextInt(26) gives an index 0 to 25.
   */
  public char randomLetter() {
    return alphabet[new Random().nextInt(26)];
  }
  @Override
  public void onWordSelected(List<Integer> cellList) {
    int startCell = cellList.get(0);
    int endCell = cellList.get(cellList.size() - 1);
    StringBuilder forwardBuilder = new StringBuilder(); // normal order
    StringBuilder reverseBuilder = new StringBuilder(); // reverse order
    for (int cell : cellList) {
      int row = cell / columns;
      int col = cell % columns;
      char c = board[row][col];
      forwardBuilder.append(c);
      reverseBuilder.insert(0, c); // insert at the beginning for reverse
    }
    for (Word word : solutionWords) {
      // Row-major index of the answer's first cell, on the same scheme as cellList.
      int wStart = word.getRow() * columns + word.getCol();
      // The word's first cell must be at either end of the selection.
      if (wStart == startCell || wStart == endCell) {
        Word match = null;
        if (word.getWord().equals(forwardBuilder.toString())) {
          match = word;
        } else if (word.getWord().equals(reverseBuilder.toString())) {
          match = word;
        }
        // A word already found does not count again.
        if (match != null&&sortedSolution.contains(match)&&!foundWords.contains(match)) {
          Log.i("DREG", "Called Here");
          foundWords.add(match);
          getBoardView().clearSelection();
          getBoardView().markFound(match);
          wordAdapter.markFound(match);
          setFoundCount(foundWords.size());
          // Starts the delayed counter update; the board and list have already changed.
          runFoundTask();
          // Checked on the selection that finds a new word, so the game completes once.
          if (foundWords.size() == solutionWords.size()) {
            onAllWordsFound();
          }
          // Stops at the first answer matched, so one drag finds at most one word.
          break;
        }
      }
    }
  }
  private void onAllWordsFound() {
    if (solvedListener != null) {
      solvedListener.onAction();
    }
    runCompleteTask();
  }
  /**
   * Writes the word's letters along its direction and marks those cells covered; used both for
   * fresh placement and for replaying saved answers on restore. Only the first maxWords words
   * added become answers; later ones leave their letters on the grid as extra letters.
   */
  private void markWordOnBoard(Word word) {
    int row = word.getRow();
    int col = word.getCol();
    String wordStr = word.getWord();
    int len = wordStr.length();
    Word.Direction direction = word.getDirection();
    for (int i = 0; i < len; ++i) {
      board[row][col] = wordStr.charAt(i);
      coveredCells[row][col] = true;
      if (direction.isUp()) {
        row--;
      } else if (direction.isDown()) {
        row++;
      }
      if (direction.isLeft()) {
        col--;
      } else if (direction.isRight()) {
        col++;
      }
    }
    if (solutionWords.size()<maxWords)
    solutionWords.add(word);
  }

  /**
   * Callback run by onAllWordsFound when every answer is found, before the game finishes.
   */
  public interface OnSolvedListener {
    void onAction();
  }
  /**
   * Fills every cell with a random letter so cells no word covers become filler. Must run after
   * board and coveredCells are allocated and before any word is placed.
   */
  private void resetBoard() {
    // Clears both word sets and the board view's found marks before refilling, so a restored or
    // regenerated board starts from nothing.
    foundWords.clear();
    solutionWords.clear();
    getBoardView().clearFound();
    for (int i = 0; i < coveredCells.length; ++i) {
      for (int j = 0; j < coveredCells[i].length; ++j) {
        coveredCells[i][j] = false;
      }
    }
    for (int i = 0; i < board.length; ++i) {
      for (int j = 0; j < board[i].length; ++j) {
        board[i][j] = randomLetter();
      }
    }
    Random random = new Random(System.currentTimeMillis());
    Log.i("DREG", "Word List Length="+wordList.length);
    // Shuffles the shared word list; generateBoard shuffles it again before placing words.
    for (int i = wordList.length - 1; i >= 1; --i) {
      int j = random.nextInt(i);
      String word = wordList[i];
      wordList[i] = wordList[j];
      wordList[j] = word;
    }
  }


  @Override
  public void onBackPressed() {
    goHome();
  }
  @Override
  public void onClick(View v) {
    // The sound setting is read on every click, so a change made elsewhere applies at once.
    soundOn = SettingsPrefs.getBoolean(WordSearchScreenActivity.this, "key_sound");
    SettingsPrefs.playClickSound(WordSearchScreenActivity.this, soundOn);
    switch (v.getId()) {
      default:
        break;
      case R.id.btn_pause_game:
        AnalyticsLogger.logEvent(this,"play_pause_click");
        // The countdown stops while the pause dialog is open; startTimer resumes it from
        // timeLeftMillis when key_time_start changes.
        timer.cancel();
        PauseDialog pauseDialog = new PauseDialog(this, category, color, categoryPlay, oldLevel,levelNum);
        pauseDialog.setListener(new PauseDialog.Listener() {
          @Override
          public void onChooseCategory() {
            Intent intent = new Intent(WordSearchScreenActivity.this, SelectCategoryScreenActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing category screen to the top and removes
            // activities above it; this activity is not finished explicitly.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
          }

          @Override
          public void onGoHome() {
            startActivity(new Intent(WordSearchScreenActivity.this, HomeScreenActivity.class));
            finish();
          }
        });
        pauseDialog.show();
        break;
    }
  }

  public static void setFoundCount(int count){
    foundCount=count;
  }

  public static void setSolutionSize(int size){
    Log.i("DREG", " sz =" + size);
    solutionSize=size;
  }

  /**
   * The counter text is posted so it runs after onCreate finishes; by then setupBoard has set the
   * solution size, so the text shows the real total, such as 0/5.
   */
  private void setupPrefsAndCounter() {
    wordCountView.post(new Runnable() {
      @Override
      public void run() {
        wordCountView.setText(GameConfig.wordsFound + "/" + getSolutionSize());
      }
    });

    // Listens on the default shared preferences; onDestroy unregisters the listener.
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    prefListener = new PreferenceChangeListener();
    prefs.registerOnSharedPreferenceChangeListener(prefListener);
  }

  /**
   * Offers the in-app review flow, a later option or a feedback email. The player is marked as
   * rated only after the review flow launches or the email chooser starts, so choosing later lets
   * the dialog appear again at the next listed play count.
   */
  private void showRatingDialog() {
    RateDialog dialog = new RateDialog(this);
    dialog.setListener(this, new RateDialog.Listener() {
      @Override
      public void onReview() {
        reviewManager = ReviewManagerFactory.create(WordSearchScreenActivity.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
          @Override
          public void onComplete(@NonNull Task<ReviewInfo> task) {
            if (task.isSuccessful()) {
              // We can get the ReviewInfo object
              reviewInfo = task.getResult();
              Task<Void> flow =
                      reviewManager.launchReviewFlow(WordSearchScreenActivity.this,
                              reviewInfo);
              flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                  AppPrefs.setRated(WordSearchScreenActivity.this);
                  dialog.dismiss();
                }
              });
            } else {
              dialog.dismiss();
            }
          }
        });
      }
      @Override
      public void onLater() {
        dialog.dismiss();
      }
      @Override
      public void onFeedback() {
        dialog.dismiss();
        // mailto URI with two recipients separated by a comma, a subject ending in the app name
        // and a body carrying the app name and the chosen rating.
        String uriText =
                "mailto:"
                        + AppPrefs.FEEDBACK_EMAIL
                        + ","
                        + AppPrefs.SUPPORT_EMAIL
                        + "?subject="
                        + AppPrefs.EMAIL_SUBJECT
                        + getString(R.string.app_name)
                        + "&body="
                        + getString(R.string.app_name)
                        + "\nRate : "
                        + dialog.getRating()
                        + "\nContent: ";
        Uri uri = Uri.parse(uriText);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
          // Disables the app-open ad for this activity before leaving for the mail app; onResume
          // sets it again from RemoteConfig.appOpenResumeEnabled.
          AppOpenManager.getInstance().disableAppResumeWithActivity(WordSearchScreenActivity.class);
          startActivity(Intent.createChooser(intent, "Send Email"));
          AppPrefs.setRated(WordSearchScreenActivity.this);
        } catch (ActivityNotFoundException ex) {
          Toast.makeText(
                          WordSearchScreenActivity.this,
                          getString(R.string.There_is_no),
                          Toast.LENGTH_SHORT)
                  .show();
        }
      }
    });
    dialog.show();
  }
  /**
   * Reacts to three preference keys; any other key is ignored.
   */
  class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
      // On key_found it plays the found sound when enabled, bumps the static count, refreshes the
      // counter from GameConfig.wordsFound and picks a new highlight colour for the next word.
      if ("key_found".equals(key)) {
        soundOn = SettingsPrefs.getBoolean(WordSearchScreenActivity.this, "key_sound");
        SettingsPrefs.playFoundSound(WordSearchScreenActivity.this, soundOn);
        Log.i("DREG", "Found Before="+foundCount);
        nextFoundCount();
        Log.i("DREG", "Found After="+foundCount);
        wordCountView.setText(GameConfig.wordsFound + "/" + getSolutionSize());
        Random rand = new Random();
        GameConfig.highlightColor = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
      }
      // Ends the round through finishGame.
      if ("key_game_completed".equals(key)) {
        finishGame();
      }
      if ("key_time_start".equals(key)) {
        startTimer();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsPrefs.prepareSounds(this);
    readIntentExtras();
    if (savedInstanceState != null) {
      // Restored before bindViews starts the countdown, so a recreated screen continues from the
      // saved time.
      timeLeftMillis = savedInstanceState.getLong("time_left", Long.MAX_VALUE);
    }
    AdmobManager.getInstance().setEnabled(true);
    binding = WordSearchBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    binding.tvHighScore.setText(String.valueOf(AppPrefs.getInt(this,"TOTAL_POINT",0)));
    // Reset before the counter text is posted; on restore it is set again from the saved finds.
    GameConfig.wordsFound = 0;
    bindViews();
    setupPrefsAndCounter();
    AnalyticsLogger.logEvent(this,"play_view");
    int playCount=AppPrefs.getInt(this, "HOME_PLAY_COUNT",0);
    if (!AppPrefs.isRated(this)) {
      // With the listed counts, the dialog shows only when HOME_PLAY_COUNT is exactly 4 or 8.
      if(ratingPlayCounts.contains(String.valueOf(playCount))) {
        showRatingDialog();
      }
    }
    binding.tvCategory.setText(category);

    // The grid size comes from the board view, replacing the values the fields got from
    // GameConfig.gridSize at construction.
    columns = getBoardView().getNumColumns();
    wordList=GameConfig.words;
    rows = getBoardView().getNumRows();
    board = new char[rows][columns];
    coveredCells = new boolean[rows][columns];

    // Create or restore the game state.
    resetBoard();
    if (savedInstanceState == null) {
      // Generate the words and the board layout.
      generateBoard();
    } else {
      // On restore the saved answers are written over fresh random letters, so cells outside the
      // answers get new letters.
      ArrayList<Parcelable> savedWords =
              savedInstanceState.getParcelableArrayList("solution");
      for (Parcelable savedWord : savedWords) {
        markWordOnBoard((Word) savedWord);
      }
      ArrayList<Word> found = savedInstanceState.getParcelableArrayList("found");
      foundWords = new HashSet<Word>(found);
      GameConfig.wordsFound = foundWords.size();
      // No layout animation on restore, so the word list does not replay its entrance.
      getGridView().setLayoutAnimation(null);
    }
    // Register for board selection events, create and set a grid view adapter.
    getBoardView().setOnWordSelectedListener(this);
    setupBoard();
    if (savedInstanceState == null) {
      // Fade in the board the first time.
      Animation anim = new AlphaAnimation(0, 1);
      anim.setDuration(500);
      getBoardView().startAnimation(anim);
    }
    // Preloads an interstitial for the back button.
    loadInterstitialAd();
    // The banner area is shown only when a banner load is started; otherwise it takes no space.
    if (NetworkChecker.isConnected(this) && CommonAdsApi.listIDBannerAll.size() > 0 && RemoteConfig.bannerAllEnabled) {
      AdmobManager.getInstance().loadBanner(this, CommonAdsApi.listIDBannerAll);
      findViewById(R.id.banner).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.banner).setVisibility(View.GONE);
    }

    // Level number 0, the key_level_num default, hides the level label.
    if(levelNum==0)
    {
      binding.tvLevelNum.setVisibility(View.GONE);
    }
    else
    {
      binding.tvLevelNum.setVisibility(View.VISIBLE);
      binding.tvLevelNum.setText(getString(R.string.levels_s,levelNum));

    }
    // The on-screen back button goes through the interstitial check in onBackClicked.
    binding.btnBackPlay.setOnClickListener(this::onBackClicked);

  }

  /**
   * Creates a new one-second countdown from timeLeftMillis and stores it in timer, replacing any
   * earlier reference. onFinish does nothing, so the display stays at the last tick.
   */
  private void startTimer() {
    timer =
            new CountDownTimer(timeLeftMillis, 1000) {
              public void onTick(long millisUntilFinished) {
                timeLeftMillis = millisUntilFinished;
                // Example: 125000 ms left gives secondsLeft and gameTime 125, shown as 2:05 with
                // the seconds padded to two digits.
                secondsLeft = (int) millisUntilFinished / 1000;
                gameTime = secondsLeft;
                minutes = Math.abs(secondsLeft / 60);
                secondsLeft = Math.abs(secondsLeft % 60);
                timerView.setText(minutes + ":" + String.format("%02d", secondsLeft));
              }

              public void onFinish() {

              }
            }.start();
  }

  @Override
  public void onDestroy() {
    // Checked for null because timer is only set by startTimer.
    if (timer != null) {
      timer.cancel();
    }
    // Stops preference changes from reaching a destroyed activity.
    prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Sounds are released whenever the screen pauses.
    SettingsPrefs.releaseSounds(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Whether an app-open ad may show when the app returns to this screen follows
    // RemoteConfig.appOpenResumeEnabled, re-read on every resume.
    if (RemoteConfig.appOpenResumeEnabled){
      AppOpenManager.getInstance().enableAppResumeWithActivity(WordSearchScreenActivity.class);
    }else {
      AppOpenManager.getInstance().disableAppResumeWithActivity(WordSearchScreenActivity.class);
    }
    setupWindowInsets();
  }

  /**
   * Hides status and navigation bars, lets a swipe reveal them, and relies on
   * onUiVisibilityChanged to hide them again. Returns without change when no controller is
   * available.
   */
  public void setupWindowInsets() {
    WindowInsetsControllerCompat windowInsetsController;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      windowInsetsController =
              ViewCompat.getWindowInsetsController(getWindow().getDecorView());
    } else {
      windowInsetsController =
              new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
    }
    if (windowInsetsController == null) {
      return;
    }
    windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
    windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    // Set on every resume; each call replaces the previous listener.
    getWindow()
            .getDecorView()
            .setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChanged);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelableArrayList("solution", new ArrayList<>(solutionWords));
    outState.putParcelableArrayList("found", new ArrayList<>(foundWords));
    outState.putLong("time_left", timeLeftMillis);
  }
  /**
   * Waits 200 ms off the main thread, then on the main thread increments GameConfig.wordsFound and
   * stores the current time under key_found; a timestamp gives the key a new value on every find.
   */
  class DelayedFoundTask  extends AsyncTask<String, String, String> {
    @Override
    protected String doInBackground(String... strings) {
      try {
        Thread.sleep(200);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }
    @Override
    protected void onPostExecute(String result) {
      try {
        // Incremented before key_found is written, so a counter text built after that write
        // already includes this find.
        GameConfig.wordsFound++;
        SettingsPrefs.putLong(WordSearchScreenActivity.this, "key_found",System.currentTimeMillis());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  /**
   * Adapter over all answers for the word list; found ones get a highlighted background. Items are
   * disabled, so tapping them does nothing.
   */
  public class FoundWordsAdapter extends BaseAdapter {
    private Context context;
    private List<Word> words;
    /**
     * A separate set from the activity's foundWords, fed by markFound and addFoundWords.
     */
    private Set<Word> foundWords = new HashSet<Word>();
    public FoundWordsAdapter(Context context, List<Word> words) {
      this.context = context;
      this.words = words;
    }
    public void markFound(Word word) {
      foundWords.add(word);
      notifyDataSetChanged();
    }
    /**
     * Does not notify the list, so it suits setup before the adapter is attached.
     */
    public void addFoundWords(Collection<Word> foundWords) {
      this.foundWords.addAll(foundWords);

    }
    @Override
    public boolean areAllItemsEnabled() {
      return false;
    }
    @Override
    public boolean isEnabled(int position) {
      return false;
    }
    @Override
    public int getCount() {
      return words.size();
    }
    @Override
    public Object getItem(int position) {
      return words.get(position);
    }
    @Override
    public long getItemId(int position) {
      return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.found_word_container, null);
      }
      Word word = (Word) getItem(position);
      TextView label = convertView.findViewById(R.id.lbl_word);
      convertView.setFocusable(false);
      label.setFocusable(false);
      String text = word.getWord();
      text = text.toLowerCase();
      // Lower-cases the word and capitalises the first letter, so APPLE shows as Apple; the word
      // needs at least one letter for substring to work.
      label.setText(text.substring(0, 1).toUpperCase() + text.substring(1));
      if (foundWords.contains(word)) {
        label.setBackground(AppCompatResources.getDrawable(WordSearchScreenActivity.this, R.drawable.bg_corner_8_f94892));
      } else {
        // Recycled rows are reset to transparent so a highlight does not carry over to an unfound
        // word.
        label.setBackground(new ColorDrawable(Color.TRANSPARENT));
      }
      return convertView;
    }
  }

  /**
   * Waits 300 ms off the main thread, then calls finishGame on the main thread. AsyncTask.execute
   * runs tasks one at a time, so it starts after the found task queued for the same find.
   */
  class CompleteGameTask extends AsyncTask<String, String, String> {
    @Override
    protected String doInBackground(String... params) {
      try {
        Thread.sleep(300);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }
    @Override
    protected void onPostExecute(String result) {
      finishGame();
    }
  }

}
