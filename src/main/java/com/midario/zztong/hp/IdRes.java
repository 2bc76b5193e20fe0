package com.midario.zztong.hp;

public final class IdRes {
    public static final int et_subbank = R.id.et_subbank;
    public static final int sub_bank_list = R.id.sub_bank_list;
    public static final int tfNumber = R.id.tfNumber;
    public static final int progress = R.id.progress;
}
