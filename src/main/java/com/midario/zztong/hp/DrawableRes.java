package com.midario.zztong.hp;

public final class DrawableRes {
    public static final int sk = R.drawable.sk;
    public static final int skz = R.drawable.skz;
    public static final int crvpos = R.drawable.crvpos;
    public static final int vpos = R.drawable.vpos;
    public static final int iphone = R.drawable.iphone;
    public static final int erro = R.drawable.erro;
    public static final int pull_down_box = R.drawable.pull_down_box;
    public static final int pull_down = R.drawable.pull_down;
    public static final int block_bg = R.drawable.block_bg;
}
