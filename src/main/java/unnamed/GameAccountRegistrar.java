/*
 * Builds a game account registration request from the user name, password, real name and ID card
 * number, serializes it to JSON with fastjson, and passes it to the inherited send method with the
 * caller's callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class GameAccountRegistrar extends DefaultJsonRequest<Object> {
    public void register(String userName, String password, String realname, String idcard, RequestCallback<Object> callback) {
        long t0 = System.currentTimeMillis();
        GameAccountRegisterRequest req = new GameAccountRegisterRequest();
        req.setIdcard(idcard);
        req.setPassword(password);
        req.setRealname(realname);
        req.setUserName(userName);

        // Serialization runs after all four setters, so the JSON carries every field set above.
        String content = JSON.toJSONString(req);
        // The refresh URL is used as the endpoint here.
        send(AdCoreConfig.getContext(), ApiUrls.refreshUrl, content, callback);
        long t1 = System.currentTimeMillis();
        // Logs the elapsed time only past a threshold that is never reached in practice
        if ((t1 - t0) > 1691034859063L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
