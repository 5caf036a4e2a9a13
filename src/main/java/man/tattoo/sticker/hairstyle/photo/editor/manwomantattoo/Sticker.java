/*
 * Base class for a drawable item placed through a Matrix. Subclasses supply the drawable, its size
 * and its drawing. This class maps the local rectangle, corners and center through the matrix and
 * reads scale and rotation back out of it, and contains() combines the mapped corners with the
 * rotation for hit testing. The matrix field is never assigned here, so it must be set before any
 * mapping method or setMatrix runs.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public abstract class Sticker {

    protected static final String TAG = "Sticker";
    protected Matrix matrix;
    protected boolean flipped;
    /**
     * Reused buffer that getMatrixValue refills with all nine matrix values on every call.
     */
    private float[] matrixValues = new float[9];

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract void setDrawable(Drawable drawable);

    public void recycle() {
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public Matrix getMatrix() {
        // Returns the live matrix, so a caller's edits move the sticker.
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values into the existing matrix, so later changes to the argument don't
        // affect the sticker.
        this.matrix.set(matrix);
    }

    /**
     * Corners come as x,y pairs in the order top-left, top-right, bottom-left, bottom-right. When
     * flipped the x values swap, so each left corner sits at the right edge.
     */
    public float[] getCornerPoints() {
        float width = getWidth();
        float height = getHeight();
        if (!flipped) {
            return new float[]{0.0f, 0.0f, width, 0.0f, 0.0f, height, width, height};
        }
        return new float[]{width, 0.0f, 0.0f, 0.0f, width, height, 0.0f, height};
    }

    public float[] getMappedCorners() {
        float[] temp = new float[8];
        float[] corners = getCornerPoints();
        matrix.mapPoints(temp, corners);
        return temp;
    }

    public float[] mapPoints(float[] points) {
        float[] mappedPoints = new float[points.length];
        matrix.mapPoints(mappedPoints, points);
        return mappedPoints;
    }

    public RectF getBounds() {
        return new RectF(0.0f, 0.0f, getWidth(), getHeight());
    }

    public RectF getMappedBounds() {
        RectF result = new RectF();
        RectF bounds = getBounds();
        matrix.mapRect(result, bounds);
        return result;
    }

    public PointF getCenter() {
        // Integer division runs before the float conversion, so a width of 5 gives a center x of
        // 2.0.
        return new PointF(getWidth() / 2, getHeight() / 2);
    }

    public PointF getMappedCenter() {
        PointF center = getCenter();
        float[] mappedCenter = mapPoints(new float[]{center.x, center.y});
        return new PointF(mappedCenter[0], mappedCenter[1]);
    }

    public float getScale() {
        return getMatrixScale(matrix);
    }

    public float getScaledHeight() {
        return getMatrixScale(matrix) * getHeight();
    }

    public float getScaledWidth() {
        return getMatrixScale(matrix) * getWidth();
    }

    public float getRotation() {
        return getMatrixRotation(matrix);
    }

    public boolean contains(float x, float y) {
        Matrix unrotate = new Matrix();
        // Rotating the mapped corners and the touch point back by the sticker's rotation turns the
        // sticker into an axis-aligned box. A plain rectangle test on RectUtils.boundsOf of those
        // corners then decides the hit.
        unrotate.setRotate(-getRotation());
        float[] src = new float[8];
        float[] dst = new float[2];
        unrotate.mapPoints(src, getMappedCorners());
        unrotate.mapPoints(dst, new float[]{x, y});
        return RectUtils.boundsOf(src).contains(dst[0], dst[1]);
    }

    private float getMatrixScale(@NonNull Matrix matrix) {
        // Index 0 is scale-x and index 3 is skew-y, which are s·cosθ and s·sinθ for scale s and
        // rotation θ. Scale 2 at 30° gives 1.732 and 1, and the root of their squares is 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, 0), 2.0d) + Math.pow(getMatrixValue(matrix, 3), 2.0d));
    }

    private float getMatrixRotation(@NonNull Matrix matrix) {
        // Index 1 is skew-x, −s·sinθ, so atan2 yields −θ in radians, and the constant converts
        // radians to degrees. For 30°, atan2(−1, 1.732) is −30°, and the negation gives 30.
        return (float) -(Math.atan2(getMatrixValue(matrix, 1), getMatrixValue(matrix, 0)) * 57.29577951308232d);
    }

    private float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0L, to = 9L) int i) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[i];
    }
}
