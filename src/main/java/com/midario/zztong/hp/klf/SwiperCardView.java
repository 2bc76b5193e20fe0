/*
 * Draws a looping card animation on a transparent SurfaceView placed above the window. It draws on
 * a RenderThread that surfaceCreated starts and that surfaceDestroyed stops through destroy. The
 * thread first calls loadBitmaps to decode the images and fix the layout, then calls lockAndDraw
 * repeatedly; each call locks a canvas and passes it to drawFrame. Both modes share slideOffset:
 * in swipe mode a background strip slides right past a slot, and in the other mode the slot slides
 * down, and each run normally pauses, eases back to zero and starts again. setVisibility switches
 * modes under the same surfaceHolder monitor that drawFrame holds, and a release on the top-right
 * image calls the BackListener.
 */
package com.midario.zztong.hp.klf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.midario.framework.DataStore;
import com.midario.framework.LogUtil;
import com.midario.zztong.hp.BackListener;
import com.midario.zztong.hp.R;

public class SwiperCardView extends SurfaceView implements SurfaceHolder.Callback {

    private Context context;
    private Bitmap backgroundBitmap;
    private Bitmap cardBitmap;
    private Bitmap slotBitmap;
    private Bitmap phoneBitmap;
    private Bitmap errorBitmap;
    SurfaceHolder surfaceHolder;
    private int screenWidth;
    private int screenHeight;
    private float backButtonLeft;
    private float backButtonTop;
    private float backButtonRight;
    private float backButtonBottom;
    private BackListener backListener;
    /**
     * Top of the card, background and phone stack; loadBitmaps sets this and cardOffsetY to the
     * smaller of the centred position and the spot just below the back button.
     */
    private int layoutTop = 0;
    /**
     * Pixel size from R.dimen.move_speed, used only as vertical spacing in the stack; the
     * per-frame steps are the local speed values in drawFrame.
     */
    private int moveSpeed = 0;
    private int cardOffsetY = 0;
    /**
     * true selects the swipe animation and the skz card image; false selects the insert animation
     * and the crvpos card image.
     */
    private boolean swiperOn = false;
    /**
     * true while slideOffset is easing back to zero; drawFrame clears it when the offset reaches
     * zero.
     */
    private boolean slideDone = false;
    /**
     * Animation position in pixels: the horizontal shift of the background in swipe mode, or the
     * downward shift of the slot otherwise.
     */
    float slideOffset = 0;
    /**
     * Last value given to setVisibility, -1 until then; in insert mode drawFrame reads it to
     * decide whether the slot holds still.
     */
    private int visibility = -1;
    private RenderThread drawThread = null;
    /**
     * Number of frames that repaint the whole surface and draw the phone and back images; later
     * frames repaint only the animated band.
     */
    private int frameLimit = 200;

    public SwiperCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        surfaceHolder = this.getHolder();
        // A transparent format together with setZOrderOnTop lets the animation sit over the
        // window's content, which is why drawFrame clears each frame to transparent.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);
        setFocusable(true);
        setZOrderOnTop(true);
        frameCount = 0;

        // Only a stored value of exactly "1" starts in swipe mode; null or any other value starts
        // in insert mode.
        String s = (String) DataStore.getInstance().get("onOpenAndEnableSuccess");

