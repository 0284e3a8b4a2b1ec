package de.alnenor.hud_dash.ui.threshold;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.alnenor.common.res.Drawables;
import de.alnenor.hud_dash.R;

/**
 * A clickable header that hides or shows its rows. rows must be assigned before the first click,
 * because both loops iterate it directly.
 */
public final class ExpandableItem implements View.OnClickListener {

    /**
     * A {@link ScrollView} which is scrolled to the header once the rows are shown again.
     */
    public ScrollView scrollView;
    /**
     * A handle to all the rows belonging to this item.
     */
    public View[] rows;
    /**
     * Holds the state of this {@link ExpandableItem}.
     */
    public boolean collapsed;

    private final int titleTextId;
    private final int titleIconId;
    private final int expandIconId;

    private final String title;
    private final int iconRes;
    private View headerView;
    private TextView titleText;
    private ImageView titleIcon;
    private ImageView expandIcon;

    /**
     * Will construct a new {@link ExpandableItem} with the given properties.
     *
     * @param title   a title to display in the view
     * @param iconRes an icon to display in the view
     */

    public ExpandableItem(String title, int iconRes) {

        this.title = title;
        this.iconRes = iconRes;

        // Starts false, so the first click calls collapse(), which hides the visible rows and sets
        // the flag to true.
        collapsed = false;
        titleTextId = R.id.list_item_title_text;
        titleIconId = R.id.list_item_title_icon;
        expandIconId = R.id.list_item_title_expand_icon;
    }

    public final void expand() {
        // Only rows that are currently GONE are changed. If none are, the icon and the collapsed
        // flag stay unchanged.
        for (View row : rows) {
            if (row.getVisibility() == View.GONE) {
                expandIcon.setImageResource(Drawables.ic_arrow_up);
                row.setVisibility(View.VISIBLE);
                collapsed = false;
            }
        }
    }

    /**
     * Tries to bind the views needed for this {@link ExpandableItem}.
     * This method must always be called after the constructor of  {@link ExpandableItem#ExpandableItem(String, int)}
     *
     * @param headerView a view which holds the title text, title icon and expand icon views
     */
    public final void bind(View headerView) {
        this.headerView = headerView;
        // Clicks are accepted from this point on. They use rows and expandIcon, so both must be
        // set by then.
        this.headerView.setOnClickListener(this);


        titleText = (TextView) this.headerView.findViewById(titleTextId);
        titleIcon = (ImageView) this.headerView.findViewById(titleIconId);
        expandIcon = (ImageView) this.headerView.findViewById(expandIconId);

        titleText.setText(title);
        titleIcon.setImageResource(iconRes);

    }

    public final void collapse() {
        // Only rows that are currently VISIBLE are changed. If none are, the icon and the collapsed
        // flag stay unchanged.
        for (View row : rows) {
            if (row.getVisibility() == View.VISIBLE) {
                expandIcon.setImageResource(Drawables.ic_arrow_down);
                row.setVisibility(View.GONE);
                collapsed = true;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (collapsed) {
            expand();

            // scrollView is optional. When it is null, the rows are shown without scrolling.
            if (scrollView != null) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // headerView.getY() is read when the runnable runs, 100 ms after posting.
                        // It is measured relative to the header's parent.
                        scrollView.smoothScrollTo(0, (int) headerView.getY());
                    }
                }, 100L);
            }

        } else {
            collapse();
        }
    }
}
