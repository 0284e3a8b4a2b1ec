/*
 * Renders one startup tutorial page whose layout is chosen by pageType. StartupTutorialFragment,
 * in the same package, sets the package-private fields before the view is created.
 */
package de.alnenor.hud_dash.app.fragments.tutorial.startup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.alnenor.hud_dash.R;

public final class StartupPageFragment extends Fragment {
    int pageType;
    String title;
    String mainText;
    String subText;
    int imageResId;

    /**
     * Type 1 and type 2 pages share this binder, so both connection layouts must declare these
     * three ids. The welcome layout skips it, so a title set on a type 0 page is not bound here.
     */
    private void bindTexts(View view) {

        TextView header = (TextView) view.findViewById(R.id.tutorials_startup_connection_page_title);
        TextView mainTextView = (TextView) view.findViewById(R.id.tutorials_startup_connection_page_main_text);
        TextView subTextView = (TextView) view.findViewById(R.id.tutorials_startup_connection_page_sub_text);
        header.setText(title);
        mainTextView.setText(mainText);
        subTextView.setText(subText);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // 0 inflates the welcome layout, 1 the text-only connection layout and 2 the connection
        // layout with an image. Any other value leaves view null, so the page has no view.
        switch (pageType) {
            case 0: {
                view = inflater.inflate(R.layout.tutorials_startup_welcome_page, container, false);
                break;
            }
            case 1: {
                view = inflater.inflate(R.layout.tutorials_startup_connection_page_text, container, false);
                bindTexts(view);
                break;
            }
            case 2: {
                view = inflater.inflate(R.layout.tutorials_startup_connection_page_image, container, false);
                bindTexts(view);
                ImageView imageView = (ImageView) view.findViewById(R.id.tutorials_startup_connection_page_main_image);
                imageView.setImageResource(imageResId);
                break;
            }
        }
        return view;
    }
}
