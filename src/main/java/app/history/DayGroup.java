package app.history;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The searches of one local day, newest first. */
public final class DayGroup {
    public final LocalDate date;
    public final List<HistoryItem> items = new ArrayList<>();

    public DayGroup(LocalDate date) {
        this.date = date;
    }
}
