/*
 * Robolectric tests for HPBankAreaEditView and HPSubBankEditView, which share one flow checked by
 * the open and chooseSecond helpers. A tap opens an AlertDialog that lists the given items under a
 * title. Text typed in its search box reaches watchers added to the field. A row tap fills the
 * field and reports the item, and setBanks on an open dialog updates its rows. A watcher that
 * appends every text it sees into typed records what reached the field's watchers.
 */
package com.midario.zztong.hp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.midario.zztong.hp.R;
import com.midario.zztong.hp.ZZTong;
import com.midario.zztong.hp.model.BankArea;
import com.midario.zztong.hp.model.SubBank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BankPickersTest {
    /**
     * Built per test instance through Robolectric's activity lifecycle, so each test sets its own
     * content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects every text the watcher sees; the tests reset it before reopening a dialog.
     */
    private final StringBuilder typed = new StringBuilder();
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            typed.append(s);
        }
    };

    /** Taps the field and checks the dialog: its title, its two rows and its list's height. */
    private AlertDialog open(EditText field, int title, String first, String second) {
        field.performClick();
        // Idling the main looper lets the dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        // Both pickers use the same list id and search box id, so one helper can check either.
        ListView list = dialog.findViewById(R.id.sub_bank_list);
        assertEquals(Arrays.asList(first, second), rows(list));
        // Checked first because with a height of 0 the half-height check would pass anyway, as 0/2
        // is 0.
        assertTrue(ZZTong.screenHeight > 0);
        // The list is sized to half the screen height, for example 400 for 800 pixels.
        assertEquals(ZZTong.screenHeight / 2, list.getLayoutParams().height);

        ((EditText) dialog.findViewById(R.id.et_subbank)).setText("Shan");
        // Text typed in the dialog's search box arrives at the watchers added to the field, which
        // is how the test sees it.
        assertEquals("Shan", typed.toString());
        return dialog;
    }

    /** Taps the second row and checks that it filled the field, reached the listener and closed. */
    private static void chooseSecond(AlertDialog dialog, EditText field, List<?> chosen, Object second) {
        ListView list = dialog.findViewById(R.id.sub_bank_list);
        // performItemClick at position 1 runs the item click listener for the second row, with no
        // view.
        list.performItemClick(null, 1, 1);
        // Both models' toString returns the name, so the field must show that name.
        assertEquals(second.toString(), field.getText().toString());
        // Exactly one listener call, with the very object passed to setBanks.
        assertEquals(Collections.singletonList(second), chosen);
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the labels from the adapter instead of the row views, using each item's toString.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    @Test
    public void areaPickerHandsBackChosenArea() {
        HPBankAreaEditView field = new HPBankAreaEditView(activity);
        activity.setContentView(field);
        List<BankArea> chosen = new ArrayList<>();
        // The listener collects each chosen area; setLisenter is the name the field exposes.
        field.setLisenter(chosen::add);
        field.addTextChangedListener(watcher);
        BankArea shanghai = new BankArea("31", "Shanghai");
        // Order matters: Shanghai is at position 1, the row that chooseSecond taps.
        field.setBanks(Arrays.asList(new BankArea("11", "Beijing"), shanghai));

        AlertDialog dialog = open(field, R.string.public_opening_bankProvince_hint, "Beijing", "Shanghai");
        chooseSecond(dialog, field, chosen, shanghai);

        // Clears what the first round left in typed, so the next open sees only "Shan".
        typed.setLength(0);
        dialog = open(field, R.string.public_opening_bankProvince_hint, "Beijing", "Shanghai");
        // Replacing the list while the dialog is open must update its rows at once.
        field.setBanks(Collections.singletonList(new BankArea("50", "Chongqing")));
        assertEquals(Collections.singletonList("Chongqing"), rows(dialog.findViewById(R.id.sub_bank_list)));
    }

    @Test
    public void subBankPickerHandsBackChosenBranchAndDismisses() {
        HPSubBankEditView field = new HPSubBankEditView(activity);
        activity.setContentView(field);
        List<SubBank> chosen = new ArrayList<>();
        // The listener collects each chosen branch; East branch is at position 1, the row that
        // chooseSecond taps.
        field.setLisenter(chosen::add);
        field.addTextChangedListener(watcher);
        SubBank east = new SubBank("2", "East branch");
        field.setBanks(Arrays.asList(new SubBank("1", "West branch"), east));

        AlertDialog dialog = open(field, R.string.public_opening_bank_hint, "West branch", "East branch");
        chooseSecond(dialog, field, chosen, east);

        typed.setLength(0);
        // Clears nothing here: typed was reset just before reopening, so the next open sees only
        // "Shan".
        dialog = open(field, R.string.public_opening_bank_hint, "West branch", "East branch");
        // Replacing the list while the dialog is open must update its rows at once.
        field.setBanks(Collections.singletonList(new SubBank("3", "North branch")));
        assertEquals(Collections.singletonList("North branch"), rows(dialog.findViewById(R.id.sub_bank_list)));
        // field.dismiss closes the open dialog from outside it.
        field.dismiss();
        assertFalse(dialog.isShowing());
    }
}
