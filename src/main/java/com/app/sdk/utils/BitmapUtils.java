/*
 * Turns Android bitmaps into bytes or streams, decodes them from files, URIs and byte arrays, and
 * resizes, crops, rotates and saves them. The decoding paths read the EXIF orientation into a
 * degree, turn the image with rotaingImageView, and then cap its longer side with
 * scaleBitmap(Bitmap, int). rotaingImageView also fits the image to the screen size kept in static
 * fields, but only after set has stored a non-zero width and height. Several methods recycle the
 * bitmaps they are given or make along the way, so a caller should use only the bitmap that comes
 * back.
 */
package com.app.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.app.sdk.log.WLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.Assert;

public class BitmapUtils {

	/**
	 * Bitmap To InputStream
	 */
	public static InputStream BitmapToInputStream(Bitmap bitmaps) {
		// The whole PNG is held in memory twice: once in the output buffer and once in the copied
		// array behind the returned stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmaps.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * 将bitmap转为字节数组
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling is safe here because the compressed bytes are already in the buffer.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 将正常图片裁剪为正方形
     */
	public static Bitmap crop(Bitmap bitmap) {
		if(bitmap == null) {
			return null;
		}
		// Keeps the top-left square rather than the centre, so 400x300 becomes the 300x300 region
		// starting at (0,0).
		int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, min, min);
	}

	/**
	 * 从图片路径获取缩略图
	 * @param imagePath 图片路径 
	 * @param height bitmap 的高
	 * @param width  bitmap 的宽
	 * @param autoscale  为true时缩放后从中间截取为指定宽高
	 * @return bitmap
	 */
	public static Bitmap extractThumbNail(final String imagePath, final int height, final int width, boolean autoscale) {
		// Fails with a junit AssertionFailedError, not a null return, on a null or empty path or a
		// size that is not positive.
		Assert.assertTrue(imagePath != null && !imagePath.equals("") && width > 0 && height > 0);

		BitmapFactory.Options options = new BitmapFactory.Options();

		try {				
			options.inJustDecodeBounds = true;
			// Do not compute the bitmap, read only ths bits bounds
			Bitmap tmp = BitmapFactory.decodeFile(imagePath, options);
			if(tmp != null)
			{
				tmp.recycle();
				tmp = null;
			}
			// For example, a 4000x3000 image with a 400x200 target gives heightRatio 15 and
			// widthRatio 10.
			double heightRatio = (double) options.outHeight * 1.0 / (double) height;
			double widthRatio = (double) options.outWidth * 1.0 / (double) width;
			
			if (autoscale)
			{ /* 缩放到适合屏幕的大小 */
				// With autoscale the smaller ratio is used, so the decoded image still covers the
				// target on both sides. In the 4000x3000 to 400x200 example that is 10; without
				// autoscale the larger ratio, 15, makes it fit inside.
				options.inSampleSize = (int) ((widthRatio > heightRatio) ? heightRatio : widthRatio); 
			}
			else
			{ /* 缩放到不适合屏幕的大小 */
				options.inSampleSize = (int) ((widthRatio < heightRatio) ? heightRatio : widthRatio);
			}
			
			// A ratio below 1 truncates to 0, and 0 is not a valid sample size, so it is raised to
			// 1.
			if (options.inSampleSize <= 1) 
			{
				options.inSampleSize = 1;
			}
			// Steps the sample size up until the pixel count divided by it is at most 2,764,800.
			// For 4000x3000 at 10, 12,000,000 / 10 = 1,200,000, so the loop does not run.
			while((options.outHeight * options.outWidth)/options.inSampleSize > MAX_DECODE_PICTURE_SIZE)
			{
				options.inSampleSize++;
			}	
			

			int newHeight = 500;
			int newWidth = 500;
			
			if (autoscale) 
			{ /* 缩放到适合屏幕的大小 */
				// Autoscale matches the side with the smaller ratio and lets the other side
				// overflow. For 4000x3000 to 400x200, heightRatio 15 > 10 gives a width of 400 and
				// a height of 400*3000/4000 = 300, which is cropped to 200 below.
				if (heightRatio > widthRatio) 
				{
					newWidth = width;
					newHeight = (int)(width * 1.0 * options.outHeight / options.outWidth);	
				} 
				else 
				{
					newHeight = height;
					newWidth = (int)(height * 1.0 * options.outWidth / options.outHeight);	
				}
			} 
			else
			{ /* 缩放到不适合屏幕的大小 */
				// Without autoscale the image fits inside the target. For the same example, 15 is
				// not below 10, so the height becomes 200 and the width 200*4000/3000 = 266.
				if (heightRatio < widthRatio) 
				{
					newWidth = width;
					newHeight = (int)(width * 1.0 * options.outHeight / options.outWidth);	
				}
				else
				{
					newHeight = height;
					newWidth = (int)(height * 1.0 * options.outWidth / options.outHeight);	
				}
			}
			options.inJustDecodeBounds = false;
			
			Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
			if(bm == null)
			{
				WLog.e(BitmapUtils.class, "bitmap decode failed");
				return null;
			}

			// The size comes from the original dimensions, so the aspect ratio holds whatever
			// sample size the decode used.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
			
			// The decoded bitmap is kept if scaling produced nothing or handed it back unchanged.
			if (thumbBmp != null && thumbBmp != bm)
			{
				bm.recycle();
				bm = null;
			}
			else
			{
				thumbBmp = bm;
			}

			if (!autoscale)	
			{
				return thumbBmp;
			}
			
			/* 从中间截取 */
			Bitmap bitmap = Bitmap.createBitmap(thumbBmp, thumbBmp.getWidth() - width >> 1, thumbBmp.getHeight() - height >> 1, width, height);					

			if (bitmap == null || bitmap == thumbBmp) 
			{
				return thumbBmp;	
			}

			thumbBmp.recycle();
			thumbBmp = bitmap;	
			
			return thumbBmp;
		} 
		catch (OutOfMemoryError e) 
		{
			// Only OutOfMemoryError becomes null here; other exceptions reach the caller.
			WLog.e(BitmapUtils.class, "decode bitmap failed: " + e.getMessage());
			return null;
		}
	}


