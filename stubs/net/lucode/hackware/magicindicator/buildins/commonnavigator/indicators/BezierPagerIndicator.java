// Replacement for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator (MagicIndicator library, not served): two dots joined by a curved neck that stretch from one title to the next as the pages move.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final AccelerateInterpolator mStartInterpolator = new AccelerateInterpolator();
    private final DecelerateInterpolator mEndInterpolator = new DecelerateInterpolator();
    private final float mMaxCircleRadius;
    private final float mMinCircleRadius;
    private final float mYOffset;
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;
    private float mLeftCircleRadius, mLeftCircleX, mRightCircleRadius, mRightCircleX;

    public BezierPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mMaxCircleRadius = 3.5f * density;
        mMinCircleRadius = 2f * density;
        mYOffset = 1.5f * density;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - mYOffset - mMaxCircleRadius;
        canvas.drawCircle(mLeftCircleX, cy, mLeftCircleRadius, mPaint);
        canvas.drawCircle(mRightCircleX, cy, mRightCircleRadius, mPaint);
        mPath.reset();
        mPath.moveTo(mRightCircleX, cy);
        mPath.lineTo(mRightCircleX, cy - mRightCircleRadius);
        mPath.quadTo(mRightCircleX + (mLeftCircleX - mRightCircleX) / 2f, cy,
                mLeftCircleX, cy - mLeftCircleRadius);
        mPath.lineTo(mLeftCircleX, cy + mLeftCircleRadius);
        mPath.quadTo(mRightCircleX + (mLeftCircleX - mRightCircleX) / 2f, cy,
                mRightCircleX, cy + mRightCircleRadius);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, current, next));
        }
        PositionData current = positionData(position);
        PositionData next = positionData(position + 1);
        float leftX = current.horizontalCenter();
        float rightX = next.horizontalCenter();
        float distance = rightX - leftX;
        mLeftCircleX = leftX + distance * mStartInterpolator.getInterpolation(positionOffset);
        mRightCircleX = leftX + distance * mEndInterpolator.getInterpolation(positionOffset);
        mLeftCircleRadius = mMaxCircleRadius + (mMinCircleRadius - mMaxCircleRadius) * mEndInterpolator.getInterpolation(positionOffset);
        mRightCircleRadius = mMinCircleRadius + (mMaxCircleRadius - mMinCircleRadius) * mStartInterpolator.getInterpolation(positionOffset);
        invalidate();
    }

    /**
     * Clamps to the first or last title; the library instead extrapolates a position past either
     * end, so near the edges the dots here stop at the end title.
     */
    private PositionData positionData(int index) {
        return mPositionDataList.get(Math.max(0, Math.min(index, mPositionDataList.size() - 1)));
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
