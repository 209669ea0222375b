/*
 * Builds and shows a debug panel that reports the results of environment checks. The constructor
 * fetches the shared DebugCheckManager and initializes it with the given activity, so the checker
 * is ready before show() reads from it. show() builds four copyable items. One lists every
 * automatic check result and one shows StandardInfo.getInfo(). The other two split the manual
 * check results by whether their code equals Integer.MIN_VALUE. The items are appended to one
 * DebugModel in a fixed order, and the DebugToolsLauncher singleton for the application context
 * displays it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugCheckManager;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

/**
 * Keeps only the checker reference, so an instance is valid only after its constructor has called
 * init on the manager.
 */
class CheckDebugMenu {
    /**
     * Shared singleton from DebugCheckManager.getInstance(), read by every defaultValue callback
     * in show(), so all items see the same check results.
     */
    private DebugCheckManager checker;

    /**
     * The activity is passed only to checker.init. Because the manager is a singleton, each new
     * CheckDebugMenu initializes that same shared instance again.
     */
    public CheckDebugMenu(Activity activity) {
        checker = DebugCheckManager.getInstance();
        checker.init(activity);
    }

    void show() {
        long start = System.currentTimeMillis();
        // Item listing all automatic check results. Its text is assembled inside defaultValue, so
        // it reflects the checker's results at the moment that method is called.
        DebugModelItem weixinId = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                StringBuilder delegate = new StringBuilder();
                // Each result becomes one line: the message alone when the title is empty,
                // otherwise title, a decoded separator string, then the message.
                for (CheckResult message : checker.getCheckResults()) {
                    // TextUtils.isEmpty treats both null and "" as empty, so a result with a null
                    // title still produces a line with just its message.
                    if (TextUtils.isEmpty(message.title)) {
                        delegate.append('\n');
                        delegate.append(message.message);
                    } else {
                        delegate.append('\n');
                        delegate.append(message.title);
                        delegate.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        delegate.append(message.message);
                    }
                }
                // Every line is written with a leading '\n', so trim() drops the first one. For
                // results ("A","x") and ("", "y") this gives "A<sep>x\ny". With no results the
                // text is "".
                String text = delegate.toString().trim();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        });

        // Item whose value comes straight from StandardInfo.getInfo(), evaluated each time
        // defaultValue is called.
        DebugModelItem imei = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858698L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String info = StandardInfo.getInfo();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858698L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return info;
            }
        });

        // Item showing only the manual check results whose code is exactly Integer.MIN_VALUE. The
        // item after it shows every other manual result, so together the two cover the whole
        // manual list with no overlap.
        DebugModelItem handTypeMessage = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858698L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                StringBuilder delegate = new StringBuilder();
                for (CheckResult message : checker.getManualCheckResults()) {
                    // Skips every result with a real code; only the Integer.MIN_VALUE entries
                    // reach the formatting below.
                    if (message.code != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(message.title)) {
                        delegate.append('\n');
                        delegate.append(message.title);
                        delegate.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        delegate.append(message.message);
                    } else {
                        delegate.append('\n');
                        delegate.append(message.message);
                    }
                }
                // Same trimming as the first item: the leading newline is removed, and an empty
                // filtered list yields "".
                String text = delegate.toString().trim();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858698L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        });
        // Complement of the previous item: every manual result whose code is not
        // Integer.MIN_VALUE, formatted in the same title-separator-message or message-only style.
        DebugModelItem handOtherMessage = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858698L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                StringBuilder delegate = new StringBuilder();
                for (CheckResult message : checker.getManualCheckResults()) {
                    if (message.code != Integer.MIN_VALUE) {
                        if (!TextUtils.isEmpty(message.title)) {
                            delegate.append('\n');
                            delegate.append(message.title);
                            delegate.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            delegate.append(message.message);
                        } else {
                            delegate.append('\n');
                            delegate.append(message.message);
                        }
                    }
                }
                String text = delegate.toString().trim();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858698L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        });
        // The panel title is a decoded string. The append order here fixes the order in which the
        // four items appear.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(weixinId)
                .appendItem(imei)
                .appendItem(handTypeMessage)
                .appendItem(handOtherMessage);
        // The model is added to the launcher obtained with the application context rather than the
        // activity, and the launcher is then shown.
        DebugToolsLauncher.getInstance(Utils.getApp()).addModel(model).show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858698L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
