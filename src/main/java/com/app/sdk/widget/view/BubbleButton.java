/*
 * A button that, while pressed, swaps each compound drawable for a copy tinted by the
 * transparent_bg bitmap, and puts the originals back when the touch ends. The first ACTION_DOWN
 * captures the original drawables once into mDrawable. Each press builds new tinted bitmaps and
 * keeps them in mTempBitmap at the same left, top, right and bottom index, and release recycles
 * them. Tinting takes two passes: createTransparentDrawable limits the tint to the icon's shape,
 * and createDrawable lays that tint over the icon.
 */
package com.app.sdk.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.app.sdk.R;

public class BubbleButton extends Button {

	Drawable[] mDrawable;
	Bitmap[] mTempBitmap;
	Bitmap mTranspDraw;

	public BubbleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public BubbleButton(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init();
	}

	public BubbleButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		// The cast requires transparent_bg to resolve to a BitmapDrawable; any other drawable type
		// throws ClassCastException from every constructor.
		mTranspDraw = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.transparent_bg)).getBitmap();
		setGravity(Gravity.CENTER);
	}

	private Bitmap createDrawable(Drawable drawable) {
		Bitmap tmpBitmap = createTransparentDrawable(drawable);
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		Paint drawPaint = new Paint();
		drawPaint.setAntiAlias(true);
		drawPaint.setAlpha(200);
		// An alpha of 200 out of 255 draws the tinted layer at about 78% opacity, so the icon
		// still shows beneath it.
		canvas.drawBitmap(tmpBitmap, null, new RectF(0, 0, w, h), drawPaint);
		// The tint layer is needed only for this one draw, so it is freed at once.
		tmpBitmap.recycle();
		return bitmap;
	}

	private Bitmap createTransparentDrawable(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		Paint drawPaint = new Paint();
		drawPaint.setAntiAlias(true);
		// SRC_IN keeps the tint's pixels only where the icon already has alpha, scaled by that
		// alpha, so the transparent area around the icon stays transparent.
		drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(mTranspDraw, null, new RectF(0, 0, w, h), drawPaint);
		return bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mDrawable == null) {
				mDrawable = getCompoundDrawables();
				mTempBitmap = new Bitmap[4];
			}
			Bitmap bitmap;
			Drawable[] drawable = new Drawable[4];
			for (int i = 0; i < mDrawable.length; i++) {
				if (mDrawable[i] != null) {
					bitmap = createDrawable(mDrawable[i]);
					mTempBitmap[i] = bitmap;
					drawable[i] = new BitmapDrawable(bitmap);
					// setCompoundDrawables uses each drawable's existing bounds, so they are set
					// here to the bitmap size.
					drawable[i].setBounds(0, 0, bitmap.getWidth(),
							bitmap.getHeight());
				}
			}
			setCompoundDrawables(drawable[0], drawable[1], drawable[2],
					drawable[3]);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// The originals go back before the pressed bitmaps are recycled, so the view never
			// draws a recycled bitmap; this step depends on an earlier ACTION_DOWN having filled
			// mDrawable and mTempBitmap.
			setCompoundDrawables(mDrawable[0], mDrawable[1], mDrawable[2],
					mDrawable[3]);
			for (int i = 0; i < mTempBitmap.length; i++) {
				if (mTempBitmap[i] != null && !mTempBitmap[i].isRecycled()) {
					mTempBitmap[i].recycle();
					mTempBitmap[i] = null;
				}
			}
			break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}

}
