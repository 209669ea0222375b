package com.syvetor.business.statistics;

/**
 * 统计属性名（与 AppConstants 的 settingX 同一套写法：值是隐藏的字符串）。
 */
public class StringKey {

    public static final String settingZ = "";
}
