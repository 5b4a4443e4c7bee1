/*
 * Draws a QR scanner overlay: a dimmed mask around a fixed scanning rectangle, a thin border and
 * thick corner brackets, with an animated laser-line image supplied by an inflated layout. The
 * constructor reads the colors and sizes, then initView inflates the layout, derives frameRect
 * from the scanner FrameLayout's layout params and starts the laser animation. onDraw paints the
 * mask, then the frame, then the corners, and schedules another redraw every 100 ms. In edit mode
 * both initView and onDraw return early, so frameRect stays null.
 */
package zxing.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvetix.y.R;

import zxing.android.util.ScreenUtils;

public final class QrCodeFinderView extends RelativeLayout {
	private static final int[] laserGradient = {
			0, 64, 128, 192, 255, 192, 128, 64
	};
	private Context context;
	
	private Paint paint;
	private int maskColor;		//遮罩颜色
	private int frameColor;		//扫描框颜色
	private int laserColor;		//四个角的颜色
	private int whiteColor;
	private int frameThickness; 	//扫描框border 
	private int cornerThickness;	//拐角粗细
	private int cornerLength;		//拐角长短
	private int state;
	private Rect frameRect; 
	
	ImageView laserLine;

	public QrCodeFinderView(Context context) {
		this(context, null);
	}

	public QrCodeFinderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public QrCodeFinderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();
		Resources r = this.getResources();
		maskColor = r.getColor(R.color.qr_code_finder_mask);
		frameColor = r.getColor(R.color.qr_code_finder_frame);
		laserColor = r.getColor(R.color.qr_code_finder_laser);
		whiteColor = r.getColor(R.color.qr_code_white);
		frameThickness = 1;
		cornerThickness = 8;
		cornerLength = 40;
		state = 0;
		initView(context);
	}

	private void initView(Context context){
		if(isInEditMode()){
			return;
		}
		// A RelativeLayout is a ViewGroup, which by default skips onDraw, so without this none of
		// the mask, frame or corners would be painted.
		setWillNotDraw(false);
		RelativeLayout v = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_qr_code_scanner, this);
		FrameLayout fl_scanner = (FrameLayout) v.findViewById(R.id.qr_code_fl_scanner);
		laserLine = (ImageView) v.findViewById(R.id.img_qr_code_line);
		frameRect = new Rect();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl_scanner.getLayoutParams();
		// The frame is centered horizontally on the screen width, e.g. screen 1080 and lp.width
		// 600 give left 240 and right 840, with the top taken from the top margin.
		frameRect.left = (ScreenUtils.getScreenWidth(context) - lp.width) / 2;
		frameRect.top = lp.topMargin;
		frameRect.right = frameRect.left + lp.width;
		frameRect.bottom = frameRect.top + lp.height;
		// Slides the laser image down by dp_225 pixels over 2 seconds and back, repeating forever.
		TranslateAnimation translateAnimation = new TranslateAnimation(
                0,0,  0, context.getResources().getDimensionPixelOffset(R.dimen.dp_225));
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setDuration(2000L);
		laserLine.startAnimation(translateAnimation);
	}

	/**
	 * 四条边 框线粗细一致
	 */
    private void drawFrame(Canvas canvas, Rect frame) {
		paint.setColor(frameColor);
    	// Each border line stops cornerLength short of both ends so it meets the corner brackets,
    	// e.g. a frame from 240 to 840 with cornerLength 40 gives a top line from 280 to 800, one
    	// pixel thick.
    	canvas.drawRect(frame.left+cornerLength, frame.top, frame.right-cornerLength, frame.top+frameThickness, paint);
		canvas.drawRect(frame.left, frame.top+cornerLength, frame.left+frameThickness, frame.bottom-cornerLength, paint);
		canvas.drawRect(frame.right-frameThickness, frame.top+cornerLength, frame.right, frame.bottom-cornerLength, paint);
		canvas.drawRect(frame.left+cornerLength, frame.bottom-frameThickness, frame.right-cornerLength, frame.bottom, paint);
	}

    /**
     * 四个角的颜色一致
     */
	private void drawCorners(Canvas canvas, Rect frame) {
		this.paint.setColor(laserColor);
		// setColor also sets alpha from the color, so alpha is forced to 255 afterwards to keep
		// the corners opaque.
		this.paint.setAlpha(255);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth((float)this.cornerThickness);
		int l = frame.left;
		int t = frame.top;
		int r = frame.right;
		int b = frame.bottom;
        // Each corner is two filled rectangles inside the frame, one cornerLength wide by
        // cornerThickness tall and one cornerThickness wide by cornerLength tall, overlapping in
        // an 8 by 8 square.
        canvas.drawRect((float)l, (float)t, (float)(l + this.cornerLength), (float)(t + this.cornerThickness), this.paint);
        canvas.drawRect((float)l, (float)t, (float)(this.cornerThickness + l), (float)(this.cornerLength + t), this.paint);
        canvas.drawRect((float)(r - this.cornerLength), (float)t, (float)r, (float)(t + this.cornerThickness), this.paint);
        canvas.drawRect((float)(r - this.cornerThickness), (float)t, (float)r, (float)(t + this.cornerLength), this.paint);
        canvas.drawRect((float)l, (float)(b - this.cornerLength), (float)(l + this.cornerThickness), (float)b, this.paint);
        canvas.drawRect((float)l, (float)(b - this.cornerThickness), (float)(l + this.cornerLength), (float)b, this.paint);
        canvas.drawRect((float)(r - this.cornerLength), (float)(b - this.cornerThickness), (float)r, (float)b, this.paint);
        canvas.drawRect((float)(r - this.cornerThickness), (float)(b - this.cornerLength), (float)r, (float)b, this.paint);
    }
	@Override
	public void onDraw(Canvas canvas) {
		if (isInEditMode()) {	//in editMode 直接返回不用画界面
			return;
		}

		Rect frame = this.frameRect;	
        if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(this.maskColor);
		// The four bands leave the frame uncovered; the right and bottom bands start one pixel
		// past frame.right and frame.bottom, so that column and row also stay unmasked.
		canvas.drawRect(0, 0, width, frame.top, paint);// 上
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);// 左
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);// 右
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);// 下
		drawFrame(canvas, frame);
		drawCorners(canvas, frame);
		// Requests another onDraw of only the frame area after 100 ms, so the overlay keeps
		// repainting for as long as it is drawn.
		postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
	}
}
