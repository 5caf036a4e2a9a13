/*
 * Callback interface reporting start, position change and end by index, plus data and text
 * results.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

public interface ActionCallback {
    void onStart(int index);

    void onPositionChanged(int index);

    void onEnd(int index);

    void onData(Object data);

    void onResult(int index, String text);

    void onResultWithFlag(int index, boolean flag, String text);

}
