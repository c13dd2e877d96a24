/*
 * Draws a horizontal check-in progress bar with milestone icons at the 7, 14 and 30 marks, and
 * reports taps on those icons or on the filled bar. onLayout fixes the width and band height, and
 * callers supply maxCount, currentCount, the three icon drawables and their rotation angles.
 * onDraw shifts the canvas to the vertical middle, fills the track with a gradient up to the
 * progress fraction, and records each icon's hit rectangle. onTouchEvent tests those rectangles
 * when the finger lifts, so taps can only match after at least one draw.
 */
package com.dalreno.lkslib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.a07gameuser.lkslib.R;
import com.dalreno.lkslib.Utils.MetricUtil;

/**
 * 签到进度图
 */
public class SiginView extends View {
    /**
     * Two gradient stops, running from the left end of the full width to its right end.
     */
    private static final int[] SECTION_COLORS = new int[]
            {
                    Color.parseColor("#FFAD6D"), Color.parseColor("#FF4843")
            };
    /**
     * mHeight is the fixed bar band height, not the view's height, which is mViewHeight.
     */
    private int mHeight, mWidth, mViewHeight;
    int bottom, dex;
    private Paint mPaint, mCirclePaint, mBgPaint, mPointPaint, mBitPaint, mTextPaint;
    Context context;
    private LinearGradient shader;
    private RectF rectBg = new RectF();
    /**
     * rectProgressBg is the filled span in the translated drawing space; rectProgressBg1 is the
     * same span in view space for touch tests.
     */
    private RectF rectProgressBg = new RectF();
    private RectF rectProgressBg1 = new RectF();
    private Rect rectImage = new Rect();
    /**
     * Hit areas written by onDraw and read by onTouchEvent; they stay empty until a matching
     * drawable is drawn, so contains never matches before that.
     */
    private RectF rectTag7 = new RectF();
    private RectF rectTag14 = new RectF();
    private RectF rectTag30 = new RectF();
    Bitmap bitmap7, bitmap14, bitmap30;
    private Drawable drawableDay7;
    private Drawable drawableDay14;
    private Drawable drawableDay30;

    public SiginView(Context context) {
        super(context);
        initView(context);
    }

    public SiginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    /**
     * Sets all three icons with one redraw; a null drawable hides that icon and its marker dot.
     */
    public void setData(Drawable drawableDay7, Drawable drawableDay14, Drawable drawableDay30) {
        this.drawableDay7 = drawableDay7;
        this.drawableDay14 = drawableDay14;
        this.drawableDay30 = drawableDay30;
        invalidate();
    }

    public void setDrawableDay7(Drawable drawableDay7) {
        this.drawableDay7 = drawableDay7;
        invalidate();
    }

    public void setDrawableDay14(Drawable drawableDay14) {
        this.drawableDay14 = drawableDay14;
        invalidate();
    }

    public void setDrawableDay30(Drawable drawableDay30) {
        this.drawableDay30 = drawableDay30;
        invalidate();
    }


