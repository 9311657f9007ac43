package utils;

/**
 * State of the running game, shared by the game screen and its board view. The game screen sets
 * gridSize before it inflates the board, which reads it when it is built.
 */
public class GameConfig {
    /** Cells per side of the square board. */
    public static int gridSize = 4;
    /** ARGB colour in which the board marks the next word found. */
    public static int highlightColor = 0xFFF94892;
    /** Words of the category being played. */
    public static String[] words = {};
    /** Words found in the current game. */
    public static int wordsFound;
}
