package com.telmeno.core.adcore.installReminder.data;

/**
 * An app an ad had the user download, kept to remind the user to install it.
 */
public class InstallAppData {
}
