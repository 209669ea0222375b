/*
 * Holds the minimum Logger priority that may be printed, plus fixed mock and production flags, and
 * resolves the threshold once in the constructor.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {

	private final boolean productionMode;
	/**
	 * 100 is above every Logger priority (2 to 7), so unless loadLevel matches a name,
	 * isLevelEnabled is false for all of them.
	 */
	private final int DEFAULT_LEVEL = 100;

	private int level = DEFAULT_LEVEL;
	private final boolean mockMode;

	/**
	 *
	 * 判断给定的level是否可以输出
	 *
	 * */

	final boolean isLevelEnabled(int level){
		// Threshold check: with level set to Logger.DEBUG (3), priorities 3 to 7 pass and VERBOSE
		// (2) does not.
		return level >= this.level;
	}

	/**
	 *
	 * Mock运行模式
	 *
	 * */
	final boolean isMockMode() {
		return  mockMode;
	}

	/**
	 *
	 * 生产运行模式
	 *
	 * */
	final boolean isProductionMode() {
		return productionMode ;
	}

	LogLevelConfig(){

		mockMode = false;
		productionMode = true;
		
		loadLevel();
	}

	private synchronized void loadLevel() {
		// The property and the six names it is compared with are decoded strings; a null or
		// unmatched value keeps the default.
		String levelProp = StringDecoder.decode(new byte[]{}, new byte[]{});
		if(levelProp != null) {
				if (levelProp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
					level = Logger.ASSERT;	
				else if (levelProp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
					level = Logger.ERROR;	
				else if (levelProp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
					level = Logger.WARN;	
				else if (levelProp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
					level = Logger.INFO;
				else if (levelProp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
					level = Logger.DEBUG;
				else if (levelProp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
					level = Logger.VERBOSE;
			}

	}
}
