/*
 * A non-focusable text field whose clicks go to a BankAreaClickListener built with this view, and
 * which can show a dialog listing bank areas from a BankAreaAdapter. addTextChangedListener is
 * overridden to store the watcher instead of attaching it to this field, and createDialogView
 * attaches it to the dialog's search box. setBanks passes a new list to the adapter, item clicks
 * in the dialog go to BankAreaItemClickListener, and listener holds the BankAreaListener set
 * through setLisenter.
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
import com.midario.zztong.hp.model.BankArea;

import java.util.List;

public class HPBankAreaEditView extends EditText {

    com.midario.zztong.hp.adapter.BankAreaAdapter adapter = null;
    private TextWatcher textWatcher;
    private View dialogView;
    private ListView bankList;
    private EditText subBankEdit;
    /**
     * Null when no dialog is open; dismissDialog resets it to null even if dismiss throws.
     */
    private AlertDialog dialog;
    BankAreaListener listener;

    public HPBankAreaEditView(Context context) {
        super(context);
        init();
    }

    public HPBankAreaEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HPBankAreaEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Builds a fresh dialog view on every call, so the list and search box are recreated each time
     * the dialog opens.
     */
    final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(R.string.public_opening_bankProvince_hint);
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
     * Sets the list height to half of ZZTong.screenHeight. The watcher has to be set through
     * addTextChangedListener before this runs, because a later call only replaces the stored
     * field.
     */
    private View createDialogView() {
        dialogView = inflate(getContext(), R.layout.pop_subbank_dialog, null);
        subBankEdit = dialogView.findViewById(R.id.et_subbank);
        subBankEdit.addTextChangedListener(textWatcher);
        bankList = dialogView.findViewById(R.id.sub_bank_list);
        bankList.getLayoutParams().height = ZZTong.screenHeight / 2;
        bankList.setDivider(getResources().getDrawable(R.color.bank_list_view_divider));
        bankList.setDividerHeight(1);
        bankList.setAdapter(adapter);
        bankList.setOnItemClickListener(new BankAreaItemClickListener(this));
        adapter.refresh();
        return dialogView;
    }

    public void init() {
        // Not focusable, so a tap reaches the click listener rather than starting text entry in
        // this field.
        setFocusable(false);
        setOnClickListener(new BankAreaClickListener(this));
        adapter = new com.midario.zztong.hp.adapter.BankAreaAdapter(getContext());
    }

    public synchronized void setBanks(List<BankArea> banks) {
        adapter.setList(banks);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Keeps only the last watcher and does not attach it here; createDialogView later attaches
        // it to the dialog's search field.
        this.textWatcher = watcher;
    }

    public void setLisenter(BankAreaListener lisenter) {
        this.listener = lisenter;
    }

}
