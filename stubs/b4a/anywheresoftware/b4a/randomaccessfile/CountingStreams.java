// Stand-in for B4A's RandomAccessFile library: an output stream that counts.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.OutputStream;

public class CountingStreams {
	public static class CountingOutput extends java.io.FilterOutputStream {
		private volatile long count;
		private volatile boolean closed;

		public CountingOutput() { super(null); }

		public void Initialize(OutputStream target) { out = target; }

		public boolean IsInitialized() { return out != null; }

		public long getCount() { if (out == null) throw new IllegalStateException(); return count; }

		/**
		 * This leaves the target stream open, unlike B4A's Close, which closes it.
		 */
		public void Close() { closed = true; }

		public void write(int b) throws IOException { write(new byte[] {(byte) b}, 0, 1); }

		public void write(byte[] b, int off, int len) throws IOException {
			if (closed) throw new IOException("Stream closed");
			out.write(b, off, len);
			count += len;
		}
	}
}
