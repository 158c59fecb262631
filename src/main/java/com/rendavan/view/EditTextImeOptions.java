package com.rendavan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * A multi-line EditText whose keyboard still shows the action button of its imeOptions instead
 * of a return key.
 */
public class EditTextImeOptions extends AppCompatEditText {

    public EditTextImeOptions(Context context) {
        super(context);
    }

    public EditTextImeOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Multi-line fields set this flag, which hides the action button.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