        swiperOn = (s != null && s.equals("1"));
    }

    /**
     * Static, so every instance shares it, and each constructor resets it to zero; lockAndDraw
     * increments it once per frame.
     */
    public static int frameCount = 0;

    /**
     * Paints one frame into the canvas that lockAndDraw locked and advances the animation by one
     * step, or does nothing if any of the five bitmaps is missing or recycled. Exceptions are
     * caught and printed, including the InterruptedException that Thread.sleep throws when destroy
     * interrupts. Catching it clears the interrupt flag, so RenderThread's loop stops through
     * running instead.
     */
    private void drawFrame(Canvas canvas) {
        try {

            // Reentrant, since lockAndDraw already holds this monitor; setVisibility takes it too,
            // so mode, offset and card image change only between frames.
            synchronized (surfaceHolder) {
                if (surfaceHolder == null) {

                    return;
                }

                if (canvas == null) {

                    return;
                }
                if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                    return;
                }
                if (cardBitmap == null || cardBitmap.isRecycled()) {
                    return;
                }
                if (slotBitmap == null || slotBitmap.isRecycled()) {
                    return;
                }
                if (phoneBitmap == null || phoneBitmap.isRecycled()) {
                    return;
                }
                if (errorBitmap == null || errorBitmap.isRecycled()) {
                    return;
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                Matrix matrix = new Matrix();

                if (slideDone) {
                    float finalSpeed = 5;

                    // Rewind step: each frame removes a fifth of the offset, or 1 pixel once a
                    // fifth is 1 or less. Starting from 500 the offset goes 400, 320, 256 and so
                    // on, and the last few pixels drop by one per frame.
                    float step = slideOffset / finalSpeed;
                    if (step <= 1) {
                        slideOffset -= 1;
                    } else {
                        slideOffset -= step;
                    }
                    // At zero the rewind ends, and the next frame starts the forward slide again,
                    // so the animation loops.
                    if (slideOffset <= 0) {
                        slideOffset = 0;
                        slideDone = false;
                    }

                }
                // Slot position for swipe mode: below the card, the spacing and the background,
                // raised by 67% of its own height so it overlaps the lower part of the background.
                // Insert mode uses it as the point where the sliding slot stops.
                int slotTop = layoutTop + cardBitmap.getHeight() + moveSpeed + backgroundBitmap.getHeight() - (int) (slotBitmap.getHeight() * 0.67);

                if (swiperOn) {
                    //刷卡

                    double speed = 2.5;
                    if (!slideDone) {
                        // The step is scaled by density; at density 3 the strip moves 7.5 px per
                        // frame.
                        slideOffset += speed * this.getResources().getDisplayMetrics().density;
                    }
                    matrix.postTranslate(slideOffset, layoutTop + cardBitmap.getHeight() + moveSpeed / 2);
                    if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                        return;
                    }
                    if (slotBitmap == null || slotBitmap.isRecycled()) {
                        return;
                    }

                    canvas.drawBitmap(backgroundBitmap, matrix, paint);

                    canvas.drawBitmap(slotBitmap, (screenWidth - slotBitmap.getWidth()) / 2, slotTop, paint);

                    // Ends the slide once the strip passes 80% of the width; with width 1080 and
                    // density 3 that threshold is 864 px, about 116 frames. The 200 ms sleep runs
                    // while the surfaceHolder monitor is held, so setVisibility waits for it.
                    if (slideOffset > screenWidth * 0.8) {
                        Thread.sleep(200);

                        slideDone = true;
                    }

                } else {

                    double speed = 0.8;
                    if (!slideDone) {
                        slideOffset += speed * this.getResources().getDisplayMetrics().density;
                    }

                    // The slot starts just below the card and spacing and moves down by
                    // slideOffset.
                    float slotY = layoutTop + cardBitmap.getHeight() + moveSpeed;
                    slotY += slideOffset;

                    matrix.postTranslate((screenWidth - slotBitmap.getWidth()) / 2, slotY);
                    canvas.drawBitmap(slotBitmap, matrix, paint);
                    // The slot passes slotTop once it has moved roughly the background height
                    // minus 67% of the slot height. When visibility is 2, the step just added is
                    // undone, so the slot stays there and no rewind starts; otherwise the thread
                    // pauses 200 ms and the rewind begins.
                    if (slotY > slotTop) {
                        if (visibility == 2) {
                            slideOffset -= speed * this.getResources().getDisplayMetrics().density;
                        } else {
                            Thread.sleep(200);

                            slideDone = true;
                        }
                    }
                }

                // Drawn after the background and slot, so the card stays on top of them.
                canvas.drawBitmap(cardBitmap, (screenWidth - cardBitmap.getWidth()) / 2, cardOffsetY, paint);

                // Drawn only during the first frameLimit frames, which lock the whole surface;
                // after that these images are not redrawn, and lockAndDraw's smaller band leaves
                // pixels outside it as last posted.
                if (frameCount < frameLimit) {
                    if (phoneBitmap == null || phoneBitmap.isRecycled()) {
                        return;
                    }
                    canvas.drawBitmap(phoneBitmap, (screenWidth - phoneBitmap.getWidth()) / 2, layoutTop + cardBitmap.getHeight() + moveSpeed + backgroundBitmap.getHeight(), paint);
                    LogUtil.debug("devuser", "phoneImage=============start phone==:");
                    // Placed where loadBitmaps puts the back-button bounds: 20dp in from the right
                    // edge and from the top.
                    canvas.drawBitmap(errorBitmap, screenWidth - errorBitmap.getWidth() - 20 * this.getResources().getDisplayMetrics().density, 20 * this.getResources().getDisplayMetrics().density, paint);
                }

                // draw text
                paint.setTextSize(getContext().getResources().getDimension(R.dimen.twenty_sp));
                paint.setColor(getContext().getResources().getColor(R.color.keyboardnumber));
                String s = getContext().getText(R.string.please_ic_swiper_1).toString();
                Rect rect = new Rect();
                paint.getTextBounds(s, 0, s.length(), rect);

                // The first line sits below the slot's box with moveSpeed as the gap.
                float textY = layoutTop + cardBitmap.getHeight() + moveSpeed + backgroundBitmap.getHeight() + slotBitmap.getHeight() + moveSpeed;
                canvas.drawText(s, (screenWidth - rect.width()) / 2, textY, paint);

                // The second baseline is lowered by the first line's bounds bottom plus its
                // height.
                textY = rect.bottom + rect.height() + textY;
                s = getContext().getText(R.string.please_ic_swiper_2).toString();
                rect = new Rect();
                paint.getTextBounds(s, 0, s.length(), rect);
                canvas.drawText(s, (screenWidth - rect.width()) / 2, textY, paint);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Runs on the render thread before the first frame. The card image depends on the current
     * mode. The back-button bounds match where drawFrame places the error bitmap.
     */
    final void loadBitmaps() {

        backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sk);

        if (swiperOn) {
            cardBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.skz);
        } else {
            cardBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.crvpos);
        }

        slotBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.vpos);
        phoneBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.iphone);
        errorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.erro);
        backButtonLeft = screenWidth - errorBitmap.getWidth() - 20 * this.getResources().getDisplayMetrics().density;
        backButtonTop = 20 * this.getResources().getDisplayMetrics().density;
        backButtonBottom = backButtonTop + errorBitmap.getHeight();
        backButtonRight = screenWidth - 20 * this.getResources().getDisplayMetrics().density;
        // Card top just below the back button: the button's height plus 46dp.
        cardOffsetY = (int) (errorBitmap.getHeight() + 46 * this.getResources().getDisplayMetrics().density);
        moveSpeed = getResources().getDimensionPixelSize(R.dimen.move_speed);

        // Centred top for the stack. Example: height 1920, card 300, phone 400, background 200 and
        // spacing 20 give 500; with cardOffsetY 198, both become 198, the smaller value, so the
        // card and the stack start at the same spot.
        layoutTop = (screenHeight - cardBitmap.getHeight() - phoneBitmap.getHeight() - backgroundBitmap.getHeight() - moveSpeed) / 2;
        if (cardOffsetY <= layoutTop) {
            layoutTop = cardOffsetY;
        } else {
            cardOffsetY = layoutTop;
        }

    }

    /**
     * Called in a loop by RenderThread: locks a canvas, draws one frame under the surfaceHolder
     * monitor and posts it. The finally block posts any canvas that was locked, even if drawing
     * threw, so the surface is not left locked.
     */
    final void lockAndDraw() {

        Canvas canvas = null;
        LogUtil.log("Test", "updateUI---devuser-----------");

        // Counted before locking, so the 200th call is the first to lock only the band, and
        // drawFrame sees the same count.
        frameCount++;

        try {

            if (frameCount < frameLimit) {
                canvas = surfaceHolder.lockCanvas(null);
                LogUtil.log("Test", "canvas111---devuser-----------:" + canvas);
            } else {
                // Full-width band from layoutTop to 3 px past the bottom of the background; pixels
                // outside it keep what was last posted.
                Rect rect = new Rect(0, layoutTop, screenWidth, layoutTop + cardBitmap.getHeight() + 3 + moveSpeed + backgroundBitmap.getHeight());
                canvas = surfaceHolder.lockCanvas(rect);

            }
            if (canvas != null) {
                synchronized (surfaceHolder) {

                    drawFrame(canvas);
                }
            } else {
                // No canvas is available, so wait 100 ms to keep the loop from spinning.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release the canvas even if drawing failed
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.log("Test", "surfaceChanged--------------");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread for each surface; surfaceDestroyed stops it through destroy, so each
        // surface lifetime has its own thread.
        drawThread = new RenderThread(this);
        drawThread.start();
        LogUtil.log("Test", "surfaceCreated--start---devuser-----------");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        destroy();
        LogUtil.log("Test", "surfaceDestroyed---devuser-----------");
    }

    public void destroy() {
        // Clearing running stops RenderThread's loop, and interrupt cuts short a sleep in
        // drawFrame or lockAndDraw.
        drawThread.running = false;
        drawThread.interrupt();

        LogUtil.log("Test", "doDestroy-----thread.isDo = false;");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP inside the bounds set by loadBitmaps; until those are set all
        // four are 0, so no point matches. Returning true for every event consumes ACTION_DOWN,
        // which lets the later ACTION_UP reach this view.
        if (event.getAction() == MotionEvent.ACTION_UP && backButtonLeft < event.getX() && event.getX() < backButtonRight && backButtonTop < event.getY() && event.getY() < backButtonBottom) {
            LogUtil.log("Test", "返回按钮-----");
            if (backListener != null) {
                backListener.onBack();
            }

        }
        return true;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
        LogUtil.log("Test", "setBackListener---devuser-----------");
    }

    public void setIsSwiperOn(boolean isSwiper) {
        // Changes only the mode; unlike setVisibility, it leaves slideOffset and cardBitmap as
        // they are.
        swiperOn = isSwiper;

        LogUtil.log("Test", "setIsSwiperOn---devuser-----------");
    }

    @Override
    public void setVisibility(int v) {
        LogUtil.debug("TAG", "SwiperCardView" + v);
        LogUtil.log("Test", "返回按钮-devuser----");
        // Stored even for values that change no mode, because insert mode in drawFrame reads it.
        visibility = v;

        // 1 switches to the swipe animation, GONE to the insert animation; other values change nothing
        boolean isSwiper = true;
        if (v != 1) {
            if (v != GONE) {
                return;
            }
            isSwiper = false;
        }

        // Held like drawFrame, so a frame never sees the mode, offset and card half switched.
        synchronized (surfaceHolder) {
            if (isSwiper != swiperOn) {
                swiperOn = isSwiper;
                slideOffset = 0;
                if (swiperOn) {
                    cardBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.skz);

                } else {
                    cardBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.crvpos);
                }
            }
        }
    }
}
