/*
 * Gathers results from DebugCheckManager and exposes them, together with device information, as
 * copyable text items in a debug-tools panel. The constructor initialises the checker with the
 * activity. showDebugPanel then builds four copy items whose defaultValue methods read the checker
 * each time they are called. It adds them to one DebugModel and starts DebugToolsLauncher with it.
 * Error and warning items split the manual results on a single code value.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.syvetor.vipgift.StringDecoder;

class DebugToolsPanel {
    /**
     * Obtained from getInstance. init must run on it before any result list is read, which the
     * constructor ensures.
     */
    private final com.telmeno.core.debug.check.DebugCheckManager checker;

    public DebugToolsPanel(Activity activity) {
        checker = com.telmeno.core.debug.check.DebugCheckManager.getInstance();
        checker.init(activity);
    }

    void showDebugPanel() {
        // Lists all check results, one per line. Each line is the title, a StringDecoder separator
        // and the message, or just the message when the title is empty.
        DebugModelItem itemCopyText = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder stringBuilder = new StringBuilder();
                for (com.telmeno.core.debug.check.CheckResult result : checker.getCheckResults()) {
                    if (TextUtils.isEmpty(result.title)) {
                        stringBuilder.append('\n').append(result.message);
                    } else {
                        stringBuilder.append('\n').append(result.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.message);
                    }
                }
                // trim drops the leading newline of the first line, and an empty result list gives
                // an empty string.
                return stringBuilder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem deviceCopyText = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // Device description from StandardInfo, copied as is.
                return com.telmeno.core.standard.StandardInfo.getInfo();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem errorCopyText = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder stringBuilder = new StringBuilder();
                for (com.telmeno.core.debug.check.CheckResult result : checker.getManualCheckResults()) {
                    // Errors are manual results whose code is exactly Integer.MIN_VALUE; any other
                    // code is skipped here.
                    if (result.code != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.title)) {
                        stringBuilder.append('\n').append(result.message);
                    } else {
                        stringBuilder.append('\n').append(result.title).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(result.message);
                    }
                }
                return stringBuilder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem warnCopyText = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder stringBuilder = new StringBuilder();
                for (com.telmeno.core.debug.check.CheckResult result : checker.getManualCheckResults()) {
                    // Warnings are the complement of the error item, so each manual result lands
                    // in exactly one of the two items.
                    if (result.code == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.title)) {
                        stringBuilder.append('\n').append(result.message);
                    } else {
                        stringBuilder.append('\n').append(result.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.message);
                    }
                }
                return stringBuilder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The panel lists the items in append order: all results, device, errors, warnings.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemCopyText)
                .appendItem(deviceCopyText)
                .appendItem(errorCopyText)
                .appendItem(warnCopyText);
        // Registers the model with the launcher on the application context and starts it.
        com.telmeno.core.debugtools.DebugToolsLauncher.with(Utils.getApp()).addModel(debugModel).start();
    }
}
