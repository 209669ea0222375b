/*
 * Wraps one GlobalConfigBean, fixed at construction, and answers whether its ad frequency setting
 * is switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class ConfigHolder2 {
    /**
     * May be null. The constructor does not reject null, so the reader below guards against it
     * instead.
     */
    private final GlobalConfigBean config;

    public ConfigHolder2(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        GlobalConfigBean globalConfigBean = this.config;
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return globalConfigBean;
    }

    public boolean isFrequencyEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // The setting counts as enabled only when the config and its adFrequencyConfig both exist
        // and enableFlag is exactly 1. A null at either level, or a flag of 0 or 2, gives false.
        if (getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.enableFlag == 1) {
            z = true;
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1691034858647L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
