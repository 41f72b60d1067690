/*
 * Draws a soft shadow behind its children by painting an invisible rectangle or circle that
 * carries a shadow layer. onMeasure reserves padding of shadowRadius on each selected side, plus
 * the dx/dy offset on the right and bottom, and stores the remaining area in rect. onDraw then
 * paints the shape into rect, and the children are drawn over it. XML attributes set the values at
 * construction, and the two setters trigger a new layout and a redraw.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.res2.FlatTransactionAdapter;

/**
 * View tạo đổ bóng cho các phần tử bên trong view
 */
public class ShadowLayout extends RelativeLayout {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public int shadowColor = Color.TRANSPARENT;
    public float shadowRadius = 0f;
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    /**
     * A bitmask of SHADOW_LEFT (1), SHADOW_TOP (16), SHADOW_RIGHT (256) and SHADOW_BOTTOM (4096);
     * the default with all four sides is 4369.
     */
    public int shadowSide = SHADOW_TOP | SHADOW_LEFT | SHADOW_BOTTOM | SHADOW_RIGHT;
    /**
     * Compared by equality with SHADOW_SHAPE_RECTANGLE (1) or SHADOW_SHAPE_CIRCLE (16); any other
     * value draws no shadow.
     */
    public int shadowShape = SHADOW_SHAPE_RECTANGLE;

    /**
     * Hình dạng vẽ bóng (chữ nhật)
     */
    public static final int SHADOW_SHAPE_RECTANGLE = 1 << 0;
    /**
     * Hình dạng vẽ bóng (hình tròn)
     */
    public static final int SHADOW_SHAPE_CIRCLE = 1 << 4;


    /**
     * Cạnh vẽ bóng (trên)
     */
    public static final int SHADOW_TOP = 1 << 4;
    /**
     * Cạnh vẽ bóng (trái)
     */
    public static final int SHADOW_LEFT = 1 << 0;
    /**
     * Cạnh vẽ bóng (dưới)
     */
    public static final int SHADOW_BOTTOM = 1 << 12;
    /**
     * Cạnh vẽ bóng (phải)
     */
    public static final int SHADOW_RIGHT = 1 << 8;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Hardware acceleration on older API levels ignores Paint.setShadowLayer for shapes, so
        // the view renders in software. setWillNotDraw(false) is needed because a ViewGroup
        // otherwise skips onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, FlatTransactionAdapter.ShadowLayout);
        if (typedArray != null) {
            // When an attribute is absent, the colour falls back to black rather than the
            // transparent field default. dpToPx(0) returns 0.5, so radius, dx and dy default to
            // 0.5 px, not 0.
            shadowColor = typedArray.getColor(FlatTransactionAdapter.ShadowLayout_shadowColor, getContext().getResources().getColor(android.R.color.black));
            shadowRadius = typedArray.getDimension(FlatTransactionAdapter.ShadowLayout_shadowRadius, dpToPx(0));
            shadowDx = typedArray.getDimension(FlatTransactionAdapter.ShadowLayout_shadowDx, dpToPx(0));
            shadowDy = typedArray.getDimension(FlatTransactionAdapter.ShadowLayout_shadowDy, dpToPx(0));
            shadowSide = typedArray.getInt(FlatTransactionAdapter.ShadowLayout_shadowSide, SHADOW_TOP | SHADOW_LEFT | SHADOW_BOTTOM | SHADOW_RIGHT);
            shadowShape = typedArray.getInt(FlatTransactionAdapter.ShadowLayout_shadowShape, SHADOW_SHAPE_RECTANGLE);
            typedArray.recycle();
        }

        updatePaint();
    }

    /**
     * Chuyển kích thước DP thành PX
     *
     * @param dp Giá trị kích thước DP
     * @return Trả về kickk thước PX
     */
    public final float dpToPx(float dp) {
        Resources r = getContext().getResources();
        // The added 0.5 makes a later int cast round to nearest: 3 dp at density 2.0 gives 6.5,
        // which truncates to 6.
        float px = dp * r.getDisplayMetrics().density;
        return px + 0.5f;
    }

    /**
     * Cập nhật cấu hình tạo bóng
     */
    public final void updatePaint() {
        // reset clears any earlier shadow layer. The transparent colour means only the shadow
        // shows, not the shape itself.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilding the paint on every draw picks up field changes made through the setters.
        // onDraw runs before the children are dispatched, so the shadow lies beneath them.
        updatePaint();

        if (shadowShape == SHADOW_SHAPE_RECTANGLE) {
            canvas.drawRect(rect, paint);
        } else if (shadowShape == SHADOW_SHAPE_CIRCLE) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float a = shadowRadius;
        float left = 0, top = 0;
        int leftPadding = 0, topPadding = 0, rightPadding = 0, bottomPadding = 0;
        // Example: a measured size of 200 x 100 with radius 10, dx 0, dy 4 and all sides set gives
        // rect (10, 10, 190, 86) and padding 10, 10, 10, 14.
        float right = getMeasuredWidth();
        float bottom = getMeasuredHeight();

        final int w = getWidth();

        if ((shadowSide & SHADOW_LEFT) == SHADOW_LEFT) {
            left = a;
            leftPadding = (int) a;
        }

        if ((shadowSide & SHADOW_TOP) == SHADOW_TOP) {
            top = a;
            topPadding = (int) a;
        }

        if ((shadowSide & SHADOW_RIGHT) == SHADOW_RIGHT) {
            right = getMeasuredWidth() - a;
            rightPadding = (int) a;
        }

        if ((shadowSide & SHADOW_BOTTOM) == SHADOW_BOTTOM) {
            bottom = getMeasuredHeight() - a;
            bottomPadding = (int) a;
        }

        // A positive offset pulls the shape's bottom or right edge inward and adds the same
        // whole-pixel amount of padding there, leaving room for the shifted shadow.
        if (shadowDy != 0) {
            bottom -= shadowDy;
            bottomPadding += (int) (shadowDy);
        }
        if (shadowDx != 0) {
            right -= shadowDx;
            rightPadding += (int) (shadowDx);
        }

        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;

        // Measured a second time so the children are sized inside the new padding.
        this.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //region Màu của bóng
    public void setShadowColor(int color) {
        shadowColor = color;
        requestLayout();
        postInvalidate();
    }

    public void setShadowRadius(float radius) {
        // requestLayout is needed here because the radius feeds the padding and rect that
        // onMeasure computes.
        shadowRadius = radius;
        requestLayout();
        postInvalidate();
    }
    //endregion
}
