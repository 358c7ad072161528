/*
 * Draws a speech-bubble background behind a FrameLayout's children: a rounded rectangle inside the
 * padding plus a triangle reaching into the padding on one side. init reads colours, sizes, arrow
 * side and offset from styled attributes and builds the two paints. onSizeChanged recomputes the
 * rectangle and the arrow's base point, and onDraw, which runs before the children are drawn,
 * picks the method for that side. The padding on the arrow's side sets the arrow's size; when that
 * padding is zero, no bubble is drawn.
 */
package com.beldera.security.vpn.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

import vpn.settings.BranchViewStyleable;

public class BubbleLayout extends FrameLayout {

    public Paint mFillPaint, mStrokePaint;

    /**
     * The stroke width, in pixels, is also subtracted from the rectangle's right and bottom edges
     * in onSizeChanged.
     */
    public int mStrokeWidth = 0,
            mCornerRadius;

    // 1 = left, 2 = top, 3 = right, 4 = bottom
    public int mArrowSide;
    /**
     * Pixel shift of the arrow along its side: added to y for left and right arrows, to x for top
     * and bottom ones.
     */
    public int mTriangleOffset;

    public Path mPath;

    public RectF mRect;
    /**
     * Centre of the triangle's base, in view pixels; set by onSizeChanged and then moved by
     * applyTriangleOffset.
     */
    public Point mArrowPoint;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The point is still (0,0) before the first size change, so nothing is drawn; an offset
        // that pushes either coordinate to zero or below also hides the bubble.
        if (mArrowPoint.x <= 0 ||
                mArrowPoint.y <= 0) {
            return;
        }

        // The path is reused on every frame, so it is cleared before the side method adds the
        // rectangle and triangle again.
        mPath.reset();

        switch (mArrowSide) {
            case 1: {
                drawLeftArrow(canvas);
                break;
            }

            case 2: {
                drawTopArrow(canvas);
                break;
            }

            case 3: {
                drawRightArrow(canvas);
                break;
            }

            case 4: {
                drawBottomArrow(canvas);
                break;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.left = getPaddingLeft();
        mRect.top = getPaddingTop();
        // Example: w=200, h=100, padding 10 on each side and stroke 2 give a rectangle from
        // (10,10) to (188,88).
        mRect.right = w - getPaddingRight() - mStrokeWidth;
        mRect.bottom = h - getPaddingBottom() - mStrokeWidth;
        // The base point sits midway along the arrow's edge; with the sizes above, a bottom arrow
        // gets (100, 88).
        switch (mArrowSide) {
            case 1: {
                mArrowPoint.x = getPaddingLeft() + mStrokeWidth;
                mArrowPoint.y = h / 2 + mStrokeWidth;
                break;
            }

            case 2: {
                mArrowPoint.x = w / 2;
                mArrowPoint.y = getPaddingTop() + mStrokeWidth;
                break;
            }

            case 3: {
                mArrowPoint.x = w - getPaddingRight() - mStrokeWidth;
                mArrowPoint.y = h / 2;
                break;
            }

            case 4: {
                mArrowPoint.x = w / 2;
                mArrowPoint.y = h - getPaddingBottom() - mStrokeWidth;
                break;
            }
        }

        // shift the arrow by the configured offset
        if (mTriangleOffset != 0) applyTriangleOffset();
    }

    /**
     * Example: with offset 10 already applied and a new value of 25, the field briefly holds 15,
     * the point moves by 15, and then 25 is stored so the next size change reapplies the full 25
     * from the centred point.
     */
    public void setTriangleOffset(int triangleOffset) {
        // shift only by the change, since the point already carries the previous offset
        mTriangleOffset = triangleOffset - mTriangleOffset;
        applyTriangleOffset();
        mTriangleOffset = triangleOffset;
        invalidate();
    }

    /**
     * The triangle's half-width is half the left padding: padding 20, stroke 2 and h=100 give base
     * point (22,52) and vertices (22,42), (12,52), (22,62).
     */
    public final void drawLeftArrow(Canvas canvas) {
        int padding = getPaddingLeft();
        if (padding == 0) return;

        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CCW);
        mPath.moveTo(mArrowPoint.x, mArrowPoint.y - padding / 2);
        mPath.lineTo(mArrowPoint.x - padding / 2, mArrowPoint.y);
        mPath.lineTo(mArrowPoint.x, mArrowPoint.y + padding / 2);
        // The outline is stroked first and the fill, with its shadow, is painted over the same
        // path, covering the inner half of the stroke.
        canvas.drawPath(mPath, mStrokePaint);
        canvas.drawPath(mPath, mFillPaint);
    }

