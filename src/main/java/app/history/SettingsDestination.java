package app.history;

/** The two pages of the settings screen. */
public enum SettingsDestination {
    TARGETS,
    APP_SETTINGS
}
