/*
 * A single-method callback with no arguments, so a lambda or a method reference can serve as one.
 */
package com.midario.zztong.hp;

/**
 * Told when the back image of a SwiperCardView is tapped.
 */
public interface BackListener {
    void onBack();
}
