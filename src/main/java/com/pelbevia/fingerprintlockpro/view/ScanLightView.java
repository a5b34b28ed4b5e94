/*
 * Draws a scan-light bitmap that sweeps down and up the view, moving one step each time onDraw
 * runs. startScan resets the state and starts the ScanHandler loop, which triggers a redraw about
 * every 20 ms. Each downward pass that crosses the middle adds one to the count returned by
 * getScanTime and starts a ScanRunnable thread. The scanStarted flag limits this to once per pass.
 */
package com.pelbevia.fingerprintlockpro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import com.pelbevia.fingerprintlockpro.R;

/**
 * 扫描线动画视图
 */
public class ScanLightView extends View {

    // 扫光动画图片的宽和高
    final int viewWidth;
    final int lightHeight;

    // 扫光动画图片
    Bitmap scanBitmap;

    Paint paint;

    // 扫描线移动步长
    int scanStep=10;

    // 扫描线的纵向偏移
    int scanOffset = 0;
    // 扫描次数的记录
    int scanTimes = 0;

    // 扫描线移动方向，true 向下，false 向上
    boolean movingDown = true;
    // 记录是否触发了开始扫描,防止扫描中再次触发开始扫描
    boolean scanStarted = false;

    Handler handler = new ScanHandler(this);

    public ScanLightView(Context context) {
        super(context);

        // 根据屏幕高度选择扫描线移动步长
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The height thresholds are in raw pixels but the step is in dp, so at density 3.0 a 10 dp
        // step becomes 30 px per frame.
        if (screenHeight>=1400){
            //高像素的手机
            scanStep= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,getResources().getDisplayMetrics());
        }else if (screenHeight>=720){
            scanStep= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,getResources().getDisplayMetrics());
        }else{
            scanStep= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,getResources().getDisplayMetrics());
        }

        viewWidth = getResources().getDisplayMetrics().widthPixels;
        lightHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,getResources().getDisplayMetrics());

        // 以图片资源为初始化扫描线图片对象
        scanBitmap = BitmapFactory.decodeResource(getResources() , R.drawable.scan_light);
        // 对初始化的扫描线图片进行拉伸处理
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scales the source so the drawn light is exactly viewWidth by lightHeight pixels, which
        // makes it span the full screen width.
        matrix.setScale((float)viewWidth/width , (float)lightHeight/height);
        Bitmap tempBitmap = Bitmap.createBitmap(scanBitmap , 0 , 0
                , width , height, matrix , true);
        // createBitmap can return the source bitmap itself, and recycling it in that case would
        // break the bitmap still in use.
        if (tempBitmap != scanBitmap)
        {
            scanBitmap.recycle();
        }
        scanBitmap = tempBitmap;

        paint = new Paint();
    }

    private void resetScan()
    {
        scanOffset = 0;
        scanTimes = 0;
        movingDown = true;
        scanStarted = false;
    }


    /**
     * 停止扫描动画
     */
    public void stopScan()
    {
        handler.removeMessages(0);
    }

    /**
     * 开始扫描动画
     */
    public void startScan()
    {
        // Clearing pending messages first stops repeated starts from running parallel loops that
        // would move the line several steps per interval.
        stopScan();
        resetScan();
        handler.sendEmptyMessageDelayed(0 , 10);

    }

    public int getScanTime()
    {
        return this.scanTimes;
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawBitmap(scanBitmap , 0 , scanOffset , paint);
        if (movingDown)
        {
            scanOffset += scanStep;
        }
        else
        {
            scanOffset -= scanStep;
        }
        int height = getMeasuredHeight();
        // 当扫描线向下移过中间，并且本轮尚未触发时，计数并执行提示
        if ( movingDown && !scanStarted && scanOffset > height / 2 )
        {
            // For example, with a height of 1000 px and a step of 30 px, the offset reaches 510
            // after 17 frames, which is past 500, so one pass is counted.
            scanTimes++;
            scanStarted = true;
            // A new thread per pass runs the vibration and sound away from the drawing thread.
            new Thread(new ScanRunnable(this)).start();
        }
        // 扫描线到达边界时，反转移动方向
        if ( scanOffset + lightHeight >= height
                || scanOffset <= 0 )
        {
            // Reversing at the bottom leaves scanStarted set, so the upward pass is not counted.
            // Only reversing at the top clears it.
            movingDown = !movingDown;
            // 扫描线回到顶部时，状态重置
            if (movingDown)
            {
                scanStarted = false;
            }
        }


    }
}
