/*
 * Draws bitmaps and drawables into a canvas rectangle by tiling, stretching, fitting or
 * center-cropping them, and builds new bitmaps by layering drawables, rounding corners or cropping
 * to a target size. It also decodes image files with power-of-two subsampling and EXIF-based
 * rotation, and resolves content Uris to file paths through the content resolver. drawDrawable
 * dispatches on the MODE_ constants to the canvas helpers, and each helper saves and restores the
 * canvas around its own translate, scale or clip. decodeRotatedBitmap chains readExifRotation,
 * decodeSampledBitmap and rotateBitmap. getFilePath hands off to getRealPathFromUri, which sorts a
 * Uri by authority or scheme and then reads one column through queryColumnValue.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Mode values read by drawDrawable; for a BitmapDrawable, any other value draws nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT_CENTER = 2;

    /**
     * Repeats the bitmap at its natural size only when it fits the box on both sides; if either
     * side is larger, it stretches instead. Example: a 40x40 bitmap in a 100x50 box is tiled 2.5
     * times across and 1.25 times down.
     */
    public static void tileBitmap(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        int w = right - left;
        int h = bottom - top;
        if (bitmap.getWidth() > w || bitmap.getHeight() > h) {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, p);
        } else {
            // The rect starts at 0,0 because the canvas is translated to (left, top), which also
            // anchors the shader's repeat grid at the box corner rather than at the canvas origin.
            Rect r = new Rect(0, 0, w, h);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The Paint belongs to the caller, so its shader is swapped in only for this draw and
            // then put back.
            Shader oldShader = p.getShader();
            p.setShader(shader);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(r, p);
            p.setShader(oldShader);
            canvas.restore();
        }
    }

    /**
     * Only shrinks, never enlarges: a bitmap that fits on both sides is drawn at natural size and
     * centered. A larger one is scaled uniformly until it fits, leaving empty bars on one axis.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int w = right - left;
        int h = bottom - top;
        int deltaX = 0;
        int deltaY = 0;
        float scale;
        canvas.save();
        if (bitmapWidth > w || bitmapHeight > h) {
            // 图片缩放
            if (w * bitmapHeight > h * bitmapWidth) {
                scale = (h * 1.0f) / bitmapHeight;
                deltaX = left + (w - (int) (scale * bitmapWidth)) / 2;
                deltaY = top + (h - (int) (scale * bitmapHeight)) / 2;
                canvas.translate(deltaX, deltaY);
                canvas.scale(scale, scale);
            } else {
                // Width limits here, and equal ratios also land here, where the scale fills both
                // sides exactly.
                scale = (w * 1.0f) / bitmapWidth;
                deltaX = left + (w - (int) (scale * bitmapWidth)) / 2;
                deltaY = top + (h - (int) (scale * bitmapHeight)) / 2;
                canvas.translate(deltaX, deltaY);
                canvas.scale(scale, scale);
            }
        } else {
            // 图片居中
            deltaX = left + (w - bitmapWidth) / 2;
            deltaY = top + (h - bitmapHeight) / 2;
            canvas.translate(deltaX, deltaY);
        }
        // Drawn at 0,0 because translation and scale are already applied to the canvas.
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    /**
     * Uses separate x and y factors, so the bitmap fills the box exactly and ignores aspect ratio;
     * it enlarges as well as shrinks. Example: 50x20 into 100x100 gives scaleX 2 and scaleY 5.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        float scaleX = ((right - left) * 1.0f) / bitmap.getWidth();
        float scaleY = ((bottom - top) * 1.0f) / bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    public static void setScaleMatrix(Matrix matrix, int bitmapWidth, int bitmapHeight, int left, int top, int right, int bottom) {
        // setTranslate resets the matrix first, and preScale then applies before that translation,
        // so a bitmap point (x, y) maps to (left + x*sx, top + y*sy). Each factor is box size over
        // bitmap size times 1.01; a 200-wide box over a 100-wide bitmap gives 2.02.
        matrix.setTranslate(left, top);
        float prescaleX = (float) ((right - left) * 1.01 / bitmapWidth);
        float prescaleY = (float) ((bottom - top) * 1.01 / bitmapHeight);
        matrix.preScale(prescaleX, prescaleY);
    }

    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint p) {
        // Bitmap drawables follow the mode, nine-patches ignore it and draw into their bounds, and
        // any other drawable type draws nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Drawing a recycled bitmap throws, so a null or recycled bitmap returns quietly.
            if (bitmap == null || bitmap.isRecycled()) return;
            switch (mode) {
                case MODE_TILE:
                    tileBitmap(canvas, bitmap, left, top, right, bottom, p);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretch(canvas, bitmap, left, top, right, bottom, p);
                    break;
                case MODE_FIT_CENTER:
                    drawBitmapFitCenter(canvas, bitmap, left, top, right, bottom, p);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // setBounds changes the drawable's own bounds, and they stay changed after this call.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        // Unlike fit-center, this always scales up or down so the bitmap covers the whole box, and
        // the clip cuts off the overflow.
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int w = right - left;
        int h = bottom - top;
        int deltaX = 0;
        int deltaY = 0;
        float scale;
        canvas.save();
        // The clip is set before translating, so it is in the caller's coordinates; restore
        // removes it.
        canvas.clipRect(left, top, right, bottom);
        // This test is the reverse of fit-center's: a relatively narrower box matches heights and
        // overflows sideways. Example: a 400x400 bitmap in a 100x200 box gives 40000 < 80000,
        // scale 0.5, a 200x200 image, deltaX = left - 50, so 50 px is cut on each side.
        if (w * bitmapHeight < h * bitmapWidth) {
            // 图片缩放
            scale = (h * 1.0f) / bitmapHeight;
            deltaX = left + (w - (int) (scale * bitmapWidth)) / 2;
            deltaY = top + (h - (int) (scale * bitmapHeight)) / 2;
            canvas.translate(deltaX, deltaY);
            canvas.scale(scale, scale);
        } else {
            scale = (w * 1.0f) / bitmapWidth;
            deltaX = left + (w - (int) (scale * bitmapWidth)) / 2;
            deltaY = top + (h - (int) (scale * bitmapHeight)) / 2;
            canvas.translate(deltaX, deltaY);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    public static Drawable overlayTopRight(Context context, Drawable drawable, Drawable overDrawable) {
        // The output takes the base drawable's intrinsic size; createBitmap throws if either
        // intrinsic size is not positive.
        int bitmapHeight = drawable.getIntrinsicHeight();
        int bitmapWidth = drawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int overBitmapHeight = overDrawable.getIntrinsicHeight();
        int overBitmapWidth = overDrawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);

        canvas.save();
        // Places the overlay, at its own intrinsic size, so that its top-right corner sits 5dp in
        // from the base's top and right edges.
        canvas.translate(bitmapWidth - overBitmapWidth - ScreenUtils2.dpToPx(5.0F), ScreenUtils2.dpToPx(5.0F));
        overDrawable.setBounds(0, 0, overBitmapWidth, overBitmapHeight);
        overDrawable.draw(canvas);
        canvas.restore();

        // This constructor has no Resources, so the target density is set afterwards from the
        // context's display metrics.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    public static Drawable stackDrawables(Context context, Drawable drawable, Drawable overDrawable) {
        int bitmapHeight = drawable.getIntrinsicHeight();
        int bitmapWidth = drawable.getIntrinsicWidth();

        // Same as overlayTopRight, except the overlay goes at the top-left corner with no margin;
        // any part beyond the base's size is cut off by the bitmap bounds.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int overBitmapHeight = overDrawable.getIntrinsicHeight();
        int overBitmapWidth = overDrawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);

        overDrawable.setBounds(0, 0, overBitmapWidth, overBitmapHeight);
        overDrawable.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    /*
     * 获取圆角位图的方法
     * @param bitmap 需要转化成圆角的位图
     * @param pixels 圆角的度数，数值越大，圆角越大
     * @return 处理后的圆角位图
     */
    public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
        // A null input returns null; otherwise a new bitmap of the same size is returned and the
        // input is left unchanged.
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the cut-away corners stay transparent.
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        // With SRC_IN only the mask's alpha matters, so this opaque color never shows in the
        // result.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps source pixels only where the rounded rect was painted, and `pixels` serves
        // as both the x and the y corner radius.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundedBitmap;
    }

    /*
     * 获取等比缩放center crop圆角位图的方法
     * @param source 需要处理的位图
     * @param pixels 圆角的度数，数值越大，圆角越大
     * @param width 缩放后的位图宽度
     * @param height 缩放后的位图高度
     * @return 处理后的圆角位图
     */
    public static Bitmap roundedCenterCrop(Bitmap source, float pixels, int width, int height) {
        // A null source returns null; otherwise the output is always width x height, with rounded
        // corners.
        if (source == null) {
            return source;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        final Rect srcRect = new Rect(0, 0, sourceWidth, sourceHeight);
        // When sizes differ, a scale is chosen so that the scaled source covers the target: match
        // heights first, then match widths if that leaves it too narrow.
        if (sourceWidth != width || sourceHeight != height) {
            // 缩放
            float scale = ((float) height) / sourceHeight;
            if (sourceWidth * scale < width) {
                scale = ((float) width) / sourceWidth;
            }
            // Crops the source to the centered region that maps onto the target. Example: a
            // 400x200 source to 100x100 keeps scale 0.5; deltaX = 400 - 200 = 200 gives columns
            // 100..300, and deltaY = 0 keeps all rows.
            if ((sourceWidth * scale - width) > 0 || (sourceHeight * scale - height) > 0) {
                float deltaX = (sourceWidth - width / scale);
                int leftOffset = deltaX > 0 ? ((int) deltaX) / 2 : 0;
                int rightOffset = sourceWidth - leftOffset;
                float deltaY = (sourceHeight - height / scale);
                int topOffset = deltaY > 0 ? ((int) deltaY) / 2 : 0;
                int bottomOffset = sourceHeight - topOffset;
                srcRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
            }
        }

        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The src/dst rect form scales srcRect into the whole output at draw time; when sizes
        // match, srcRect is the full source.
        canvas.drawBitmap(source, srcRect, rect, paint);
        return roundedBitmap;
    }

    /*
     * 获取等比缩放并center crop位图的方法
     * @param source 需要处理的位图
     * @param targetWidth 缩放后的位图宽度
     * @param targetHeight 缩放后的位图高度
     * @return 处理后的位图
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int targetWidth, int targetHeight) {
        // A null source returns null, and an already matching size returns the same source object,
        // not a copy.
        if (source == null) {
            return source;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if (sourceWidth == targetWidth && sourceHeight == targetHeight) {
            return source;
        }
        Matrix scaleMatrix = new Matrix();
        // The same cover-scale choice as roundedCenterCrop: height first, then width if the result
        // would be too narrow.
        float scale = ((float) targetHeight) / sourceHeight;
        if (sourceWidth * scale < targetWidth) {
            scale = ((float) targetWidth) / sourceWidth;
        }
        scaleMatrix.postScale(scale, scale);
        float deltaWidth = sourceWidth * scale - targetWidth;
        float deltaHeight = sourceHeight * scale - targetHeight;
        // After a cover scale one side overflows, and the overflow is trimmed equally from both
        // ends. Example: 400x200 to 100x100 gives scale 0.5, a 200x100 intermediate, deltaWidth
        // 100, x = 50 and y = 0.
        if (deltaWidth > 0 || deltaHeight > 0) { //图片缩放后进行center crop操作
            // A full scaled copy is made first, and the second createBitmap cuts the target-sized
            // window out of it.
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, scaleMatrix, true);
            int x = deltaWidth > 0 ? (int) deltaWidth / 2 : 0;
            int y = deltaHeight > 0 ? (int) deltaHeight / 2 : 0;
            bitmap = Bitmap.createBitmap(bitmap, x, y, targetWidth, targetHeight);
            return bitmap;
        }
        // Reached when neither side overflows after scaling, so the scaled copy is returned
        // without a crop.
        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, scaleMatrix, true);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // Decodes in two passes, first for dimensions only and then for pixels; an IOException
        // leaves the result null.
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeStream only fills outWidth and outHeight and returns
            // null, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            int scale = 1;
            // Doubles the sample size while one more halving still keeps both sides at or above
            // the request. Example: a 4000x3000 file with a 1000x1000 request stops at 2 (the next
            // step gives 750 < 1000) and decodes at 2000x1500.
            while ((options.outWidth / scale / 2 >= reqWidth) && (options.outHeight / scale / 2 >= reqHeight)) {
                scale = 2 * scale;
            }
            // A fresh Options object clears inJustDecodeBounds so that the second pass decodes
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            // A new stream is needed because the first pass consumed and closed the earlier one.
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeRotatedBitmap(String path, int reqWidth, int reqHeight) {
        // The rotation is read before decoding; zero returns the sampled bitmap as-is, any other
        // value returns a new rotated copy, and any caught exception returns null.
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        try {
            int rotation = readExifRotation(path);
            bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
            if (rotation == 0) {
                return bitmap;
            }
            rotatedBitmap = rotateBitmap(rotation, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotatedBitmap;
    }

    public static int readExifRotation(String path) {
        // Only the three pure-rotation EXIF values map to 90, 180 or 270; every other value, flips
        // included, gives 0, as does an IOException.
        int rotation = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the rotation it found before returning it.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        return rotation;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        // createBitmap with a rotation matrix places the rotated result at 0,0, so width and
        // height swap for 90 and 270; filtering smooths the resampling, and the input bitmap is
        // not recycled.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    public static String queryColumnValue(Context context, Uri uri, String selection,
                                          String[] selectionArgs) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        // Returns one string column from the first row only, or null when the cursor is null or
        // empty. A missing column makes getColumnIndexOrThrow throw, and the finally block closes
        // the cursor on every path.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据Uri获取实际的文件路径
     */
    public static String getFilePath(Context context, Uri uri) {
        // On API 19 and above the whole lookup is delegated; only older devices run the code
        // below.
        boolean above19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (above19) {
            return getRealPathFromUri(context, uri);
        }

        if (uri != null) {
            String url = uri.toString();
            // Skips the first ten characters of the Uri string before the prefix test; a match
            // returns null without querying.
            String purl = url.substring(10, url.length());
            if (purl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }

        }
        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    /**
     * 根据uri获取文件的绝对路径
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 获取到时返回绝对路径, 否则返回null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        boolean above19 = Build.VERSION.SDK_INT >= 19;
        // Document Uris are sorted by authority into three kinds; other Uris, or any Uri below API
        // 19, are sorted by scheme. Anything unmatched returns null.
        Uri contentUri = null;
        if (above19 && DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id处理
            if (isExternalStorageDocument(uri)) {
                // The document id is split into a type and a remainder; only one type is
                // recognised, and its remainder is appended to the external storage directory.
                String[] split = DocumentsContract.getDocumentId(uri)
                        .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else {
                if (isNumericIdDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // The digits-only check lets Long.valueOf parse the id; any other id returns
                    // null.
                    if (!TextUtils.isDigitsOnly(docId)) {
                        return null;
                    }
                    // Appends the numeric id to a base Uri and reads the column with no selection.
                    Uri idUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(docId));
                    return queryColumnValue(context, idUri, null, null);
                }
                if (isMediaDocument(uri)) {
                    // The type part picks the image, video or audio collection, an unknown type
                    // returns null, and the remainder becomes the single selection argument.
                    String[] split = DocumentsContract.getDocumentId(uri)
                            .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String type = split[0];
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String[] selectionArgs = {split[1]};
                    return contentUri == null ? null : queryColumnValue(context, contentUri,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
                }
            }
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // For one scheme, certain authorities already carry the path as the last segment;
                // others are queried. A second scheme returns the Uri's own path.
                if (isLastSegmentPathUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return queryColumnValue(context, uri, null, null);
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // Each authority check compares a fixed string with the Uri's authority, so a null
        // authority gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * document id为数字的Uri
     */
    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Media提供的Uri
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * 最后一段路径即为文件路径的Uri
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

}
