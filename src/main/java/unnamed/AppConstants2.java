/*
 * Gathers app-wide constants into static final fields filled from two sources: strings returned by
 * StringDecoder.decode for pairs of byte arrays, and values from getters on the object that
 * RouterServiceManager.getInstance().getAppServiceRef() returns. All initializers run once, in
 * declaration order, the first time any field of the class is read. That first read therefore runs
 * every decode and every service getter below, so the service must be ready before the class is
 * touched. Later fields reuse earlier ones as aliases. StoragePaths reads pathFragment, so
 * initializing StoragePaths initializes this class too.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * App 常量管理类
 */
public class AppConstants2 {

    /**
     * Because decode is a method call, keyQ and the other decoded fields are not compile-time
     * constants. Other classes read them from this class at run time instead of copying the value
     * into their own code, so changing a byte pair only needs this class rebuilt. Each value is
     * fixed once initialization finishes.
     */
    public static final String keyQ = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    public static final String keyR = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    public static final String keyS = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    public static final String keyT = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    public static final String keyU = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    public static final String keyV = StringDecoder.decode(
        new byte[]{}, new byte[]{});
    public static final String keyW = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    public static final String keyCapA = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    public static final String keyCapS = StringDecoder.decode(
        new byte[]{}, new byte[]{});

    /**
     * 以下值在类加载时从 App 服务中读取一次
     */
    public static final int intValueA = RouterServiceManager.getInstance().getAppServiceRef().getIntValueA();

    /**
     * Every service-backed field repeats the full chain getInstance().getAppServiceRef() and calls
     * its own getter exactly once, during class initialization, so later changes in the service
     * are not seen here. If any call in the chain throws, class initialization fails with
     * ExceptionInInitializerError. Every later access to the class then throws
     * NoClassDefFoundError, so none of the fields become readable.
     */
    public static final String valueB = RouterServiceManager.getInstance().getAppServiceRef().getValueB();

    public static final String valueC = RouterServiceManager.getInstance().getAppServiceRef().getValueC();

    public static final String valueD = RouterServiceManager.getInstance().getAppServiceRef().getValueD();
    public static final String valueE = RouterServiceManager.getInstance().getAppServiceRef().getValueE();

    public static final String valueF = RouterServiceManager.getInstance().getAppServiceRef().getValueF();

    public static final String valueG = RouterServiceManager.getInstance().getAppServiceRef().getValueG();

    public static final String valueH = RouterServiceManager.getInstance().getAppServiceRef().getValueH();

    public static final String valueI = RouterServiceManager.getInstance().getAppServiceRef().getValueI();

    public static final String valueJ = RouterServiceManager.getInstance().getAppServiceRef().getValueJ();

    public static final String valueK = RouterServiceManager.getInstance().getAppServiceRef().getValueK();

    public static final String valueL = RouterServiceManager.getInstance().getAppServiceRef().getValueL();

    public static final String valueM = RouterServiceManager.getInstance().getAppServiceRef().getValueM();

    public static final String valueN = RouterServiceManager.getInstance().getAppServiceRef().getValueN();

    public static final String valueO = RouterServiceManager.getInstance().getAppServiceRef().getValueO();

    public static final String valueP = RouterServiceManager.getInstance().getAppServiceRef().getValueP();

    public static final String valueX = RouterServiceManager.getInstance().getAppServiceRef().getValueX();

    public static final String valueY = RouterServiceManager.getInstance().getAppServiceRef().getValueY();

    public static final String valueZ = RouterServiceManager.getInstance().getAppServiceRef().getValueZ();

    public static final String valueCapB = RouterServiceManager.getInstance().getAppServiceRef().getValueCapB();

    public static final String valueCapC = RouterServiceManager.getInstance().getAppServiceRef().getValueCapC();

    public static final String valueCapD = RouterServiceManager.getInstance().getAppServiceRef().getValueCapD();

    public static final String valueCapE = RouterServiceManager.getInstance().getAppServiceRef().getValueCapE();

    public static final String valueCapF = RouterServiceManager.getInstance().getAppServiceRef().getValueCapF();

    public static final String valueCapG = RouterServiceManager.getInstance().getAppServiceRef().getValueCapG();

    public static final String valueCapH = RouterServiceManager.getInstance().getAppServiceRef().getValueCapH();

    public static final String valueCapI = RouterServiceManager.getInstance().getAppServiceRef().getValueCapI();

    public static final String valueCapJ = RouterServiceManager.getInstance().getAppServiceRef().getValueCapJ();

    public static final String valueCapK = RouterServiceManager.getInstance().getAppServiceRef().getValueCapK();

    public static final String valueCapL = RouterServiceManager.getInstance().getAppServiceRef().getValueCapL();

