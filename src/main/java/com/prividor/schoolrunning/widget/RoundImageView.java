/*
 * Crops the image to a circle centred in the view, with diameter equal to the shorter side.
 * onSizeChanged stores the size, radius and square bounds; onDraw renders the normal image into an
 * off-screen layer of that square, then erases everything outside the circle and composites the
 * layer back. Android versions above API 27 erase the square's corners with DST_OUT; older
 * versions mask with the circle itself using DST_IN.
 */
package com.prividor.schoolrunning.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private Xfermode xfermode;
    private RectF srcRectF = new RectF();
    private Paint paint = new Paint();
    private Path path = new Path();//画圆
    private float radius;
    /**
     * Set in onSizeChanged; zero until the first layout, so the drawn layer is empty before then.
     */
    private int width, height;
    private Path srcPath;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = w;
        this.height = h;

        // For a 200×100 view, radius = 50 and the square becomes (50, 0, 150, 100).
        radius = Math.min(w, h) / 2.0F;
        srcRectF.set(width / 2.0F - radius, height / 2.0F - radius, width / 2.0F + radius,
                height / 2.0F + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //生成一个srcRectF大小的透明新图像,新创建的图像叠加在原有图像之上 将绘制内容投射
        //简而言之就是，创建一个离屏缓存
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);

        //以View中心为中点放大或缩小画布  参数(0.8f, 0.8f, width / 2f, height / 2f --缩小
        //参数(1.2f, 1.2f, width / 2f, height / 2f--放大
        //参数 1 代表 不缩放原来大小
        canvas.scale(1, 1, width / 2F, height / 2F);
        //绘制上半层 也就是图片
        super.onDraw(canvas);
        //添加一个圆形
        path.reset();
        // Rebuilt on each draw because radius and centre can change whenever the size changes.
        path.addCircle(width / 2F, height / 2F, radius, Path.Direction.CCW);

        // Anti-aliasing smooths the circle's edge where the mask cuts it.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (Build.VERSION.SDK_INT > 27) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            paint.setXfermode(xfermode);

            srcPath = new Path();
            // Starts from the whole layer square.
            srcPath.addRect(srcRectF, Path.Direction.CCW);

            // Subtracting the circle leaves only the four corners; drawing them with DST_OUT makes
            // those pixels transparent and keeps the inside.
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            paint.setXfermode(xfermode);
            // DST_IN keeps image pixels only where the circle is drawn.
            canvas.drawPath(path, paint);
        }

        //清除混合模式
        paint.setXfermode(null);
        // Pops the saveLayer, drawing the masked layer onto the view's canvas.
        canvas.restore();
    }
}
