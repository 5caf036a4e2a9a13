/*
 * Sizes an image view so its height follows the drawable's aspect ratio at the width the parent
 * offers, and falls back to normal ImageView measuring if that calculation throws.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AspectImageView extends androidx.appcompat.widget.AppCompatImageView {

    public boolean keepAspect = true;

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();
            // With no drawable the view takes no space at all, 0 by 0.
            if (d == null) {
                setMeasuredDimension(0, 0);
                return;
            }
            int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is intrinsicHeight times width divided by intrinsicWidth in integer math: a
            // 400×300 drawable at width 1080 gives 810. An intrinsic width of 0 throws
            // ArithmeticException into the catch below.
            setMeasuredDimension(measuredWidth, (d.getIntrinsicHeight() * measuredWidth) / d.getIntrinsicWidth());
        } catch (Exception e) {
            // Records that the aspect rule was dropped, then lets the superclass measure normally.
            keepAspect = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