    public static final String valueCapM = RouterServiceManager.getInstance().getAppServiceRef().getValueCapM();

    /**
     * StoragePaths appends pathFragment after workDir and a separator when it builds
     * firstFragmentDir and secondFragmentDir, so this value becomes part of those directory names;
     * a null here would appear as the text null in both paths.
     */
    public static final String pathFragment = RouterServiceManager.getInstance().getAppServiceRef().getPathFragment();
    /**
     * intValueO is the second int taken from the service. DEFAULT_PLATFORM_CODE and
     * defaultInterval below copy it, so all three hold the same number.
     */
    public static final int intValueO = RouterServiceManager.getInstance().getAppServiceRef().getIntValueO();
    public static final String valueCapP = RouterServiceManager.getInstance().getAppServiceRef().getValueCapP();
    public static final String valueCapQ = RouterServiceManager.getInstance().getAppServiceRef().getValueCapQ();
    public static final String valueCapR = RouterServiceManager.getInstance().getAppServiceRef().getValueCapR();

    public static final String valueCapT = RouterServiceManager.getInstance().getAppServiceRef().getValueCapT();
    public static final String valueCapU = RouterServiceManager.getInstance().getAppServiceRef().getValueCapU();
    public static final String valueCapV = RouterServiceManager.getInstance().getAppServiceRef().getValueCapV();
    public static final String valueCapW = RouterServiceManager.getInstance().getAppServiceRef().getValueCapW();
    public static final String valueCapX = RouterServiceManager.getInstance().getAppServiceRef().getValueCapX();
    public static final String valueCapY = RouterServiceManager.getInstance().getAppServiceRef().getValueCapY();
    public static final String valueCapZ = RouterServiceManager.getInstance().getAppServiceRef().getValueCapZ();
    public static final String valueAa = RouterServiceManager.getInstance().getAppServiceRef().getValueAa();
    public static final String valueAb = RouterServiceManager.getInstance().getAppServiceRef().getValueAb();
    public static final String valueAc = RouterServiceManager.getInstance().getAppServiceRef().getValueAc();
    public static final String valueAd = RouterServiceManager.getInstance().getAppServiceRef().getValueAd();
    public static final String valueAe = RouterServiceManager.getInstance().getAppServiceRef().getValueAe();
    public static final String valueAf = RouterServiceManager.getInstance().getAppServiceRef().getValueAf();
    public static final String valueAg = RouterServiceManager.getInstance().getAppServiceRef().getValueAg();
    public static final String valueAh = RouterServiceManager.getInstance().getAppServiceRef().getValueAh();
    
    public static final String valueAi = RouterServiceManager.getInstance().getAppServiceRef().getValueAi();

    /**
     * 调用方按名字读取的其余常量（与上面的 keyX 一样是隐藏字符串）；两个整数取自 App 服务。
     */
    public static final String wxAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These decoded fields, down to defaultMiniProgramId, do not call the service. They still wait
     * for every service call above to finish, because initializers run top to bottom.
     */
    public static final String wxAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String qqAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String qqAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboRedirectUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String umengPushSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adSharedAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adMediaId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPartnerAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPartnerAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adSdkAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adNetworkAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adNetworkAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adNetworkMediaKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adVendorAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adVendorAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adVendorAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adExchangeAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adExchangeAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adExchangeAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adSupplierAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adSupplierAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adProviderAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adProviderAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPluginKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adExtraId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGN_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * DEFAULT_HOST takes its value from the serverUrl field of the other AppConstants class, in
     * StringDecoder's package. DEFAULT_ACCOUNT_KEY on the next line points to the same string, so
     * the two are always equal.
     */
    public static final String DEFAULT_HOST = com.syvetor.vipgift.AppConstants.serverUrl;
    public static final String DEFAULT_ACCOUNT_KEY = DEFAULT_HOST;
    public static final String DEFAULT_CHANNEL_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String presetAccountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String releaseEnvKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String skipAdChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String superPropertyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String profileValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultMiniProgramId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These four int fields are plain copies taken during initialization. They work because
     * intValueA and intValueO are declared earlier in the class: Java rejects a simple-name read
     * of a static field in an initializer placed before that field's declaration, so moving these
     * lines above their sources would not compile. Example: if getIntValueA returns 3,
     * DEFAULT_CHANNEL_ID and defaultChannelId both hold 3.
     */
    public static final int DEFAULT_CHANNEL_ID = intValueA;
    public static final int defaultChannelId = DEFAULT_CHANNEL_ID;
    public static final int DEFAULT_PLATFORM_CODE = intValueO;
    public static final int defaultInterval = DEFAULT_PLATFORM_CODE;
}
