// Stand-in for the conversion site's upload endpoint: keeps what each request carried, answers with the file's size.
package uploadserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class UploadServer {
	public static class Received {
		public final Map<String, String> headers = new TreeMap<>(), fields = new LinkedHashMap<>();
		public String fileKey;
		public byte[] file = {};
	}

	public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
	/** Requests wait for a permit before their body is read. */
	public volatile Semaphore hold = new Semaphore(1);
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public UploadServer() throws IOException {
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::handle);
		server.start();
	}

	public String host() { return "127.0.0.1:" + server.getAddress().getPort(); }

	public void stop() { server.stop(0); }

	private void handle(HttpExchange ex) throws IOException {
		hold.acquireUninterruptibly();
		hold.release();
		Received r = new Received();
		ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = r.headers.getOrDefault("content-type", "");
		if (!type.startsWith("multipart/")) r.file = body;
		else for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + type.split("boundary=")[1]))) {
			int start = part.indexOf("\r\n\r\n");
			if (start < 0) continue;
			String head = part.substring(0, start), content = part.substring(start + 4, part.length() - 2);
			Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
			name.find();
			if (!head.contains("filename=")) r.fields.put(name.group(1), content);
			else {
				r.fileKey = name.group(1);
				r.file = content.getBytes(ISO_8859_1);
			}
		}
		received.add(r);
		byte[] answer = ("{\"received\":" + r.file.length + "}").getBytes(ISO_8859_1);
		ex.sendResponseHeaders(200, answer.length);
		ex.getResponseBody().write(answer);
		ex.close();
	}
}
