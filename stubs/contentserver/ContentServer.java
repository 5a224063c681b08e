/*
 * Stand-in for the content server behind Constant.Common_more_link, which can't be had here.
 * It listens on this machine and answers every request, the promo list POST included, with the
 * file of that path under stubs/content, as it is. Runs and tests point the app at it by setting
 * Constant.Common_more_link to ADDRESS + "/mirrorreflection.xml".
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {

	/** The promo list addresses its images on this same port. */
	public static final int PORT = 8642;
	public static final String ADDRESS = "http://127.0.0.1:" + PORT;

	public static HttpServer start() throws IOException {
		final File root = new File("stubs/content");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.getRequestBody().readAllBytes();
				File file = new File(root, exchange.getRequestURI().getPath());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
