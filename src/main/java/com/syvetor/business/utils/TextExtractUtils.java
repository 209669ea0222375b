/*
 * Pulls the text that follows a decoded start marker out of a string. It ends at a decoded end
 * marker when one lies after the content start, and otherwise at the end of the text.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractUtils {
    public static String extractBetweenMarkers(String originalText) {
        // 查找起始关键词的位置
        int startPos = originalText.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 如果找不到起始关键词，返回null
        if (startPos == -1) {
            // Without the start marker the result is null; a null input throws before reaching
            // this point.
            return null;
        }

        // 查找结束关键词的位置
        int endPos = originalText.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The end marker is searched from the beginning of the text, so it can lie before the
        // start marker, and the checks below handle that case.
        if (endPos != -1) {
            // 内容从起始位置之后的第 6 个字符开始
            int contentStart = startPos + 6;

            // 返回起始关键词和结束关键词之间的内容
            if (contentStart < endPos) {
                // Example: a start at 10 gives content from 16; an end found at 4 fails this
                // check, and a last end at 30 then gives substring(16, 30).
                return originalText.substring(contentStart, endPos);
            }

            // 结束关键词不在内容起点之后时，改用最后一次出现的结束关键词
            int lastEndPos = originalText.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // If this check also fails, the text runs to the end, and substring throws when fewer
            // than 6 characters follow startPos.
            if (lastEndPos != -1 && contentStart < lastEndPos) {
                return originalText.substring(contentStart, lastEndPos);
            }
        }

        // 其余情况返回从内容起点到文本末尾的内容
        return originalText.substring(startPos + 6);
    }
}
