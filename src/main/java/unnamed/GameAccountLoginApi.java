/*
 * Sends game-account login requests in two forms, password or ticket, each serialized by fastjson
 * from a GameAccountLoginRequest and posted to ApiUrls.loginUrl through the inherited send.
 * Because the class directly extends DefaultJsonRequest<GameAccountLoginResponse>, JsonRequest
 * reads that type argument by reflection and parses the reply into a GameAccountLoginResponse
 * before the callback sees it.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.RequestCallback;

public class GameAccountLoginApi extends DefaultJsonRequest<GameAccountLoginResponse> {

    /**
     * 账号密码登陆方式
     */
    public void loginByAccount(String phone, String password, RequestCallback<GameAccountLoginResponse> callback){

		long startTime = System.currentTimeMillis();

		// The ticket is null here, and loginByTicket mirrors this with the password null, so one
		// request type and one URL serve both login forms.
		String jsonStr = JSON.toJSONString(new GameAccountLoginRequest(phone, password, null));
        send(AdCoreConfig.getContext(), ApiUrls.loginUrl, jsonStr, callback);

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859062L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * ticket登陆方式
     */
    public void loginByTicket(String phone, String ticket, RequestCallback<GameAccountLoginResponse> callback){

		long startTime = System.currentTimeMillis();

		String jsonStr = JSON.toJSONString(new GameAccountLoginRequest(phone, null, ticket));
        send(AdCoreConfig.getContext(), ApiUrls.loginUrl, jsonStr, callback);

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859062L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