    public SiginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    /**
     * Only the paints are created here; their colours and styles are applied on every onDraw, and
     * setWillNotDraw(false) makes sure onDraw runs.
     */
    private void initView(Context context) {
        mPaint = new Paint();
        mCirclePaint = new Paint();
        mBgPaint = new Paint();
        mPointPaint = new Paint();
        mTextPaint = new Paint();
        this.context = context;
        setWillNotDraw(false);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mViewHeight = b - t;
        bottom = b;
        mHeight = MetricUtil.dip2px(context, 12);
        mWidth = r - l;
        dex = MetricUtil.dip2px(context,3);
        // The track is inset by dex at top and bottom: if 12dp maps to 24px and 3dp to 6px, it
        // spans y 6 to 18 inside the 24px band.
        rectBg.set(0, dex, mWidth, mHeight-dex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing below is relative to the vertical centre, but touch coordinates are not,
        // hence the shifted copy in rectProgressBg1.
        canvas.translate(0, mViewHeight / 2);

        // Float division. setCurrentCount clamps the count to maxCount, so Percent is at most 1
        // and realWidth is never negative. For example, 7 of 30 gives 0.2333. Before setMaxCount
        // the bar is empty.
        float Percent = maxCount == 0 ? 0 : currentCount / maxCount;

        // Built lazily on the first draw because it needs mWidth from layout; it spans the whole
        // width, so a partly filled bar shows only the left part of the gradient.
        if (this.shader == null) {
            this.shader = new LinearGradient(
                    0,
                    4,
                    mWidth, mHeight-4, SECTION_COLORS, null,
                    Shader.TileMode.CLAMP);
        }

        mTextPaint.setColor(context.getResources().getColor(R.color.white));
        mTextPaint.setTextSize(MetricUtil.dip2px(context, 14));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mBgPaint.setColor(context.getResources().getColor(R.color.white));
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setColor(context.getResources().getColor(R.color.colors_5275FE));

        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(context.getResources().getColor(R.color.colors_FF4843));


        // With a 24px band the corner radius is 16.
        int radius = mHeight * 2 / 3;

        canvas.drawRoundRect(rectBg, radius, radius, mBgPaint);

        mPaint.setShader(shader);
        mPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setStyle(Paint.Style.FILL);
        // realWidth is the unfilled remainder: width 320 at 7 of 30 gives (int)(320 * 0.7667) =
        // 245, so the fill ends at x 75.
        int realWidth = (int) (mWidth * (1 - Percent));

        rectProgressBg.set(0, dex, mWidth - realWidth, mHeight-dex);
        // Same horizontal span shifted down by mViewHeight/2, so it lines up with untranslated
        // touch coordinates.
        rectProgressBg1.set(0, mViewHeight/2 + dex, mWidth - realWidth, mViewHeight/2 + mHeight-dex);
        canvas.drawRoundRect(rectProgressBg, radius, radius, mPaint);


        // The 1 and 7 labels are always drawn; the 14 and 30 labels only appear with their
        // drawable. Baselines sit 12dp below the band, and the fixed pixel offsets pull each label
        // left of its marker.
        canvas.drawText("1天", 20, mHeight + MetricUtil.dip2px(context, 12), mTextPaint);
        // Markers sit at 7/32, 14/32 and 30/32 of the width, so at 320px they are at x 70, 140 and
        // 300. Multiplying before dividing keeps integer division from truncating the fraction to
        // zero.
        canvas.drawText("7天", mWidth * 7 / 32 - 20, mHeight + MetricUtil.dip2px(context, 12), mTextPaint);
        // 抗锯齿效果 设定画笔为抗锯齿（使图片的边缘平滑）
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 过滤器，设定画笔的是否过滤bitmap
        mBitPaint.setFilterBitmap(true);
        // 防抖动
        mBitPaint.setDither(true);
        if (drawableDay7 != null) {
            // The dot is at the band's vertical middle with radius mHeight/7, so a 24px band gives
            // centre 12 and radius 3.
            canvas.drawCircle(mWidth * 7 / 32, mHeight - mHeight / 2, mHeight / 7, mPointPaint);
            // The icon bitmap is rebuilt from the drawable on every draw; factor 1 keeps its size.
            bitmap7 = scaleBitmap(drawableToBitmap(drawableDay7), 1);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // The rotated copy can be larger than the icon, so it is centred on the icon's centre.
            Bitmap map = Bitmap.createBitmap(bitmap7, 0, 0, bitmap7.getWidth(), bitmap7.getHeight(), matrix, true);
            // The hit rect is centred on the marker and as wide as the icon; vertically it spans
            // the icon height plus mViewHeight.
            rectTag7.set(mWidth * 7 / 32 - bitmap7.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) - bitmap7.getHeight() - mViewHeight / 2, mWidth * 7 / 32 + bitmap7.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) +mViewHeight / 2);
            canvas.drawBitmap(map, mWidth * 7 / 32 - map.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) - bitmap7.getHeight() / 2 - map.getHeight() / 2, mBitPaint);
        }


        if (drawableDay14 != null) {
            canvas.drawCircle(mWidth * 14 / 32, mHeight - mHeight / 2, mHeight / 7, mPointPaint);
            canvas.drawText("14天", mWidth * 14 / 32 - 20, mHeight + MetricUtil.dip2px(context, 12), mTextPaint);
            bitmap14 = scaleBitmap(drawableToBitmap(drawableDay14), 1);
            rectTag14.set(mWidth * 14 / 32 - bitmap14.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) - bitmap14.getHeight() - mViewHeight / 2, mWidth * 14 / 32 + bitmap14.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) + mViewHeight / 2);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate14);
            Bitmap map = Bitmap.createBitmap(bitmap14, 0, 0, bitmap14.getWidth(), bitmap14.getHeight(), matrix, true);
            canvas.drawBitmap(map, mWidth * 14 / 32 - map.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) - bitmap14.getHeight() / 2 - map.getHeight() / 2, mBitPaint);
        }


        if (drawableDay30 != null) {
            canvas.drawCircle(mWidth * 30 / 32, mHeight - mHeight / 2, mHeight / 7, mPointPaint);
            canvas.drawText("30天", mWidth * 30 / 32 - 30, mHeight + MetricUtil.dip2px(context, 12), mTextPaint);
            bitmap30 = scaleBitmap(drawableToBitmap(drawableDay30), 1);
            rectTag30.set(mWidth * 30 / 32 - bitmap30.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) - bitmap30.getHeight(),mWidth * 30 / 32 +bitmap30.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18)+mViewHeight / 2);

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate30);
            Bitmap map = Bitmap.createBitmap(bitmap30, 0, 0, bitmap30.getWidth(), bitmap30.getHeight(), matrix, true);
            canvas.drawBitmap(map, mWidth * 30 / 32 - map.getWidth() / 2, mHeight - MetricUtil.dip2px(context, 18) - bitmap30.getHeight() / 2 - map.getHeight() / 2, mBitPaint);
        }
        // Drawn last so the progress knob covers any marker dot under it; radius is mHeight * 2 /
        // 5, so 24px gives 9.
        canvas.drawCircle(mWidth - realWidth, mHeight - mHeight / 2, mHeight * 2 / 5, mCirclePaint);

    }

    /**
     * Rotation angles in degrees for the 7, 14 and 30 icons, applied about each bitmap's origin
     * before re-centring.
     */
    float rotate = 0;
    float rotate14 = 0;
    float rotate30 = 0;

    public float getRotate() {
        return rotate;
    }

    /**
     * Each call redraws, so stepping the angle repeatedly spins the icon.
     */
    public void setRotate(float rotate) {
        this.rotate = rotate;
        invalidate();
    }

    public float getRotate14() {
        return rotate14;
    }

    public void setRotate14(float rotate14) {
        this.rotate14 = rotate14;
        invalidate();
    }

    public float getRotate30() {
        return rotate30;
    }

    public void setRotate30(float rotate30) {
        this.rotate30 = rotate30;
        invalidate();
    }

    private float maxCount;
    private float currentCount;

    /**
     * Does not redraw. Call it before setCurrentCount, since the clamp there uses the current max:
     * with max 0, setCurrentCount(7) stores 0.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Only the upper bound is clamped; negative values are stored as given.
     */
    public void setCurrentCount(float currentCount) {
        if (currentCount > maxCount) {
            currentCount = maxCount;
        }
        this.currentCount = currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }


    /**
     * Renders the drawable at its intrinsic size. ARGB_8888 keeps transparency, and opaque
     * drawables use RGB_565 at half the memory. The intrinsic width and height must be positive,
     * or createBitmap throws.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The source bitmap is recycled unless createBitmap handed back the same object, which can
     * happen for an identity matrix at full size, as with factor 1.
     */
    private Bitmap scaleBitmap(Bitmap bm, float factor) {
        if (bm == null) {
            return null;
        }
        int initialWidth = bm.getWidth();
        int initialHeight = bm.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(factor, factor);
        Bitmap newBitmap = Bitmap.createBitmap(bm, 0, 0, initialWidth, initialHeight, matrix, false);
        // Bitmap does not override equals, so this is an identity check that keeps the returned
        // bitmap from being recycled.
        if (newBitmap.equals(bm)) {
            return newBitmap;
        }
        bm.recycle();
        return newBitmap;
    }


    private OnDay7Click onDay7Click;
    private OnDay14Click onDay14Click;
    private OnDay30Click onDay30Click;
    private OnProcessClick onProcessClick;

    public void setOnDay7Click(OnDay7Click onDay7Click) {
        this.onDay7Click = onDay7Click;
    }

    public void setOnDay14Click(OnDay14Click onDay14Click) {
        this.onDay14Click = onDay14Click;
    }

    public void setOnDay30Click(OnDay30Click onDay30Click) {
        this.onDay30Click = onDay30Click;
    }

    public void setOnProcessClick(OnProcessClick onProcessClick) {
        this.onProcessClick = onProcessClick;
    }

    public interface OnDay7Click {
        public void onDay7Click(float x, float y);
    }

    public interface OnDay14Click {
        public void onDay14Click(float x, float y);
    }

    public interface OnDay30Click {
        public void onDay30Click(float x, float y);
    }

    public interface OnProcessClick {
        public void onProcessClick(float x, float y);
    }

    /**
     * Only ACTION_UP acts. Returning true for every event keeps the gesture coming through to the
     * lift. Areas are checked in the order 7, 14, 30 and then the bar, so where they overlap the
     * earlier one wins and at most one callback fires.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX(), y = event.getY();
                if (rectTag7.contains(x, y)) {
                    if (onDay7Click != null)
                        onDay7Click.onDay7Click(x, y);
                } else if (rectTag14.contains(x, y)) {
                    if (onDay14Click != null)
                        onDay14Click.onDay14Click(x, y);
                } else if (rectTag30.contains(x, y)) {
                    if (onDay30Click != null)
                        onDay30Click.onDay30Click(x, y);
                } else if (rectProgressBg1.contains(x, y)) {
                    // Reports the fill end's right and bottom in view coordinates rather than the
                    // touch point.
                    if (onProcessClick != null)
                        onProcessClick.onProcessClick(rectProgressBg1.right, rectProgressBg1.bottom);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }
}
