package model;

/**
 * One row of the category table, plus the difficulty the category screen draws it with.
 */
public class Category {
    private int id;
    private String name;
    private int score;
    private String description;
    private String icon;
    private int time;
    private String difficulty;
    /**
     * No column and no setter stand behind it, so it stays null.
     */
    private String color;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Best time in seconds.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getColor() {
        return color;
    }
}
