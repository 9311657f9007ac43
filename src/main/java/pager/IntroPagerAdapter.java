/*
 * Supplies ViewPager pages: instantiateItem inflates a page, sets the picture for its position,
 * adds it to the container and returns the view itself as the page key, which isViewFromObject
 * compares by identity and destroyItem removes.
 */
package pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * The three pictures of the intro pager; IntroActivity shows the title, text and dot of each page.
 */
public class IntroPagerAdapter extends PagerAdapter {
    /**
     * The array's length is the page count and position indexes it directly, so position 0 shows
     * the first picture.
     */
    private static final int[] PAGES = {
            R.drawable.intro_page_1, R.drawable.intro_page_2, R.drawable.intro_page_3};

    private final Context context;

    public IntroPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_intro_page, container, false);
        ((ImageView) page.findViewById(R.id.iv_intro_page)).setImageResource(PAGES[position]);
        // PagerAdapter requires the adapter itself to add the page to the container.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
