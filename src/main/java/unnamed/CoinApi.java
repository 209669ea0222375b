package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The coins and withdraw functions: coin configs and operations, the user's coins and their history, and the
 * binding of a withdraw account. Each logs the user in first when no user id is known.
 */
public interface CoinApi {

    void fetchCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener);

    void fetchCoinConfig(String coinCode, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener callBackErrorListener);

    /** An operation on the user's coins after an ad: the ad's eCPM and placement go with it when the ad is known. */
    void operateCoinWithAd(String coinCode, int type, Double coin, String adKey, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void operateCoinByType(String coinCode, int type, Double coin, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void fetchCoinOperation(String coinCode, int type, CallBackListener<JSONObject> callBackListener, CallBackErrorListener callBackErrorListener);

    void fetchUserCoinInfo(String coinCode, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void fetchCoinHistory(String coinCode, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    void fetchCoinRecords(String coinCode, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    void fetchCoinTasks(String coinCode, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    void bindWxAccount(String accessToken, String openId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);

    /** Binds a withdraw account: type 1 WeChat, 2 Alipay. */
    void bindAccount(int type, String account, String name, CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);
}
