/*
 * Binds a list of LevelItem to RecyclerView cells: each cell shows the level number, a background
 * chosen by its state and a lock label shown only when locked. Taps reach the one listener set
 * through setOnItemClickListener, and only for cells not in the LOCK state. The adapter keeps the
 * caller's list itself, not a copy, so changes to it show only after the adapter is notified.
 */
package grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import java.util.List;

import model.LevelItem;

/**
 * Cells of the level grid. A locked cell shows a lock and ignores taps.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(LevelItem levelItem);
    }

    private final Context context;
    private final List<LevelItem> levels;
    private OnItemClickListener listener;

    public LevelAdapter(Context context, List<LevelItem> levels) {
        this.context = context;
        this.levels = levels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LevelItem item = levels.get(position);
        holder.numberText.setText(String.valueOf(item.getLevel()));
        int background;
        // SELECT and UNLOCK each get their own background; LOCK and any other state fall to the
        // lock background.
        switch (item.getState()) {
            case SELECT:
                background = R.drawable.bg_level_select;
                break;
            case UNLOCK:
                background = R.drawable.bg_level_unlock;
                break;
            default:
                background = R.drawable.bg_level_lock;
        }
        holder.itemView.setBackground(AppCompatResources.getDrawable(context, background));
        // GONE rather than INVISIBLE, so an unlocked cell frees the label's space; it is set both
        // ways on every bind because cell views are reused.
        holder.lockText.setVisibility(item.getState() == LevelItem.LevelState.LOCK ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The state is checked at tap time, on the item captured at bind time; a locked level
            // does nothing.
            if (item.getState() != LevelItem.LevelState.LOCK) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView numberText;
        final TextView lockText;

        ViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_level_number);
            lockText = itemView.findViewById(R.id.tv_level_lock);
        }
    }
}
