package com.rendavan.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "send code" button: while it runs the button shows the seconds left and cannot
 * be tapped; at the end it gets its text back and can be tapped again.
 */
public class CustomTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence text;

    public CustomTimer(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
