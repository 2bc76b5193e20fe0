package com.midario.zztong.hp;

public final class LayoutRes {
    public static final int pop_subbank_dialog = R.layout.pop_subbank_dialog;
}
