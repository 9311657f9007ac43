package model;

/**
 * A level number and its state; the current one is stored as Gson JSON under "CURRENT_LEVEL".
 */
public class LevelItem {

    public enum LevelState { LOCK, UNLOCK, SELECT }

    private final int level;
    private final LevelState state;

    public LevelItem(int level, LevelState state) {
        this.level = level;
        this.state = state;
    }

    public int getLevel() {
        return level;
    }

    public LevelState getState() {
        return state;
    }
}
