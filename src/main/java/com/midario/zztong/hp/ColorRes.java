package com.midario.zztong.hp;

public final class ColorRes {
    public static final int keyboardnumber = R.color.keyboardnumber;
    public static final int bank_list_view_divider = R.color.bank_list_view_divider;
    public static final int bank_name_hint_color = R.color.bank_name_hint_color;
    public static final int verify_btn = R.color.verify_btn;
}
