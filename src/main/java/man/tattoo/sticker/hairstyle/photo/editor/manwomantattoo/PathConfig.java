package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

public class PathConfig {
    /**
     * The folder of photos that the in-app gallery shows: the camera folder.
     */
    public static String folderPath = ImageUtils.cameraDir;
}
