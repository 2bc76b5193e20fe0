/*
 * A non-focusable text field whose clicks go to a SubBankClickListener built with this view, and
 * which can show a dialog listing sub-banks from a SubBankAdapter. addTextChangedListener is
 * overridden to store the watcher instead of attaching it to this field, and createDialogView
 * attaches it to the dialog's search box. setBanks passes a list to the adapter, item clicks go to
 * SubBankItemClickListener, and listener holds the SubBankListener set through setLisenter.
 * dismiss is a public entry to dismissDialog.
 */
package com.midario.zztong.hp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.midario.zztong.hp.R;
import com.midario.zztong.hp.ZZTong;
import com.midario.zztong.hp.model.SubBank;

import java.util.List;

public class HPSubBankEditView extends EditText {

    SubBankListener listener;
    com.midario.zztong.hp.adapter.SubBankAdapter adapter = null;
    private TextWatcher textWatcher;
    private View dialogView;
    private ListView subBankList;
    private EditText subBankEdit;
    /**
     * Package-visible; null when no dialog is open, and dismissDialog resets it to null even if
     * dismiss throws.
     */
    AlertDialog dialog;

    public HPSubBankEditView(Context context) {
        super(context);
        init();
    }

    public HPSubBankEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HPSubBankEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Builds a new dialog view on every call, so the list, search box and watcher binding are
     * recreated each time.
     */
    final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(R.string.public_opening_bank_hint);
        builder.setView(createDialogView());
        dialog = builder.create();
        dialog.show();
    }

    final void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
    }

    /**
     * Sets the list height to half of ZZTong.screenHeight. The watcher has to be set before this
     * runs, because a later addTextChangedListener only replaces the stored field.
     */
    private View createDialogView() {
        dialogView = inflate(getContext(), R.layout.pop_subbank_dialog, null);
        subBankEdit = dialogView.findViewById(R.id.et_subbank);
        subBankEdit.addTextChangedListener(textWatcher);
        subBankList = dialogView.findViewById(R.id.sub_bank_list);
        subBankList.getLayoutParams().height = ZZTong.screenHeight / 2;
        subBankList.setDivider(getResources().getDrawable(R.color.bank_list_view_divider));
        subBankList.setDividerHeight(1);
        subBankList.setAdapter(adapter);
        subBankList.setOnItemClickListener(new SubBankItemClickListener(this));
        adapter.refresh();
        return dialogView;
    }

    public void dismiss() {
        dismissDialog();
    }

    public synchronized void setBanks(List<SubBank> banks) {
        adapter.setList(banks);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public void init() {
        // Not focusable, so a tap reaches the click listener rather than starting text entry in
        // this field.
        setFocusable(false);
        setOnClickListener(new SubBankClickListener(this));
        adapter = new com.midario.zztong.hp.adapter.SubBankAdapter(getContext());
    }

    public void setLisenter(SubBankListener lisenter) {
        this.listener = lisenter;
    }
}
