/*
 * Shows a titleless, full-screen dialog with the installed version name as a header, followed by
 * one section per changelog key in the map's iteration order. Each section is a title row plus one
 * row per message. The changelog field must be assigned before the view is built, since
 * onCreateView reads its entries without a null check. The close button dismisses the dialog.
 */
package de.alnenor.hud_dash.app.fragments;

import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.alnenor.common.R;
import de.alnenor.hud_dash.loading.data.StringArrayMap;

import java.util.LinkedHashMap;
import java.util.Set;

public final class ChangelogDialog extends DialogFragment {

    public StringArrayMap changelog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.changelog_dialog_layout, container, false);

        final LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.changelog_dialog_container_layout);

        // The version name comes from the package manager for this app's own package; if the
        // lookup fails, only the stack trace is printed and the version text keeps whatever the
        // layout gives it.
        try {
            final PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

            // set version text (-> updated to version x)
            ((TextView) view.findViewById(R.id.changelog_dialog_version_text)).setText(getString(R.string.updated, packageInfo.versionName));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // for every changelog version string create a changelog/title layout
        final LinkedHashMap entries = changelog.entries;
        // The raw map is cast on each access: keys must be strings and values string arrays, or a
        // ClassCastException is thrown.
        for (final String key : (Set<String>) entries.keySet()) {
            final String[] messages = (String[]) entries.get(key);
            // Keys with a null or empty message array get no section at all, not even a title.
            if (messages != null && messages.length > 0) {

                {   // add layout for title
                    final View title = inflater.inflate(R.layout.list_item_title_layout, containerLayout, false);
                    ((TextView) title.findViewById(R.id.list_item_title_text)).setText(key);
                    containerLayout.addView(title);
                }

                for (String changelogMessage : messages) {
                    final View listItem = inflater.inflate(R.layout.changelog_item_layout, containerLayout, false);
                    // A null or empty message still gets a row; INVISIBLE rather than GONE keeps
                    // the dot's space, so the text stays aligned with bulleted rows.
                    if (changelogMessage == null || changelogMessage.length() <= 0) {
                        // don't display the dot
                        ((TextView) listItem.findViewById(R.id.changelog_list_item_dot_text)).setVisibility(View.INVISIBLE);
                    }
                    ((TextView) listItem.findViewById(R.id.changelog_list_item_text)).setText(changelogMessage);
                    containerLayout.addView(listItem);
                }
            }
        }


        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // close button
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ChangelogDialog.this.dismiss();
            }
        });

        return view;

    }
}
