/*
 * Static helpers for TextView text. They wrap text to a pixel width one character at a time, clean
 * up and match strings with regular expressions, build spans that give parts of a string different
 * sizes, colors or a strikethrough, and format money and counts as strings. setTextWithWidth wraps
 * the output of sanitizeText. The two money formatters round with BigDecimal before passing the
 * double to trimTrailingZero. No state is kept between calls.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {

    /**
     * A width of 0 makes setTextWithWidth measure the view itself to find the width.
     */
    public static void setWrappedText(TextView view, String text) {
        setTextWithWidth(view, text, 0);
    }

    public static void setTextWithWidth(TextView view, String text, int width) {

        // Wrapping works on the sanitized text, while measuring and the early fallback use the raw
        // text.
        String sanitized = sanitizeText(text);

        Paint paint = view.getPaint();

        // The raw text is set first so that an UNSPECIFIED measure returns the view's natural
        // width; subtracting the horizontal padding leaves the width available to the text.
        if (width == 0) {
            view.setText(text);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, widthSpec);
            width = view.getMeasuredWidth() - view.getPaddingLeft()
                    - view.getPaddingRight();
        }

        float displayWidth = width;

        // A width of zero or less, for example from empty text, shows the raw text without
        // wrapping.
        if ((int) displayWidth <= 0) {
            view.setText(text);
            return;
        }

        // Carriage returns are dropped so that CRLF breaks split the same way as LF breaks.
        String[] lines = sanitized.replaceAll("\r", "").split("\n");
        StringBuilder result = new StringBuilder();
        for (String line : lines) {
            // A line that fits is appended whole, without measuring each character.
            if (paint.measureText(line) <= displayWidth)
                result.append(line);
            else {
                float lineWidth = 0f;
                for (int i = 0; i != line.length(); ++i) {
                    char c = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    lineWidth += charWidth;
                    // The second test always keeps the first character of a row, even one wider
                    // than the limit. Example: width 20 with 8 px characters turns "abcd" into
                    // "ab\ncd".
                    if (lineWidth <= displayWidth || lineWidth == charWidth)
                        result.append(c);
                    else {
                        result.append("\n");
                        // The index steps back so the character that overflowed starts the next
                        // row, measured from a width of zero.
                        --i;
                        lineWidth = 0f;
                    }
                }
            }
            // Every source line, the last one included, gets a line feed.
            result.append("\n");
        }
        // sanitizeText trims, so sanitized never ends in a line feed and the final appended one is
        // removed; for example "ab" becomes "ab\n" and then "ab".
        if (!sanitized.endsWith("\n")) {
            result.deleteCharAt(result.length() - 1);
        }
        view.setText(result.toString());
    }

    public static String sanitizeText(String text) {
        // The replacements run in order, each on the output of the previous one; trim then strips
        // leading and trailing characters up to U+0020.
        return text
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                .trim();
    }

    public static boolean matchesPattern(String input) {
        // The pattern is compiled on each call, and matches() requires the whole input to match,
        // not just a part of it.
        Pattern pattern = Pattern
                .compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(input);

        return matcher.matches();
    }

    /**
     * 以指定后缀结尾时返回整数部分
     */
    public static String trimTrailingZero(double d) {
        // The (int) cast truncates toward zero and clamps values outside the int range.
        String s = String.valueOf(d);
        if (s.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) d);
        }
        return s;
    }

    public static SpannableStringBuilder sizeSpan(CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text));
        // Text of one character or less is returned with no span.
        if (builder.length() > 1) {
            builder.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * 拼接两段文字并分别设置字体大小
     *
     * @param first      第一部分内容
     * @param firstSize  第一部分的字体大小
     * @param second     第二部分内容
     * @param secondSize 第二部分的字体大小
     * @return
     */
    public static SpannableStringBuilder twoPartSizeSpan(CharSequence first, int firstSize, CharSequence second, int secondSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(first)).append(SpannableString.valueOf(second));
        // Example: "99" and ".5" give a first span over 0 to 2 and a second span over 2 to 4.
        if (builder.length() > 1) {
            AbsoluteSizeSpan firstSpan = new AbsoluteSizeSpan(firstSize);
            AbsoluteSizeSpan secondSpan = new AbsoluteSizeSpan(secondSize);
            builder.setSpan(firstSpan, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(secondSpan, first.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * 设置两段字体不同颜色效果
     *
     * @param text        需要设置的内容，长度大于1时生效
     * @param firstLength 第一部分字体的长度
     * @param firstSize   第一部分的字体颜色
     * @param secondSize  第二部分字体的颜色
     * @return
     */
    public static SpannableStringBuilder twoPartColorSpan(CharSequence text, int firstLength, int firstSize, int secondSize) {
        // firstSize and secondSize are used as ForegroundColorSpan colors; firstLength must lie
        // between 0 and text.length().
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan firstSpan = new ForegroundColorSpan(firstSize);
            ForegroundColorSpan secondSpan = new ForegroundColorSpan(secondSize);
            builder.setSpan(firstSpan, 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(secondSpan, firstLength, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    // 为后半部分添加删除线
    public static CharSequence strikethroughJoin(CharSequence header, CharSequence content) {
        // Concatenating onto "" turns both parts into one String before the length check.
        CharSequence text = "" + header + content;

        if (text.length() > 1) {
            SpannableString ss = new SpannableString(text);
            StrikethroughSpan span = new StrikethroughSpan();
            // The strike runs from the end of header to the end of the text, so an empty header
            // strikes everything.
            ss.setSpan(span, header.length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return text;
    }

    public static CharSequence formatNonNegativeMoney(double money) {
        // Negative input becomes 0. Going through Double.toString keeps the decimal as written, so
        // 2.675 rounds HALF_UP to 2.68, not to the 2.67 that the binary value would give.
        return trimTrailingZero(new BigDecimal(Double.toString(money > 0 ? money : 0f)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static CharSequence formatMoney(double money) {
        // Negative values are kept; HALF_UP rounds halves away from zero, so -1.005 becomes -1.01.
        return trimTrailingZero(new BigDecimal(Double.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static String formatCompactCount(String text) {
        try {
            // Null, non-numeric or out-of-int-range text throws here and the method returns "".
            int iCountLong = Integer.parseInt(text);
            // Example: 1234567 passes 1.234567 to the format, 25000 passes 2.5, and values under
            // 10000, including negatives, come back unchanged.
            if (iCountLong >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(iCountLong / 1E06));
            } else if (iCountLong >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(iCountLong / 10000.0));
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatWan(String text) {
        try {
            // Has the single 10000 threshold; for example 150000 passes 15.0 to the format.
            int iCountLong = Integer.parseInt(text);
            if (iCountLong >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(iCountLong / 10000.0));
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
