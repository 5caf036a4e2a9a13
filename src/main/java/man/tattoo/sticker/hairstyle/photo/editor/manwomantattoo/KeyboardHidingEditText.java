/*
 * An EditText that hides the soft keyboard when the back key reaches it before the input method
 * does. onKeyPreIme asks the InputMethodManager to hide input for this view's window, then returns
 * false so the back event still goes on to normal handling.
 */
package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHidingEditText extends EditText
{

	Context context;

	public KeyboardHidingEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			InputMethodManager manager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(this.getWindowToken(), 0);
		}
		return false;
	}
}
