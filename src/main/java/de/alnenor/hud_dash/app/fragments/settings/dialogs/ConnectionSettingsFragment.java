/*
 * Shows the device's Wi-Fi SSID and IPv4 address and edits the connection port and live-edit flag
 * of a shared GeneralSettings. The caller sets settings and portEditable before the dialog starts.
 * onCreate fetches the WifiManager, and onCreateView builds the rows and a watcher that clamps the
 * port text. onStart loads the stored values into the widgets, and apply() writes them back and
 * saves when the dialog is dismissed.
 */
package de.alnenor.hud_dash.app.fragments.settings.dialogs;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.alnenor.hud_dash.R;
import de.alnenor.hud_dash.app.fragments.settings.SettingsDialogFragment;
import de.alnenor.hud_dash.core.settings.general.GeneralSettings;

public final class ConnectionSettingsFragment extends SettingsDialogFragment {

    /**
     * Shared with the caller and must be set before onStart, which reads connectionPort and
     * liveEdit from it.
     */
    public GeneralSettings settings;
    /**
     * Decides whether the port field is enabled and whether apply() stores the parsed port.
     */
    public boolean portEditable;

    private AppCompatEditText portEdit;
    private SwitchCompat liveEditSwitch;
    private WifiManager wifiManager;

    public ConnectionSettingsFragment() {
    }

    /**
     * getIpAddress() keeps the first octet in the lowest byte, so the octets are read from the low
     * end. For example, 0x0100A8C0 yields 192, 168, 0 and 1, which gives 192.168.0.1. Masking each
     * shift with 0xFF also strips the sign bits that >> copies in. Returns null for a zero
     * address.
     */
    public static String getIpAddressString(WifiManager wifiManager) {
        String ip = null;

        final int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        // 0 means no address; addresses whose last octet is >= 128 are negative
        if (ipAddress != 0) {
            ip =  (ipAddress & 0xFF) + "."
                    + ((ipAddress >> 8) & 0xFF) + "."
                    + ((ipAddress >> 16) & 0xFF) + "."
                    + (ipAddress >> 24 & 0xFF);
        }
        return ip;
    }

    @Override
    protected final void apply() {
        int portValue;
        try {
            // Text that parses has already been clamped to 1..65535 by the watcher. Digit strings
            // beyond int range fail here too and keep the stored port.
            portValue = Integer.parseInt(portEdit.getText().toString());
        } catch (NumberFormatException nfe) {
            // Keep the stored port if the field holds no valid number
            portValue = this.settings.connectionPort;
        }
        // Gated on the portEditable field given by the caller, not on the switch. The switch state is
        // stored below but does not decide whether this port is saved.
        if (this.portEditable) {
            this.settings.connectionPort = portValue;
        }

        this.settings.liveEdit = this.liveEditSwitch.isChecked();

        this.settings.save();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here, because onCreateView reads the SSID and IP from it and the lifecycle
        // runs onCreate before onCreateView.
        wifiManager = (WifiManager) getActivity().getSystemService(Context
                .WIFI_SERVICE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connection_settings_layout,
                container, false);

        // Network information title: Network
        setTitle(view.findViewById(R.id.connection_settings_network_info_title),
                getString(R.string.network_information));

        // Title: configuration
        setTitle(view.findViewById(R.id.connection_settings_network_configuration_title),
                getString(R.string.network_configuration));

        // Network data

        /*
         * SSID
         */
        View ssidView = view.findViewById(R.id.connection_settings_network_ssid_layout);
        String ssidText = getString(R.string.ssid,
                this.wifiManager.getConnectionInfo().getSSID());
        setItemText(ssidView, ssidText);

        /*
         * IP
         */
        View ipView = view.findViewById(R.id.connection_settings_ip_layout);
        String ip = getIpAddressString(this.wifiManager);
        // A null from getIpAddressString means a zero address, which is shown as the ip_not_found
        // text.
        if(ip == null) {
            ip = getString(R.string.ip_not_found);
        }
        String ipText = getString(R.string.ip_adress, ip);
        setItemText(ipView, ipText);

        /*
         * Configuration
         */

        /*
         * Live edit toggle
         */
        View liveEditView = view.findViewById(R.id.connection_settings_live_edit_layout);
        setSwitchText(liveEditView, "Live edit");

        View editTextLayout =
                view.findViewById(R.id.connection_settings_port_edit_layout);

        String portText = getString(R.string.port);
        TextView editLayoutTextView = (TextView)
                editTextLayout.findViewById(R.id
                        .settings_list_edittext_view_text);
        editLayoutTextView.setText(portText);

        // Both widgets are kept in fields because onStart fills them and apply() reads them.
        liveEditSwitch = findSwitch(view.findViewById(R.id
                .connection_settings_live_edit_layout));

        portEdit = (AppCompatEditText) view.
                findViewById(R.id
                        .connection_settings_port_edit_layout)
                .findViewById(R.id.settings_list_edittext_view_edittext);

        // Each setText call below re-enters onTextChanged, and the replacement text is in range,
        // so the second pass changes nothing. For example, 0 becomes 1 and 70000 becomes 65535. An
        // empty or non-numeric field shows the port_invalid toast and keeps its text. The watcher
        // also fires for the setText calls in onStart.
        portEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int port = Integer.parseInt(s.toString());
                    boolean tooSmall = port <= 0;
                    boolean tooBig = port > 65535;
                    if (tooSmall) {
                        portEdit.setText("1");
                    } else if (tooBig) {
                        portEdit.setText("" + 65535);
                    }
                } catch (NumberFormatException nfe) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            getString(R.string.port_invalid),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        portEdit.clearFocus();

        View closeButton = view.findViewById(R.id.connection_settings_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() already reaches apply() through onDismiss, so this click runs apply()
                // a second time with the same widget values.
                ConnectionSettingsFragment.this.dismiss();
                ConnectionSettingsFragment.this.apply();
            }
        });

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // When the port is not editable, the field shows the fixed text 5606 and is disabled.
        // apply() still parses that text but does not store it.
        if (!this.portEditable) {
            portEdit.setText("5606");
        } else {
            portEdit.setText(String.valueOf(this.settings.connectionPort));
        }

        portEdit.setEnabled(this.portEditable);
        // Moves the cursor after the last digit.
        portEdit.setSelection(portEdit.length());
        portEdit.clearFocus();

        // Reflects the stored settings.liveEdit, which can differ from the portEditable field that
        // controls the port field.
        this.liveEditSwitch.setChecked(this.settings.liveEdit);
    }
}
