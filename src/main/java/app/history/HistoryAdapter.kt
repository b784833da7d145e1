/*
 * Flattens a list of day groups into one scrolling list of day headers, each followed by that
 * day's search items, for a RecyclerView. submitGroups stores the groups and rebuilds the flat row
 * list. Tapping a header toggles that date in the collapsed set and rebuilds again, which hides or
 * shows the items. Row taps, row action buttons and header action buttons are passed to the
 * callbacks given to the constructor.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import app.view.ItemBinding
import app.view.ScreenViews
import com.talneza.ifind.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

class HistoryAdapter(
    private val onRowClick: (HistoryItem) -> Unit,
    private val onRowAction: (HistoryItem) -> Unit,
    private val onDayAction: (DayGroup, String) -> Unit,
) : Adapter<RecyclerViewHolder>() {

    /**
     * Collapse state is keyed by date and is not cleared by submitGroups, so a day stays collapsed
     * across refreshes while its date is present.
     */
    private val collapsedDays = LinkedHashSet<LocalDate>()
    private var groups: List<DayGroup> = emptyList()
    /**
     * Every adapter position indexes this list. It is replaced on each rebuild and never edited in
     * place.
     */
    private var rows: List<HistoryRow> = emptyList()

    /** Searches a row's keyword with another target (DialogActionListener mode 1). */
    @JvmField var listener: HistoryListener? = null

    /**
     * 24-hour clock, in the device locale.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    init {
        // Requires getItemId to return the same id for the same row across rebuilds.
        setHasStableIds(true)
    }

    companion object {
        /**
         * Full weekday name in Chinese, whatever the device locale.
         */
        private val dayFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日 EEEE", Locale.SIMPLIFIED_CHINESE)
    }

    fun submitGroups(groups: List<DayGroup>) {
        this.groups = groups
        rebuildRows()
    }

    private fun rebuildRows() {
        // Example: groups of 3 and 2 items with the second collapsed give header, 3 items, header,
        // so 5 rows.
        rows = buildList {
            groups.forEach { group ->
                add(DayHeaderRow(group))
                // Collapsed days show only their header.
                if (group.date !in collapsedDays) {
                    group.items.forEach { item -> add(ItemRow(item)) }
                }
            }
        }
        // Full refresh with no diffing, so each toggle rebinds every visible row.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is DayHeaderRow -> 0
        is ItemRow -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 builds an ItemHolder, matching the two types from
        // getItemViewType.
        return if (viewType == 0) {
            DayHeaderHolder(ScreenViews.inflate(inflater, parent, false))
        } else {
            ItemHolder(ItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemId(position: Int): Long {
        return when (val row = rows[position]) {
            // Header ids set the top bit so they stay apart from item ids.
            is DayHeaderRow -> row.group.date.hashCode().toLong() and 0xFFFFFFFFL or Long.MIN_VALUE
            is ItemRow -> row.item.historyId.hashCode().toLong()
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        when (holder) {
            is DayHeaderHolder -> {
                // The cast holds because only rows of type 0 are bound to a DayHeaderHolder.
                val group = (rows[position] as DayHeaderRow).group
                val isCollapsed = group.date in collapsedDays
                val views = holder.views
                val context = views.root.context
                var subtitleText = group.date.format(dayFormatter)
                // Read at bind time, so the today and yesterday labels update only when the row is
                // rebound.
                val today = LocalDate.now()
                if (group.date == today) {
                    // This decorated text is also what onDayAction receives.
                    subtitleText = context.getString(R.string.subtitle_today, subtitleText)
                } else if (group.date == today.minusDays(1)) {
                    subtitleText = context.getString(R.string.subtitle_yesterday, subtitleText)
                }
                views.subtitle.setText(subtitleText)
                views.root.context.let {
                    views.title.setText(it.getString(R.string.day_search_count, group.items.size))
                }
                // The indicator points down (90°) when the day is expanded and stays at 0° when it
                // is collapsed.
                views.content.setRotation(if (isCollapsed) 0f else 90f)
                views.root.setOnClickListener {
                    // remove returns false if the date was not collapsed, so the add collapses it.
                    // One click toggles the state.
                    if (!collapsedDays.remove(group.date)) collapsedDays.add(group.date)
                    rebuildRows()
                }
                views.backButton.setOnClickListener { onDayAction(group, subtitleText) }
            }

            is ItemHolder -> {
                val item = (rows[position] as ItemRow).item
                val binding = holder.binding
                binding.keyword.setText(item.keyword)
                var target = item.targetName
                // An empty or whitespace-only target falls back to the search_all string.
                if (target.isBlank()) target = binding.root.context.getString(R.string.search_all)
                val targetText = binding.root.context.getString(R.string.history_target, target)
                binding.detail.text =
                    binding.root.context.getString(R.string.history_detail, targetText, timeFormat.format(Date(item.searchedAt)))
                binding.root.setOnClickListener { onRowClick(item) }
                binding.actionButton.setOnClickListener { onRowAction(item) }
            }
        }
    }


}
