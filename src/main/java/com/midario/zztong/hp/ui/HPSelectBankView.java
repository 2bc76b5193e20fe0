/*
 * A horizontal row made of a hidden icon, the bank name text, a 2 px divider and a drop-down
 * arrow, with a PopupWindow that holds a ListView of BankItem entries. Clicks on the row go to
 * SelectBankClickListener and list item clicks go to SelectBankItemClickListener, both built with
 * this view. showPopup opens the list as a drop-down as wide as the given anchor.
 * getSelectedBankId resolves selectedIndex against the current banks list.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midario.zztong.hp.R;

import java.util.ArrayList;
import java.util.List;

public class HPSelectBankView extends LinearLayout {

    /**
     * -1 means nothing is chosen; getSelectedBankId treats any index outside banks as no
     * selection.
     */
    int selectedIndex = -1;
    /**
     * Replaced by reference, not copied, when setBanks is called.
     */
    List<BankItem> banks = new ArrayList<>(2);

    PopupWindow popupWindow;
    ImageView iconView;
    TextView bankNameView;
    private ImageView arrowView;

    public HPSelectBankView(Context context) {
        super(context);
        initViews();
    }

    public HPSelectBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);

        iconView = new ImageView(getContext());
        iconView.setClickable(false);
        iconView.setVisibility(View.GONE);

        arrowView = new ImageView(getContext());
        arrowView.setClickable(false);
        arrowView.setImageResource(R.drawable.pull_down);

        bankNameView = new TextView(getContext());
        bankNameView.setClickable(false);
        bankNameView.setTextColor(Color.BLACK);
        bankNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.normal_text_size));
        bankNameView.setHintTextColor(getResources().getColor(R.color.bank_name_hint_color));

        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.block_bg);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 makes the name take all the space left by the icon, divider and
        // arrow.
        LayoutParams bankNameParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        bankNameParam.leftMargin = (int)getResources().getDimension(R.dimen.interval_controls);
        addView(bankNameView, bankNameParam);

        ImageView divider = new ImageView(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.bank_list_view_divider));
        addView(divider,new LayoutParams(2,  LayoutParams.MATCH_PARENT));

        LayoutParams arrowParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        arrowParam.leftMargin = arrowParam.rightMargin = (int)getResources().getDimension(R.dimen.interval_controls);
        addView(arrowView, arrowParam);
        setOnClickListener(new SelectBankClickListener(this));

        popupWindow = new PopupWindow(getContext());
        // Height follows the list, while the width is set on each showPopup call.
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pull_down_box));

        ListView listView = new ListView(getContext());
        listView.setDivider(getResources().getDrawable(R.color.bank_list_view_divider));
        listView.setDividerHeight(1);
        listView.setAdapter(new BankListAdapter(this, getContext()));
        listView.setOnItemClickListener(new SelectBankItemClickListener(this));

        // The ListView is the content view; setBanks relies on this to reach the adapter.
        popupWindow.setContentView(listView);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * Does nothing if the popup is already showing; otherwise it sizes the popup to the anchor's
     * current width and shows it just below the anchor.
     */
    final void showPopup(View view) {
        if (!popupWindow.isShowing()) {

            popupWindow.setWidth(view.getWidth());
            popupWindow.showAsDropDown(view);
        }

    }

    /**
     * Swaps in the new list and tells the adapter from initViews, reached through the popup's
     * content view, to refresh. selectedIndex is kept as it was, so getSelectedBankId returns null
     * if it now falls outside the new list.
     */
    public synchronized void setBanks(List<BankItem> banks) {
        this.banks = banks;
        ((BankListAdapter) ((ListView) popupWindow.getContentView()).getAdapter()).notifyDataSetChanged();
    }

    public String getSelectedBankId() {
        // Example: with two banks, index 1 returns the second bank's id, while -1 or 2 returns
        // null.
        if (selectedIndex < 0 || selectedIndex >= banks.size()) {
            return null;
        }
        BankItem item = banks.get(selectedIndex);
        return item.id;
    }

    public void setBankHints(int textId){
        bankNameView.setHint(textId);
    }
}
