/*
 * Sticker that draws a Drawable through the inherited transform matrix, sized by the drawable's
 * intrinsic dimensions. draw saves the canvas, applies the matrix, draws into the stored bounds
 * and restores, so the transform does not carry over to later drawing.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class StickerDrawable extends Sticker {

    private Rect bounds;
    private Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.matrix = new Matrix();
        // getWidth and getHeight read the drawable, so this line must run after the drawable is
        // assigned; a null drawable throws here.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }


    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void recycle() {
        super.recycle();
        if (drawable != null) {
            drawable = null;
        }
    }

}
