package app.history

/** A row of the history list: a day's header or one search; a search row carries its keyword. */
sealed class HistoryRow(@JvmField val keyword: CharSequence)

class DayHeaderRow(@JvmField val group: DayGroup) : HistoryRow("")

class ItemRow(@JvmField val item: HistoryItem) : HistoryRow(item.keyword)
