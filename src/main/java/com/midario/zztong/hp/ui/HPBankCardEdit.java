/*
 * Text field that registers a BankCardWatcher, built with this field, from its constructor; the
 * package-visible text and editing fields start as empty and false.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.midario.framework.ui.HPEditText;

public class HPBankCardEdit extends HPEditText {
    String text = "";
    boolean editing = false;

    public HPBankCardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWatcher();
    }

    public void setupWatcher() {
        this.addTextChangedListener(new BankCardWatcher(this));
    }

}
