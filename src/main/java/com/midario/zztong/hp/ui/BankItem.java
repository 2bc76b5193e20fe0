/*
 * A plain value for one bank in the drop-down. The adapter reads its name and icon for the rows,
 * and the selection reports its id.
 */
package com.midario.zztong.hp.ui;

/**
 * A bank in HPSelectBankView's drop-down: its id, its name and its icon (a drawable resource).
 */
public class BankItem {
    public String id;
    public String name;
    /**
     * A drawable resource id, passed straight to ImageView.setImageResource.
     */
    public int icon;

    public BankItem(String id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
