/*
 * After every change, rebuilds an HPBankCardEdit's whole text from its digits alone through the
 * static group method, which BankCardViewWatcher shares, and records the result on the owner. A
 * flag on the owner stops the rewrite from being handled a second time.
 */
package com.midario.zztong.hp.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows an HPBankCardEdit's digits in groups of four, with the cursor at the end.
 */
class BankCardWatcher implements TextWatcher {
    private final HPBankCardEdit owner;

    BankCardWatcher(HPBankCardEdit owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // editing keeps this watcher from acting on its own rewrite.
        if (owner.editing) {
            return;
        }
        // Set before calling group because group's setText fires afterTextChanged again
        // synchronously; that nested call sees the flag and returns.
        owner.editing = true;
        // Kept on the owner as the latest grouped text. A fully deleted field leaves "".
        owner.text = group(owner, s);
        owner.editing = false;
    }

    /**
     * Rewrites field as the digits of s, one space between groups of four and none at the end,
     * puts the cursor at the end and returns the new text.
     */
    static String group(EditText field, CharSequence s) {
        // Every non-digit is dropped, including earlier spaces, so "6222 02a1" becomes "6222021"
        // before regrouping.
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 5th, 9th, 13th digit and so on, never first or last. For
            // example, 19 digits give "6222 0212 3456 7890 123", 23 characters, and exactly 16
            // digits leave no trailing space.
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        String text = grouped.toString();
        // Rewriting the whole text fires the field's watchers again, which is why callers guard
        // with the owner's editing flag.
        field.setText(text);
        // The cursor always goes to the end, even after an edit in the middle; for the
        // 23-character example it sits at 23.
        field.setSelection(text.length());
        return text;
    }
}
