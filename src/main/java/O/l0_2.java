package O;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder as the compiled files use it: a is the item view, c() its adapter position. */
public abstract class l0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public l0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int c() {
        return getAdapterPosition();
    }
}
