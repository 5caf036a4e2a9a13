/*
 * Shows a translucent, non-cancelable progress Dialog with a frame animation and an optional text
 * line, built once in the constructor from an Activity. show starts the animation and opens the
 * dialog only when it isn't already showing. dismiss stops the animation and then closes it.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog {

    private ImageView progressImage;

    private AnimationDrawable animation;

    private Dialog dialog;

    private TextView messageText;

    private Activity activity;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come before setContentView, since window features can't be requested once content
        // is added.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(this.activity.getLayoutInflater().inflate(R.layout.aciopaetro, null));
        // The dialog can't be closed by the user, so dismiss is the only way out.
        this.dialog.setCancelable(false);
        this.progressImage = (ImageView) this.dialog.findViewById(R.id.Cropprogimgview);
        this.messageText = (TextView) this.dialog.findViewById(R.id.Cropdialtexts);
        // Fails during construction unless the layout's progress image holds an AnimationDrawable.
        this.animation = (AnimationDrawable) this.progressImage.getDrawable();
        // Attaching the image as callback lets the animation invalidate that view on each frame.
        this.animation.setCallback(this.progressImage);
        this.animation.setVisible(true, true);
    }

    public void show() {
        // The isShowing check makes repeated show calls harmless.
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
        // GONE removes the text from layout, so the dialog shrinks to the animation alone.
        if (this.messageText != null) {
            this.messageText.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (this.animation != null) {
            this.animation.stop();
        }
        this.dialog.dismiss();
    }
}
