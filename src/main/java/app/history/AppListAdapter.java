/*
 * RecyclerView adapter that shows InstalledAppInfo rows, each with a label, a package name and an
 * icon. The list starts empty and is replaced through the public items field. Clicks reach the
 * ItemClickCallback through an AppClickListener attached in onBindViewHolder, and stable ids come
 * from package-name hashes.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneza.ifind.R;

import app.store.InstalledAppInfo;
import app.icon.IconLoader;
import app.ui.ViewFinder;
import views.ItemBinding;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final ItemClickCallback clickHandler;
    /**
     * Holds InstalledAppInfo values; it starts as the empty list, so getItemCount returns 0 before
     * any data arrives.
     */
    public List items;

    public AppListAdapter(ItemClickCallback callback) {
        this.clickHandler = callback;
        this.items = EmptyList.INSTANCE;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Uses the String hash of packageName, widened to long, so an app keeps its id when its
        // position in the list changes.
        return ((InstalledAppInfo) this.items.get(i)).packageName.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) recyclerViewHolder;
        InstalledAppInfo item = (InstalledAppInfo) this.items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");
        ItemBinding itemBinding = appViewHolder.binding;
        itemBinding.labelView.setText(item.label);
        itemBinding.packageView.setText(item.packageName);
        ImageView ivIcon = itemBinding.iconView;
        Context context = itemBinding.root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The icon is looked up by package name through IconLoader, using the row's context, on
        // every bind.
        ivIcon.setImageDrawable(IconLoader.loadAppIcon(context, item.packageName));
        // A new AppClickListener is attached on each bind, so a recycled row reports the item it
        // now shows rather than an earlier one.
        itemBinding.root.setOnClickListener(new AppClickListener(appViewHolder.adapter, item, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
        // id follows the view being looked up, so the exception below can name the first child
        // that is missing.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivIcon);
        if (ivIcon != null) {
            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvLabel);
            if (tvLabel != null) {
                id = R.id.tvPackage;
                TextView tvPackage = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvPackage);
                if (tvPackage != null) {
                    ItemBinding itemBinding = new ItemBinding((LinearLayout) inflate, ivIcon, tvLabel, tvPackage);
                    return new AppViewHolder(this, itemBinding);
                }
            }
        }
        // Reached only when item_app lacks one of the three required children; the message gives
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
