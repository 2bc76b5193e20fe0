/*
 * Routes a click to the owner's showPopup, passing the clicked view, which is where the drop-down
 * is anchored.
 */
package com.midario.zztong.hp.ui;

import android.view.View;

/**
 * A tap opens the drop-down under the tapped view.
 */
class SelectBankClickListener implements View.OnClickListener {
    private final HPSelectBankView owner;

    SelectBankClickListener(HPSelectBankView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showPopup(v);
    }
}
