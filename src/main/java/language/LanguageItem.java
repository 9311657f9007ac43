package language;

/**
 * One row of the language lists: the name shown, the code LocalePrefs stores, and whether the row
 * is the selected one (LanguageAdapter keeps that up to date).
 */
public class LanguageItem {
    private final String name;
    private final String code;
    private boolean selected;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
