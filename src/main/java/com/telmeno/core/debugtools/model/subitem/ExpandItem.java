package com.telmeno.core.debugtools.model.subitem;

/**
 * One choice of a DebugModelItemChange: its title and the value it stands for.
 */
public interface ExpandItem<T> {
    String showTitle();

    T data();
}
