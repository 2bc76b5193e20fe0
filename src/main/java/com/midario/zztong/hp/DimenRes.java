package com.midario.zztong.hp;

public final class DimenRes {
    public static final int twenty_sp = R.dimen.twenty_sp;
    public static final int move_speed = R.dimen.move_speed;
    public static final int normal_text_size = R.dimen.normal_text_size;
    public static final int interval_controls = R.dimen.interval_controls;
}
