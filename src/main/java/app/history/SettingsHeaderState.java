/*
 * Immutable value holding everything the settings header shows: four toggle states, the home
 * column count, the status texts and readiness, package-name visibility, and the action button's
 * label and enabled flag. The constructor rejects null strings. equals, hashCode and toString
 * cover all eleven fields, so two states built from the same values compare equal and hash alike.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsHeaderState {
    public final boolean actionEnabled;
    public final String actionLabel;
    public final boolean autoDefrostEnabled;
    /**
     * Whether auto-defrost may be switched on. The adapter still enables the switch while
     * autoDefrostEnabled is true.
     */
    public final boolean canAutoDefrost;
    public final boolean historyEnabled;
    /**
     * The adapter treats only the value 5 as its columns switch being on.
     */
    public final int homeColumnCount;
    /**
     * The adapter reads this for each target row, not for the header, to decide whether a package
     * name line appears.
     */
    public final boolean packageNamesVisible;
    public final String statusDetail;
    public final boolean statusReady;
    public final String statusLabel;
    public final boolean targetLabelsVisible;

    public SettingsHeaderState(
            boolean historyEnabled,
            boolean targetLabelsVisible,
            int homeColumnCount,
            boolean autoDefrostEnabled,
            boolean canAutoDefrost,
            String statusLabel,
            String statusDetail,
            boolean statusReady,
            boolean packageNamesVisible,
            String actionLabel,
            boolean actionEnabled) {
        // The three String fields are null-checked here, which is why hashCode below can call
        // their hashCode directly.
        Intrinsics.checkNotNullParameter(statusLabel, "statusLabel");
        Intrinsics.checkNotNullParameter(statusDetail, "statusDetail");
        Intrinsics.checkNotNullParameter(actionLabel, "actionLabel");
        this.historyEnabled = historyEnabled;
        this.targetLabelsVisible = targetLabelsVisible;
        this.homeColumnCount = homeColumnCount;
        this.autoDefrostEnabled = autoDefrostEnabled;
        this.canAutoDefrost = canAutoDefrost;
        this.statusLabel = statusLabel;
        this.statusDetail = statusDetail;
        this.statusReady = statusReady;
        this.packageNamesVisible = packageNamesVisible;
        this.actionLabel = actionLabel;
        this.actionEnabled = actionEnabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsHeaderState)) return false;
        SettingsHeaderState that = (SettingsHeaderState) other;
        // Strings are compared by value through Intrinsics.areEqual. Every other field is compared with ==.
        return historyEnabled == that.historyEnabled
                && targetLabelsVisible == that.targetLabelsVisible
                && homeColumnCount == that.homeColumnCount
                && autoDefrostEnabled == that.autoDefrostEnabled
                && canAutoDefrost == that.canAutoDefrost
                && Intrinsics.areEqual(statusLabel, that.statusLabel)
                && Intrinsics.areEqual(statusDetail, that.statusDetail)
                && statusReady == that.statusReady
                && packageNamesVisible == that.packageNamesVisible
                && Intrinsics.areEqual(actionLabel, that.actionLabel)
                && actionEnabled == that.actionEnabled;
    }

    public final int hashCode() {
        // Folds the fields in constructor order, multiplying the running result by 31 before each
        // next field is added. Int overflow simply wraps. Example: historyEnabled true starts the
        // result at 1231 * 31 = 38161.
        int result = Boolean.hashCode(historyEnabled) * 31;
        result = (Boolean.hashCode(targetLabelsVisible) + result) * 31;
        result = (Integer.hashCode(homeColumnCount) + result) * 31;
        result = (Boolean.hashCode(autoDefrostEnabled) + result) * 31;
        result = (Boolean.hashCode(canAutoDefrost) + result) * 31;
        result = (statusLabel.hashCode() + result) * 31;
        result = (statusDetail.hashCode() + result) * 31;
        result = (Boolean.hashCode(statusReady) + result) * 31;
        result = (Boolean.hashCode(packageNamesVisible) + result) * 31;
        result = (actionLabel.hashCode() + result) * 31;
        return Boolean.hashCode(actionEnabled) + result;
    }

    /**
     * Lists every field in constructor order, with strings shown unquoted.
     */
    public final String toString() {
        return "SettingsHeaderState(historyEnabled="
                + historyEnabled
                + ", targetLabelsVisible="
                + targetLabelsVisible
                + ", homeColumnCount="
                + homeColumnCount
                + ", autoDefrostEnabled="
                + autoDefrostEnabled
                + ", canAutoDefrost="
                + canAutoDefrost
                + ", statusLabel="
                + statusLabel
                + ", statusDetail="
                + statusDetail
                + ", statusReady="
                + statusReady
                + ", packageNamesVisible="
                + packageNamesVisible
                + ", actionLabel="
                + actionLabel
                + ", actionEnabled="
                + actionEnabled
                + ")";
    }
}