    public final void drawTopArrow(Canvas canvas) {
        int padding = getPaddingTop();
        if (padding == 0) {
            return;
        }
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CCW);
        // Vertices run right, up to the tip, then left; the tip sits half the top padding above
        // the base point.
        mPath.moveTo(mArrowPoint.x + padding / 2, mArrowPoint.y);
        mPath.lineTo(mArrowPoint.x, mArrowPoint.y - padding / 2);
        mPath.lineTo(mArrowPoint.x - padding / 2, mArrowPoint.y);
        canvas.drawPath(mPath, mStrokePaint);
        canvas.drawPath(mPath, mFillPaint);
    }

    public final void drawBottomArrow(Canvas canvas) {
        int padding = getPaddingBottom();
        if (padding == 0) {
            return;
        }
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CCW);
        mPath.moveTo(mArrowPoint.x + padding / 2, mArrowPoint.y);
        mPath.lineTo(mArrowPoint.x, mArrowPoint.y + padding / 2);
        mPath.lineTo(mArrowPoint.x - padding / 2, mArrowPoint.y);
        canvas.drawPath(mPath, mStrokePaint);
        canvas.drawPath(mPath, mFillPaint);
    }

    public final void drawRightArrow(Canvas canvas) {
        int padding = getPaddingRight();
        if (padding == 0) return;

        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CCW);
        mPath.moveTo(mArrowPoint.x, mArrowPoint.y - padding / 2);
        mPath.lineTo(mArrowPoint.x + padding / 2, mArrowPoint.y);
        mPath.lineTo(mArrowPoint.x, mArrowPoint.y + padding / 2);
        canvas.drawPath(mPath, mStrokePaint);
        canvas.drawPath(mPath, mFillPaint);
    }

    /**
     * Adds whatever mTriangleOffset currently holds; callers decide whether that is the full
     * offset or only a change.
     */
    public final void applyTriangleOffset() {
        switch (mArrowSide) {
            case 1:
            case 3:
                mArrowPoint.y += mTriangleOffset;
                break;
            case 2:
            case 4:
                mArrowPoint.x += mTriangleOffset;
                break;
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, BranchViewStyleable.BubbleLayout);

        int mFillColor = a.getColor(
                0,
                Color.WHITE);

        int mShadowColor = a.getColor(
                4,
                (int) Color.parseColor("#999999"));

        // This default radius of 4 is in raw pixels, while the default stroke width below is 1 dp
        // scaled by display density.
        int mShadowRadius = a.getDimensionPixelSize(
                5,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, 4,
                        getResources().getDisplayMetrics()));

        int mOutlineColor = a.getColor(
                1, Color.WHITE);

        mStrokeWidth = a.getDimensionPixelSize(
                2,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics()));

        mCornerRadius = a.getDimensionPixelSize(
                7, 0);


        mArrowSide = a.getInt(3, 4);
        // a left arrow points to the right side in right-to-left layouts
        if (mArrowSide == 1
                && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL) {
            mArrowSide = 3;
        }

        mTriangleOffset = a.getDimensionPixelOffset(
                6, 0);

        a.recycle();

        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setColor(mFillColor);
        mFillPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(mOutlineColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);

        mPath = new Path();
        mRect = new RectF();
        mArrowPoint = new Point();
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);

        // A software layer lets the fill paint's shadow layer render on paths;
        // hardware-accelerated canvases on older platform versions ignore shadow layers outside
        // text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
}
