/*
 * Exercises small custom views hosted by a plain Robolectric Activity: both loading dialogs,
 * AspectImageView's measuring, KeyboardHidingEditText's back key, and StickerLayout's lock, flip,
 * delete, scale handle, selection, colour, opacity and random placement. sticker() builds each
 * StickerLayout with an ActionCallback proxy that logs every call into calls. It then lays the
 * sticker out in a 1000x1000 RelativeLayout, so its size and layout params are real before the
 * test acts.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * The sticker's five handle views, which hideHandles hides and a touch shows again together.
     */
    private static final int[] HANDLES = {R.id.Strviewa, R.id.Strviewc, R.id.Strviewd, R.id.Strviewe, R.id.Strviewf};
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each entry is a callback's method name followed by Arrays.toString of its arguments.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void loadingDialogsAnimateShowMessagesAndDismiss() {
        LoadingDialog a = new LoadingDialog(act);
        // Method references let one helper run the same sequence on both dialog classes.
        check(a::show, a::setMessage, a::hideMessage, a::dismiss);
        ContextLoadingDialog c = new ContextLoadingDialog(act);
        check(c::show, c::setMessage, c::hideMessage, c::dismiss);
    }

    private void check(Runnable show, Consumer<String> message, Consumer<String> hide, Runnable dismiss) {
        show.run();
        Dialog d = ShadowDialog.getLatestDialog();
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) d.findViewById(R.id.Cropprogimgview)).getDrawable();
        TextView text = d.findViewById(R.id.Cropdialtexts);
        assertTrue(d.isShowing());
        assertTrue(anim.isRunning());
        message.accept("Saving");
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Saving", text.getText().toString());
        hide.accept(null);
        assertEquals(View.GONE, text.getVisibility());
        dismiss.run();
        assertFalse(d.isShowing());
        // only a stopped animation stays still when its drawable is shown again
        anim.setVisible(false, false);
        anim.setVisible(true, false);
        assertFalse(anim.isRunning());
    }

    @Test
    public void aspectImageViewTakesItsHeightFromTheDrawable() {
        AspectImageView v = new AspectImageView(act);
        ShapeDrawable d = new ShapeDrawable();
        d.setIntrinsicWidth(400);
        d.setIntrinsicHeight(300);
        v.setImageDrawable(d);
        int w = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST);
        v.measure(w, h);
        assertEquals(1080, v.getMeasuredWidth());
        // Width is taken as given and height follows the drawable: 1080 × 300 / 400 = 810, past
        // the AT_MOST 200 limit.
        assertEquals(810, v.getMeasuredHeight());
        v.setImageDrawable(null);
        v.measure(w, h);
        // With no drawable, both sides measure 0, even against an exact width.
        assertEquals(0, v.getMeasuredWidth());
        assertEquals(0, v.getMeasuredHeight());
    }

    @Test
    public void backHidesTheSoftKeyboard() {
        KeyboardHidingEditText edit = new KeyboardHidingEditText(act, null);
        act.setContentView(edit);
        InputMethodManager imm = act.getSystemService(InputMethodManager.class);
        imm.showSoftInput(edit, 0);
        // onKeyPreIme returns false for both keys, leaving the event to go on; only back hides the
        // keyboard.
        assertFalse(edit.onKeyPreIme(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertFalse(edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    private StickerLayout sticker() {
        // Any ActionCallback method is accepted and logged, and each returns null.
        ActionCallback cb = (ActionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ActionCallback.class}, (p, m, args) -> {
                    calls.add(m.getName() + Arrays.toString(args));
                    return null;
                });
        StickerLayout s = new StickerLayout(act, StickerApplication.stickerResIds[0], cb, null, "sticker", "tag");
        RelativeLayout parent = new RelativeLayout(act);
        parent.addView(s);
        int side = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        parent.measure(side, side);
        parent.layout(0, 0, 1000, 1000);
        return s;
    }

    @Test
    public void lockBlocksFlipAndDeleteWhichOtherwiseWork() {
        StickerLayout s = sticker();
        View parent = (View) s.getParent();
        ImageView img = s.getImageView();
        // While locked, the flip and delete handles do nothing: rotationY stays 0 and the sticker
        // keeps its parent.
        s.setLocked(true);
        s.findViewById(R.id.Strviewe).performClick();
        s.findViewById(R.id.Strviewf).performClick();
        assertEquals(0f, img.getRotationY(), 0);
        assertSame(parent, s.getParent());
        s.setLocked(false);
        s.findViewById(R.id.Strviewe).performClick();
        // Flip toggles the image's rotationY between -180 and 0.
        assertEquals(-180f, img.getRotationY(), 0);
        s.findViewById(R.id.Strviewe).performClick();
        assertEquals(0f, img.getRotationY(), 0);
        s.findViewById(R.id.Strviewf).performClick();
        // Delete removes the sticker from its parent.
        assertNull(s.getParent());
    }

    @Test
    public void scaleHandleResizesARotatedStickerAlongItsOwnAxes() {
        StickerLayout s = sticker();
        s.setRotation(30);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) s.getLayoutParams();
        int width = s.getWidth(), height = s.getHeight(), top = lp.topMargin;
        View handle = s.findViewById(R.id.Strviewd);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        // 100 px down is 50 px along the turned x axis and 86 px along its y axis
        assertEquals(width + 100, lp.width);
        // Each side grows by twice its projection, 2 × 86 = 172, and topMargin moves up by half of
        // that, which keeps the vertical centre; 86.6 is truncated to 86.
        assertEquals(height + 172, lp.height);
        assertEquals(top - 86, lp.topMargin);
    }

    @Test
    public void touchSelectsAndReportsAndOwnCallsApply() {
        StickerLayout s = sticker();
        s.hideHandles();
        // Handles end INVISIBLE rather than GONE.
        for (int id : HANDLES) assertEquals(View.INVISIBLE, s.findViewById(id).getVisibility());
        // A touch down at (156, 156) inside the sticker selects it.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 156, 156, 0));
        for (int id : HANDLES) assertEquals(View.VISIBLE, s.findViewById(id).getVisibility());
        // The exact list also shows that nothing else called back while building, hiding or
        // touching: there is one onResultWithFlag with the image id, true and the tag.
        assertEquals(List.of("onResultWithFlag[" + s.getImageView().getId() + ", true, tag]"), calls);
        s.setColor(Color.RED);
        // setColor keeps the colour as the image view's tag.
        assertEquals(Integer.valueOf(Color.RED), s.getImageView().getTag());
        s.getImageView().setAlpha(0.25f);
        // getOpacity reads the image view's alpha.
        assertEquals(0.25f, s.getOpacity(), 0);
        for (int i = 0; i < 20; i++) {
            // Over 20 random placements, margins stay within 0 to 599 in the 1000 px parent.
            s.randomizePosition();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) s.getLayoutParams();
            assertTrue(lp.leftMargin >= 0 && lp.leftMargin < 600 && lp.topMargin >= 0 && lp.topMargin < 600);
        }
    }
}
