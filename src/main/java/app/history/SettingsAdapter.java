/*
 * Feeds the settings RecyclerView with one of two layouts, chosen by the page field. On the
 * TARGETS page, position 0 is an action row, positions 1 to n show the entries of targets, and a
 * spacer closes the list. On APP_SETTINGS there are only a header drawn from settingsState and a
 * spacer. getItemViewType maps positions to four view types, onCreateViewHolder inflates and
 * checks the matching layout, and onBindViewHolder wires each holder's views to listeners that
 * carry this adapter as owner. A target row's entry is always targets.get(position - 1), and
 * isTargetRow bounds the rows that may be dragged.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionRowBinding;
import app.icon.IconLoader;

import app.store.TargetEntry;

import app.ui.ViewFinder;

import app.view.HeaderBinding;
import app.view.TargetRowBinding;

import com.talneza.ifind.ui.SettingsActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Listeners reach the activity's store, launcher, binding and drag helper through this
     * reference.
     */
    public final SettingsActivity activity;
    /**
     * Entries shown as target rows, cast to TargetEntry on each read; this class never modifies
     * the list.
     */
    public final ArrayList targets = new ArrayList();
    /**
     * Initial header state: history and target labels on, 4 home columns (so the columns switch
     * shows off), auto-defrost off and not allowed, empty texts, status not ready, package names
     * hidden, action button disabled.
     */
    public SettingsHeaderState settingsState = new SettingsHeaderState(true, true, 4, false, false, "", "", false, false, "", false);
    /**
     * Drives both getItemCount and getItemViewType. If it changes, RecyclerView must be notified,
     * or its view of counts and types goes stale.
     */
    public SettingsDestination page = SettingsDestination.TARGETS;

    public SettingsAdapter(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
        // Stable ids let RecyclerView match rows across data changes; getItemId supplies them.
        setHasStableIds(true);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Example: three targets give 5 items (action row, three targets, spacer), and an empty
        // list gives 2. The APP_SETTINGS page always gives 2.
        return this.page != SettingsDestination.APP_SETTINGS ? this.targets.size() + 2 : 2;
    }

    @Override // RecyclerView.Adapter
    public final long getItemId(int position) {
        int itemViewType = getItemViewType(position);
        // Fixed ids: action row Long.MIN_VALUE, header Long.MIN_VALUE + 1, spacer Long.MAX_VALUE.
        // A target row uses the int hashCode of its entry id, widened to long, so it stays within
        // the int range and never equals any of those three.
        return itemViewType != 0
                ? itemViewType != 2
                        ? itemViewType != 3
                                ? ((TargetEntry) this.targets.get(position - 1)).id.hashCode()
                                : Long.MIN_VALUE + 1
                        : Long.MAX_VALUE
                : Long.MIN_VALUE;
    }

    // 0: action row, 1: target row, 2: spacer, 3: app settings header
    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // On APP_SETTINGS, position 0 is the header (type 3). Position 1, the only other position
        // with a count of 2, is the spacer.
        if (this.page == SettingsDestination.APP_SETTINGS) {
            return position == 0 ? 3 : 2;
        }
        if (position == 0) {
            return 0;
        }
        // The last position is always the spacer. With an empty list getItemCount() is 2, so position 1 is
        // the spacer and no target rows exist.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding picks a branch by holder class, not by view type. A spacer's PlainViewHolder
        // matches no branch and is left unbound.
        if (holder instanceof SettingsItemViewHolder) {
            SettingsItemViewHolder settingsItemViewHolder = (SettingsItemViewHolder) holder;
            ActionRowBinding actionRowBinding = settingsItemViewHolder.item;
            SettingsAdapter owner = settingsItemViewHolder.owner;
            // Both action-row buttons get a SettingsActionListener on the same owner, told apart
            // only by the second argument: 3 here and 4 below. The header buttons use 0 to 2.
            actionRowBinding.addButton
                    .setOnClickListener(new SettingsActionListener(owner, 3));
            actionRowBinding.resetButton
                    .setOnClickListener(new SettingsActionListener(owner, 4));
            return;
        }
        if (holder instanceof SettingsHeaderViewHolder) {
            SettingsHeaderViewHolder headerViewHolder = (SettingsHeaderViewHolder) holder;
            SettingsHeaderState settingsHeaderState = this.settingsState;
            // Throws if settingsState has been set to null, before any header view is touched.
            Intrinsics.checkNotNullParameter(settingsHeaderState, "state");
            HeaderBinding headerBinding = headerViewHolder.binding;
            SettingsAdapter owner = headerViewHolder.owner;
            headerBinding.primaryButton.setOnClickListener(new SettingsActionListener(owner, 0));
            headerBinding.actionButton.setOnClickListener(new SettingsActionListener(owner, 1));
            headerBinding.secondaryButton.setOnClickListener(new SettingsActionListener(owner, 2));
            headerBinding.versionText.setText(
                    headerBinding
                            .root
                            .getContext()
                            .getString(2131492899, "2.3.7"));
            SwitchCompat switchCompat = headerBinding.historySwitch;
            // Each switch's listener is removed before setChecked and attached again afterwards.
            // Without this, restoring the stored state during a bind would fire the change
            // listener as if the user had toggled it.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(settingsHeaderState.historyEnabled);
            switchCompat.setOnCheckedChangeListener(new SettingsToggleListener(owner, 0));
            SwitchCompat switchCompat2 = headerBinding.targetLabelsSwitch;
            switchCompat2.setOnCheckedChangeListener(null);
            switchCompat2.setChecked(settingsHeaderState.targetLabelsVisible);
            switchCompat2.setOnCheckedChangeListener(new SettingsToggleListener(owner, 1));
            SwitchCompat switchCompat3 = headerBinding.homeColumnsSwitch;
            switchCompat3.setOnCheckedChangeListener(null);
            // The columns switch is on only when the count is exactly 5. The initial 4, or any
            // other count, shows it off.
            switchCompat3.setChecked(settingsHeaderState.homeColumnCount == 5);
            switchCompat3.setOnCheckedChangeListener(new SettingsToggleListener(owner, 2));
            SwitchCompat switchCompat4 = headerBinding.autoDefrostSwitch;
            switchCompat4.setOnCheckedChangeListener(null);
            boolean autoDefrost = settingsHeaderState.autoDefrostEnabled;
            switchCompat4.setChecked(autoDefrost);
            // While auto-defrost is on, its switch stays enabled even if canAutoDefrost is false,
            // so it can still be turned off. While it is off, it can be turned on only when
            // canAutoDefrost is true.
            switchCompat4.setEnabled(settingsHeaderState.canAutoDefrost || autoDefrost);
            switchCompat4.setOnCheckedChangeListener(new SettingsToggleListener(owner, 3));
            TextView textView = headerBinding.statusLabelText;
            textView.setText(settingsHeaderState.statusLabel);
            headerBinding.statusDetailText.setText(settingsHeaderState.statusDetail);
            boolean statusReady = settingsHeaderState.statusReady;
            // statusReady picks one of two background resources and, below, one of two text colors
            // for the status label.
            textView.setBackgroundResource(
                    statusReady ? 2131165273 : 2131165272);
            textView.setTextColor(
                    headerBinding
                            .root
                            .getContext()
                            .getColor(
                                    statusReady
                                            ? 2131034202
                                            : 2131034137));
            Button button = headerBinding.actionButton;
            button.setText(settingsHeaderState.actionLabel);
            boolean actionEnabled = settingsHeaderState.actionEnabled;
            button.setEnabled(actionEnabled);
            // A disabled action button is also drawn at half opacity, so its look matches its
            // state.
            button.setAlpha(actionEnabled ? 1.0f : 0.5f);
            return;
        }
        if (holder instanceof TargetViewHolder) {
            TargetViewHolder targetViewHolder = (TargetViewHolder) holder;
            // Position 1 maps to index 0. Only positions 1 to targets.size() get type 1, so the
            // action row and the spacer never reach this lookup.
            TargetEntry targetEntry = (TargetEntry) this.targets.get(position - 1);
            Intrinsics.checkNotNullParameter(targetEntry, "target");
            TargetRowBinding targetRowBinding = targetViewHolder.binding;
            targetRowBinding.labelText.setText(targetEntry.name);
            // The disabled flag chooses between two string resources for the row's state text.
            int stateRes =
                    targetEntry.disabled
                            ? 2131493009
                            : 2131493012;
            SettingsAdapter owner = targetViewHolder.adapter;
            targetRowBinding.stateText.setText(targetRowBinding.root.getContext().getString(stateRes));
            String packageName = targetEntry.packageName;
            // The package name is shown only when it is non-null, package names are switched on,
            // and StringsKt.isBlank rejects it. Otherwise the text is cleared and the view set to GONE (8)
            // instead of VISIBLE (0).
            if (packageName == null
                    || !owner.settingsState.packageNamesVisible
                    || StringsKt.isBlank(packageName)) {
                packageName = null;
            }
            TextView packageText = targetRowBinding.packageText;
            packageText.setText(packageName == null ? "" : packageName);
            // GONE takes the line out of the layout, so a row with no package shown is shorter
            // rather than keeping an empty gap.
            packageText.setVisibility(packageName == null ? View.GONE : View.VISIBLE);
            IconLoader.INSTANCE.bindIcon(targetRowBinding.iconView, targetEntry);
            SwitchCompat enabledSwitch = targetRowBinding.enabledSwitch;
            enabledSwitch.setOnCheckedChangeListener(null);
            // The switch shows the inverse of disabled, and TargetToggleListener stores the
            // inverse of the switch back.
            enabledSwitch.setChecked(!targetEntry.disabled);
            enabledSwitch.setOnCheckedChangeListener(
                    new TargetToggleListener(owner, targetEntry));
            targetRowBinding.editButton.setOnClickListener(
                    new TargetClickListener(owner, targetEntry, 0));
            targetRowBinding.deleteButton.setOnClickListener(
                    new TargetClickListener(owner, targetEntry, 1));
            // The listeners capture this entry and holder at bind time, and each rebind replaces
            // them. On TargetClickListener, mode 0 opens the editor and mode 1 asks for
            // confirmation first.
            targetRowBinding.dragHandle.setOnLongClickListener(
                    new DragStartListener(targetViewHolder, owner));
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflaterFrom =
                LayoutInflater.from(viewGroup.getContext());
        // Each view type inflates its own layout and looks up every child it needs. The first
        // child not found throws a NullPointerException naming that child's resource.
        if (viewType == 0) {
            View viewInflate =
                    layoutInflaterFrom.inflate(2131427370, viewGroup, false);
            // missingId is moved to the next id before each lookup, so the exception message names
            // the lookup that failed.
            int missingId = 2131230779;
            Button button =
                    (Button) ViewFinder.findChildViewById(viewInflate, 2131230779);
            if (button != null) {
                missingId = 2131230887;
                Button button2 =
                        (Button) ViewFinder.findChildViewById(viewInflate, 2131230887);
                if (button2 != null) {
                    return new SettingsItemViewHolder(
                            this,
                            new ActionRowBinding(
                                    (LinearLayout) viewInflate, button, button2));
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(viewInflate.getResources().getResourceName(missingId)));
        }
        // The spacer layout's root is cast to Space and used directly; it has no children to look
        // up.
        if (viewType == 2) {
            View viewInflate2 =
                    layoutInflaterFrom.inflate(2131427369, viewGroup, false);
            if (viewInflate2 != null) {
                return new PlainViewHolder((Space) viewInflate2);
            }
            throw new NullPointerException("rootView");
        }
        // Any type other than 0, 2 and 3, including 1, builds a target row. Only type 3 reaches
        // the header branch further down.
        if (viewType != 3) {
            View viewInflate3 =
                    layoutInflaterFrom.inflate(2131427371, viewGroup, false);
            int missingId = 2131230812;
            ImageButton imageButton =
                    (ImageButton) ViewFinder.findChildViewById(viewInflate3, 2131230812);
            if (imageButton != null) {
                missingId = 2131230815;
                ImageButton imageButton2 =
                        (ImageButton) ViewFinder.findChildViewById(viewInflate3, 2131230815);
                if (imageButton2 != null) {
                    missingId = 2131230816;
                    ImageButton imageButton3 =
                            (ImageButton) ViewFinder.findChildViewById(viewInflate3, 2131230816);
                    if (imageButton3 != null) {
                        missingId = 2131230938;
                        ImageView imageView =
                                (ImageView) ViewFinder.findChildViewById(viewInflate3, 2131230938);
                        if (imageView != null) {
                            missingId = 2131230941;
                            TextView textView =
                                    (TextView) ViewFinder.findChildViewById(viewInflate3, 2131230941);
                            if (textView != null) {
                                missingId = 2131230942;
                                TextView textView2 =
                                        (TextView) ViewFinder.findChildViewById(viewInflate3, 2131230942);
                                if (textView2 != null) {
                                    missingId = 2131230943;
                                    TextView textView3 =
                                            (TextView) ViewFinder.findChildViewById(viewInflate3, 2131230943);
                                    if (textView3 != null) {
                                        missingId = 2131230964;
                                        SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(
                                                viewInflate3, 2131230964);
                                        if (switchCompat != null) {
                                            // All eight children were found. The binding gets the
                                            // root, three image buttons, the icon view, three text
                                            // views and the switch.
                                            return new TargetViewHolder(
                                                    this,
                                                    new TargetRowBinding(
                                                            (LinearLayout) viewInflate3,
                                                            imageButton,
                                                            imageButton2,
                                                            imageButton3,
                                                            imageView,
                                                            textView,
                                                            textView2,
                                                            textView3,
                                                            switchCompat));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(viewInflate3.getResources().getResourceName(missingId)));
        }
        // Type 3 is the header layout, which needs ten children found before a holder is built.
        View viewInflate4 =
                layoutInflaterFrom.inflate(2131427364, viewGroup, false);
        int missingId = 2131230786;
        TextView textView4 =
                (TextView) ViewFinder.findChildViewById(viewInflate4, 2131230786);
        if (textView4 != null) {
            missingId = 2131230788;
            SwitchCompat switchCompat2 =
                    (SwitchCompat) ViewFinder.findChildViewById(viewInflate4, 2131230788);
            if (switchCompat2 != null) {
                missingId = 2131230796;
                Button button3 =
                        (Button) ViewFinder.findChildViewById(viewInflate4, 2131230796);
                if (button3 != null) {
                    missingId = 2131230835;
                    SwitchCompat switchCompat3 =
                            (SwitchCompat) ViewFinder.findChildViewById(viewInflate4, 2131230835);
                    if (switchCompat3 != null) {
                        missingId = 2131230838;
                        SwitchCompat switchCompat4 =
                                (SwitchCompat) ViewFinder.findChildViewById(viewInflate4, 2131230838);
                        if (switchCompat4 != null) {
                            missingId = 2131230882;
                            Button button4 = (Button) ViewFinder.findChildViewById(viewInflate4, 2131230882);
                            if (button4 != null) {
                                missingId = 2131230909;
                                Button button5 = (Button) ViewFinder.findChildViewById(viewInflate4, 2131230909);
                                if (button5 != null) {
                                    missingId = 2131230910;
                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(viewInflate4, 2131230910);
                                    if (textView5 != null) {
                                        missingId = 2131230911;
                                        TextView textView6 = (TextView) ViewFinder.findChildViewById(viewInflate4, 2131230911);
                                        if (textView6 != null) {
                                            missingId = 2131230939;
                                            SwitchCompat switchCompat5 = (SwitchCompat) ViewFinder.findChildViewById(viewInflate4, 2131230939);
                                            if (switchCompat5 != null) {
                                                return new SettingsHeaderViewHolder(this, new HeaderBinding((LinearLayout) viewInflate4, textView4, switchCompat2, button3, switchCompat3, switchCompat4, button4, button5, textView5, textView6, switchCompat5));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(viewInflate4.getResources().getResourceName(missingId)));
    }

    /**
     * True only on the TARGETS page for positions 1 to targets.size(), which excludes the action
     * row at 0 and the spacer at size + 1. Example: with 3 targets, positions 1, 2 and 3 qualify,
     * and 0 and 4 do not.
     */
    public final boolean isTargetRow(int position) {
        if (this.page == SettingsDestination.TARGETS) {
            if (1 <= position && position <= this.targets.size()) {
                return true;
            }
        }
        return false;
    }
}
