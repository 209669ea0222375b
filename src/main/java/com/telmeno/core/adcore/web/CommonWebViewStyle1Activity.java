package com.telmeno.core.adcore.web;

/**
 * The app's web page opened in its second style (a push's page type 1): the same page as
 * {@link com.syvetor.web.CommonWebViewActivity}, whose intent turns the head and the title bar off, as a screen of
 * its own (its own manifest entry and task).
 */
public class CommonWebViewStyle1Activity extends com.syvetor.web.CommonWebViewActivity {
}
