/*
 * Records one search as an immutable value: which keyword was searched, against which target, and
 * when, plus an id.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistory {

    public final String id;
    public final String keyword;
    public final long searchedAt;
    public final String targetId;
    public final String targetName;

    public SearchHistory(String id, String keyword, String targetId, String targetName, long searchedAt) {
        // Each string field is checked for null up front, so a bad entry fails at creation rather
        // than later in equals or hashCode.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(targetName, "targetName");
        this.id = id;
        this.keyword = keyword;
        this.targetId = targetId;
        this.targetName = targetName;
        this.searchedAt = searchedAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchHistory)) {
            return false;
        }
        SearchHistory other = (SearchHistory) obj;
        String str = other.id;
        if (!Intrinsics.areEqual(this.id, str)) {
            return false;
        }
        String str2 = other.keyword;
        if (!Intrinsics.areEqual(this.keyword, str2)) {
            return false;
        }
        String str3 = other.targetId;
        if (!Intrinsics.areEqual(this.targetId, str3)) {
            return false;
        }
        String str4 = other.targetName;
        // All five fields must match, so two searches of the same keyword at the same moment but
        // with different ids count as different entries.
        return Intrinsics.areEqual(this.targetName, str4) && this.searchedAt == other.searchedAt;
    }

    public final int hashCode() {
        // Folds the fields in the order id, keyword, targetId, targetName, searchedAt, multiplying
        // the running value by 31 before each addition; this matches the field set that equals
        // compares.
        int iHashCode = ((this.id.hashCode() * 31) + this.keyword.hashCode()) * 31;
        return Long.hashCode(this.searchedAt) + ((this.targetName.hashCode() + ((this.targetId.hashCode() + iHashCode) * 31)) * 31);
    }

    public final String toString() {
        return "SearchHistory(id=" + this.id + ", keyword=" + this.keyword + ", targetId=" + this.targetId + ", targetName=" + this.targetName + ", searchedAt=" + this.searchedAt + ")";
    }
}
