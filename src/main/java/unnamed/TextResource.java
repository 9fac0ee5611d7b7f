package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * A general text-file wrapper, that is capable of parsing one line at a time.
 */
public final class TextResource {
	private final String path;
	private int position = 0;
	private StringBuffer buffer;
	private InputStream stream;
	private InputStreamReader reader;

	/**
	 * Create a new text reader, that opens a packaged resource.
	 * @param resourcePath Path to the packaged resource.
	 */
	public TextResource(String resourcePath) {
		path = resourcePath;
		open();
	}

	/**
	 * Notify that reading from the file should start from beginning.
	 * Executed automatically when constructor exits.
	 */
	public void open() {
		// Reopening closes the previous reader first. Close errors are ignored.
		if (reader != null) {
			try {
				reader.close();

			} catch (IOException e) {
			}
		}
		stream = getClass().getResourceAsStream(path);

		if (stream == null) {
			// Also thrown from the constructor when the resource is missing.
			throw new IllegalArgumentException(path + " doesnt exist");
		}
		try {
			// First try: a specific encoding.
			reader = new InputStreamReader(stream, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {

			// Second try: Fallback to default enc.
			reader = new InputStreamReader(stream);

		}
		
		// Reset so reading restarts from the first line.
		position = 0;
		buffer = new StringBuffer();
	}

	/**
	 * Read a single line.
	 * @return The line or null if end has been reached.
	 */
	public String readLine() throws IOException {
		boolean eof;
		String res;
		while (true) {
			res = null;

			// The scan position survives across chunk reads, so already scanned characters are not
			// rescanned.
			for (; position < buffer.length(); position++) {

				// New line in buffer only, if we have one
				if ('\n' == buffer.charAt(position)) {
					// Grab the string and remove it from our internal
					// buffer.
					res = buffer.toString().substring(0, position);
					buffer.delete(0, position + 1);
					position = 0;
					// Trimming strips a '\r' left by "\r\n" endings. A blank line in the middle
					// returns "", not null.
					res = res.trim();
					break;
				}

                        }
                        
			// A complete line was found in the buffer.
                        if (res != null) {
					return res;
                        }

			// Read another chunk into the buffer.
			int available;
			// A zero from available() means unknown, so 10 chars are read. A read never exceeds
			// 1024 chars.
			if ((available = stream.available()) == 0) {
				available = 10;
			}
			char[] chunk = new char[Math.min(available, 1024)];
                        int read = reader.read(chunk, 0, chunk.length);
                        if(-1 == read) {
                            eof = true;

                        } else {
                            eof = false;
                            String value = new String(chunk, 0, read);
                            buffer.append(value);
                        }
                        if(eof) {
                            break;
                        }
		}
		// At end of stream, text after the last newline is returned as the final line. An empty or
		// blank remainder yields null.
		if (buffer.length() > 0) {
			res = buffer.toString().trim();
			buffer.delete(0, buffer.length());
		} else {
			res = null;
		}
		if (res == null || res.length() == 0) {
			return null;
		}
		return res;
	}

	/**
	 * Separate the key-value (split at the first "::").
	 * @param line Containing both a key and a value.
	 * @return Array with two elements: key at 0 and value at 1.
	 */
	public static String[] splitKeyValue(String line) {
		int index;
		String[] res = new String[2];
		// With no "::", or with "::" at position 0, the key is "" and the value is the whole line.
		// For example, "a:: b" gives ["a","b"], while "::b" gives ["","::b"]. Only the value is
		// trimmed.
		if ((index = line.indexOf("::")) >= line.length() || index <= 0) {
			res[0] = "";
			res[1] = line;
			return res;
		}
		res[0] = line.substring(0, index);
		res[1] = line.substring(index + "::".length()).trim();
		return res;
	}

	/**
	 * Keeps only Character.isDigit chars. For example, "12-34" gives "1234", and input without
	 * digits gives "".
	 */
	public static String digitsOnly(String str) {
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				result.append(str.charAt(i));
			}
		}
		
		return result.toString();
	}
}
