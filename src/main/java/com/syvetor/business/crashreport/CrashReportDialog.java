/*
 * An activity that lets the user send or discard a crash log passed in the launching intent.
 * onCreate reads the log from an extra and wires two buttons. Send starts a
 * CrashReporter.ReportTask carrying the log and the application context, and cancel just finishes.
 * It also cancels the crash notification by NOTIFICATION_ID. Both buttons close the activity.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.business.crashreport.CrashReporter.ReportTask;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity
{
	
	private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
	String crashLog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		//display dialog info
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.layout_crash);
		
		// finish() only requests closing, so the rest of onCreate still runs even when no log was
		// passed.
		crashLog = this.getIntent().getStringExtra(StringDecoder.decode(new byte[] {}, new byte[] {}));
		if(crashLog == null) {
			//no crash log in the intent
			this.finish();
		}
		
		Button mSend = this.findViewById(R.id.sure_report);
		Button btn = this.findViewById(R.id.cancel_report);
		mSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				reportCrash();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
			
		});
		
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
			
		});
		// The id must match the one used to post the crash notification, or the notification stays
		// visible.
		cancelNotification();
	}
	
	protected void cancelNotification()
	{
		String notificationService = StringDecoder.decode(new byte[] {}, new byte[] {});
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(notificationService);
		notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);;
	}
	
	private void reportCrash() {
		try {
			CrashReporter cr = CrashReporter.getInstance();
			// ReportTask is an inner class and needs an enclosing CrashReporter instance, hence
			// the cr.new form.
			ReportTask task = cr.new ReportTask();
			task.setCrashLog(crashLog);
			task.setContext(this.getApplicationContext());
			task.start();
		} catch(Exception e) {
			// Any failure while starting the task is logged, and finish() still runs, so the
			// activity closes either way.
			Logger.error(LOG_TAG, "", e);
		}
		finish();
	}
	
	private void dismiss() {
		finish();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Drops the log text so the finished activity no longer holds it.
		crashLog = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
