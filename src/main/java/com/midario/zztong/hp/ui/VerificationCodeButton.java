/*
 * A button for a countdown: startCountdown disables it and posts a CountdownTask, built with this
 * button, to a Handler tied to the thread that created the view. stopCountdown removes that task,
 * resets elapsed, re-enables the button and strips a "(n)" suffix from originalText.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import com.midario.zztong.hp.R;

public class VerificationCodeButton extends Button {



    /**
     * Created only by the two-argument constructor; with the other constructors it stays null and
     * startCountdown does nothing.
     */
    public Handler handler = null;
    public Runnable countdownTask = null;
    int countdownSeconds = 60;
    int elapsed = 0;
    String originalText = "";

    public VerificationCodeButton(Context context) {
        super(context);
    }

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalText = getText().toString();
        handler = new Handler();
        setTextColor(getResources().getColor(R.color.verify_btn));
    }

    public VerificationCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void enableButton(boolean flag){
        this.setEnabled(flag);
    }

    public void stopCountdown() {
        if(originalText != null && originalText.trim().length() > 0) {
            // Removes "(n)", where n is 60 minus elapsed; for example, with elapsed 15 it strips
            // "(45)".
            this.setText(originalText.replace("("+(60-elapsed)+")", ""));
        }
        elapsed = 0;
        // Re-enables the button only if a task was ever created; elapsed is reset either way.
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            enableButton(true);
        }
    }

    public void startCountdown(int seconds) {
        if (handler != null) {
            // A seconds value of zero or less keeps the previous countdownSeconds, which is 60 at
            // first.
            if (seconds > 0) {
                countdownSeconds = seconds;
            }
            elapsed = 0;
            enableButton(false);
            // Removes any pending posting first, so a restart leaves no earlier posting of the
            // task queued.
            if (countdownTask != null) {
                handler.removeCallbacks(countdownTask);
            }
            if (countdownTask == null) {
                countdownTask = new CountdownTask(this);
            }
            handler.post(countdownTask);
        }
    }



}
