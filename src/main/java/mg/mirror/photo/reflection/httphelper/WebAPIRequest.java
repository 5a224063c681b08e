package mg.mirror.photo.reflection.httphelper;

import org.w3c.dom.Document;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Posts an XML request and parses the XML reply.
 */
public class WebAPIRequest {

	/**
	 * Returns the parsed reply, or null when the post or the parse fails.
	 */
	public Document performPost(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// Needed so that getOutputStream can send the body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getInputStream throws on an HTTP error status, which ends in the catch and a null
			// return.
			InputStream in = connection.getInputStream();
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();
			return document;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs after success and failure alike, including the null return.
			if (connection != null)
				connection.disconnect();
		}
	}
}
