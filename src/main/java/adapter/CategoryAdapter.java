/*
 * Shows a list of categories in a RecyclerView, one row per list entry. onCreateViewHolder
 * inflates the row layout and the ViewHolder finds its three text views once; onBindViewHolder
 * then fills them from the Category at that position, picks a background drawable from its
 * difficulty string, and sends a tap on the row to the listener with that Category. The list is
 * kept by reference, so the adapter shows whatever the caller's list holds at bind time.
 */
package adapter;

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

import model.Category;

/**
 * Rows of the category screen: name, best score and best time, in the colour of the category's
 * difficulty.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Called with the bound row's Category when that row is tapped.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    private final Context context;
    private final List<Category> categories;
    private final OnCategoryClickListener listener;

    public CategoryAdapter(Context context, List<Category> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.nameText.setText(category.getName());
        holder.scoreText.setText(context.getString(R.string.home_best_score, category.getScore()));
        // The stored time is in seconds and is shown as minutes and leftover seconds; for example
        // 135 gives 2 and 15.
        holder.timeText.setText(context.getString(R.string.home_best_time,
                category.getTime() / 60, category.getTime() % 60));
        holder.itemView.setBackground(AppCompatResources.getDrawable(context, itemBackground(category.getDifficulty())));
        // A new listener is set on each bind, so a recycled row reports the category it shows now,
        // not the one it first held.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(category));
    }

    /**
     * The match is exact and case-sensitive; any other value, including null, gets the easy
     * background.
     */
    private static int itemBackground(String difficulty) {
        if ("medium".equals(difficulty)) return R.drawable.bg_medium;
        if ("hard".equals(difficulty)) return R.drawable.bg_hard;
        if ("pro".equals(difficulty)) return R.drawable.bg_pro;
        return R.drawable.bg_easy;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Keeps the row's text views so each bind does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView scoreText;
        final TextView timeText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_category_name);
            scoreText = itemView.findViewById(R.id.tv_category_score);
            timeText = itemView.findViewById(R.id.tv_category_time);
        }
    }
}
