/*
 * Draws a filled background over the whole view, then either another view drawn inside a rectangle
 * and scaled and rotated about that rectangle's center, or a circle at the rectangle's center.
 * Callers set the rectangle with setRect before the first draw, since onDraw reads it in both
 * branches. They then push scale, rotation and finger position through setScaleXYCanvas, which
 * stores them and requests a redraw.
 */
package com.renvetix.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Canvas绘制的view
 */
public class BaseView extends View{


    float scaleX;
    float scaleY;
    float rotation = 0;
    /**
     * Last screen position passed to the five-argument setScaleXYCanvas; it starts at 0, so the
     * first call shifts the rectangle by the full screen coordinates.
     */
    float pivotX = 0;
    float pivotY = 0;

    Matrix matrix;
    private Rect rect;
    private View contentView;//转换前的View
    private Paint rectPaint = new Paint();
    //圆形放大
    private boolean circleOnly;
    private float circleRadius;


    private Paint circlePaint = new Paint();

    public BaseView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //背景色块rectPaint
        canvas.drawRect(0,0,getWidth(),getBottom(),rectPaint);

        if(!circleOnly && contentView!=null) {
            canvas.save();

            //根据bounds,scaleX,scaleY,rotation初始化matrix
            matrix.reset();//reset,不设置默认为0,0
            matrix.postTranslate(rect.left,rect.top); //平移到矩形位置
            matrix.postScale(scaleX,scaleY,rect.centerX(),rect.centerY());//缩放,中心点为矩形的中心点
            matrix.postRotate(rotation,rect.centerX(),rect.centerY());//旋转,中心点为矩形的中心点
            canvas.concat(matrix);//把这个效果应用到canvas上

            contentView.draw(canvas);

            // Restoring keeps the transform from reaching anything View.draw paints after onDraw.
            canvas.restore();
        }else {
            canvas.drawCircle(rect.centerX(),rect.centerY(),circleRadius,circlePaint);
        }
    }

    /**
     * 设置矩形
     * @param rect 矩形
     */
    public void setRect(Rect rect){
        this.rect = rect;
    }

    /**
     * 设置矩形缩放和旋转基于同中心点
     */
    public void setScaleXYCanvas(float scaleX,float scaleY,float rotation){
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        invalidate();
    }

    public void setScaleXYCanvas(float scaleX, float scaleY, float rotation, float screenX, float screenY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;

        //按上次位置到本次位置的差值移动矩形
        rect.offset((int)(screenX - pivotX),(int)(screenY - pivotY));
        pivotX = screenX;
        pivotY = screenY;

        circleOnly = false;
        invalidate();
    }
}
