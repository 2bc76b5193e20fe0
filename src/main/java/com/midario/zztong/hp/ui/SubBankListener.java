/*
 * One callback that receives the chosen SubBank object itself, so both its id and its name reach
 * the caller.
 */
package com.midario.zztong.hp.ui;

import com.midario.zztong.hp.model.SubBank;

/**
 * Told which sub-bank was chosen in an HPSubBankEditView.
 */
public interface SubBankListener {
    void onSubBankSelected(SubBank subBank);
}
