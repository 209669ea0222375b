/*
 * Reads an auto-report preference from the default SharedPreferences and either configures and
 * starts the CrashReporter singleton or only logs a debug line. Reporter configuration consists of
 * a report Uri, notification interaction mode and a Bundle of resource ids. The object registers
 * itself as a preference listener, so a later change to that preference starts or stops the
 * reporter. init must run first, because it sets the context and prefs that the other methods use.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig
implements SharedPreferences.OnSharedPreferenceChangeListener
{
	protected static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * These keys index the Bundle built by buildResourceBundle, and each key maps to a resource
	 * id.
	 */
	public final static String notifyIconKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public final static String notifyTickerKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public final static String notifyTitleKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public final static String notifyTextKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	public final static String dialogIconKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public final static String dialogTitleKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public final static String dialogTextKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	public final static String extraKeyOne = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String extraKeyTwo = StringDecoder.decode(new byte[] {}, new byte[] {});
    public final static String extraKeyThree = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	private final static String autoReportEnabledKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * Set only in init. startReporting dereferences it, so it must not run before init.
	 */
	private Context context = null;
	SharedPreferences prefs = null;
	
	public CrashReportConfig() {}
	
	public void init(Context ctx) 
	{
		context = ctx;
		
		//preload shared prefs object
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		// SharedPreferences keeps listeners weakly, so this object must stay referenced elsewhere
		// for change callbacks to arrive.
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		//check whether automatic reporting is enabled
		boolean autoReport = false;
		// getBoolean throws if the stored value is not a boolean. The empty catch then leaves
		// autoReport false, which keeps reporting off. A missing key defaults to true.
		try {
			autoReport = prefs.getBoolean(autoReportEnabledKey, true);
		} catch(Exception e) {
		}
		
		if(autoReport) {
			startReporting();
		} else {
			Logger.debug(CrashReportConfig.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + this.context.getPackageName()
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
	
	private void startReporting() 
	{
		Logger.debug(CrashReportConfig.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName()
				+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		
		// All setters run before start(), so start sees the complete configuration. The reporter
		// receives the application context rather than the caller's.
		CrashReporter crashReporter = CrashReporter.getInstance();
		crashReporter.setReportUri(getReportUri());
		crashReporter.setInteractionMode(getInteractionMode());
		crashReporter.setResourceBundle(buildResourceBundle());
		crashReporter.setContext(context.getApplicationContext());
		crashReporter.start();
	}
	
	public Uri getReportUri() 
	{
		String prefix = StringDecoder.decode(new byte[] {}, new byte[] {});
		// The Uri is built as prefix + getReportPath() + suffix. Uri.parse does not validate the
		// result.
		String uri = prefix + getReportPath() + StringDecoder.decode(new byte[] {}, new byte[] {});
		return Uri.parse(uri);
	}
	
	public String getReportPath() {
		return StringDecoder.decode(new byte[] {}, new byte[] {});
	}
	ReportingInteractionMode getInteractionMode() 
	{
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	/**
	 * The Bundle stores resource ids, not text, so whatever reads it must resolve them through
	 * Resources.
	 */
	public Bundle buildResourceBundle()
	{
		Bundle res = new Bundle();
		res.putInt(CrashReportConfig.notifyIconKey, android.R.drawable.stat_notify_error);
		res.putInt(CrashReportConfig.notifyTickerKey, R.string.crash_notif_ticker_text);
		res.putInt(CrashReportConfig.notifyTitleKey, R.string.crash_notif_title);
		res.putInt(CrashReportConfig.notifyTextKey, R.string.crash_notif_text);
		
		res.putInt(CrashReportConfig.dialogIconKey, android.R.drawable.ic_dialog_info);
		res.putInt(CrashReportConfig.dialogTitleKey, R.string.crash_dialog_title);
		res.putInt(CrashReportConfig.dialogTextKey, R.string.crash_dialog_text);
		return res;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) 
	{
		// Only the auto-report key is handled, and all other preference changes are ignored. The
		// value is read from the prefs field, not from the sp argument.
		if(CrashReportConfig.autoReportEnabledKey.equals(key)) {
			Boolean autoReport = false;
			try {
				// The same fallback as in init applies: a missing key gives true, and a
				// non-boolean value leaves false, which stops the reporter.
				autoReport = prefs.getBoolean(CrashReportConfig.autoReportEnabledKey, true);
			}catch(Exception e) {
			}
			
			if(autoReport) {
				startReporting();
			} else {
				CrashReporter.getInstance().stop();
			}
		}
	}
}
