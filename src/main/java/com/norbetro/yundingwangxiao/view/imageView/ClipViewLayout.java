/*
 * Shows a decoded image under a dark mask with a circular hole, lets the user drag the image, and
 * renders the square around the hole into a new bitmap. A single Matrix holds the image's
 * placement: fitFrame resets it whenever an image is set or the size changes, onTouchEvent adds
 * drag offsets to it, and both onDraw and clip draw through it, so the cut-out matches what was on
 * screen. setImageSrc may be called before layout, because fitFrame waits until the view has a
 * width.
 */
package com.norbetro.yundingwangxiao.view.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪图片的视图: 中间一个圆形裁剪框, 图片缩放到短边铺满框并可拖动, clip() 取出框内的正方形图
 */
public class ClipViewLayout extends View {
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();
    private Bitmap bitmap;
    private float lastX, lastY;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xAA000000);
    }

    public void setImageSrc(Uri uri) {
        // The URI's path is opened as a plain file path. A stream that does not decode leaves
        // bitmap null, just as a read error does, and clip then throws.
        try (InputStream in = new FileInputStream(uri.getPath())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        fitFrame();
    }

    /**
     * 裁剪框: 居中的正方形, 边长为宽度的 3/4
     */
    private RectF frame() {
        // On a 1080×1920 view the side is 810, so the frame spans 135 to 945 across and 555 to
        // 1365 down.
        float size = getWidth() * 3 / 4f;
        return new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
    }

    private void fitFrame() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF frame = frame();
        // Scales the shorter side to the frame's side and centres the image on the frame. A
        // 4000×3000 image in the example above gets scale 0.27, becoming 1080×810 placed at (0,
        // 555), so its height exactly fills the frame.
        float scale = frame.width() / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fitFrame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // The position is recorded on every event, DOWN included, so the first MOVE moves the
        // image by the distance from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true for DOWN is what keeps the MOVE events of the gesture coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        RectF frame = frame();
        mask.reset();
        // EVEN_ODD makes the circle a hole in the full-view rectangle, so only the area outside
        // the circle is darkened.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
    }

    /**
     * 裁剪框内的图; 图片没有读出来时抛出 IOException
     */
    public Bitmap clip() throws IOException {
        if (bitmap == null) {
            throw new IOException("no image");
        }
        RectF frame = frame();
        // The output size is the frame's size in pixels, truncated to whole pixels (810×810 in the
        // example), whatever the image's own resolution. Parts of the frame the image does not
        // cover stay transparent.
        Bitmap clipped = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipped);
        // Shifting by the frame's origin puts the frame's top-left corner at (0, 0), so the bitmap
        // lands exactly where it appeared inside the frame.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, null);
        return clipped;
    }
}
