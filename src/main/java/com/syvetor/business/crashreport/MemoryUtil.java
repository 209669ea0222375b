/*
 * Collects memory figures for the current process into a text report, and offers a static helper
 * that clears references InputMethodManager keeps to an activity. The constructor gets the
 * activity manager, stores the current pid in an array and finds by reflection a method that takes
 * an int array. describeMemory calls that method through getProcessMemoryInfo. Only if that call
 * succeeds does it append Debug.MemoryInfo fields, Java heap totals from Runtime and native heap
 * sizes. Any failure in the constructor leaves the method null, so describeMemory then returns
 * null.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

	private Method getMemoryInfoMethod = null;
	private ActivityManager activityManager = null;
	/**
	 * Holds a single element, this process's pid, which is passed as the one argument to the
	 * reflected method.
	 */
	private int[] processIds = null;
	
	public MemoryUtil(Context context) 
	{
		try {
			this.activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
			
			int pid = android.os.Process.myPid();
			this.processIds = new int[]{ pid };
			
			Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
			Class<?> params[] = new Class<?>[1];
			// getDeclaredMethod needs the exact parameter types, so the lookup matches only a
			// method with a single int[] parameter.
			params[0] = int[].class;
			
			this.getMemoryInfoMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), params);
		}catch(Exception e) {
			//fail to gather memory info, oh well
		}
	}
	
	private Debug.MemoryInfo getProcessMemoryInfo() 
	{
		Debug.MemoryInfo[] pids = null;
		
		if(this.getMemoryInfoMethod != null) {
			try {
				// The int[] is wrapped in an Object[] so invoke passes it as one argument instead
				// of spreading it. Index 0 is the entry for the one pid. An empty result throws,
				// is caught, and gives null.
				pids = (Debug.MemoryInfo[]) this.getMemoryInfoMethod.invoke(this.activityManager, new Object[]{ this.processIds });
				return pids[0];
			} catch (Exception e) {
				//oh well, atleast we tried
			}
		}
		
		return null;
	}
	
	public String describeMemory() 
	{
		//build report lines
		String report = null;
		Debug.MemoryInfo pidMemoryInfo = this.getProcessMemoryInfo();
		if(pidMemoryInfo != null) {
			report = StringDecoder.decode(new byte[] {}, new byte[] {});
			// Debug.MemoryInfo reports these PSS and dirty-page figures in kilobytes.
			report += pidMemoryInfo.dalvikPss;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.dalvikSharedDirty;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.dalvikPrivateDirty;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.nativePss;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.nativeSharedDirty;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.nativePrivateDirty;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.otherPss;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.otherSharedDirty;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += pidMemoryInfo.otherPrivateDirty;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			// Converts bytes to megabytes as a float. For example, 16777216 bytes gives 16.0.
			report += (totalMemory / 1024f / 1024f);
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			// Used heap is derived as total minus free and is also reported in megabytes.
			report += ( (totalMemory - freeMemory) / 1024f / 1024f);
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			// Unlike the two values above, this one is divided only once, so it is in kilobytes.
			// For example, 2097152 bytes gives 2048.0.
			report += ( (freeMemory) / 1024f);
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			
			// Shifting right by 10 divides by 1024 and truncates, so 3000 bytes becomes 2 KB.
			long nativeHeap = Debug.getNativeHeapSize()>>10;
			long nativeAllocated = Debug.getNativeHeapAllocatedSize()>>10;
			long nativeFree = Debug.getNativeHeapFreeSize()>>10;
			
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += nativeHeap;
			
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += nativeAllocated;
			
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
			report += nativeFree;
			report += StringDecoder.decode(new byte[] {}, new byte[] {});
		}
		
		return report;
	}
	
	public static void fixInputMethodManagerLeak(Activity destContext) 
	{
		if (destContext == null) {
			return;
		}

		// up to four attempts; failures are ignored
		int retry = 0;
		// The pre-increment makes retry take the values 1 to 4 inside the loop and stop at 5.
		while (++retry != 5) {
			try {
				InputMethodManager imm = (InputMethodManager) destContext
						.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
				if (imm != null) {
					// getMethod sees only public methods and throws rather than returning null
					// when the name is absent. A failed lookup therefore falls into the catch and
					// the loop tries again.
					Method tokenMethod = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), IBinder.class);
					if (tokenMethod != null) {
						// The window token comes from the activity's decor view, which returns
						// null if the view is not attached.
						tokenMethod.invoke(imm, destContext.getWindow().getDecorView().getWindowToken());
					}

					Field targetField = InputMethodManager.class
							.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
					if (targetField != null) {
						targetField.setAccessible(true);
						// Clears the field on this manager instance. Returning right after success
						// is the only exit before the loop runs out.
						targetField.set(imm, null);
						return;
					}
				}
			} catch (Exception ex) {
			}
		}
	}
}
