/*
 * Reads the chosen branch back from the owner's adapter by row position. It then works on the
 * owner's text, listener and dialog directly, in a fixed order.
 */
package com.midario.zztong.hp.ui;

import android.view.View;
import android.widget.AdapterView;

import com.midario.zztong.hp.model.SubBank;

/**
 * A tap on a row fills the field with the sub-bank's name, tells the listener and closes the
 * dialog.
 */
class SubBankItemClickListener implements AdapterView.OnItemClickListener {
    private final HPSubBankEditView owner;

    SubBankItemClickListener(HPSubBankEditView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter, so position 1 is the second branch passed to
        // setBanks, as in the picker test.
        SubBank subBank = owner.adapter.getItem(position);
        owner.setText(subBank.name);
        // The listener is optional: without one, the field is still filled and the dialog still
        // closes.
        if (owner.listener != null) {
            owner.listener.onSubBankSelected(subBank);
        }
        // Closing comes last, and the text is set before the listener runs, so the listener can
        // already read the field's new name.
        owner.dismissDialog();
    }
}
