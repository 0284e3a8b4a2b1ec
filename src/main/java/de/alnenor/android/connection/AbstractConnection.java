package de.alnenor.android.connection;

/**
 * Subclasses implement run() as the receive loop, and start() runs it on a new thread.
 */
abstract public class AbstractConnection implements Runnable {

	// Connected or not
	public boolean
		connected;

	// Is the receiver running
	public volatile boolean
		running;

	// Listener for data receiving events
	public DataListener
		listener;

	// Buffer for receiving data
	public byte[]
		buffer = new byte[3072];

	public final Object
		lock = new Object();

	// Main receiver thread
	private Thread
		thread;

	/**
	 * Time in milliseconds when the receiver was started (-1 after it was stopped)
	 * and when data was last delivered.
	 */
	protected long
		startTime,
		lastReceiveTime;

	// Bytes received after connection started
	protected long
		bytesReceived = 0;

	/**
	 * Delivers data to the listener
	 * @param length Length of actual data in buffer.
	 */
	final public void deliver(byte[] buffer, int length) {
		lastReceiveTime = System.currentTimeMillis();
		if(listener != null) {
			// Without a listener, only lastReceiveTime is updated and the bytes are not counted.
			bytesReceived += length;
			listener.onData(buffer, length);
		}
	}

	/**
	 * Opens the connection so it is usable
	 * @return True when this connection can receive data
	 */
	abstract public boolean open();

	/**
	 * Closes the connection
	 * @return True when this connection got closed
	 */
	abstract public boolean close();

	/**
	 * Starts receiving data
	 * @return True when this connection started and is ready for receiving
	 */
	final public boolean start() {
		synchronized(lock) {
			// Only one receiver thread at a time, so stop() must run before start() works again.
			if(thread != null)
				return false;

			thread = new Thread(this);
			// running is set before the thread starts, so the loop's first check sees true.
			running = true;
			thread.start();
			startTime = System.currentTimeMillis();
		}
		return true;
	}

	/**
	 * Stops this connection and kills the receiver thread
	 */
	final public void stop() {
		synchronized(lock) {
			running = false;
			// The thread is not interrupted. The loop ends when it next checks running.
			thread = null;
			startTime = -1;
		}
	}

	public static interface DataListener {
		public void onData(byte[] data, int length);
	}

}
