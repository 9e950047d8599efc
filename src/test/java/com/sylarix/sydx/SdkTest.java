/*
 * Tests the SDK's BitmapUtils helpers and its CircularImage view under Robolectric's native
 * graphics mode, so decoding, scaling, rotating and drawing work on real pixels. redBlue builds a
 * 40x20 image with a red left half and a blue right half. isRed and isBlue accept a pixel within a
 * tolerance, so each transform is checked by where the two colours end up after resampling. Files
 * are written under the application's cache directory. BitmapUtils.set is put back to 0, 0 after
 * its use so the static setting does not carry over to later calls.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.app.sdk.utils.BitmapUtils;
import com.app.sdk.widget.view.CircularImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/** The SDK's bitmap helpers and its round image view, on real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkTest extends AppTestBase {

    /** 40x20: left half red, right half blue. */
    private static Bitmap redBlue() {
        Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The rectangle covers x 20 to 39, so every column from 20 on is blue.
        new Canvas(bmp).drawRect(20, 0, 40, 20, blue);
        return bmp;
    }

    private static boolean isRed(Bitmap bmp, int x, int y) {
        int px = bmp.getPixel(x, y);
        // The thresholds allow for colours blended by scaling or JPEG compression: a pixel counts
        // as red when red is above 200 and blue is below 60.
        return Color.red(px) > 200 && Color.blue(px) < 60;
    }

    private static boolean isBlue(Bitmap bmp, int x, int y) {
        int px = bmp.getPixel(x, y);
        return Color.blue(px) > 200 && Color.red(px) < 60;
    }

    @Test
    public void bitmapConversionsAndTransformsGiveTheExpectedBitmaps() throws Exception {
        byte[] png = BitmapUtils.bmpToByteArray(redBlue(), true);
        // Encoded PNG data starts with the byte 0x89 followed by the ASCII letters PNG.
        assertEquals((byte) 0x89, png[0]);
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        Bitmap back = BitmapUtils.fromByteArray(png);
        assertEquals(40, back.getWidth());
        assertEquals(Color.RED, back.getPixel(5, 5));
        assertEquals(Color.BLUE, back.getPixel(35, 15));
        // An empty array decodes to null.
        assertNull(BitmapUtils.fromByteArray(new byte[0]));

        Bitmap square = BitmapUtils.crop(back);          // top-left square
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        // (19, 19) is the square's last pixel and still left of the blue half, which starts at x =
        // 20.
        assertEquals(Color.RED, square.getPixel(19, 19));

        // resizeBitmap takes and returns encoded bytes, hence the decode around it. Squeezing
        // 40x20 into 10x10 keeps red at x = 1 and blue at x = 8.
        Bitmap resized = BitmapUtils.fromByteArray(BitmapUtils.resizeBitmap(png, 10, 10));
        assertEquals(10, resized.getWidth());
        assertEquals(10, resized.getHeight());
        assertTrue(isRed(resized, 1, 5) && isBlue(resized, 8, 5));

        Bitmap scaled = BitmapUtils.scaleBitmap(redBlue(), 20);   // the longer side becomes 20
        assertEquals(20, scaled.getWidth());
        // Making the 40-pixel side 20 halves both sides, giving 20x10.
        assertEquals(10, scaled.getHeight());

        BitmapUtils.set(10, 20);                          // a landscape image is fitted, then turned
        Bitmap turned = BitmapUtils.rotaingImageView(90, redBlue());
        // The result is 10 wide and 20 tall. The red left half ends up on top (y = 2) and blue
        // below (y = 17), as a clockwise quarter turn places them.
        assertEquals(10, turned.getWidth());
        assertEquals(20, turned.getHeight());
        assertTrue(isRed(turned, 5, 2) && isBlue(turned, 5, 17));
        BitmapUtils.set(0, 0);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/photo.jpg");
        assertTrue(BitmapUtils.saveBitmap(file.getPath(), redBlue()));
        assertEquals(40, BitmapUtils.getBitmapFromFile(file.getPath()).getWidth());
        Bitmap thumb = BitmapUtils.extractThumbNail(file.getPath(), 10, 10, true);   // centre cut
        assertEquals(10, thumb.getWidth());
        assertEquals(10, thumb.getHeight());
        // The centre cut of 40x20 into a square takes the middle 20x20, x 10 to 29, so red stays
        // on the left and blue on the right.
        assertTrue(isRed(thumb, 1, 5) && isBlue(thumb, 8, 5));
        Bitmap fit = BitmapUtils.extractThumbNail(file.getPath(), 10, 10, false);
        assertEquals(10, fit.getWidth());
        // Without the cut, the whole image is fitted and keeps its 2:1 shape, so 10x10 bounds give
        // 10x5.
        assertEquals(5, fit.getHeight());
        assertEquals(20, BitmapUtils.scaleBitmap(file.getPath(), 20, 1000000).getWidth());

        String missing = new File(file.getParent(), "none.jpg").getPath();
        assertNull(BitmapUtils.extractThumbNail(missing, 10, 10, true));
        // The failure also shows in the log: the newest BitmapUtils entry must be an error with
        // this message.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BitmapUtils");
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, item.type);
        assertEquals("bitmap decode failed", item.msg);
        assertNull(BitmapUtils.getBitmapFromFile(missing));
        assertNull(BitmapUtils.scaleBitmap(missing, 20, 1000000));
        // readPictureDegree takes a file URI and gives 0 for a missing file.
        assertEquals(0, BitmapUtils.readPictureDegree("file://" + missing));
    }

    @Test
    public void imagesAlreadyOfTheAskedSizeComeBackUsable() {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "same.jpg").getPath();
        BitmapUtils.saveBitmap(path, redBlue());
        // Asking for 20x40 from a 40x20 image returns a 40-wide bitmap that must not be recycled,
        // for both helpers.
        Bitmap thumb = BitmapUtils.extractThumbNail(path, 20, 40, true);
        assertFalse(thumb.isRecycled());
        assertEquals(40, thumb.getWidth());
        Bitmap scaled = BitmapUtils.scaleBitmap(path, 40, 1000000);
        assertFalse(scaled.isRecycled());
        assertEquals(40, scaled.getWidth());
    }

    @Test
    public void aGalleryImageIsTurnedAsItsExifSays() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        BitmapUtils.saveBitmap(file.getPath(), redBlue());
        ExifInterface exif = new ExifInterface(file.getPath());
        // The EXIF tag marks the saved 40x20 JPEG as turned 90 degrees.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // the gallery hands back a content URI, not a file
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver shadow serves the file's bytes for this URI and opens a new stream for each
        // request.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        Bitmap shown = BitmapUtils.scaleBitmap(RuntimeEnvironment.getApplication(), uri, 1000);
        // Following the EXIF turn swaps the sides, giving 20x40.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void savingWhereNoFileCanBeMadeReportsFailure() throws Exception {
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain");
        // A plain file stands where a directory is needed, so no file can be created beneath it.
        plain.createNewFile();
        assertFalse(BitmapUtils.saveBitmap(new File(plain, "photo.jpg").getPath(), redBlue()));
    }

    @Test
    public void circularImageDrawsItsImageInsideACircle() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        CircularImage image = new CircularImage(RuntimeEnvironment.getApplication());
        image.setImageBitmap(red);
        // Measuring and laying out at 40x40 gives the view its size before it is drawn into an
        // off-screen bitmap.
        image.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));

        // All four corners lie outside the circle of radius 20 and stay fully transparent. The
        // centre and (20, 2), 18 pixels from it, lie inside and are red.
        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));
        assertEquals(0, Color.alpha(drawn.getPixel(39, 0)));
        assertEquals(0, Color.alpha(drawn.getPixel(0, 39)));
        assertEquals(0, Color.alpha(drawn.getPixel(39, 39)));
        assertEquals(Color.RED, drawn.getPixel(20, 20));
        assertEquals(Color.RED, drawn.getPixel(20, 2));
    }
}
