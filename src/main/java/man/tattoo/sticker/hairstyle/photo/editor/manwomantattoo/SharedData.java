/*
 * Process-wide mutable static fields; both path lists start null until assigned, and selectedIndex
 * starts at 0.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import java.util.ArrayList;

public class SharedData {
    public static ArrayList<String> selectedPaths;
    public static ArrayList<String> stickerPaths;

    public static int selectedIndex;

    public static String tag = "h";
    public static String currentPath;
}
