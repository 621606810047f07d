/*
 * Binds a list of AppEntry to the app grid. Each item is a centred TextView built in code, showing
 * only the entry's name. The list is stored as given, without a copy, and getItemCount reads its
 * current size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The app wall's grid: one item per app, showing its name.
 */
final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<AppEntry> apps;

    AppListAdapter(Context context, List<AppEntry> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TextView nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(Color.parseColor("#212121"));
        nameView.setPadding(8, 16, 8, 16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        // onBindViewHolder then casts itemView back to TextView.
        return new RecyclerView.ViewHolder(nameView) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(apps.get(position).name);
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }
}
