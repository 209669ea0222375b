package com.telmeno.core.debugtools.model.subitem;

/**
 * One item of a debug panel page; the kinds of item come from the ...Fac classes.
 */
public abstract class DebugModelItem {
}
