/*
 * Forwards any click to its owner's showDialog and ignores which view was clicked. The owner
 * passes itself in when it makes this listener.
 */
package com.midario.zztong.hp.ui;

import android.view.View;

/**
 * A tap on the field opens its sub-bank dialog.
 */
class SubBankClickListener implements View.OnClickListener {
    private final HPSubBankEditView owner;

    SubBankClickListener(HPSubBankEditView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDialog();
    }
}
