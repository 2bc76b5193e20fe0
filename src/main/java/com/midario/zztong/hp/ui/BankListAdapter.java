/*
 * Builds the drop-down rows in code: each row is a horizontal LinearLayout, centred vertically,
 * holding an icon and then a name. The count and the items are read from the owner's banks list on
 * every call, so the rows follow that list's current contents. Positions double as item ids.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The drop-down's rows: one for each of the owner's banks, with its icon and name.
 */
class BankListAdapter extends BaseAdapter {
    private final HPSelectBankView owner;
    private final Context context;

    BankListAdapter(HPSelectBankView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        return owner.banks.size();
    }

    @Override
    public BankItem getItem(int position) {
        return owner.banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There are no stable ids; the position is the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row was built by this method, so the cast and the child order below hold. A
        // null row means there is none to reuse.
        LinearLayout row = (LinearLayout) convertView;
        // Children are added in a fixed order, the image at 0 and the name at 1. The binding below
        // and HPSelectBankViewTest both rely on that order.
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(new ImageView(context));
            TextView name = new TextView(context);
            // Black is set explicitly instead of being left to the default text colour.
            name.setTextColor(Color.BLACK);
            row.addView(name);
        }
        // Both children are rebound on every call, since a reused row still shows the bank it last
        // held.
        BankItem item = getItem(position);
        ((ImageView) row.getChildAt(0)).setImageResource(item.icon);
        ((TextView) row.getChildAt(1)).setText(item.name);
        return row;
    }
}
