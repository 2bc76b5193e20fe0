/*
 * A text field that installs itself as its only input filter and allows only edits that keep the
 * content a non-negative decimal no greater than maxMoney, with at most two decimals. It also
 * registers a MoneyFocusListener built with this field.
 */
package com.midario.zztong.hp.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.midario.framework.ui.HPEditText;

public class MoneyEdit extends HPEditText implements InputFilter {

    private int maxMoney = 1000000;

    public MoneyEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFilters(new InputFilter[]{this});
        this.setOnFocusChangeListener(new MoneyFocusListener(this));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest
            , int dstart, int dend) {
        String content = source.toString();
        // Deleting a range that contains the point: if the remaining digits joined together exceed
        // maxMoney, "." replaces the range instead. Example with maxMoney 1000000: deleting the
        // point from 99999.99 would leave 9999999, so the point stays.
        if (dend > dstart) {
            String deleteStr = dest.toString().substring(dstart, dend);
            if (deleteStr.indexOf(".") != -1) {
                String money = (dest.toString().substring(0, dstart) + dest.toString().substring(dend))
                        .replace(".", "");
                if(!TextUtils.isEmpty(money)){
                if (Double.parseDouble(money) > maxMoney) {
                    return ".";
                }}
            }
        }

        // A second decimal point is rejected, whether in the field or in the typed text itself.
        if (dest.toString().indexOf(".") != -1 && source.toString().indexOf(".") != -1
                || content.indexOf(".") != content.lastIndexOf(".")) {
            return "";
        }
        // Rejects anything other than digits and the point, such as a minus sign or letters.
        if (!TextUtils.isDigitsOnly(content.replace(".", ""))) {
            return "";
        }
        // target is dest with its range dstart to dend replaced by source.
        StringBuffer sufBuffer = new StringBuffer();
        sufBuffer.append(dest);
        sufBuffer.replace(dstart, dend, content);
        String target = sufBuffer.toString();
        // Allows a lone point so that typing can go on to a value such as .5.
        if(target.equals(".")){
            return source;
        }
        // Returning "" replaces the edited range with nothing, which drops typed text but lets a
        // deletion happen, so an empty field is allowed. Example with maxMoney 1000000: typing 1
        // after 100000 gives 1000001 and is refused.
        if (target.equals("") || Double.parseDouble(target) > maxMoney) {
            return "";
        }
        int pointIndex = target.indexOf(".");
        if (pointIndex != -1) {
            // Example: typing 5 after 12.34 would give three decimals, so it is refused.
            int length = target.substring(pointIndex + 1).length();
            if (length > 2) {
                return "";
            }
        }
        return source;
    }

    public void setMaxMoney(int maxMoney) {
        this.maxMoney = maxMoney;
    }
}
