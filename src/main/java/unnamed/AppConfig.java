/*
 * A plain holder of the user's ids, token, key, login data and a value; only token and user id
 * have getters.
 */
package unnamed;

/**
 * 服务端下发的用户配置（fastjson 按字段名解析），本地缓存一份。
 */
public class AppConfig {
    public String accountId;
    public String userId;
    public String token;
    public String secretKey;
    public String loginData;
    public String value;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
