/*
 * One callback that receives the chosen BankArea object itself, so both its id and its name reach
 * the caller.
 */
package com.midario.zztong.hp.ui;

import com.midario.zztong.hp.model.BankArea;

/**
 * Told which area was chosen in an HPBankAreaEditView.
 */
public interface BankAreaListener {
    void onBankAreaSelected(BankArea area);
}
