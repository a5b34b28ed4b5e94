/*
 * A two-state switch drawn by hand that flips on each click, redraws itself and reports the new
 * state to one optional listener. performClick owns the state change, and onDraw only reads the
 * flag, so clicks and drawing share just that boolean.
 */
package com.pelbevia.fingerprintlockpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 开关视图
 */
public class SwitchView extends View {

    /**
     * Starts closed, so the first click opens it.
     */
    boolean isOpen = false;

    SwitchCheckListener listener;

    Paint paint = new Paint();

    public SwitchView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setSwitchCheckListener(SwitchCheckListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean performClick()
    {
        // The state flips before the listener call, so the listener always sees the new value.
        isOpen = !isOpen;
        invalidate();
        if (listener != null)
        {
            listener.onCheckedChanged(this, isOpen);
        }
        // The base call still runs any OnClickListener and accessibility handling, and its return
        // value is passed on.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // 打开为绿色轨道、圆钮在右，关闭为灰色、在左
        int r = getHeight() / 2;
        paint.setColor(isOpen ? Color.rgb(0, 200, 83) : Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius from the left or right edge, and its radius is 4 px
        // smaller than the track. For example, at 200 by 80 the radius is 40, and the knob is
        // drawn with radius 36 at x=40 or x=160.
        canvas.drawCircle(isOpen ? getWidth() - r : r, r, r - 4, paint);
    }
}
