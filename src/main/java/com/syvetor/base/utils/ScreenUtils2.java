/*
 * Keeps process-wide display metrics in static fields and offers dp/px conversion, design-size
 * scaling, bitmap masking and cropping, Base64 image coding, text stroke and easing helpers.
 * Conversions read density, which stays 1.0 until init or initDisplayMetrics runs with a Context
 * that has resources. initDisplayMetrics copies the DisplayMetrics values and derives whole-number
 * scale factors against an 800x480 or 480x800 base. It then reads the touch slop and, through
 * reflection, the real display size, which it compares with the usable size. The bitmap helpers
 * turn drawables into bitmaps and share the blendBitmapsWithMask path.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 屏幕信息工具类
 */
public class ScreenUtils2 {
    /**
     * Starts at 1.0, so dp and px conversions before initialization only round or truncate their
     * input.
     */
    public static float density = 1.0f;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static float scaledDensity;
    /**
     * Fallback used until initDisplayMetrics reads the scaled touch slop from ViewConfiguration.
     */
    public static int touchSlop = 15;
    public static int cachedWidth;
    public static int cachedHeight;
    /**
     * Holds LANDSCAPE or PORTRAIT, recomputed from the real display size at the end of
     * loadRealDisplaySize.
     */
    public static int orientation;
    public static final int LANDSCAPE = 1;
    public static final int PORTRAIT = 2;
    private static Class displayClass;
    private static Method realSizeMethod;
    private static Method sizeMethod;
    /**
     * A value of -1 means unset; only setDesignSize and setViewportSize change these four fields.
     */
    private static int designWidth = -1;
    private static int designHeight = -1;
    private static int viewportWidth = -1;
    private static int viewportHeight = -1;
    /**
     * Written by initDisplayMetrics; scaleWidthPx and scaleHeightPx treat 0 or 1 as no scaling.
     */
    private static float widthScale = 1.0f;
    private static float heightScale = 1.0f;
    private static int realWidth;
    private static int realHeight;
    /**
     * Real display size minus usable size, for example the height taken by system bars.
     */
    private static int insetWidth;
    private static int insetHeight;
    /**
     * Set once a usable Context has been read; init then returns early, while initDisplayMetrics
     * still re-reads.
     */
    private static boolean initialized;

    /**
     * Adds 0.5 before truncation to round: at density 1.5, 3dp gives 4.5 + 0.5 = 5px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    /**
     * At density 1.5, 5px gives 3.33 + 0.5, which truncates to 3dp.
     */
    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * Drops the fraction instead of rounding: at density 1.5, 3dp gives 4px where dpToPx gives 5.
     */
    public static int dpToPxTruncated(float dp) {
        return (int) (dp * density);
    }

    public static void setDesignSize(int dw, int dh) {
        designWidth = dw;
        designHeight = dh;
    }

    public static void setViewportSize(int w, int h) {
        viewportWidth = w;
        viewportHeight = h;
    }

    public static int getViewportWidth() {
        return viewportWidth;
    }

    public static int getViewportHeight() {
        return viewportHeight;
    }

    public static int pxToDpTruncated(float px) {
        return (int) (px / density);
    }

    /**
     * Fraction of the design width, for example 0.25 of 480 gives 120; unset sizes still hold -1.
     */
    public static int scaleDesignWidth(float r) {
        return (int) (designWidth * r);
    }

    public static int scaleDesignHeight(float r) {
        return (int) (designHeight * r);
    }

    /**
     * With widthScale 2, 100px becomes 200; a scale of 0, as when the screen is narrower than the
     * base, leaves px as given.
     */
    public static int scaleWidthPx(int px) {
        return widthScale == 0f || widthScale == 1f ? px : (int) (px * widthScale);
    }

    public static int scaleHeightPx(int px) {
        return heightScale == 0f || heightScale == 1f ? px : (int) (px * heightScale);
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initDisplayMetrics(context);
    }

    /**
     * A null Context or missing resources leaves every field, including initialized, as it was.
     */
    public static void initDisplayMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;

        // Example: a 1080x1920 portrait screen uses the 480x800 base, so widthScale is 1080/480 =
        // 2 and heightScale is 1920/800 = 2.
        boolean isLandscape = screenWidth > screenHeight;
        int designW = isLandscape ? 800 : 480;
        int designH = isLandscape ? 480 : 800;
        // integer division, the scale is a whole multiple of the base size
        widthScale = screenWidth / designW;
        heightScale = screenHeight / designH;

