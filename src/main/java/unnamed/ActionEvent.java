/*
 * All eighteen fields are public Strings with no logic. Every value, expiresIn and sex included,
 * is kept as text, and unset fields stay null.
 */
package unnamed;

/**
 * 一次授权/上报的数据：微信授权结果，以及发给服务端的字段。
 */
public class ActionEvent {
    public String openId;
    public String unionId;
    public String nickname;
    public String headImgUrl;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;

    public String name;
    public String type;
    public String source;
    public String targetId;
    public String extra;
    public String label;
    public String value;
}
