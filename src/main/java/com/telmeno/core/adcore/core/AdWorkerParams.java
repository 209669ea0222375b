package com.telmeno.core.adcore.core;

/**
 * Extra settings for showing an AdWorker's ad.
 */
public class AdWorkerParams {
}
