/*
 * Holds shared constants, including the notification id that CrashReportDialog cancels.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants
{
	public final static int NOTIFICATION_ID = 1008;
	
    public final static String configString = StringDecoder.decode(new byte[] {}, new byte[] {});
}
