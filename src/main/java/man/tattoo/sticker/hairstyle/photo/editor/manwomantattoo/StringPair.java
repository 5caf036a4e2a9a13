package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

/**
 * A mutable pair of strings. Either value may be null, and nothing checks for it.
 */
public class StringPair {

    private String first;

    private String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public String getFirst() {
        return this.first;
    }

    public void setFirst(String str) {
        this.first = str;
    }

    public String getSecond() {
        return this.second;
    }

    public void setSecond(String str) {
        this.second = str;
    }
}
