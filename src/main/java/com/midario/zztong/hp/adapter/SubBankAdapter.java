/*
 * The adapter behind the sub-bank picker's list. Rows use the platform's single-text layout, which
 * shows each SubBank through toString, that is, its name. setList replaces the whole contents.
 */
package com.midario.zztong.hp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.midario.zztong.hp.model.SubBank;

import java.util.List;

/**
 * The sub-bank picker's list: one row a SubBank, showing its name.
 */
public class SubBankAdapter extends ArrayAdapter<SubBank> {

    public SubBankAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * Clearing first means the rows show only the new list, never old and new together.
     * ArrayAdapter notifies its views on each change by default, so rows update while a dialog is
     * open, as the picker test checks.
     */
    public void setList(List<SubBank> list) {
        clear();
        addAll(list);
    }

    /**
     * Redraws the rows from the current contents without changing them.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
