package com.app.sdk.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 遮罩图片：图片只显示在子类给出的遮罩不透明的部分
 */
public abstract class MaskedImage extends ImageView {

	private Bitmap mask;
	private Paint maskPaint;

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The mask, the size of the view; only its alpha is used.
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size needs a new mask.
		mask = null;
	}

	/**
	 * Draws the image on its own layer, then keeps only the pixels under the mask (DST_IN).
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// With no image or no size there is nothing to draw and no mask is requested.
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		if (mask == null) {
			// Built lazily on the first draw after a size change, so createMask sees the final
			// width and height.
			mask = createMask();
			maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		}
		// The offscreen layer makes DST_IN clear only the image's pixels, not what lies behind the
		// view.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		// The mask is drawn at its own size from the top-left, unscaled.
		canvas.drawBitmap(mask, 0, 0, maskPaint);
		// Restoring composites the masked layer onto the real canvas.
		canvas.restoreToCount(layer);
	}
}
