/*
 * Background thread that calls the owner's loadBitmaps once, then calls lockAndDraw repeatedly
 * until running becomes false or the thread is interrupted; the view's destroy does both.
 */
package com.midario.zztong.hp.klf;

import com.midario.framework.LogUtil;

class RenderThread extends Thread {
    final SwiperCardView owner;
    public volatile boolean running = true;

    RenderThread(SwiperCardView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadBitmaps();

        LogUtil.log("Test", "doDestroy-----thread.isDo :" + running);
        LogUtil.log("Test", "!this.isInterrupted() :" + (!this.isInterrupted()));
        while (running && !this.isInterrupted()) {
            owner.lockAndDraw();
        }

    }
}
