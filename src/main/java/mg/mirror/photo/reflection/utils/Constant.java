/*
 * Collects shared app-wide values as public static fields: integer request codes, URLs of XML
 * feeds, an image size and an XML template for one wallpaper record. None are final, so any code
 * can reassign them at runtime.
 */
package mg.mirror.photo.reflection.utils;

public class Constant {
    /**
     * Codes 100 through 700 are all distinct, so each one can mark a different origin of a result.
     */
    public static int CODE_WP = 100;
    public static int CODE_CLICK_GRID = 200;
    public static int CODE_CLICK_SUBCAT = 300;
    public static int CODE_CLICK_SUBCAT_GRID = 500;
    public static int CODE_CLICK_SUBTOSUBCAT = 400;
    public static int CODE_CLICK_SUBTOSUBCAT_GRID = 600;
    public static int CODE_WP1 = 700;

    public static String Common_link = "";
    public static String Common_Tital = "";
    public static String Common_view_link = "";
    public static String Common_more_link = "https://content.example/files/mirrorreflection.xml";


    public static String Wallpaper_Url = "https://content.example/files/wallpaper.xml";


    public static String Bolliwood_Url = "https://content.example/files/actress.xml";
    public static String Bolliwood_Url1 = "https://content.example/files/actress2.xml";
    public static String Actors_Url = "https://content.example/files/Actors.xml";
    public static String Amitabh_Url = "https://content.example/files/Amitabh_Bachhan.xml";
    public static String Ranbir_Url = "https://content.example/files/Ranbir_Kapoor.xml";
    public static String Salman_Url = "https://content.example/files/Salman_Khan.xml";

    public static String Shahid_Url = "https://content.example/files/Shahid_Kapoor.xml";
    public static String Shahrukh_Url = "https://content.example/files/Shahrukh_Khan.xml";



    public static int REQUIRED_IMG_SIZE = 250;
    /**
     * A String.format template with six %s slots, filled in order: check, id, link, name, images,
     * applink. The values are inserted without XML escaping.
     */
    public static String WL_xml_req = "<hdwallpaper><check>%s</check>" +
            "<id>%s</id><link>%s</link><name>%s</name>" +
            "<images>%s</images>" +
            "<applink>%s</applink>" +
            "</hdwallpaper>";
}
