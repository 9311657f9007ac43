/*
 * Renders LanguageItem rows and marks as selected the rows whose code matches: setSelectedCode
 * sets the flag on every item by comparing codes and redraws the whole list, and a tap runs it
 * with the row's code before telling the listener. The flag reaches the row view through
 * View.setSelected, which the row layout can style.
 */
package language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import java.util.List;
import java.util.Locale;

/**
 * The rows of both language screens. It marks one row selected (LanguageItem.isSelected) and
 * tells the listener the code of each tapped row.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    public interface Listener {
        void onLanguageClick(String code);
    }

    private final List<LanguageItem> languages;
    private final Listener listener;
    private final Context context;
    private String selectedCode;

    public LanguageAdapter(List<LanguageItem> languages, Listener listener, Context context) {
        this.languages = languages;
        this.listener = listener;
        this.context = context;
    }

    /** Selects the row of this code; with no code stored, the row of the device's language. */
    public void setSelectedCode(String code) {
        // Example: with nothing stored and a device in French, selectedCode becomes "fr", so the
        // row with code "fr", if any, is selected.
        selectedCode = code == null || code.isEmpty() ? Locale.getDefault().getLanguage() : code;
        for (LanguageItem item : languages) {
            item.setSelected(item.getCode().equals(selectedCode));
        }
        // A full refresh is needed because the row that was selected before changes too.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        holder.nameText.setText(item.getName());
        holder.itemView.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Flags are updated before the listener runs, so the new selection is already recorded
            // when the listener reacts.
            setSelectedCode(item.getCode());
            listener.onLanguageClick(item.getCode());
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_language_name);
        }
    }
}
