/*
 * Reads the chosen area back from the owner's adapter by row position. It then works on the
 * owner's text, listener and dialog directly, in a fixed order.
 */
package com.midario.zztong.hp.ui;

import android.view.View;
import android.widget.AdapterView;

import com.midario.zztong.hp.model.BankArea;

/**
 * A tap on a row fills the field with the area's name, tells the listener and closes the dialog.
 */
class BankAreaItemClickListener implements AdapterView.OnItemClickListener {
    private final HPBankAreaEditView owner;

    BankAreaItemClickListener(HPBankAreaEditView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter, so position 1 is the second area passed to
        // setBanks, as in the picker test.
        BankArea area = owner.adapter.getItem(position);
        owner.setText(area.name);
        // The listener is optional: without one, the field is still filled and the dialog still
        // closes.
        if (owner.listener != null) {
            owner.listener.onBankAreaSelected(area);
        }
        // Closing comes last, and the text is set before the listener runs, so the listener can
        // already read the field's new name.
        owner.dismissDialog();
    }
}
