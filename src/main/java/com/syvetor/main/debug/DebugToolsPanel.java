package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.syvetor.vipgift.StringDecoder;

class DebugToolsPanel {
    private final com.telmeno.core.debug.check.b checker;

    public DebugToolsPanel(Activity activity) {
        checker = com.telmeno.core.debug.check.b.d();
        checker.a(activity);
    }

    void showDebugPanel() {
        DebugModelItem itemCopyText = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder stringBuilder = new StringBuilder();
                for (com.telmeno.core.debug.check.g result : checker.f()) {
                    if (TextUtils.isEmpty(result.a)) {
                        stringBuilder.append('\n').append(result.c);
                    } else {
                        stringBuilder.append('\n').append(result.a).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.c);
                    }
                }
                return stringBuilder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem deviceCopyText = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return com.telmeno.core.standard.a.b();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem errorCopyText = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder stringBuilder = new StringBuilder();
                for (com.telmeno.core.debug.check.g result : checker.h()) {
                    if (result.b != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.a)) {
                        stringBuilder.append('\n').append(result.c);
                    } else {
                        stringBuilder.append('\n').append(result.a).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(result.c);
                    }
                }
                return stringBuilder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem warnCopyText = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder stringBuilder = new StringBuilder();
                for (com.telmeno.core.debug.check.g result : checker.h()) {
                    if (result.b == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.a)) {
                        stringBuilder.append('\n').append(result.c);
                    } else {
                        stringBuilder.append('\n').append(result.a).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.c);
                    }
                }
                return stringBuilder.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemCopyText)
                .appendItem(deviceCopyText)
                .appendItem(errorCopyText)
                .appendItem(warnCopyText);
        com.telmeno.core.debugtools.b.a(Utils.getApp()).a(debugModel).c();
    }
}
