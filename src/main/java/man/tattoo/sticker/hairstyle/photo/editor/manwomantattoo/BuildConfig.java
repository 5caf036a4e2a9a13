package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "1.46";
}
