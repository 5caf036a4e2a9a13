package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * The sticker editor: shows the framed photo from StickerApplication.cachedBitmap, adds the
 * stickers tapped in the strip, and saves the work area with its stickers as a PNG.
 */
public class Lopatrsdaiou1 extends Activity implements ActionCallback {

    /**
     * The editor on screen, whose stickers clearStickerSelection reaches; null when none is open.
     */
    private static Lopatrsdaiou1 openEditor;
    private RelativeLayout workArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aciopaetrs);
        openEditor = this;

        workArea = (RelativeLayout) findViewById(R.id.Editrelwork);
        ((ImageView) findViewById(R.id.Editimgphoto)).setImageBitmap(StickerApplication.cachedBitmap);

        LinearLayout stickerStrip = (LinearLayout) findViewById(R.id.Editstrlina);
        int side = (int) (64 * getResources().getDisplayMetrics().density);
        for (final int stickerResId : StickerApplication.stickerResIds) {
            ImageView stickerButton = new ImageView(this);
            stickerButton.setImageResource(stickerResId);
            stickerButton.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            stickerButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addSticker(stickerResId);
                }
            });
            stickerStrip.addView(stickerButton);
        }

        findViewById(R.id.Editsavbtns).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStickerSelection();
                String path = ImageUtils.saveBitmap(Lopatrsdaiou1.this, Lopatrsdaiol1.captureView(workArea));
                Toast.makeText(getApplicationContext(), path != null ? "Saved to " + path : "Could not save the photo",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addSticker(int stickerResId) {
        final StickerLayout sticker = new StickerLayout(this, stickerResId, this, null, "sticker",
                String.valueOf(stickerResId));
        workArea.addView(sticker);
        // The random place needs the work area's size, which it has once it is laid out.
        workArea.post(new Runnable() {
            @Override
            public void run() {
                sticker.randomizePosition();
            }
        });
    }

    /**
     * Hides the handles of every sticker in the open editor; does nothing when none is open.
     */
    public static void clearStickerSelection() {
        if (openEditor == null) {
            return;
        }
        for (int i = 0; i < openEditor.workArea.getChildCount(); i++) {
            View child = openEditor.workArea.getChildAt(i);
            if (child instanceof StickerLayout) {
                ((StickerLayout) child).hideHandles();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (openEditor == this) {
            openEditor = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResultWithFlag(int index, boolean flag, String text) {
        StickerApplication.selectedStickerIndex = index;
    }

    @Override
    public void onStart(int index) {
    }

    @Override
    public void onPositionChanged(int index) {
    }

    @Override
    public void onEnd(int index) {
    }

    @Override
    public void onData(Object data) {
    }

    @Override
    public void onResult(int index, String text) {
    }
}
