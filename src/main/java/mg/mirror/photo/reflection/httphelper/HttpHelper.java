/*
 * Runs one XML web request off the main thread, with a non-cancelable progress dialog shown from
 * onPreExecute until onPostExecute. doInBackground picks an endpoint by the task's requestNumber,
 * posts value[0] through WebAPIRequest, and turns each hdwallpaper element under the first list
 * element into a wallpaper record in that code's list. A second chain, partly keyed by the shared
 * static requestNumber1, can post once more in the same run. Only the CODE_WP1 list is handed
 * back, to ExitActivity.setBackApiResponse. The remaining helpers read text from child tags and
 * parse numbers, giving zero for empty input.
 */
package mg.mirror.photo.reflection.httphelper;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import mg.mirror.photo.reflection.ExitActivity;
import mg.mirror.photo.reflection.utils.Constant;
import mg.mirror.photo.reflection.utils.wallpaper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Takes request bodies as String arguments; no progress is ever published and the Long result is
 * always null, so callers get data only through the activity callback.
 */
public class HttpHelper extends AsyncTask<String, Integer, Long> {

	/**
	 * Each task keeps its own code, so a newly constructed HttpHelper leaves a running task's
	 * branch as it is.
	 */
	public int requestNumber;
	/**
	 * Static, so one value is shared by every HttpHelper and stays set across tasks; only the
	 * second chain in doInBackground reads it, for its CODE_WP and CODE_CLICK_GRID tests.
	 */
	public static int requestNumber1;
	wallpaper wp = new wallpaper();
	/**
	 * Each list belongs to one request code, and a branch swaps in a new list rather than clearing
	 * the old one, so a reference to the previous list keeps its items.
	 */
	ArrayList<wallpaper> arr_wp_subtosucat = new ArrayList<wallpaper>();
	ArrayList<wallpaper> arr_wp_subtosucat_grid = new ArrayList<wallpaper>();
	ArrayList<wallpaper> arr_wp_subcat = new ArrayList<wallpaper>();
	ArrayList<wallpaper> arr_wp = new ArrayList<wallpaper>();
	ArrayList<wallpaper> arr_wp1 = new ArrayList<wallpaper>();
	ArrayList<wallpaper> arr_clickgrid = new ArrayList<wallpaper>();
	ArrayList<wallpaper> arr_wp_subcat_grid = new ArrayList<wallpaper>();

	String Register_massage;
	private ExitActivity activity_ExitActivity;
	private ProgressDialog dialog;
	private String loadingMessage;
	/**
	 * response_xml holds the parsed reply of the latest post; a run that posts twice leaves the
	 * second reply here.
	 */
	private WebAPIRequest webAPIRequest = new WebAPIRequest();
	private Document response_xml;

	/**
	 * The dialog is created here with the activity as its context and is not cancelable, so Back
	 * cannot dismiss it; only onPostExecute closes it.
	 */
	public HttpHelper(int request_num, ExitActivity activity, String msg) {
		activity_ExitActivity = activity;
		requestNumber = request_num;
		dialog = new ProgressDialog(activity_ExitActivity);
		dialog.setCancelable(false);
		loadingMessage = msg;

	}

	@Override
	protected void onPreExecute() {

		if (dialog != null) {
			dialog.setMessage(loadingMessage);
			dialog.show();
		}
	}

