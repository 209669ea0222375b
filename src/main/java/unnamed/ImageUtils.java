/*
 * Draws bitmaps into a view rectangle on a Canvas by tiling, fitting, stretching or
 * center-cropping them. It also builds new bitmaps by layering drawables, rounding corners or
 * cropping to a size, decodes image files with power-of-two subsampling and EXIF rotation, and
 * turns document or content Uris into file paths. drawWithMode dispatches on the MODE_ constants
 * to the drawing helpers, and drawTiledBitmap falls back to drawBitmapStretched for oversized
 * bitmaps. decodeRotatedFile chains getExifRotation, decodeSampledFile and rotateBitmap, while
 * getRealPathFromUri hands off to resolveDocumentPath, which relies on the authority tests and
 * getDataColumn. No state is shared between calls, and the canvas helpers bracket their transforms
 * with save and restore so the caller's canvas matrix is unchanged afterwards.
 */
package unnamed;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Every member is static and no method keeps data between calls, so the helpers can be called in
 * any order and from any caller that owns the bitmaps passed in.
 */
public class ImageUtils {

    /**
     * Tag for the Log.i messages written by scaleBitmap when it gets a null bitmap or when scaling
     * fails.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Mode values read by drawWithMode; any other value makes it draw nothing for a
     * BitmapDrawable, while a NinePatchDrawable ignores the mode entirely.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /** 平铺图片 **/
    public static void drawTiledBitmap(Canvas canvas, Bitmap bitmap, int vleft, int vtop, int vright, int vbottom, Paint paint) {
        // Tiling is used only when the bitmap fits the view rectangle in both width and height;
        // otherwise the method falls back to drawBitmapStretched, so an oversized image is
        // squeezed into the view rather than tiled. Example: a 100x50 bitmap in an 80x200 view has
        // w1 100 above w2 80 and is stretched.
        long current = System.currentTimeMillis();
        int w1 = bitmap.getWidth();
        int w2 = vright - vleft;
        if (w1 > w2) {
            // 宽超出边界
            drawBitmapStretched(canvas, bitmap, vleft, vtop, vright, vbottom, paint);
        } else {
            // The height test is reached only once the width fits, so either dimension overflowing
            // is enough to pick stretching.
            int h1 = bitmap.getHeight();
            int h2 = vbottom - vtop;
            // In the tiling branch the rectangle starts at 0,0 and the canvas is translated to the
            // view's corner, so the BitmapShader's repeat grid begins at the view's top-left
            // rather than at the canvas origin. The caller's shader is put back on the paint
            // before the canvas is restored, leaving both as they were.
            if (h1 > h2) {
                // 高超出边界
                drawBitmapStretched(canvas, bitmap, vleft, vtop, vright, vbottom, paint);
            } else {
                // 取视窗尺寸的矩形
                Rect rect = new Rect(0, 0, w2, h2);
                // 设置Bitmap平铺
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // 保存原着色器
                Shader oShader = paint.getShader();
                // 设置图片着色器
                paint.setShader(shader);
                // 保存变换状态.
                canvas.save();
                // 变换坐标系到视窗左上角
                canvas.translate(vleft, vtop);
                // 平铺矩形形状的图片
                canvas.drawRect(rect, paint);
                // 恢复着色器
                paint.setShader(oShader);
                // 恢复变换状态.
                canvas.restore();
            }
        }
        // Elapsed time in milliseconds, printed only when above the constant; the same pattern
        // closes every method below.
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 依视窗比例适应缩放位图 **/
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int vleft, int vtop, int vright, int vbottom, Paint paint) {
        // Scales the bitmap down, keeping its aspect ratio, until it fits inside the view, then
        // centers it; a bitmap that already fits in both dimensions is only centered, never
        // enlarged.
        long current = System.currentTimeMillis();
        int w1 = bitmap.getWidth();
        int h1 = bitmap.getHeight();
        int w2 = vright - vleft;
        int h2 = vbottom - vtop;

        // 保存变换状态.
        canvas.save();

        // Comparing w2*h1 with h2*w1 compares the two aspect ratios without division: when the
        // view is relatively wider, height is the limiting side. Example: a 400x200 bitmap in a
        // 300x300 view gives 60000 against 120000, so width is matched with scale 0.75, drawing
        // 300x150 at left 0 and top (300-150)/2 = 75.
        if (w1 > w2 || h1 > h2) {
            // 宽或高超出边界

            if ((w2 * h1) > (h2 * w1)) {
                // 按高匹配
                float xscale = ((float) h2) / h1;

                // 缩放后居中的左侧和顶部偏移
                int left = (w2 - (int) (w1 * xscale)) / 2;
                // Offsets are computed in view pixels from the scaled size truncated to int, so
                // the matched side gets an offset of 0 or within a pixel of it.
                int top = (h2 - (int) (h1 * xscale)) / 2;

                // Translating before scaling keeps the offset in unscaled view pixels, while the
                // scale then applies only to the bitmap drawn at 0,0.
                canvas.translate(vleft + left, vtop + top);

                // 变换缩放
                canvas.scale(xscale, xscale);

            } else {
                // 按宽匹配
                float xscale = ((float) w2) / w1;

                // 缩放后居中的左侧和顶部偏移
                int left = (w2 - (int) (w1 * xscale)) / 2;
                int top = (h2 - (int) (h1 * xscale)) / 2;

                canvas.translate(vleft + left, vtop + top);

                // 变换缩放
                canvas.scale(xscale, xscale);
            }
        } else {
            // 宽或高都没有超出边界.

            // 居中的左侧和顶部偏移
            int left = (w2 - w1) / 2;
            int top = (h2 - h1) / 2;

            // Both offsets are zero or positive here because both dimensions fit; for example a
            // 100x60 bitmap in a 300x300 view lands at vleft+100, vtop+120.
            canvas.translate(vleft + left, vtop + top);
        }

        // The bitmap is drawn at the origin of the transformed canvas; all positioning and scaling
        // come from the matrix set above, which restore then discards.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // 恢复变换状态.
        canvas.restore();
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 拉伸充满 **/
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Scales width and height independently so the bitmap fills the rectangle exactly,
        // ignoring aspect ratio. Example: a 200x100 bitmap into a 400x400 rectangle gives xxx 2
        // and yyy 4.
        long current = System.currentTimeMillis();
        int w2 = right - left;
        int h2 = bottom - top;

        float xxx = (float) w2 / bitmap.getWidth();
        float yyy = (float) h2 / bitmap.getHeight();

        // 保存变换状态.
        canvas.save();
        // 变换坐标系到视窗左上角
        canvas.translate(left, top);
        // 变换缩放
        canvas.scale(xxx, yyy);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // 恢复变换状态.
        canvas.restore();
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void buildFitMatrix(Matrix matrix, int w, int h, int x, int y, int w1, int h1) {
        long current = System.currentTimeMillis();
        // Maps content of size w by h onto the area from (x, y) to (w1, h1), so w1 and h1 act as
        // right and bottom edges, not sizes, and the span is widened by 1%. Because preScale
        // applies before the translation, points are scaled first and then moved. Example: w 100,
        // h 50, x 10, y 20, w1 210, h1 120 give scales 200*1.01/100 = 2.02 and 100*1.01/50 = 2.02,
        // so the content reaches about (212, 121). setTranslate replaces whatever the matrix held
        // before.
        matrix.setTranslate(x, y);
        matrix.preScale((float) (((w1 - x) * 1.01) / w), (float) (((h1 - y) * 1.01) / h));
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void drawWithMode(Canvas canvas, Drawable drawable, int mode, int vleft, int vtop, int vright, int vbottom, Paint paint) {
        long current = System.currentTimeMillis();
        // Only BitmapDrawable and NinePatchDrawable are handled; any other Drawable type is not
        // drawn. A bitmap drawable whose bitmap is null or recycled is skipped, since drawing a
        // recycled bitmap throws.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_STRETCH:
                        // 拉伸充满
                        drawBitmapStretched(canvas, bitmap, vleft, vtop, vright, vbottom, paint);
                        break;
                    case MODE_CENTER:
                        // 按比例居中
                        drawBitmapFitCenter(canvas, bitmap, vleft, vtop, vright, vbottom, paint);
                        break;
                    case MODE_TILE:
                        // 平铺
                        drawTiledBitmap(canvas, bitmap, vleft, vtop, vright, vbottom, paint);
                        break;
                    default:
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch stretches itself through its bounds, so mode has no effect here; the
            // drawable keeps these bounds after the call.
            drawable.setBounds(vleft, vtop, vright, vbottom);
            drawable.draw(canvas);
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 依视窗比例裁剪填充位图 **/
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int vleft, int vtop, int vright, int vbottom, Paint paint) {
        // Scales the bitmap, keeping its aspect ratio, until it covers the whole view, centers it
        // and clips the overflow; unlike drawBitmapFitCenter it also enlarges small bitmaps. A
        // null bitmap draws nothing.
        long current = System.currentTimeMillis();
        if (bitmap == null) {
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int w1 = bitmap.getWidth();
        int h1 = bitmap.getHeight();
        int w2 = vright - vleft;
        // The clip applied right after save below is removed by the matching restore, so it does
        // not affect later drawing on the caller's canvas.
        int h2 = vbottom - vtop;

        // 保存变换状态.
        canvas.save();

        // 裁剪
        canvas.clipRect(vleft, vtop, vright, vbottom);

        // The comparison is the reverse of drawBitmapFitCenter's, so the larger scale wins.
        // Example: a 400x200 bitmap in a 300x300 view gives 60000 < 120000, so height is matched
        // with scale 1.5; the bitmap becomes 600x300 and left is (300-600)/2 = -150, pushing the
        // excess equally past both clipped edges.
        if ((w2 * h1) < (h2 * w1)) {
            // 按高匹配
            float xscale = ((float) h2) / h1;

            // 缩放后居中的左侧和顶部偏移
            int left = (w2 - (int) (w1 * xscale)) / 2;
            int top = (h2 - (int) (h1 * xscale)) / 2;

            canvas.translate(vleft + left, vtop + top);

            // 变换缩放
            canvas.scale(xscale, xscale);

        } else {
            // 按宽匹配
            float xscale = ((float) w2) / w1;

            // 缩放后居中的左侧和顶部偏移
            int left = (w2 - (int) (w1 * xscale)) / 2;
            int top = (h2 - (int) (h1 * xscale)) / 2;

            canvas.translate(vleft + left, vtop + top);

            // 变换缩放
            canvas.scale(xscale, xscale);
        }


        // Anything drawn outside vleft..vright and vtop..vbottom is cut away by the clip set
        // earlier.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // 恢复变换状态.
        canvas.restore();
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在背景的角落覆盖位图效果图像
     *
     * @param context    获取DisplayMetrics的上下文
     * @param background 背景可绘制的背景
     * @param overlay    覆盖可抽拉的重叠
     * @return 您的覆盖效果为背景可抽拉的效果图像
     */
    public static Drawable overlayCornerBadge(Context context, Drawable background, Drawable overlay) {
        long current = System.currentTimeMillis();
        // The result bitmap takes the background's intrinsic size, so the background must report a
        // positive intrinsic width and height; Drawable returns -1 when it has none and
        // Bitmap.createBitmap rejects sizes of zero or below.
        int backgroundHeight = background.getIntrinsicHeight();
        int backgroundWidth = background.getIntrinsicWidth();
        Bitmap localBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(localBitmap);

        // The overlay keeps its own intrinsic size and is not scaled to the background.
        int overlayHeight = overlay.getIntrinsicHeight();
        int overlayWidth = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        background.draw(canvas); // Draw the background to the canvas

        canvas.save();
        // The badge sits in the top-right corner, inset by 5 dp from the right and top edges as
        // converted by DensityUtil.dp2px. Example: if dp2px(5) yields 10, a 100 px wide background
        // and a 24 px badge put the badge at left 66, top 10. A badge wider than the background
        // gets a negative left and is cut off by the bitmap edge.
        int overlayLeft = backgroundWidth - overlayWidth - DensityUtil.dp2px(5.0F);
        int overlayTop = DensityUtil.dp2px(5.0F);
        // The translate is undone by the restore below; the overlay bounds stay at 0,0 because the
        // canvas already carries the offset.
        canvas.translate(overlayLeft, overlayTop);
        overlay.setBounds(0, 0, overlayWidth, overlayHeight);
        overlay.draw(canvas); // Draw the badge to the canvas
        canvas.restore();
        BitmapDrawable drawable = new BitmapDrawable(localBitmap);
        // The target density makes the returned drawable compute its intrinsic size for the
        // display's density instead of the default one.
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }


    /**
     * 重叠式效果图像
     *
     * @param context    获取DisplayMetrics的上下文
     * @param background 背景可绘制的背景
     * @param overlay    覆盖可抽拉的重叠
     * @return 您的覆盖效果为背景可抽拉的效果图像
     */
    public static Drawable overlayDrawables(Context context, Drawable background, Drawable overlay) {
        // Like overlayCornerBadge, but the overlay is drawn at the top-left corner, 0,0, with no
        // inset and no transform. The result has the background's intrinsic size, so an overlay
        // larger than the background is clipped at the right and bottom.
        long current = System.currentTimeMillis();
        int backgroundHeight = background.getIntrinsicHeight();
        int backgroundWidth = background.getIntrinsicWidth();
        Bitmap localBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(localBitmap);

        int overlayHeight = overlay.getIntrinsicHeight();
        int overlayWidth = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        background.draw(canvas); // Draw the background to the canvas
        overlay.setBounds(0, 0, overlayWidth, overlayHeight);
        overlay.draw(canvas); // Draw the overlay to the canvas
        BitmapDrawable drawable = new BitmapDrawable(localBitmap);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }


    /**
     * 图片圆角
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        // Returns a new bitmap of the same size with rounded corners; the source is left
        // untouched. A null source gives null.
        long current = System.currentTimeMillis();
        if (bitmap == null) {
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The canvas is cleared to fully transparent so everything outside the rounded rectangle
        // stays see-through in the result.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this color matters. The rounded rectangle acts as a mask, and with
        // SRC_IN the next draw keeps source pixels only where the mask has alpha, taking the color
        // from the source bitmap.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rectangles are both the full bitmap, so the image is copied one
        // to one into the masked area.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 图片圆角，并居中裁剪到目标尺寸
     */
    public static Bitmap roundCornersScaled(Bitmap bitmap, float radius, int reqWidth, int reqHeight) {
        // Cuts the centered part of the source that has the target's aspect ratio, draws it scaled
        // into a new reqWidth x reqHeight bitmap and masks it with rounded corners. A null source
        // is returned as is.
        long current = System.currentTimeMillis();
        if (bitmap == null) {
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        // 1.裁剪源Image
        Rect srcRect;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        srcRect = new Rect(0, 0, w, h);
        if (w == reqWidth && h == reqHeight) {
            //尺寸一致，源区域取整张图
        } else {
            // Picks the scale that makes the source cover the target: height first, then width if
            // height alone leaves the width short. Example: 400x200 to 100x100 gives scale 0.5 and
            // a scaled size of 200x100, which already covers the width, so 0.5 stays.
            float scale = (float) reqHeight / (float) h;
            if ((float) w * scale < (float) reqWidth) {
                //scale以宽度为准
                scale = (float) reqWidth / (float) w;
            }
            //容差处理，浮点数计算失真
            if (((float) w * scale - (float) reqWidth > 0) || ((float) h * scale - (float) reqHeight > 0)) {
                int dleft = 0;
                int dtop = 0;
                int dright;
                int dbottom;
                float csW, csH;
                // csW is the source width left over once the target width is mapped back to source
                // pixels. In the example, 400 - 100/0.5 = 200, so dleft is 100; csH is 200 -
                // 100/0.5 = 0, so dtop stays 0 and srcRect becomes (100, 0, 300, 200), a 200x200
                // square.
                csW = (float) w - (float) reqWidth / scale;
                if (csW > 0) {
                    dleft = (int) csW / 2;
                }
                csH = (float) h - (float) reqHeight / scale;
                if (csH > 0) {
                    dtop = (int) csH / 2;
                }
                // Right and bottom mirror left and top, so the same amount is dropped on both
                // sides and the region stays centered.
                dright = (w - dleft);
                dbottom = (h - dtop);
                srcRect.set(dleft, dtop, dright, dbottom);
            }
        }

        // 确定最终目标的像素
        Bitmap result = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);

        // The result always has exactly the requested size, whatever the source size.
        Canvas canvas = new Canvas(result);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, result.getWidth(), result.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Drawing srcRect into rect scales the cropped region to fill the result, and SRC_IN keeps
        // it only inside the rounded mask drawn above.
        canvas.drawBitmap(bitmap, srcRect, rect, paint);

        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 裁剪
     *
     * @param bitmap    源图
     * @param reqWidth  目标宽
     * @param reqHeight 目标高
     * @return 缩放并居中裁剪后的位图
     */
    public static Bitmap cropToSize(Bitmap bitmap, int reqWidth, int reqHeight) {
        // Scales the source, keeping its aspect ratio, to cover reqWidth x reqHeight and cuts out
        // the centered window of that size. A null source, or one already of the exact size, comes
        // back as the same instance, so callers must not treat the result as a separate copy they
        // can recycle independently.
        long current = System.currentTimeMillis();
        if (bitmap == null) {
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == reqWidth && h == reqHeight) {
            //尺寸一致，直接返回原图
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }

        Bitmap finalBitmap;
        Matrix m = new Matrix();
        // The covering scale is chosen as in roundCornersScaled: height first, then width if the
        // height scale leaves the width short.
        float scale = (float) reqHeight / (float) h;
        if ((float) w * scale < (float) reqWidth) {
            //scale以宽度为准
            scale = (float) reqWidth / (float) w;
        }
        m.postScale(scale, scale);
        //容差处理，浮点数计算失真
        if (((float) w * scale - (float) reqWidth > 0) ||
                ((float) h * scale - (float) reqHeight > 0)) {
            // The whole source is first scaled with filtering into an intermediate bitmap, then
            // the centered window is cut from it. Example: 400x200 to 100x100 uses scale 0.5,
            // giving 200x100; csW is 100, so dleft is 50 and dtop 0, and the window starts at (50,
            // 0) with size 100x100.
            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
            int dleft = 0;
            int dtop = 0;
            float csW, csH;
            csW = (float) w * scale - reqWidth;
            csH = (float) h * scale - reqHeight;
            if (csW > 0) {
                dleft = (int) csW / 2;
            }
            if (csH > 0) {
                dtop = (int) csH / 2;
            }

            finalBitmap = Bitmap.createBitmap(finalBitmap, dleft, dtop, reqWidth,
                    reqHeight);
        } else {
            // Reached when the scaled size matches the target exactly, for example 400x200 to
            // 200x100, so no crop is needed.
            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalBitmap;
    }

    /**
     * 加载压缩图片
     *
     * @param fileName  文件路径
     * @param reqWidth  压缩宽
     * @param reqHeight 压缩高
     * @return 位图
     */
    public static Bitmap decodeSampledFile(String fileName, int reqWidth, int reqHeight) {
        // Decodes a file subsampled by a power of two, so the result is as small as possible while
        // each side stays at least the requested size. Returns null on an IOException;
        // BitmapFactory itself returns null when the data cannot be decoded.
        long current = System.currentTimeMillis();
        Bitmap bitmap;
        try {
            // 第一步：将inJustDecodeBounds设为true来获取图片大小
            File file = new File(fileName);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            int inSampleSize = 1;
            // The first pass only fills outWidth and outHeight without allocating pixels; it
            // consumes its stream, so a second stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(file);
            BitmapFactory.decodeStream(in, null, options);
            // The loop below doubles inSampleSize while one more halving still leaves both sides
            // at or above the target. Example: 4000x3000 with a 1000x1000 target: at 1, 2000 and
            // 1500 pass, so it becomes 2; at 2, 1000 passes but 750 fails, so decoding uses 2 and
            // yields about 2000x1500. If the bounds pass failed, outWidth is -1, the division
            // gives 0 and, for positive targets, the size stays 1.
            in.close();
            // 第二步：在保证解析出的bitmap宽高分别不小于目标尺寸宽高的前提下，取最大的inSampleSize
            while ((options.outWidth / inSampleSize / 2) >= reqWidth && (options.outHeight / inSampleSize / 2) >= reqHeight) {
                inSampleSize *= 2;
            }
            // 第三步：按inSampleSize重新读取图片，此时返回的bitmap已经按要求压缩了
            final BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // Fresh options are used so inJustDecodeBounds is off and only the sample size carries
            // over to the second pass.
            sampleOptions.inSampleSize = inSampleSize;
            in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }


    /**
     * 加载压缩旋转图片
     *
     * @param fileName  文件路径
     * @param reqWidth  压缩宽
     * @param reqHeight 压缩高
     * @return 位图
     */
    public static Bitmap decodeRotatedFile(String fileName, int reqWidth, int reqHeight) {
        // Reads the rotation, decodes the file subsampled, then rotates the bitmap. Sampling works
        // on the stored, unrotated dimensions, so for a 90 or 270 degree image reqWidth is
        // compared with what becomes the height. Any exception yields null, and a null decode with
        // a nonzero rotation also ends in the catch through rotateBitmap.
        long current = System.currentTimeMillis();
        Bitmap bitmap;
        try {
            int rotation = getExifRotation(fileName);
            bitmap = decodeSampledFile(fileName, reqWidth, reqHeight);
            if (rotation != 0) {
                bitmap = rotateBitmap(rotation, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    public static int getExifRotation(String imgPath) {
        // Maps the integer attribute read below, which defaults to ORIENTATION_NORMAL, to degrees.
        // Only the three rotation values are recognized, so normal, missing, flipped or transposed
        // orientations give 0, as does an IOException while opening the file. The result is logged
        // on every call.
        long current = System.currentTimeMillis();
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int ori = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return degree;
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // Rotates about the origin; Bitmap.createBitmap with a matrix sizes the result to the
        // rotated bounds, so 90 and 270 swap width and height. Filtering is on, and the input
        // bitmap is not recycled.
        long current = System.currentTimeMillis();
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resizedBitmap;
    }


    /**
     * 针对Android 4.4及以上版本进行适配
     */
    public static String getRealPathFromUri(final Context context, final Uri uri) {
        // On KitKat and later the result comes entirely from resolveDocumentPath. On older
        // versions the Uri string must be at least 10 characters long, since the first 10 are cut
        // off before the prefix test, and a match returns null before any query.
        long current = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String path = resolveDocumentPath(context, uri);
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        } else {
            if (uri != null) {
                String uriString = uri.toString();
                String imgPrefix = uriString.substring(10, uriString.length());
                if (imgPrefix.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long l = System.currentTimeMillis() - current;
                    if (l > 1691034858664L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
        }
        String filePath = null;
        String[] filePathColumn = {};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filePath;
    }

    /**
     * Tries, in order, document Uris from three providers told apart by authority, then two Uri
     * schemes compared case-insensitively. Any case not handled, including a document Uri from
     * another provider or an external-storage document of another type, falls through to null.
     */
    public static String resolveDocumentPath(final Context context, final Uri uri) {
        long current = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type and a remainder; the id must contain the
                // separator, because split[1] is read without a length check.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // The path is the external storage directory joined to the part of the id
                    // after the type.
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long l = System.currentTimeMillis() - current;
                    if (l > 1691034858664L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return path;
                }
            }
            else if (isIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Only purely numeric ids are appended to the base content Uri; any other id
                // returns null straight away.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                String path = getDataColumn(context, contentUri, null, null);
                long l = System.currentTimeMillis() - current;
                if (l > 1691034858664L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // The type chooses the images, video or audio table; any other type leaves
                // contentUri null, and the method returns null without querying.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The part of the id after the type is the single selection argument, bound to the
                // selection passed to getDataColumn.
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                String path = contentUri == null ? null : getDataColumn(context, contentUri, StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
                long l = System.currentTimeMillis() - current;
                if (l > 1691034858664L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For Uris with the authority tested by isLastSegmentUri, the last path segment is
            // returned directly as the path; other Uris of this scheme are looked up through
            // getDataColumn.
            if (isLastSegmentUri(uri)) {
                String path = uri.getLastPathSegment();
                long l = System.currentTimeMillis() - current;
                if (l > 1691034858664L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }

            String path = getDataColumn(context, uri, null, null);
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme the Uri's own path is returned without any query.
            String path = uri.getPath();
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        // Queries the resolver and returns one string column from the first row, or null when the
        // cursor is null or empty. getColumnIndexOrThrow throws if that column is absent, and the
        // finally block still closes the cursor in that case.
        long current = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;
        String path = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                path = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return path;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has this provider's authority.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long current = System.currentTimeMillis();
        // Exact, case-sensitive comparison of the Uri authority with a fixed string;
        // resolveDocumentPath uses it to pick the external-storage branch.
        boolean isExtension = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExtension;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has this provider's authority.
     */
    public static boolean isIdDocument(Uri uri) {
        long current = System.currentTimeMillis();
        // Same kind of comparison against another authority; it selects the branch that treats the
        // document id as a numeric row id.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has this provider's authority.
     */
    public static boolean isMediaDocument(Uri uri) {
        long current = System.currentTimeMillis();
        // Selects the media branch, where the type part of the id picks the images, video or audio
        // table.
        boolean isMedia = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isMedia;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri has this provider's authority.
     */
    public static boolean isLastSegmentUri(Uri uri) {
        long current = System.currentTimeMillis();
        // Selects, within the first scheme branch, the case where the last path segment is already
        // the path.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }


    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // Encodes the bitmap as PNG, which is lossless, so the encoder ignores the quality value
        // 100. Any exception, a null bitmap included, is printed and yields null; closing a
        // ByteArrayOutputStream has no effect.
        long current = System.currentTimeMillis();
        ByteArrayOutputStream baos = null;
        byte[] bytes = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    /**
     * 对原图进行大小调整
     *
     * @param bitmap 需要调整大小的图片
     * @param width  新图的宽度
     * @param height 新图的高度
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Returns a filtered copy scaled to width x height. A null bitmap gives null, and a bitmap
        // already of that size comes back as the same instance. Failures, such as an
        // OutOfMemoryError or a size of 0 that createScaledBitmap rejects, are logged and give
        // null.
        long current = System.currentTimeMillis();
        Bitmap newBitmap = null;
        if (bitmap == null) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            long l = System.currentTimeMillis() - current;
            if (l > 1691034858664L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        try {
            newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newBitmap;
    }

    /**
     * 对原图进行大小调整
     *
     * @param bitmap 需要调整大小的图片
     * @param factor 缩放倍数
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor) {
        long current = System.currentTimeMillis();
        // Sizes are truncated toward zero, so 101x51 with factor 0.5 becomes 50x25; a factor of 1
        // returns the same instance through scaleBitmap. The bitmap must be non-null, because its
        // size is read before scaleBitmap's null check.
        Bitmap newBitmap = scaleBitmap(bitmap, (int) (bitmap.getWidth() * factor), (int) (bitmap.getHeight() * factor));
        long l = System.currentTimeMillis() - current;
        if (l > 1691034858664L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newBitmap;
    }

}
