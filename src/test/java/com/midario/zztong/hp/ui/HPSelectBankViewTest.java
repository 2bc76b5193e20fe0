/*
 * One Robolectric test that walks HPSelectBankView from hint to choice. The hint comes from a
 * string resource, and no id is selected at first. A click opens a popup as wide as the view,
 * holding a ListView of the given banks. Tapping a row shows that bank's name and icon, reports
 * its id and closes the popup.
 */
package com.midario.zztong.hp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midario.zztong.hp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HPSelectBankViewTest {

    @Test
    public void dropDownListsBanksAndReportsChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HPSelectBankView view = new HPSelectBankView(activity);
        // Laid out at full width, and the looper idled, so the view has a non-zero width for the
        // popup to match.
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        view.setBankHints(R.string.public_opening_bank_hint);
        assertEquals(activity.getString(R.string.public_opening_bank_hint), view.bankNameView.getHint().toString());
        // No bank has been chosen yet, so the id is null.
        assertNull(view.getSelectedBankId());

        // Icons are drawable resource ids; the second bank's icon is checked after the choice.
        view.setBanks(Arrays.asList(new BankItem("101", "Bank A", R.drawable.sk),
                new BankItem("102", "Bank B", R.drawable.erro)));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.popupWindow.isShowing());
        // Guards the next check, since a zero-width view would match a zero-width popup.
        assertTrue(view.getWidth() > 0);
        assertEquals(view.getWidth(), view.popupWindow.getWidth());

        ListView list = (ListView) view.popupWindow.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 1 without a reused view; its child at index 1 is the name.
        LinearLayout row = (LinearLayout) list.getAdapter().getView(1, null, list);
        assertEquals("Bank B", ((TextView) row.getChildAt(1)).getText().toString());

        // performItemClick at position 1 runs SelectBankItemClickListener for the second bank.
        list.performItemClick(row, 1, 1);
        assertEquals("Bank B", view.bankNameView.getText().toString());
        assertEquals(View.VISIBLE, view.iconView.getVisibility());
        // The icon must be the one created from the chosen bank's resource.
        assertEquals(R.drawable.erro, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("102", view.getSelectedBankId());
        assertFalse(view.popupWindow.isShowing());
    }
}
