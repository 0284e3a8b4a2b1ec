package de.alnenor.android.udp;

import android.util.Log;

import de.alnenor.android.connection.AbstractConnection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

public final class UdpConnection extends AbstractConnection {

	private int
		port;
	private boolean
		reuseAddress;

	// Sending and receiving connection
	private DatagramSocket
		socket;
	private DatagramPacket
		packet;
	// The thread in run(): it holds the port until its receive returns
	private Thread
		receiver;

	public UdpConnection() {
		// The default constructor uses port 5606 with address reuse, and the port constructor
		// binds without it.
		configure(5606, true);
	}

	public UdpConnection(int port) {
		configure(port, false);
	}

	private void configure(int port, boolean reuseAddress) {
		this.port = port;
		this.reuseAddress = reuseAddress;
	}

	/**
	 * Creates a UDP socket to receive data
	 */
	@Override
	public boolean open() {
		synchronized(lock) {
			try {
				if(socket == null || socket.isClosed()) {
					// Socket options such as reuse must be set before bind, hence the unbound
					// socket.
					if(reuseAddress) {
						// Create a unbound socket to set options before binding
						socket = new DatagramSocket(null);
						socket.setReuseAddress(true);
						socket.bind(new InetSocketAddress(port));
					} else {
						socket = new DatagramSocket(port);
					}
				} else if(socket.getLocalPort() != port) {
					socket.close();
					socket = new DatagramSocket(port);
				}
				// The packet wraps the shared buffer, so each receive overwrites earlier data.
				// Listeners must copy what they keep.
				packet = new DatagramPacket(buffer, buffer.length);
				connected = true;
			} catch(SocketException e) {
				Log.w("UDPDataConnection", "Error during Socket creation.");
				Log.w("UDPDataConnection", e.getMessage());
				return false;
			}
			return true;
		}
	}

	@Override
	public boolean close() {
		synchronized(lock) {
			if(socket != null) {
				if(socket.isConnected())
					socket.disconnect();
				socket.close();
				connected = false;
				// The port is free only once the receiver has left receive, so a new socket can bind it at once.
				try {
					if(receiver != null && receiver != Thread.currentThread())
						receiver.join(1000);
				} catch (InterruptedException e) {}
				return true;
			}
		}
		return false;
	}

	public UdpInfo createInfo() {
		// The reported size is the receive buffer length, 3072.
		UdpInfo info = new UdpInfo(buffer.length);
		info.port = port;
		info.reuseAddress = reuseAddress;
		return info;
	}

	@Override
	public void run() {
		receiver = Thread.currentThread();
		// open() must have succeeded first, or socket is null here.
		while(running && !socket.isClosed() && packet != null) {
			try {
				// Blocks until a datagram arrives or the socket is closed.
				socket.receive(packet);
				deliver(packet.getData(), packet.getLength());
			} catch (IOException e) {
				Log.e("UDPDataConnection", e.getMessage());
				// A closed socket ends the loop. Other errors wait one second and restart the
				// receiver on a new thread, which replaces this one.
				if(!socket.isClosed()) {
					Log.e("UDPDataConnection", "Waiting one second to restart connection.");
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ee) {}
					stop();
					start();
					return;
				}
			}
		}
	}

}
