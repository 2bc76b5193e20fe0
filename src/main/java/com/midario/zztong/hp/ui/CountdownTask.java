/*
 * Runs VerificationCodeButton's countdown as a Runnable that posts itself again on the button's
 * handler. It reads and advances the button's elapsed counter, and calls the button's
 * stopCountdown on the final tick.
 */
package com.midario.zztong.hp.ui;

/**
 * One tick of a VerificationCodeButton's countdown: shows the seconds left and posts itself again
 * a second later, or stops the countdown when the time is up.
 */
class CountdownTask implements Runnable {
    private final VerificationCodeButton button;

    CountdownTask(VerificationCodeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // elapsed counts the ticks shown so far. With countdownSeconds 3, the ticks show 3, 2 and
        // 1 a second apart, and the fourth tick, at three seconds, stops the countdown.
        if (button.elapsed < button.countdownSeconds) {
            button.setText(button.originalText + "(" + (button.countdownSeconds - button.elapsed) + ")");
            button.elapsed++;
            // The same instance goes back on the handler, so one task object serves the whole
            // countdown.
            button.handler.postDelayed(this, 1000);
        } else {
            // The tests show stopCountdown restoring the original text and enabling the button
            // again.
            button.stopCountdown();
        }
    }
}