	/**
	 * Only value[0] is read, so an empty argument list throws in any matching branch. A reply with
	 * no <list> element leaves the lists as they were.
	 */
	@Override
	protected Long doInBackground(String... value) {
		// First chain, keyed by requestNumber: the first matching code picks the URL and the list.
		// CODE_WP1 posts to Common_more_link and is the only branch that also copies applink.
		if (requestNumber == Constant.CODE_WP1) {
			String request = value[0];
			response_xml = webAPIRequest.performPost(
					Constant.Common_more_link, request);

			// Only the first list element is used and hdwallpaper is searched among all its
			// descendants, so a reply with two list elements yields only the first one's items.
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");

				Element childnode_root = (Element) root.item(0);

				arr_wp1 = new ArrayList<wallpaper>();

				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");

				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {
					wallpaper mainwp = new wallpaper();

					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {

						// getValueFromNode swallows its own errors, so a missing tag never reaches
						// the catch below; for example an hdwallpaper element with no applink
						// child is still added, with applink set to an empty string.
						mainwp.check = getValueFromNode(ch_node1, "check");
						mainwp.id = getValueFromNode(ch_node1, "id");
						mainwp.link = getValueFromNode(ch_node1, "link");
						mainwp.name = getValueFromNode(ch_node1, "name");
						mainwp.images = getValueFromNode(ch_node1, "images");
						mainwp.applink = getValueFromNode(ch_node1, "applink");

						arr_wp1.add(mainwp);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		} else if (requestNumber == Constant.CODE_WP) {
			// CODE_WP, CODE_CLICK_GRID and CODE_CLICK_SUBCAT all post to Bolliwood_Url and differ
			// only in the list they fill.
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Bolliwood_Url,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");
				Element childnode_root = (Element) root.item(0);
				arr_wp = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {
					wallpaper mainwp = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {
						mainwp.check = getValueFromNode(ch_node1, "check");
						mainwp.id = getValueFromNode(ch_node1, "id");
						mainwp.link = getValueFromNode(ch_node1, "link");
						mainwp.name = getValueFromNode(ch_node1, "name");
						mainwp.images = getValueFromNode(ch_node1, "images");
						arr_wp.add(mainwp);

					} catch (Exception err) {
						err.printStackTrace();

					}
				}
			}
		} else if (requestNumber == Constant.CODE_CLICK_GRID) {
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Bolliwood_Url,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");
				Element childnode_root = (Element) root.item(0);
				arr_clickgrid = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {

					wallpaper clikgrid = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);

					try {
						clikgrid.check = getValueFromNode(ch_node1, "check");
						clikgrid.id = getValueFromNode(ch_node1, "id");
						clikgrid.link = getValueFromNode(ch_node1, "link");
						clikgrid.name = getValueFromNode(ch_node1, "name");
						clikgrid.images = getValueFromNode(ch_node1, "images");
						arr_clickgrid.add(clikgrid);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		} else if (requestNumber == Constant.CODE_CLICK_SUBCAT) {
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Bolliwood_Url,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");
				Element childnode_root = (Element) root.item(0);
				arr_wp_subcat = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {
					wallpaper subcat = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {
						subcat.check = getValueFromNode(ch_node1, "check");
						subcat.id = getValueFromNode(ch_node1, "id");
						subcat.link = getValueFromNode(ch_node1, "link");
						subcat.name = getValueFromNode(ch_node1, "name");
						subcat.images = getValueFromNode(ch_node1, "images");
						arr_wp_subcat.add(subcat);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		} else if (requestNumber == Constant.CODE_CLICK_SUBTOSUBCAT) {
			// Posts to Common_link, as the CODE_CLICK_SUBTOSUBCAT_GRID branch further down also
			// does.
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Common_link,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");
				Element childnode_root = (Element) root.item(0);
				arr_wp_subtosucat = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {

					wallpaper sub2cat = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {
						sub2cat.check = getValueFromNode(ch_node1, "check");
						sub2cat.id = getValueFromNode(ch_node1, "id");
						sub2cat.link = getValueFromNode(ch_node1, "link");
						sub2cat.name = getValueFromNode(ch_node1, "name");
						sub2cat.images = getValueFromNode(ch_node1, "images");
						arr_wp_subtosucat.add(sub2cat);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		}

		// A second chain runs after the first no matter which branch ran there, so one task can
		// post twice. Its first two tests read the static requestNumber1 and post to
		// Bolliwood_Url1; for example with requestNumber and requestNumber1 both CODE_WP, the task
		// posts to Bolliwood_Url and then Bolliwood_Url1, and arr_wp ends with the second reply's
		// items if that reply has a list element. The last two tests read requestNumber and are
		// reached only when requestNumber1 matches neither earlier code.
		if (requestNumber1 == Constant.CODE_WP) {
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Bolliwood_Url1,
					request);

			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");

				Element childnode_root = (Element) root.item(0);
				arr_wp = new ArrayList<wallpaper>();

				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");

				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {
					wallpaper mainwp = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {
						mainwp.check = getValueFromNode(ch_node1, "check");
						mainwp.id = getValueFromNode(ch_node1, "id");
						mainwp.link = getValueFromNode(ch_node1, "link");
						mainwp.name = getValueFromNode(ch_node1, "name");
						mainwp.images = getValueFromNode(ch_node1, "images");
						arr_wp.add(mainwp);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		} else if (requestNumber1 == Constant.CODE_CLICK_GRID) {
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Bolliwood_Url1,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");
				Element childnode_root = (Element) root.item(0);
				arr_clickgrid = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {

					wallpaper clikgrid = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {

						clikgrid.check = getValueFromNode(ch_node1, "check");
						clikgrid.id = getValueFromNode(ch_node1, "id");
						clikgrid.link = getValueFromNode(ch_node1, "link");
						clikgrid.name = getValueFromNode(ch_node1, "name");
						clikgrid.images = getValueFromNode(ch_node1, "images");
						arr_clickgrid.add(clikgrid);
					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		} else if (requestNumber == Constant.CODE_CLICK_SUBTOSUBCAT_GRID) {
			// Fills arr_wp_subtosucat_grid from Common_link; the next branch fills
			// arr_wp_subcat_grid from Bolliwood_Url.
			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Common_link,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");

				Element childnode_root = (Element) root.item(0);
				arr_wp_subtosucat_grid = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {

					wallpaper sub2cat = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {

						sub2cat.check = getValueFromNode(ch_node1, "check");
						sub2cat.id = getValueFromNode(ch_node1, "id");
						sub2cat.link = getValueFromNode(ch_node1, "link");
						sub2cat.name = getValueFromNode(ch_node1, "name");
						sub2cat.images = getValueFromNode(ch_node1, "images");
						arr_wp_subtosucat_grid.add(sub2cat);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}
		} else if (requestNumber == Constant.CODE_CLICK_SUBCAT_GRID) {

			String request = value[0];
			response_xml = webAPIRequest.performPost(Constant.Bolliwood_Url,
					request);
			if (response_xml != null && response_xml.getElementsByTagName("list").getLength() > 0) {
				NodeList root = response_xml.getElementsByTagName("list");
				Element childnode_root = (Element) root.item(0);
				arr_wp_subcat_grid = new ArrayList<wallpaper>();
				NodeList nodelist_hdwallpaper = childnode_root
						.getElementsByTagName("hdwallpaper");
				for (int i = 0; i < nodelist_hdwallpaper.getLength(); i++) {

					wallpaper subcat = new wallpaper();
					Element ch_node1 = (Element) nodelist_hdwallpaper.item(i);
					try {

						subcat.check = getValueFromNode(ch_node1, "check");
						subcat.id = getValueFromNode(ch_node1, "id");
						subcat.link = getValueFromNode(ch_node1, "link");
						subcat.name = getValueFromNode(ch_node1, "name");
						subcat.images = getValueFromNode(ch_node1, "images");
						arr_wp_subcat_grid.add(subcat);

					} catch (Exception err) {
						err.printStackTrace();

					}

				}
			}

		}

		return null;
	}

	/**
	 * Runs on the main thread. Only CODE_WP1 hands its list to the activity; the other lists stay
	 * in this task.
	 */
	@Override
	protected void onPostExecute(Long result) {
		if (dialog != null)
			dialog.dismiss();
		if (requestNumber == Constant.CODE_WP1) {
			// The activity receives the list object itself. It is empty when the post returned no
			// document, the reply had no list element, or that element held no hdwallpaper, since
			// the field starts as an empty list.
			activity_ExitActivity.setBackApiResponse(requestNumber, arr_wp1);
		}
	}

	/**
	 * Joins, in order, the node values of the children of the first descendant with this tag. Any
	 * exception returns what was joined so far: a missing tag gives an empty string, and a name
	 * element holding text ab, an empty element b, then text c gives ab, because the element
	 * child's null value makes concat throw before c is reached.
	 */
	String getValueFromNode(Element childNode, String tagName) {
		String strValue = "";
		try {
			Element node = (Element) childNode.getElementsByTagName(tagName)
					.item(0);
			for (int i = 0; i < node.getChildNodes().getLength(); i++)
				strValue = strValue.concat(node.getChildNodes().item(i)
						.getNodeValue());
			return strValue;
		} catch (Exception err) {

		}
		return strValue;
	}

	/**
	 * Null or empty gives 0; anything else goes straight to Integer.parseInt, so "12" gives 12
	 * while " 12" or "1.5" throws NumberFormatException to the caller.
	 */
	int parseIntValue(String strValue) {
		int value = 0;
		if (strValue != null && strValue.length() > 0)
			value = Integer.parseInt(strValue);
		return value;
	}

	/**
	 * Same empty rule; Float.parseFloat trims surrounding whitespace, so " 1.5" gives 1.5, but
	 * "abc" still throws NumberFormatException.
	 */
	float parseFloatValue(String strValue) {
		float value = 0;
		if (strValue != null && strValue.length() > 0)
			value = Float.parseFloat(strValue);
		return value;
	}

	/**
	 * Same rule with Double.parseDouble, so "" gives 0.0 and "2.5" gives 2.5.
	 */
	double parseDoubleValue(String strValue) {
		double value = 0;
		if (strValue != null && strValue.length() > 0)
			value = Double.parseDouble(strValue);
		return value;
	}

}
