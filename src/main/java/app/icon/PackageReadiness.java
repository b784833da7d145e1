package app.icon;

/** Whether a target's app package is installed, and if so whether it is enabled. */
public enum PackageReadiness {
    NOT_INSTALLED,
    DISABLED,
    ENABLED
}
