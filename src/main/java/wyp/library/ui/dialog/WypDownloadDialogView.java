/*
 * A custom view that draws download progress as a ring arc, centred in the view and running
 * clockwise from the top. setPercent stores a fraction from 0 to 1 and asks for a redraw. At 0
 * nothing is drawn.
 */
package wyp.library.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WypDownloadDialogView extends View {
    /**
     * 圆环的颜色
     */
    public static int RING_COLOR = Color.WHITE;
    /**
     * 半径
     */
    public static int RADIUS = 30;
    /**
     * 圆环的宽度
     */
    public static float RING_WIDTH = 7;

    private Paint mRingPaint;
    private float mPercent = 0;

    public WypDownloadDialogView(Context context) {
        super(context);
        initSubviews();
    }

    public WypDownloadDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSubviews();
    }

    public WypDownloadDialogView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubviews();
    }

    private void initSubviews() {
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(RING_COLOR);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(RING_WIDTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;
        // Adds half the stroke width so the stroke's inner edge sits on RADIUS: 30 + 7 / 2 = 33.5,
        // so the stroke spans radius 30 to 37.
        float ringRadius = RADIUS + RING_WIDTH / 2;

        if (mPercent > 0) {
            RectF oval = new RectF();
            oval.left = (xCenter - ringRadius);
            oval.top = (yCenter - ringRadius);
            // right works out to xCenter + ringRadius, making a square of side 2 * ringRadius
            // around the centre.
            oval.right = ringRadius * 2 + (xCenter - ringRadius);
            oval.bottom = ringRadius * 2 + (yCenter - ringRadius);
            // -90 degrees is twelve o'clock, and the sweep is 360 * percent; 0.25 gives 90
            // degrees, ending at three o'clock. Passing false draws only the arc, with no wedge to
            // the centre.
            canvas.drawArc(oval, -90, 360 * mPercent, false, mRingPaint);  //绘制进度圆弧
        }
        super.onDraw(canvas);
    }

    public void setPercent(float percent) {
        mPercent = percent;
        // postInvalidate can be called from a non-UI thread, such as one running the download.
        postInvalidate();
    }
}
