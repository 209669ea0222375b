/*
 * Records millisecond timestamps from SystemClock.elapsedRealtime() for a start point, seven
 * numbered begin/end pairs, and a regular and an alternative end, alongside a caller-supplied
 * anchor value. Each mark method overwrites one field with the current clock reading, so a later
 * call replaces an earlier one. The elapsed methods subtract a pair's begin from its end and clamp
 * negative results to zero, so a pair whose end is unrecorded (still 0) reports 0. The total span
 * runs from the start mark to the regular end, or to the alternative end when the regular one does
 * not lie after the start. Marks must be taken before the matching elapsed value is read.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class ElapsedTimer {
    /**
     * Stored as given by setAnchor and handed back by getAnchor; no method here compares it with
     * the clock readings held in the other fields.
     */
    private long anchor;
    /**
     * Clock reading from markStart and the reference point elapsedTotal subtracts from either end
     * mark; it stays 0 until markStart runs.
     */
    private long startMark;
    /**
     * Begin and end readings for each numbered interval are separate fields, paired only by the
     * elapsed methods. All start at 0, the same value an unrecorded mark keeps.
     */
    private long firstBegin;
    private long firstEnd;
    private long secondBegin;
    private long thirdBegin;
    private long thirdEnd;
    private long secondEnd;
    private long unusedMark;
    private long fourthBegin;
    private long fourthEnd;
    private long fifthBegin;
    private long fifthEnd;
    private long sixthBegin;
    private long sixthEnd;
    private long seventhBegin;
    private long seventhEnd;
    /**
     * Regular end of the total span; getEndMark treats 0 here as not recorded.
     */
    private long endMark;
    /**
     * Fallback end, read by elapsedTotal and getEndMark when the regular end is missing or
     * unusable.
     */
    private long altEndMark;

    public ElapsedTimer() {
    }

    /**
     * Stores the value with no validation; TimerRegistry passes the number it parsed from the
     * timer's key, or 0.
     */
    public void setAnchor(long anchor) {
        long startTime = System.currentTimeMillis();
        this.anchor = anchor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, so spans are not
     * affected by wall-clock changes. A second call moves the start forward and shortens
     * elapsedTotal.
     */
    public void markStart() {
        long startTime = System.currentTimeMillis();
        this.startMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Each begin/end mark method follows this pattern: one read of elapsedRealtime stored into one
     * field, overwriting any earlier reading for that field.
     */
    public void markFirstBegin() {
        long startTime = System.currentTimeMillis();
        this.firstBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markFirstEnd() {
        long startTime = System.currentTimeMillis();
        this.firstEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markSecondBegin() {
        long startTime = System.currentTimeMillis();
        this.secondBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markThirdBegin() {
        long startTime = System.currentTimeMillis();
        this.thirdBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markThirdEnd() {
        long startTime = System.currentTimeMillis();
        this.thirdEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes secondEnd only. elapsedSecond spans from secondBegin to secondEnd regardless of
     * whether third-interval marks were taken in between, so any third interval inside it is
     * counted in full.
     */
    public void markSecondEnd() {
        long startTime = System.currentTimeMillis();
        this.secondEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markFourthBegin() {
        long startTime = System.currentTimeMillis();
        this.fourthBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markFourthEnd() {
        long startTime = System.currentTimeMillis();
        this.fourthEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markFifthBegin() {
        long startTime = System.currentTimeMillis();
        this.fifthBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markFifthEnd() {
        long startTime = System.currentTimeMillis();
        this.fifthEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markSixthBegin() {
        long startTime = System.currentTimeMillis();
        this.sixthBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markSixthEnd() {
        long startTime = System.currentTimeMillis();
        this.sixthEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markSeventhBegin() {
        long startTime = System.currentTimeMillis();
        this.seventhBegin = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void markSeventhEnd() {
        long startTime = System.currentTimeMillis();
        this.seventhEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sets the regular end. If this is never called, endMark stays 0 and elapsedTotal falls back
     * to altEndMark.
     */
    public void markEnd() {
        long startTime = System.currentTimeMillis();
        this.endMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * This mark is consulted only when the regular end is 0 (getEndMark) or not after the start
     * (elapsedTotal). When both end marks are taken and the regular one is valid, this one has no
     * effect.
     */
    public void markAltEnd() {
        long startTime = System.currentTimeMillis();
        this.altEndMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public long elapsedFirst() {
        long startTime = System.currentTimeMillis();
        // Negative differences are clamped to 0: begin 5000 with the end still 0 gives -5000,
        // reported as 0. An end taken without a begin is not caught, because end 5200 minus begin
        // 0 yields 5200, the raw clock value. Begin 5000 and end 5200 yield 200 ms.
        long result = Math.max(0L, this.firstEnd - this.firstBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedSecond() {
        long startTime = System.currentTimeMillis();
        // Same subtraction and clamp as elapsedFirst, applied to the second pair. An end marked
        // before its begin, such as a begin re-marked after the end, also clamps to 0.
        long result = Math.max(0L, this.secondEnd - this.secondBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedThird() {
        long startTime = System.currentTimeMillis();
        // Uses only thirdBegin and thirdEnd, with the same clamp to 0.
        long result = Math.max(0L, this.thirdEnd - this.thirdBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedFourth() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0L, this.fourthEnd - this.fourthBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedFifth() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0L, this.fifthEnd - this.fifthBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedSixth() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0L, this.sixthEnd - this.sixthBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedSeventh() {
        long startTime = System.currentTimeMillis();
        long result = Math.max(0L, this.seventhEnd - this.seventhBegin);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long elapsedTotal() {
        long startTime = System.currentTimeMillis();
        // This difference can be zero or negative when markEnd was not called (endMark is 0) or
        // ran before markStart.
        long total = this.endMark - this.startMark;
        // Fall back to the alternative end mark when the regular end was not recorded
        if (total <= 0L) {
            total = this.altEndMark - this.startMark;
        }

        // Worked cases: start 1000 and end 1600 give 600. Start 1000, end 0 and alt end 1800 give
        // -1000, then 800. Start 1000 with neither end recorded gives -1000 twice and returns 0.
        long result = Math.max(0L, total);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Raw clock reading, or 0 if markStart has not run.
     */
    public long getStartMark() {
        long startTime = System.currentTimeMillis();
        long result = this.startMark;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public long getEndMark() {
        long startTime = System.currentTimeMillis();
        // Uses a zero test rather than the ordering test in elapsedTotal. An end mark recorded
        // before the start is therefore still returned here, while elapsedTotal ignores it.
        if (this.endMark != 0L) {
            long result = this.endMark;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858920L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            long result = this.altEndMark;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1691034858920L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Returns the stored anchor, which is 0 until setAnchor runs.
     */
    public long getAnchor() {
        long startTime = System.currentTimeMillis();
        long result = this.anchor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1691034858920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
