/*
 * Hosts one sticker image with five handle buttons inside a RelativeLayout and edits its own
 * placement within a RelativeLayout parent. Dragging the frame changes its margins. The scale
 * handle changes width, height and margins around a fixed center. The rotate handle sets the view
 * rotation about the frame center, and the flip and delete handles mirror the image or remove the
 * frame. The gestures share dragOffsetX/Y and the layoutParams object, each recording start values
 * on DOWN and applying them on MOVE. The locked flag blocks every edit.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class StickerLayout extends RelativeLayout {

    public static String logTag = "l";
    public LayoutInflater inflater;

    private String type;
    private RelativeLayout stickerFrame;
    RelativeLayout rootLayout;
    private LayoutParams layoutParams;
    private ImageView contentImage;
    private ImageView flipButton;
    private ImageView scaleButton;
    private ImageView rotateButton;
    private ImageView layerButton;
    private ImageView deleteButton;
    /**
     * Meaning depends on the gesture. For a frame drag it is the raw touch point minus the
     * margins, and for the scale handle it is the raw DOWN point. For the rotate handle it is the
     * vector from the frame center to the DOWN point, with y pointing up.
     */
    private int dragOffsetX, dragOffsetY;
    private RelativeLayout parentLayout;
    private ActionCallback callback;
    private Bitmap textBitmap;
    private Context context;
    /**
     * Frame center in parent coordinates, recorded on a rotate-handle DOWN.
     */
    private int pivotX, pivotY;
    /**
     * Size, rotation and margins captured on DOWN, so each MOVE applies changes relative to the
     * gesture start rather than piling up.
     */
    private int startWidth, startHeight;
    float startRotation;
    private int startLeftMargin, startTopMargin;
    /**
     * When true, drag, scale, rotate, flip and delete do nothing, though a frame touch still
     * selects the sticker and calls the callback.
     */
    private boolean locked = false;

    public interface StickerCallback {
        public void onAction();
    }
    Bitmap bitmapCache;
    int itemIndex, stickerCount;
    int offset;
    String label;
    float scale = 1.0f;
    String resultTag;
    boolean flag;
    int slotIndex;
    Bitmap altBitmap;
    String[] names;

    /**
     * Inflates the handle layout into itself and shows the bitmap when type equals "text" ignoring
     * case, or the drawable resource otherwise. It then takes a fresh id and wires the listeners,
     * and the frame starts at 312 by 312 pixels.
     */
    @SuppressLint("ClickableViewAccessibility")
    public StickerLayout(final Context context, int drawableResId, ActionCallback callback,
                         Bitmap inputBitmap , String type, String resultTag ) {
        super(context);
        this.resultTag=resultTag;
        this.callback = callback;
        this.textBitmap = inputBitmap;
        this.type = type;
        this.context = context;
        stickerFrame = this;
        dragOffsetX = 0;
        dragOffsetY = 0;
        pivotX = 0;
        pivotY = 0;

        // creates the layout used as "handles" for the sticker
        inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.aciopaetrl, this, true);

        // initialise all the visible elements of the sticker
        flipButton = (ImageView) findViewById(R.id.Strviewe);
        rotateButton = (ImageView) findViewById(R.id.Strviewc);
        scaleButton = (ImageView) findViewById(R.id.Strviewd);
        layerButton = (ImageView) findViewById(R.id.Strviewa);
        deleteButton = (ImageView) findViewById(R.id.Strviewf);
        layoutParams = new RelativeLayout.LayoutParams(312, 312);

        stickerFrame.setLayoutParams(layoutParams);
        contentImage = (ImageView) findViewById(R.id.Strviewb);

        if (this.type.equalsIgnoreCase("text")) {
            contentImage.setImageBitmap(textBitmap);
        } else {
            contentImage.setImageResource(drawableResId);
        }

        // The counter is bumped first, so the first sticker's image gets id 1. Flip finds the
        // image by this id, and touches report it to the callback.
        StickerConstants.idCounter++;
        contentImage.setId(StickerConstants.idCounter);

        stickerFrame.setOnTouchListener(new OnTouchListener() {

            final GestureDetector detector = new GestureDetector(StickerLayout.this.context, new GestureDetector.SimpleOnGestureListener() {
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            public boolean onTouch(View v, MotionEvent e) {
                // Every touch, even when locked, clears the selection through Lopatrsdaiou1 and
                // shows this sticker's handles. It then reports the image id, a flag that is false
                // for text and true otherwise, and resultTag.
                Lopatrsdaiou1.clearStickerSelection();
                showHandles();
                if (StickerLayout.this.type.equalsIgnoreCase("text")) {
                    StickerLayout.this.callback.onResultWithFlag(StickerLayout.this.contentImage.getId(), false, StickerLayout.this.resultTag);
                } else {
                    StickerLayout.this.callback.onResultWithFlag(StickerLayout.this.contentImage.getId(), true, StickerLayout.this.resultTag);
                }

                if (!StickerLayout.this.locked) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            int x_cord = (int) e.getRawX();
                            int y_cord = (int) e.getRawY();
                            // The parent must be a RelativeLayout, or this cast throws.
                            StickerLayout.this.parentLayout = (RelativeLayout) StickerLayout.this.getParent();
                            // A new left margin is accepted only if at least a third of the frame
                            // stays inside horizontally. For a 312-pixel frame it must lie above
                            // −208 and below the parent width minus 104. A rejected axis keeps its
                            // old margin while the other still moves.
                            if ((x_cord - StickerLayout.this.dragOffsetX) > (-(StickerLayout.this.stickerFrame.getWidth() * 2 / 3))
                                    && (x_cord - StickerLayout.this.dragOffsetX) < (StickerLayout.this.parentLayout.getWidth() - StickerLayout.this.stickerFrame.getWidth() / 3)) {
                                StickerLayout.this.layoutParams.leftMargin = x_cord - StickerLayout.this.dragOffsetX;
                            }
                            if ((y_cord - StickerLayout.this.dragOffsetY) > -(StickerLayout.this.stickerFrame.getHeight() * 2 / 3)
                                    && (y_cord - StickerLayout.this.dragOffsetY) < (StickerLayout.this.parentLayout.getHeight() - StickerLayout.this.stickerFrame.getHeight() / 3)) {
                                StickerLayout.this.layoutParams.topMargin = y_cord - StickerLayout.this.dragOffsetY;
                            }
                            // Large negative right and bottom margins stop RelativeLayout from
                            // squeezing the frame near the parent's right or bottom edge.
                            StickerLayout.this.layoutParams.rightMargin = -9999999;
                            StickerLayout.this.layoutParams.bottomMargin = -9999999;
                            StickerLayout.this.stickerFrame.setLayoutParams(StickerLayout.this.layoutParams);
                            break;

                        case MotionEvent.ACTION_DOWN:
                            StickerLayout.this.stickerFrame.invalidate();
                            detector.onTouchEvent(e);
                            // Raises this frame above its sibling stickers.
                            StickerLayout.this.stickerFrame.bringToFront();
                            StickerLayout.this.stickerFrame.performClick();
                            // Storing the touch point minus the margins lets MOVE keep the grabbed
                            // spot under the finger.
                            StickerLayout.this.dragOffsetX = (int) (e.getRawX() - StickerLayout.this.layoutParams.leftMargin);
                            StickerLayout.this.dragOffsetY = (int) (e.getRawY() - StickerLayout.this.layoutParams.topMargin);
                            break;
                        case MotionEvent.ACTION_UP:
                        default:
                            break;
                    }
                }
                return true;
            }
        });

        scaleButton.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent e) {
                // Returns true while locked, so the handle still consumes the touch without
                // resizing.
                if (StickerLayout.this.locked) {
                    return StickerLayout.this.locked;
                }
                int x_cord = (int) e.getRawX();
                int y_cord = (int) e.getRawY();
                StickerLayout.this.layoutParams = (RelativeLayout.LayoutParams) StickerLayout.this.stickerFrame.getLayoutParams();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The drag vector from the DOWN point is projected onto the frame's
                        // rotated x and y axes to get deltaX and deltaY.
                        float theta_new = (float) Math.toDegrees(Math.atan2(y_cord - StickerLayout.this.dragOffsetY, x_cord - StickerLayout.this.dragOffsetX));
                        if (theta_new < 0.0f) {
                            theta_new += 360.0f;
                        }
                        int a = x_cord - StickerLayout.this.dragOffsetX;
                        int b = y_cord - StickerLayout.this.dragOffsetY;
                        double hypolen_new = Math.sqrt((a * a) + (b * b));
                        // Subtracting the frame's rotation from the drag angle measures the drag
                        // along the frame's own axes. With rotation 0, a drag 50 px right gives
                        // deltaX 50 and deltaY 0.
                        int deltaX = (int) (hypolen_new * Math.cos(Math.toRadians(theta_new - StickerLayout.this.stickerFrame.getRotation())));
                        int deltaY = (int) (hypolen_new * Math.sin(Math.toRadians(theta_new - StickerLayout.this.stickerFrame.getRotation())));
                        // Width grows by twice deltaX while the left margin drops by deltaX, so
                        // the frame widens equally on both sides about a fixed center. A 312-wide
                        // frame dragged 50 px right becomes 412 wide with its left margin at
                        // start−50.
                        int updatedWidth = (deltaX * 2) + StickerLayout.this.startWidth;
                        int updatedHeight = (deltaY * 2) + StickerLayout.this.startHeight;
                        // Each axis changes only while its new size exceeds 150 pixels, so a
                        // resize to 150 or less is ignored.
                        if (updatedWidth > 150) {
                            StickerLayout.this.layoutParams.width = updatedWidth;
                            StickerLayout.this.layoutParams.leftMargin = StickerLayout.this.startLeftMargin - deltaX;
                        }
                        if (updatedHeight > 150) {
                            StickerLayout.this.layoutParams.height = updatedHeight;
                            StickerLayout.this.layoutParams.topMargin = StickerLayout.this.startTopMargin - deltaY;
                        }
                        StickerLayout.this.stickerFrame.setLayoutParams(StickerLayout.this.layoutParams);
                        // Fires the frame's long-click handling on every resize step.
                        StickerLayout.this.stickerFrame.performLongClick();
                        break;

                    case MotionEvent.ACTION_DOWN:
                        StickerLayout.this.stickerFrame.invalidate();
                        StickerLayout.this.dragOffsetX = x_cord;
                        StickerLayout.this.dragOffsetY = y_cord;
                        // These start values feed every later MOVE, so the result depends only on
                        // the distance from DOWN.
                        StickerLayout.this.startWidth = StickerLayout.this.stickerFrame.getWidth();
                        StickerLayout.this.startHeight = StickerLayout.this.stickerFrame.getHeight();
                        int[] location = new int[2];
                        StickerLayout.this.stickerFrame.getLocationOnScreen(location);
                        StickerLayout.this.startLeftMargin = StickerLayout.this.layoutParams.leftMargin;
                        StickerLayout.this.startTopMargin = StickerLayout.this.layoutParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return true;
            }
        });

        rotateButton.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent e) {
                if (StickerLayout.this.locked) {
                    return StickerLayout.this.locked;
                }
                StickerLayout.this.layoutParams = (RelativeLayout.LayoutParams) StickerLayout.this.stickerFrame.getLayoutParams();
                StickerLayout.this.parentLayout = (RelativeLayout) StickerLayout.this.getParent();
                // Touch points are shifted into the parent's coordinates to match the margin-based
                // pivot.
                int[] rootLocation = new int[2];
                StickerLayout.this.parentLayout.getLocationOnScreen(rootLocation);
                int x_cord = ((int) e.getRawX()) - rootLocation[0];
                int y_cord = ((int) e.getRawY()) - rootLocation[1];
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The angle of the DOWN vector minus the angle of the current vector, both
                        // with y up, is positive for a clockwise drag, matching setRotation.
                        // Starting right of center and moving straight below gives 0 − (−90) = 90.
                        int angle = (int) (Math.toDegrees(Math.atan2(StickerLayout.this.dragOffsetY, StickerLayout.this.dragOffsetX)) - Math.toDegrees(Math.atan2(StickerLayout.this.pivotY - y_cord, x_cord - StickerLayout.this.pivotX)));
                        // Brings the difference into 0–360 before it is added to the starting
                        // rotation, and the sum is reduced mod 360.
                        if (angle < 0) {
                            angle += 360;
                        }
                        StickerLayout.this.stickerFrame.setRotation((StickerLayout.this.startRotation + angle) % 360.0f);
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_DOWN:
                        StickerLayout.this.stickerFrame.invalidate();
                        StickerLayout.this.startRotation = StickerLayout.this.stickerFrame.getRotation();
                        // The pivot is the frame center from margins and size. A View rotates
                        // about its center by default, so this point stays fixed while turning.
                        StickerLayout.this.pivotX = StickerLayout.this.layoutParams.leftMargin + (StickerLayout.this.getWidth() / 2);
                        StickerLayout.this.pivotY = StickerLayout.this.layoutParams.topMargin + (StickerLayout.this.getHeight() / 2);
                        StickerLayout.this.dragOffsetX = x_cord - StickerLayout.this.pivotX;
                        // y is measured upward, pivot minus touch, to match atan2's orientation.
                        StickerLayout.this.dragOffsetY = StickerLayout.this.pivotY - y_cord;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        flipButton.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            public void onClick(View v) {
                if (!locked) {
                    ImageView flippedImageView = (ImageView) findViewById(contentImage.getId());
                    float rotation = flippedImageView.getRotationY();
                    // Toggles a 180° turn about the vertical axis, mirroring the image left to
                    // right. Any angle other than −180 becomes −180.
                    rotation = rotation == -180.0f ? 0.0f : -180.0f;
                    flippedImageView.setRotationY(rotation);
                    flippedImageView.invalidate();
                    requestLayout();
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (!locked) {
                    parentLayout = (RelativeLayout) getParent();
                    // The parent's click handling runs before this frame is removed from it.
                    parentLayout.performClick();
                    parentLayout.removeView(stickerFrame);
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the handles' space, so hiding them doesn't change the frame size.
     */
    public void hideHandles() {
        flipButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        scaleButton.setVisibility(INVISIBLE);
        layerButton.setVisibility(INVISIBLE);
        deleteButton.setVisibility(INVISIBLE);
    }

    public ImageView getImageView() {
        return contentImage;
    }

    @SuppressLint("NewApi")
    public float getOpacity() {
        return contentImage.getAlpha();
    }

    /**
     * Drops the cached bitmap reference, then fires the frame's long-click handling.
     */
    public void clearBitmapCache() {
        bitmapCache = null;
        stickerFrame.performLongClick();
    }

    public void setColor(int colorValue) {
        // Stores the value as the image's tag, then fires the frame's long-click handling.
        contentImage.setTag(colorValue);
        stickerFrame.performLongClick();
    }

    public void setLocked(boolean lockFlag) {
        locked = lockFlag;
    }

    public void incrementCount() {
        stickerCount++;
    }

    public void randomizePosition() {
        parentLayout = (RelativeLayout) getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerFrame.getLayoutParams();
        // Places the frame at a random spot that leaves 400 pixels at the right and bottom, so a
        // parent height of 1000 gives a top margin in [0, 600). The parent must already be laid
        // out, and one smaller than 400 yields negative margins.
        params.topMargin = (int) (Math.random() * (parentLayout.getHeight() - 400));
        params.leftMargin = (int) (Math.random() * (parentLayout.getWidth() - 400));
        stickerFrame.setLayoutParams(params);
    }

    public void showHandles() {
        flipButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        scaleButton.setVisibility(VISIBLE);
        layerButton.setVisibility(VISIBLE);
        deleteButton.setVisibility(VISIBLE);
    }
}
