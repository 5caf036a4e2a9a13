/*
 * Wraps a translucent, non-cancelable Dialog that shows a frame animation with an optional
 * message. The constructor builds everything once through init. show starts the animation and
 * opens the dialog, setMessage and hideMessage toggle the text, and dismiss stops the animation
 * before closing. The Context passed in must be an Activity, because its layout inflater is
 * reached through a cast.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ContextLoadingDialog {

    private ImageView progressImage;

    private AnimationDrawable animation;

    private Dialog dialog;

    private TextView messageText;

    private Context context;

    public ContextLoadingDialog(Context context) {
        this.context = context;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        this.dialog = new Dialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window features must be requested before content is set, so this call has to precede
        // setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Throws ClassCastException if the context is not an Activity.
        this.dialog.setContentView(((Activity) this.context).getLayoutInflater().inflate(R.layout.aciopaetro,
                null));
        // Back presses don't close it, so only dismiss does.
        this.dialog.setCancelable(false);
        this.progressImage = (ImageView) this.dialog.findViewById(R.id.Cropprogimgview);
        this.messageText = (TextView) this.dialog.findViewById(R.id.Cropdialtexts);
        // The progress image's drawable must be an AnimationDrawable, or construction fails with a
        // ClassCastException.
        this.animation = (AnimationDrawable) this.progressImage.getDrawable();
        // Binding the callback to the image view and marking the drawable visible lets start()
        // redraw frames in that view.
        this.animation.setCallback(this.progressImage);
        this.animation.setVisible(true, true);
    }

    public void show() {
        // Skipping when already showing keeps repeated show calls from restarting the animation or
        // opening the dialog twice.
        if (this.animation != null && !this.dialog.isShowing()) {
            this.animation.start();
            this.dialog.show();
        }
    }

    public void setMessage(String message) {
        if (this.messageText != null) {
            this.messageText.setVisibility(View.VISIBLE);
            this.messageText.setText(message);
        }
    }

    public void hideMessage(String message) {
        if (this.messageText != null) {
            this.messageText.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        // Stops the animation before closing so frames no longer update.
        if (this.animation != null) {
            this.animation.stop();
        }
        this.dialog.dismiss();
    }
}