        // Errors thrown while getting ViewConfiguration are swallowed, and touchSlop keeps its
        // previous value.
        try {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            if (viewConfiguration != null) {
                touchSlop = viewConfiguration.getScaledTouchSlop();
            }
        } catch (Error e) {
        }
        // Runs last because the inset computation needs screenWidth and screenHeight set above.
        loadRealDisplaySize(context);
    }

    /**
     * The real size is read through a reflected Display method; any exception falls back to the
     * usable size with a zero height inset. With a null Context, only orientation is recomputed
     * from the stored size.
     */
    private static void loadRealDisplaySize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{},
                            new byte[]{}))).getDefaultDisplay();
            try {
                // The Class object is cached across calls, while the method is looked up again on
                // each call.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                Point point = new Point();
                Method getRealSize = displayClass.getMethod(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        new Class[]{Point.class});
                getRealSize.invoke(display, new Object[]{point});

                realWidth = point.x;
                realHeight = point.y;
                // Example: real 1080x2340 and usable 1080x2160 give insetWidth 0 and insetHeight
                // 180.
                insetWidth = point.x - screenWidth;
                insetHeight = point.y - screenHeight;

            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                insetHeight = 0;
            }
        }
        orientation = getOrientation();
    }

    /**
     * A square size counts as PORTRAIT, and so do zero sizes before any display has been read.
     */
    public static int getOrientation() {
        return realWidth > realHeight ? LANDSCAPE : PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    /**
     * Returns false while both sizes are unset, since -1 is not less than -1.
     */
    public static boolean isDesignPortrait() {
        return designWidth < designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getInsetWidth() {
        return insetWidth;
    }

    public static int getInsetHeight() {
        return insetHeight;
    }

    /**
     * Each non-BitmapDrawable is rendered through drawableToBitmap before delegating. Any
     * exception yields null.
     */
    public static BitmapDrawable blendDrawablesWithMask(Context context, Drawable bgDrawable, Drawable maskDrawable) {
        Bitmap bgBitmap = null;
        Bitmap maskBitmap = null;

        try {
            if (bgDrawable != null) {
                if (bgDrawable instanceof BitmapDrawable) {
                    bgBitmap = ((BitmapDrawable) bgDrawable).getBitmap();
                } else {
                    bgBitmap = drawableToBitmap(bgDrawable);
                }
            }

            if (maskDrawable != null) {
                if (maskDrawable instanceof BitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(maskDrawable);
                }
            }

            return blendBitmapsWithMask(context, bgBitmap, maskBitmap);

        } catch (Exception e) {
        }

        return null;

    }

    /**
     * Same as blendDrawablesWithMask, but the background is already a bitmap.
     */
    public static BitmapDrawable blendBitmapWithDrawableMask(Context context, Bitmap bgBitmap, Drawable maskDrawable) {
        Bitmap maskBitmap = null;

        try {
            if (maskDrawable != null) {
                if (maskDrawable instanceof BitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) maskDrawable).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(maskDrawable);
                }
            }

            return blendBitmapsWithMask(context, bgBitmap, maskBitmap);

        } catch (Exception e) {
        }

        return null;

    }

    /**
     * The result has the mask's size. The background is center-cropped to a square, scaled to the
     * mask height if it is wider than tall, or otherwise to the mask width. It is then drawn
     * bottom-aligned and horizontally centered, and the mask's alpha trims it. Example: a 400x300
     * background with a 100x150 mask crops to 300x300 at x 50 and scales by 0.5 to 150x150. It is
     * drawn at 0,0, and the canvas clips its right 50px.
     */
    public static BitmapDrawable blendBitmapsWithMask(Context context, Bitmap bgBitmap, Bitmap maskBitmap) {
        if (maskBitmap == null)
            return null;

        try {
            int maskWidth = maskBitmap.getWidth();
            int maskHeight = maskBitmap.getHeight();

            Bitmap resultBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            // With no background the canvas stays transparent, so DST_IN gives a fully transparent
            // bitmap.
            if (bgBitmap != null) {
                int bgWidth = bgBitmap.getWidth();
                int bgHeight = bgBitmap.getHeight();

                // A zero-sized background cannot be scaled, so the method returns null.
                if (bgWidth == 0 || bgHeight == 0) {
                    return null;
                }

                int xOffset = 0;
                int yOffset = 0;
                float scale = 1f;
                Matrix matrix = new Matrix();

                if(bgWidth > bgHeight) {
                    xOffset = (bgWidth - bgHeight) / 2;
                    scale = (float) maskHeight / bgHeight;
                }else {
                    yOffset = (bgHeight - bgWidth) / 2;
                    scale = (float) maskWidth / bgWidth;
                }

                matrix.postScale(scale, scale);
                Bitmap bgBitmapScale = Bitmap.createBitmap(bgBitmap, xOffset, yOffset,
                        bgWidth - xOffset * 2,
                        bgHeight - yOffset * 2,
                        matrix, true);

                // Offsets clamp at 0, so a scaled background larger than the mask starts at the
                // top-left corner.
                int top = Math.max(0, maskHeight - bgBitmapScale.getHeight());
                int left = Math.max(0, (maskWidth - bgBitmapScale.getWidth()) / 2);
                if(bgBitmapScale != null && !bgBitmapScale.isRecycled()) {
                    canvas.drawBitmap(bgBitmapScale, left, top, null);
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps the drawn background only where the mask is opaque, multiplied by the
            // mask's alpha.
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

            paint.setXfermode(xfermode);
            // Drawing a recycled bitmap throws, so a recycled mask is skipped and the background
            // stays unmasked.
            if(!maskBitmap.isRecycled()) {
                canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
            }

            return new BitmapDrawable(context.getResources(), resultBitmap);

        } catch (Exception e) {
        }

        return null;
    }

    /**
     * A BitmapDrawable yields its own bitmap. Other drawables are drawn at their intrinsic size,
     * at least 1x1 since some report -1. Drawing resets the drawable's bounds, and running out of
     * memory returns null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (null == drawable) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = null;
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);

            try {
                boolean hasAlpha = drawable.getOpacity() != PixelFormat.OPAQUE;
                // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888.
                bitmap = Bitmap.createBitmap(width, height, hasAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                return bitmap;
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);

            return bitmap;
        }
    }

    /**
     * Crops a square and masks it to a circle. Wide images lose equal strips on each side: 300x200
     * uses the source rect 50,0 to 250,200. Tall images keep their top square: 200x300 uses 0,0 to
     * 200,200.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The canvas is cleared to transparent and an opaque circle is drawn. SRC_IN then keeps
        // bitmap pixels only inside the circle, so only the alpha of the color matters.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Encodes as quality-100 JPEG, which drops alpha; Base64.DEFAULT inserts line breaks. A null
     * bitmap returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Base64.decode throws IllegalArgumentException on bad Base64, and decodeByteArray returns
     * null when the bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void setStrokeWidthOne(TextView view) {
        setTextStrokeWidth(view, 1);
    }

    public static void setStrokeWidthTwo(TextView view) {
        setTextStrokeWidth(view, 2);
    }

    public static void setStrokeWidthThree(TextView view) {
        setTextStrokeWidth(view, 3);
    }

    public static void setStrokeWidthFour(TextView view) {
        setTextStrokeWidth(view, 4);
    }

    /**
     * FILL_AND_STROKE thickens glyphs by the stroke width. Negative widths are clamped to 0, which
     * Paint draws as a hairline.
     */
    public static void setTextStrokeWidth(TextView view, int width) {
        if (width < 0) {
            width = 0;
        }
        view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        view.getPaint().setStrokeWidth(width);
    }

    /**
     * Example: basePx 100 with baseDp 50 and targetDp 75 gives 150. A baseDp of 0 gives
     * Integer.MAX_VALUE for positive input.
     */
    public static int scaleByRatio(float basePx, float baseDp, float targetDp) {
        return (int) (basePx * (targetDp / baseDp));
    }

    /**
     * Cubic ease-out: t 0.5 gives factor 1 - 0.125 = 0.875, so 0 to 100 returns 87.5. t is not
     * clamped, so values outside 0..1 extrapolate.
     */
    public static float easeOutLerp(float start, float end, float t) {
        float inverse = 1f - t;
        return start + (end - start) * (1f - inverse * inverse * inverse);
    }
}
