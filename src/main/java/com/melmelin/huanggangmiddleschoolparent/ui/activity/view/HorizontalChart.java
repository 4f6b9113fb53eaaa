/*
 * Draws one horizontal bar per value, with the title on the left and the number after the bar, and
 * grows the bars over several frames. Data arrive through SetDate and setTitle. Neither setter
 * requests a layout or redraw, so new data appear on the next measure and draw pass.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向柱状图：每行 科目名 | 分数条 | 分数，满分取100与最高分中较大者
 */
public class HorizontalChart extends View {
    private List<Float> values = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * progress scales every bar's length from 0 to 1, where 1 means fully drawn.
     */
    private float dp, progress = 1f;

    public HorizontalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * dp);
    }

    //重新播放增长动画
    public void setRefresh(boolean refresh) {
        // Only resets progress, so the growth starts on the next onDraw.
        if (refresh) {
            progress = 0f;
        }
    }

    public void SetDate(ArrayList<Float> values) {
        this.values = new ArrayList<>(values);
    }

    public void setTitle(List<String> titles) {
        this.titles = new ArrayList<>(titles);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is 32dp tall plus an 8dp top margin, so 3 values ask for 104dp.
        int height = (int) (values.size() * 32 * dp + 8 * dp);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 100f;
        for (Float value : values) {
            // With values 80 and 120 the scale tops out at 120, so 80 fills two thirds of barMax.
            max = Math.max(max, value);
        }
        float labelWidth = 64 * dp, barMax = getWidth() - labelWidth - 48 * dp;
        for (int i = 0; i < values.size(); i++) {
            float value = values.get(i), top = 8 * dp + i * 32 * dp, right = labelWidth + barMax * value / max * progress;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(i < titles.size() ? titles.get(i) : "", 0, top + 16 * dp, paint);
            // 85.0 is shown as "85", while 85.5 stays "85.5".
            canvas.drawText(value % 1 == 0 ? String.valueOf((int) value) : String.valueOf(value), right + 6 * dp, top + 16 * dp, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            canvas.drawRect(labelWidth, top + 2 * dp, right, top + 20 * dp, paint);
        }
        if (progress < 1f) {
            // Adds 0.05 per frame, so growing from 0 takes about 20 frames.
            progress = Math.min(1f, progress + 0.05f);
            postInvalidateOnAnimation();
        }
    }
}
