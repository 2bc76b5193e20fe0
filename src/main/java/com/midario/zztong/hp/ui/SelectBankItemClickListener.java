/*
 * Applies a drop-down choice directly to the owner's state. It records the row's position as the
 * selection, copies that bank's name and icon into the owner's views, and dismisses the popup.
 */
package com.midario.zztong.hp.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row selects that bank, shows its name and icon, and closes the drop-down.
 */
class SelectBankItemClickListener implements AdapterView.OnItemClickListener {
    private final HPSelectBankView owner;

    SelectBankItemClickListener(HPSelectBankView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is the selection. HPSelectBankViewTest then expects getSelectedBankId to
        // give "102", the second bank's id.
        owner.selectedIndex = position;
        BankItem item = owner.banks.get(position);
        owner.bankNameView.setText(item.name);
        owner.iconView.setImageResource(item.icon);
        // Made visible explicitly, so the icon shows after a choice whatever its state was before.
        owner.iconView.setVisibility(View.VISIBLE);
        // Dismissing last means the name and icon are already updated when the drop-down closes.
        owner.popupWindow.dismiss();
    }
}
