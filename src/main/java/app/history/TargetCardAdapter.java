/*
 * RecyclerView adapter that shows TargetEntry objects as cards with an icon and an optional label.
 * onCreateViewHolder inflates the card layout, checks that it has the required children and wraps
 * them in a TargetCardViewHolder. onBindViewHolder copies the name, the label visibility and the
 * icon into a card and attaches a TargetActionListener for that entry. targets and labelsVisible
 * are read on each bind, so changes show only once items are rebound.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ActionRowBinding;
import app.icon.IconLoader;
import androidx.recyclerview.widget.RecyclerView;
import app.store.TargetEntry;
import app.ui.ViewFinder;

import com.talneza.ifind.ui.SearchTargetCardView;

import java.util.ArrayList;

public final class TargetCardAdapter extends RecyclerView.Adapter {
    public final TargetListHost host;
    public final ArrayList<TargetEntry> targets;
    public boolean labelsVisible;

    public TargetCardAdapter(TargetListHost host) {
        this.host = host;
        this.targets = new ArrayList<>();
        this.labelsVisible = true;
        // Stable ids must be set before the adapter is attached; they come from getItemId below.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.targets.size();
    }

    @Override
    public final long getItemId(int n) {
        // The item id is the hash of the entry's id string, so the same target keeps the same item
        // id across list changes.
        return this.targets.get(n).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        TargetCardViewHolder targetCardViewHolder = (TargetCardViewHolder) holder;
        TargetEntry targetEntry = this.targets.get(n);
        ActionRowBinding views = targetCardViewHolder.views;
        ((TextView) views.label).setText(targetEntry.name);
        // The flag is read through the holder's adapter, the adapter that created the holder.
        TargetCardAdapter adapter = targetCardViewHolder.adapter;
        boolean labelsVisible = adapter.labelsVisible;
        SearchTargetCardView card = (SearchTargetCardView) views.root;
        // The card and the label TextView are both updated, so hidden labels also take no space
        // (GONE).
        card.setLabelsVisible(labelsVisible);
        ((TextView) views.label).setVisibility(adapter.labelsVisible ? View.VISIBLE : View.GONE);
        IconLoader.INSTANCE.bindIcon((ImageView) views.icon, targetEntry);
        card.setOnClickListener(new TargetActionListener(adapter, targetEntry, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427368, viewGroup, false);
        int missingId = 2131230938;
        // missingId holds the id of the lookup being tried, so the exception below names whichever
        // child was absent.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131230938);
        if (imageView != null) {
            missingId = 2131230941;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131230941);
            if (textView != null) {
                ActionRowBinding binding = new ActionRowBinding((SearchTargetCardView) view, imageView, textView);
                return new TargetCardViewHolder(this, binding);
            }
        }
        String string = view.getResources().getResourceName(missingId);
        // The layout must contain both the icon and the label child; otherwise creation fails
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
