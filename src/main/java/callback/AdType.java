package callback;

/** The kind of ad an analytics event is about. */
public enum AdType {
    APP_OPEN
}
