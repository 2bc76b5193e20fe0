/*
 * Acts only when focus leaves the MoneyEdit: empty text stays empty, a lone point is cleared, and
 * anything else is parsed and rewritten with exactly two decimals.
 */
package com.midario.zztong.hp.ui;

import android.view.View;

import java.util.Locale;

/**
 * When the field loses focus, an amount is shown with two decimals and a lone "." is cleared.
 */
class MoneyFocusListener implements View.OnFocusChangeListener {
    private final MoneyEdit owner;

    MoneyFocusListener(MoneyEdit owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus changes nothing, so the text stays as typed while the user edits it.
            return;
        }
        String amount = owner.getText().toString();
        // A lone point is not a number to Double.parseDouble, so it is cleared instead of parsed.
        if (amount.equals(".")) {
            owner.setText("");
        } else if (!amount.isEmpty()) {
            // Locale.US forces a point as the separator whatever the default locale; a German
            // default, for example, would otherwise give "12,00". Traced: "12." becomes "12.00"
            // and ".5" becomes "0.50".
            owner.setText(String.format(Locale.US, "%.2f", Double.parseDouble(amount)));
        }
    }
}
