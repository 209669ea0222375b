/*
 * Subclasses the business module's WXEntryActivity under this package's wxapi path, adding
 * nothing.
 */
package com.cyvevo.dfcy.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {

}
