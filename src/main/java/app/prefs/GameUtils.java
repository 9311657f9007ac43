package app.prefs;

/** Scoring of a finished game. */
public class GameUtils {
    private static final int MAX_SCORE = 1000;
    private static final int MIN_SCORE = 100;
    private static final int POINTS_PER_SECOND = 5;

    /**
     * 1000 points minus 5 for every second the game took, never below 100. A time of -1 (no time
     * measured) scores 100.
     */
    public static int calculateScore(int seconds) {
        if (seconds < 0) return MIN_SCORE;
        return Math.max(MIN_SCORE, MAX_SCORE - seconds * POINTS_PER_SECOND);
    }
}
