/*
 * Widens a box, which starts inverted at the infinities, by each x,y pair of a flat array.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.graphics.RectF;

public class RectUtils {

    /**
     * The smallest box holding every x,y pair of the array.
     */
    public static RectF boundsOf(float[] points) {
        RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Pairs are read at i-1 and i, so {3,5,1,9} gives left 1, top 5, right 3, bottom 9, and an
        // empty array returns the inverted box.
        for (int i = 1; i < points.length; i += 2) {
            bounds.left = Math.min(bounds.left, points[i - 1]);
            bounds.right = Math.max(bounds.right, points[i - 1]);
            bounds.top = Math.min(bounds.top, points[i]);
            bounds.bottom = Math.max(bounds.bottom, points[i]);
        }
        return bounds;
    }
}
