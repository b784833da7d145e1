/*
 * Pairs a package's readiness state with whether it has a launch intent, with value equality over
 * both fields. Readiness is compared with ==, so it matches by identity. hashCode calls
 * readiness.hashCode, so it throws NullPointerException when readiness is null.
 */
package app.icon;

public final class PackageInspection {
    public final boolean hasLaunchIntent;
    public final PackageReadiness readiness;

    public PackageInspection(PackageReadiness readiness, boolean hasLaunchIntent) {
        this.readiness = readiness;
        this.hasLaunchIntent = hasLaunchIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageInspection)) {
            return false;
        }
        PackageInspection packageInspection = (PackageInspection) obj;
        return this.readiness == packageInspection.readiness && this.hasLaunchIntent == packageInspection.hasLaunchIntent;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasLaunchIntent) + (this.readiness.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PackageInspection(readiness=" + this.readiness + ", hasLaunchIntent=" + this.hasLaunchIntent + ")";
    }
}
