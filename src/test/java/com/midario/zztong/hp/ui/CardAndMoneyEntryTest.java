/*
 * Robolectric tests for the two card-number fields and for MoneyEdit. The card fields must group
 * digits in fours while typing and deleting. MoneyEdit's typing rules are checked by replacing
 * ranges of its text, and its focus listener must tidy the amount even under a default locale that
 * writes decimals with a comma.
 */
package com.midario.zztong.hp.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CardAndMoneyEntryTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cardNumberIsGroupedByFourWhileTypingAndDeleting() {
        // Both field classes run the same script; edit is kept so its text field can be checked at
        // the end.
        HPBankCardEdit edit = new HPBankCardEdit(activity, null);
        for (EditText field : new EditText[]{edit, new HPBankCardEditView(activity, null)}) {
            for (char digit : "6222021234567890123".toCharArray()) {
                // Appended one digit at a time so that each keystroke goes through the watcher, as
                // typing would.
                field.append(String.valueOf(digit));
            }
            // 19 digits make four full groups and one group of three: 23 characters, with the
            // cursor after the last.
            assertEquals("6222 0212 3456 7890 123", field.getText().toString());
            assertEquals(23, field.getSelectionStart());

            // Deleting the last three digits also removes the space that would then trail, because
            // group rebuilds from the digits and never ends with a space.
            for (int i = 0; i < 3; i++) {
                Editable text = field.getText();
                text.delete(text.length() - 1, text.length());
            }
            assertEquals("6222 0212 3456 7890", field.getText().toString());
            while (field.length() > 0) {
                Editable text = field.getText();
                text.delete(text.length() - 1, text.length());
            }
            assertEquals("", field.getText().toString());
        }
        // Once everything is deleted, the watcher's recorded text is empty too.
        assertEquals("", edit.text);
    }

    private MoneyEdit money(String amount) {
        MoneyEdit edit = new MoneyEdit(activity, null);
        edit.setText(amount);
        return edit;
    }

    private static String replace(MoneyEdit edit, int start, int end, String typed) {
        // Edits through Editable.replace so that the field's input rules judge the change; a
        // refused edit leaves the text unchanged.
        edit.getText().replace(start, end, typed);
        return edit.getText().toString();
    }

    @Test
    public void moneyFilterRules() {
        // Refused edits: a second point, a third decimal and a letter each leave the text as it
        // was.
        assertEquals("12.5", replace(money("12.5"), 4, 4, "."));
        assertEquals("12.55", replace(money("12.55"), 5, 5, "1"));
        assertEquals("12", replace(money("12"), 2, 2, "a"));

        MoneyEdit max = money("1000000");
        // 10000001 is refused by default but allowed once the maximum is raised to 20000000.
        assertEquals("1000000", replace(max, 7, 7, "1"));
        max.setMaxMoney(20000000);
        assertEquals("10000001", replace(max, 7, 7, "1"));

        // Without its point 12345.67 would be over the maximum, so the point stays.
        assertEquals("12345.67", replace(money("12345.67"), 5, 6, ""));
        // Deleting a digit before the point is allowed, because 1234.67 stays under the maximum.
        assertEquals("1234.67", replace(money("12345.67"), 4, 5, ""));

        // Replacing a selection is judged on the result: all of 500000 becomes 9; "25" in 1.25
        // becomes 3, giving 1.3; and "5.6" in 12345.67 becomes 9, giving 123497, which is within
        // the maximum.
        assertEquals("9", replace(money("500000"), 0, 6, "9"));
        assertEquals("1.3", replace(money("1.25"), 2, 4, "3"));
        assertEquals("123497", replace(money("12345.67"), 4, 7, "9"));
        // A paste with two points is refused as a whole, leaving the field empty.
        assertEquals("", replace(money(""), 0, 0, "1.2.3"));
    }

    @Test
    public void focusLossTidiesAmountInAnyLocale() {
        Locale saved = Locale.getDefault();
        // The German default locale writes decimals with a comma, so passing here shows that the
        // formatting ignores the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            LinearLayout layout = new LinearLayout(activity);
            MoneyEdit edit = new MoneyEdit(activity, null);
            EditText other = new EditText(activity);
            layout.addView(edit);
            // Two focusable fields in the content view let focus move off the MoneyEdit.
            layout.addView(other);
            activity.setContentView(layout);
            // Each pair is the typed text and the text after focus loss: "12." and ".5" are
            // completed, while a lone point and an empty field both end empty.
            String[][] cases = {{"12", "12.00"}, {"12.", "12.00"}, {".5", "0.50"}, {".", ""}, {"", ""}};
            for (String[] c : cases) {
                // Focus is given back first so that each case gets a fresh focus loss.
                edit.requestFocus();
                edit.setText(c[0]);
                // While the field has focus, the text stays exactly as typed.
                assertEquals(c[0], edit.getText().toString());
                other.requestFocus();
                assertEquals(c[1], edit.getText().toString());
            }
        } finally {
            // Restored in finally so that other tests never run under the German locale, even if
            // an assertion fails.
            Locale.setDefault(saved);
        }
    }
}
