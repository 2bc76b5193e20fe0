/*
 * A layout that shows progress out of 10. setCardNumber sets the child ProgressBar to ten times
 * the count, and updateNumberLabel moves the child tfNumber label along the bar and sets its text
 * to count/10.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midario.zztong.hp.R;

public class SwiperCardProgress extends RelativeLayout {
    AlphaAnimation fadeAnimation = null;
    ProgressBar progressBar = null;

    public SwiperCardProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateNumberLabel(int count) {
        TextView numberLabel = findViewById(R.id.tfNumber);

        int width = getWidth();
        // Splits the width into ten slots; the label is right-aligned and moved left by one slot
        // for each missing count. Example: width 500 and count 3 give a right margin of 350.
        int numberWidth = width / 10;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);

        // At 0, the label stays at the parent's left edge with no margin.
        if (count == 0) {
            params.leftMargin = 0;
        } else {
            params.rightMargin = numberWidth * (10 - count);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        numberLabel.setLayoutParams(params);

        numberLabel.setText(String.format("%d/10", count));

        // Only the first update makes the label visible and fades it in over 200 ms; the animation
        // object is kept afterwards, so later updates only move the label and change its text.
        if (fadeAnimation == null) {

            fadeAnimation = new AlphaAnimation(.1f, 1);
            fadeAnimation.setDuration(200);

            numberLabel.setVisibility(VISIBLE);
            numberLabel.startAnimation(fadeAnimation);
        }
    }

    public void setCardNumber(int cardNumber) {
        Log.e("cardNumber=iCardNumber", "=========" + cardNumber);
        progressBar = findViewById(R.id.progress);
        progressBar.setProgress(cardNumber * 10);
        this.updateNumberLabel(cardNumber);
    }
}
