/*
 * Settings subclass that carries a UDP port and an address-reuse flag alongside the size.
 */
package de.alnenor.android.udp;

import de.alnenor.android.connection.Settings;

public final class UdpInfo extends Settings {

	public int
		port;
	public boolean
		reuseAddress;

	public UdpInfo(int size) {
		super(size);
	}

}
