/*
 * Supplies the mask for MaskedImage as a filled oval inscribed in the view's current width and
 * height.
 */
package com.app.sdk.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**圆形图片**/

public class CircularImage extends MaskedImage {

        public CircularImage(Context context) {
                super(context);
        }
        public CircularImage(Context context, AttributeSet attrs) {
                super(context, attrs);
        }
        public CircularImage(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
        }

        @Override
        public Bitmap createMask() {
                int width = getWidth();
                int height = getHeight();
                // A new ARGB_8888 bitmap starts fully transparent, so only the opaque black oval
                // gets pixels and the corners stay clear; the view must already be laid out,
                // because Bitmap.createBitmap throws on a zero width or height.
                Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mask);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xff000000);
                canvas.drawOval(new RectF(0, 0, width, height), paint);
                return mask;
        }
}
