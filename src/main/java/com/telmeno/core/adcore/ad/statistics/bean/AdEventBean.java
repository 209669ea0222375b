package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * The base of the ad events reported as they are (AdStatisticsReporter.reportRawBean): their fields are the event.
 */
public class AdEventBean {
}
