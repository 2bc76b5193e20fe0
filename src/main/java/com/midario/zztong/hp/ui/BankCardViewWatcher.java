/*
 * Guards against its own rewrite and hands the grouping to BankCardWatcher.group, so
 * HPBankCardEditView formats numbers exactly as HPBankCardEdit does.
 */
package com.midario.zztong.hp.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows an HPBankCardEditView's digits in groups of four, with the cursor at the end.
 */
class BankCardViewWatcher implements TextWatcher {
    private final HPBankCardEditView owner;

    BankCardViewWatcher(HPBankCardEditView owner) {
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
        // group's setText fires this watcher again from inside. With the flag set, that nested
        // call returns at once instead of recursing.
        owner.editing = true;
        // The owner keeps the last grouped string, for example "6222 0212" after eight digits.
        owner.text = BankCardWatcher.group(owner, s);
        owner.editing = false;
    }
}
