/*
 * Holds one wallpaper record's text fields; every field but check starts empty.
 */
package mg.mirror.photo.reflection.utils;

public class wallpaper {
    public String id = "";
    public String link = "";
    public String name = "";
    public String images = "";
    public String applink = "";
    public String check;
}