	/**
	 * 将图片的字节数组转为Bitmap
	 * @param data the byte[].
	 * @return Bitmap object.
	 */
	public static Bitmap fromByteArray(byte[] data) {
		if ((data == null) || (data.length == 0)) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 根据文件路径获得照片的旋转角度
	 * @param path 本地的图片路径，可带file://前缀
     */
	public static int readPictureDegree(String path){
		int degree  = 0;
		try {
			Log.d("BitmapUtils", "path ===" + path);
			if (path.startsWith("file://")) {
				path = path.replaceFirst("file://", "");
			}
			Log.d("BitmapUtils", "path ===" + path);
			ExifInterface exifInterface = new ExifInterface(path);  
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);  
			// Any orientation other than the three plain rotations, flips included, is treated as
			// 0 degrees.
			switch (orientation) {  
			case ExifInterface.ORIENTATION_ROTATE_90:  
				degree = 90;  
				break;  
			case ExifInterface.ORIENTATION_ROTATE_180:  
				degree = 180;  
				break;  
			case ExifInterface.ORIENTATION_ROTATE_270:  
				degree = 270;  
				break;  
			}  
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;  
	}
	/**
	 * 释放图片
	 */
	public static void recycleBitmap(final Bitmap bitmap) {
		// The isRecycled check lets this be called more than once on the same bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	/**
	 * 调整图片为指定大小
	 */
	public static byte[] resizeBitmap(byte[] bmp, final int width, final int height) {
		if(bmp == null) {
			return null;
		}
		
		Bitmap bitmap = BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 resized to
		// 50x50 uses 0.25 and 0.5.
		float scaleWidth = ((float) width) / ((float) w);
		float scaleHeight = ((float) height) / h;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap reBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		reBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); 
		
		bmp = baos.toByteArray();
		
		try
		{
			baos.close();
		}
		catch(IOException e)
		{
			// A failed close discards the encoded bytes and returns null.
			bmp = null;
		}
		
		return bmp;
	}
	
	/**
	 * Screen size for rotaingImageView; both stay 0 until set is called.
	 */
	static int screenWidth = 0;
	static int screenHeight = 0;
	private static final int MAX_DECODE_PICTURE_SIZE = 1920*1440;
	/**
	 * Fits the image to the stored screen size and then rotates it by angle, without recycling the
	 * input. A landscape image is checked against the swapped screen sides: on 1080x1920, a
	 * 4000x3000 image gives min(1920/4000, 1080/3000) = 0.36, i.e. 1440x1080 before rotating.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {  
        //旋转图片 动作    
        Matrix matrix = new Matrix();  
        int width = bitmap.getWidth();
        int hight = bitmap.getHeight();
        float scaleWidth = 1, scaleHeight = 1;
        if(width > hight){
        	scaleWidth = (float)screenHeight/width;
        	scaleHeight = (float)screenWidth/hight;
        }else{
        	scaleWidth = (float)screenWidth/width;
        	scaleHeight = (float)screenHeight/hight;
        }
        // 取得想要缩放的matrix参数
        float scale = Math.min(scaleWidth, scaleHeight);
        // When set has not been called, the scale would be 0, so only the rotation is applied.
        if(screenWidth != 0 && screenHeight != 0){
        	matrix.setScale(scale, scale);
        }
        matrix.postRotate(angle);  
        System.out.println("angle2=" + angle);  
        // 创建新的图片    
        return Bitmap.createBitmap(bitmap, 0, 0,  
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
    } 
	
	public static void set(int width, int height) {
        screenWidth = width;
        screenHeight = height;
	}

	/**
	 * 按图片的旋转角度旋转后缩放图像并返回
	 */
	public static Bitmap scaleBitmap(Context context, Uri imageUri, int screenWidth) {
		Bitmap bitmap = null;
		// For a content URI this degree is replaced by the value read from the stream below.
		int degree = readPictureDegree(imageUri.toString());
		Log.d("BitmapUtils", "degree ===" + degree);
		InputStream stream = null;
		try {
			// A content URI, the gallery's usual result, names no file: its orientation is read
			// from the image's own data.
			if ("content".equals(imageUri.getScheme())) {
				stream = context.getContentResolver().openInputStream(imageUri);
				int orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
						: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
				stream.close();
			}
			// The stream is opened again because reading the EXIF data used up the first one.
			stream = context.getContentResolver().openInputStream(imageUri);
			// 设置图片像素大小
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.outWidth = screenWidth;
			opts.inScaled = true;
			Bitmap decoded = BitmapFactory.decodeStream(stream, null, opts);
			Bitmap rotation;
			if(decoded != null && degree != 0){
				rotation = rotaingImageView(degree, decoded);
				decoded.recycle();
			}else{
				rotation = decoded;
			}
			
			// The screenWidth parameter hides the static field here, so the cap uses the value the
			// caller passed.
			bitmap = scaleBitmap(rotation, screenWidth);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	public static Bitmap getBitmapFromFile(String filePath) {
		if(TextUtils.isEmpty(filePath)) {
			return null;
		}
		return BitmapFactory.decodeFile(filePath);
	}

	public static boolean saveBitmap(String filePath, Bitmap bitmap){
		boolean success = false;
		File imageFile = new File(filePath);
		// An existing file is deleted and the parent directories are created before the new file
		// is written.
		if(imageFile.exists()){
			imageFile.delete();
		}

		File parentFile = imageFile.getParentFile();
		if(parentFile != null){
			parentFile.mkdirs();
		}

		try {
			imageFile.createNewFile();
			try (FileOutputStream out = new FileOutputStream(imageFile)) {
				// Returns false when compress fails or an IOException is caught; JPEG stores no
				// alpha channel.
				success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return success;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int screenWidth) {
		if(bitmap == null) {
			return null;
		}
		// Returns the same object when both sides are under screenWidth. Otherwise the longer side
		// becomes screenWidth, so 2000x1000 with 1000 gives 1000x500, and the input is recycled
		// unless it comes back unchanged.
		if(bitmap.getWidth() < screenWidth && bitmap.getHeight() < screenWidth) {
			return bitmap;
		}
		int newWidth, newHeight;
		float widthScale = bitmap.getWidth() * 1.0f / screenWidth;
		float heightScale = bitmap.getHeight() * 1.0f / screenWidth;
		// A square image takes the else branch, so both sides become screenWidth.
		if(widthScale > heightScale){
			newWidth = screenWidth;
			newHeight = (int) (bitmap.getHeight() / widthScale);
		}else {
			newHeight = screenWidth;
			newWidth = (int) (bitmap.getWidth() / heightScale);
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		if (scaled != bitmap) {
			recycleBitmap(bitmap);
		}
		return scaled;
	}

	public static Bitmap scaleBitmap(String filePath, int screenWidth, int inSampleSizePercent) {
		return scaleBitmap(new File(filePath), screenWidth, inSampleSizePercent);
	}

	public static Bitmap scaleBitmap(File file, int screenWidth, int inSampleSizePercent) {
		Bitmap bitmap = null;
		Bitmap rotation = null;
		if(file == null || !file.exists() || file.length() <= 0) {
			return null;
		}
		int degree = readPictureDegree(file.getAbsolutePath());
		long fileLength = file.length();

		int inSampleSize = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The file's length in bytes divided by inSampleSizePercent picks 1, 2 or 4. For example,
		// 600,000 / 200,000 = 3 gives 2, and 1,000,000 / 200,000 = 5 gives 4.
		inSampleSize = (int) (fileLength / inSampleSizePercent);
		if(inSampleSize <= 1) {
			inSampleSize = 1;
		}else if(inSampleSize > 1 && inSampleSize < 4){
			inSampleSize = 2;
		}else if(inSampleSize > 3){
			inSampleSize = 4;
		}
		options.inSampleSize = inSampleSize;
		bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// The rotated copy replaces the decoded bitmap, which is recycled at once.
		if(bitmap != null && degree != 0){
			rotation = rotaingImageView(degree, bitmap);
			bitmap.recycle();
			bitmap = null;
		}else{
			rotation = bitmap;
		}
		bitmap = scaleBitmap(rotation, screenWidth);

		return bitmap;
	}

}
