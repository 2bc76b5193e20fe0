package com.midario.zztong.hp;

public final class StringRes {
    public static final int please_ic_swiper_1 = R.string.please_ic_swiper_1;
    public static final int please_ic_swiper_2 = R.string.please_ic_swiper_2;
    public static final int public_opening_bank_hint = R.string.public_opening_bank_hint;
    public static final int public_opening_bankProvince_hint = R.string.public_opening_bankProvince_hint;
}
