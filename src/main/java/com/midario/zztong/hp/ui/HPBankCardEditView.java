/*
 * Plain EditText that registers a BankCardViewWatcher, built with this field, from its
 * constructor; the package-visible text and editing fields start as empty and false.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HPBankCardEditView extends EditText {
    String text = "";
    boolean editing = false;

    public HPBankCardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWatcher();
    }

    public void setupWatcher() {
        this.addTextChangedListener(new BankCardViewWatcher(this));
    }

}
