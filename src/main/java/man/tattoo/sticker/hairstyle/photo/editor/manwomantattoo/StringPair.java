/*
 * Holds two mutable strings, read and replaced through getters and setters with no checks, so
 * either may be null.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

public class StringPair {

    private String first;

    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return this.second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
