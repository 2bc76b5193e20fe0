/*
 * Robolectric tests for SwiperCardView in native graphics mode. A holder whose lockCanvas wraps
 * one shared bitmap lets each test draw frames itself and read the pixels back. The tests cover
 * the insert and swipe animations, switching between them, a touch on the error image calling the
 * back listener, and the surface callbacks starting and ending a render thread that draws on its
 * own.
 */
package com.midario.zztong.hp.klf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.midario.framework.DataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screen is 320x470 at density 1. With the placeholder images the card is drawn at
 * x 80-240, y 75-175; the swipe background starts at y 185 and the insert slot at y 195.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwiperCardViewTest {
    /**
     * ARGB colours compared with getPixel results: the card in insert mode, the card in swipe
     * mode, the swipe background and the insert slot.
     */
    private static final int CARD_INSERT = 0xFF6A1B9A;
    private static final int CARD_SWIPE = 0xFF1565C0;
    private static final int BACKGROUND = 0xFF4CAF50;
    private static final int SLOT = 0xFFFF9800;

    /** A holder whose canvas draws on a bitmap, counting the frames locked. */
    static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * One bitmap the size of the screen in the class comment, 320x470, reused by every
         * lockCanvas call, so the checks read what all the frames drawn so far left on it.
         */
        final Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        /**
         * Atomic because in the render-thread test the drawing thread increments it while the test
         * thread polls it.
         */
        final AtomicInteger locks = new AtomicInteger();

        @Override
        public Canvas lockCanvas(Rect dirty) {
            locks.incrementAndGet();
            return new Canvas(frame);
        }
    }

    /**
     * New for each test, since JUnit makes a new instance of the test class for every test method.
     */
    private final BitmapHolder holder = new BitmapHolder();

    @After
    public void clearFlag() {
        // The swipe-mode value goes into the DataStore instance shared through getInstance;
        // removing it after each test keeps it from reaching views built by later tests.
        DataStore.getInstance().remove("onOpenAndEnableSuccess");
    }

    private SwiperCardView loadedView() {
        SwiperCardView view = new SwiperCardView(RuntimeEnvironment.getApplication(), null);
        // Assigned before loadBitmaps so that frames land on the test bitmap, with the test
        // deciding how many are drawn by calling lockAndDraw itself.
        view.surfaceHolder = holder;
        view.loadBitmaps();
        return view;
    }

    private void draw(SwiperCardView view, int frames) {
        for (int i = 0; i < frames; i++) {
            view.lockAndDraw();
        }
    }

    private int pixel(int x, int y) {
        return holder.frame.getPixel(x, y);
    }

    @Test
    public void insertModeDrawsCardAndMovesSlotDown() {
        SwiperCardView view = loadedView();
        draw(view, 1);
        // (160, 125) is the card's centre: x is midway between 80 and 240, and y is midway between
        // 75 and 175.
        assertEquals(CARD_INSERT, pixel(160, 125));
        // y 200 lies 5 pixels inside the slot, which starts at y 195; y 245 is not reached yet.
        assertEquals(SLOT, pixel(160, 200));
        assertNotEquals(SLOT, pixel(160, 245));

        draw(view, 30);
        // After 30 more frames the slot has moved down to cover y 245 and no longer covers y 200.
        assertEquals(SLOT, pixel(160, 245));
        assertNotEquals(SLOT, pixel(160, 200));
    }

    @Test
    public void swipeModeFromDataStoreSlidesBackgroundSideways() {
        // Set before the view is built, so the first frame already shows swipe mode.
        DataStore.getInstance().put("onOpenAndEnableSuccess", "1");
        SwiperCardView view = loadedView();
        draw(view, 1);
        assertEquals(CARD_SWIPE, pixel(160, 125));
        // x 10 at y 200 lies in the background, which starts at y 185.
        assertEquals(BACKGROUND, pixel(10, 200));

        draw(view, 40);
        // After 40 frames the background has slid sideways: it no longer covers x 10 but does
        // cover x 250.
        assertNotEquals(BACKGROUND, pixel(10, 200));
        assertEquals(BACKGROUND, pixel(250, 200));
    }

    @Test
    public void setVisibilitySwitchesModeAndCard() {
        SwiperCardView view = loadedView();
        // This test expects 1 to switch to swipe mode, changing both the card and the background.
        view.setVisibility(1);
        draw(view, 1);
        assertEquals(CARD_SWIPE, pixel(160, 125));
        assertEquals(BACKGROUND, pixel(10, 200));

        // 8 brings back insert mode: the insert card returns and the background is gone from x 10.
        view.setVisibility(8);
        draw(view, 1);
        assertEquals(CARD_INSERT, pixel(160, 125));
        assertNotEquals(BACKGROUND, pixel(10, 200));
    }

    @Test
    public void liftOnErrorImageGoesBack() {
        SwiperCardView view = loadedView();
        AtomicInteger backs = new AtomicInteger();
        view.setBackListener(backs::incrementAndGet);

        // The error image is drawn at x 260-300, y 20-60.
        view.dispatchTouchEvent(lift(200, 300));
        assertEquals(0, backs.get());
        view.dispatchTouchEvent(lift(280, 50));
        assertEquals(1, backs.get());
    }

    private static MotionEvent lift(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is sent, with no down event first, so the back listener must react to the
        // lift alone.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void surfaceCallbacksStartAndEndRenderThread() throws InterruptedException {
        SwiperCardView view = new SwiperCardView(RuntimeEnvironment.getApplication(), null);
        // The bitmap holder receives the frames, while the callbacks are given the shadow's fake
        // holder.
        view.surfaceHolder = holder;
        ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(view).getFakeSurfaceHolder();
        // Calls each registered callback by hand, as the system does when the surface is created.
        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            callback.surfaceCreated(fake);
        }
        RenderThread thread = null;
        // The thread is found among all live threads by its type and its owner.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof RenderThread && ((RenderThread) t).owner == view) {
                thread = (RenderThread) t;
            }
        }
        // Waits up to five seconds for three locked frames, which shows the thread keeps drawing
        // on its own.
        long end = System.currentTimeMillis() + 5000;
        while (holder.locks.get() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(holder.locks.get() >= 3);

        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            // Destroying the surface must end the thread; join waits at most five seconds before
            // the check.
            callback.surfaceDestroyed(fake);
        }
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
