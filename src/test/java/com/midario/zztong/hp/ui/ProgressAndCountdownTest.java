/*
 * Robolectric tests for VerificationCodeButton's countdown, driven by advancing the main looper's
 * clock, and for SwiperCardProgress, which is given a bar and a label by id and must move both for
 * a given card count.
 */
package com.midario.zztong.hp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midario.zztong.hp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressAndCountdownTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    private VerificationCodeButton button() {
        // The text attribute "Send" is the original text that the countdown appends seconds to and
        // later restores.
        VerificationCodeButton button = new VerificationCodeButton(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Send").build());
        activity.setContentView(button);
        return button;
    }

    @Test
    public void countdownShowsSecondsLeftThenRestores() {
        VerificationCodeButton button = button();
        button.startCountdown(3);
        // The button is disabled right away, before any tick runs.
        assertFalse(button.isEnabled());
        // The first tick runs on idle with 3 seconds left, so the text reads "Send(3)".
        looper.idle();
        assertEquals("Send(3)", button.getText().toString());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("Send(2)", button.getText().toString());
        // Two more seconds run the tick showing 1 and then the one that stops, restoring "Send"
        // and enabling the button.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals("Send", button.getText().toString());
        assertTrue(button.isEnabled());

        // A count of 0 still starts a countdown from 3, as this test expects.
        button.startCountdown(0);
        looper.idle();
        assertEquals("Send(3)", button.getText().toString());
    }

    @Test
    public void stopCountdownEndsItAtOnce() {
        VerificationCodeButton button = button();
        button.startCountdown(5);
        // One second in, 5 minus 1 leaves "Send(4)".
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("Send(4)", button.getText().toString());
        button.stopCountdown();
        assertEquals("Send", button.getText().toString());
        assertTrue(button.isEnabled());
        // Three more seconds bring no further tick, so the stopped countdown stays ended.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals("Send", button.getText().toString());
    }

    @Test
    public void cardNumberMovesBarAndLabel() {
        SwiperCardProgress progress = new SwiperCardProgress(activity, null);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The ids R.id.progress and R.id.tfNumber are how SwiperCardProgress finds its bar and its
        // label.
        bar.setId(R.id.progress);
        TextView label = new TextView(activity);
        label.setId(R.id.tfNumber);
        progress.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progress.addView(label);
        // A width of 500 gives the margins below a known basis.
        activity.setContentView(progress, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        looper.idle();
        assertEquals(500, progress.getWidth());

        // 3 of 10 cards sets the bar to 30 and the label to "3/10".
        progress.setCardNumber(3);
        assertEquals(30, bar.getProgress());
        assertEquals("3/10", label.getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        // The right margin of 350 is 500 minus 30 percent of 500, so the label's right edge sits
        // 150 pixels, 30 percent, across.
        assertEquals(350, params.rightMargin);

        // At 0 the right-alignment rule is removed and the left margin is 0, which puts the label
        // at the start.
        progress.setCardNumber(0);
        params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(0, params.leftMargin);
    }
}
