/*
 * Public mutable string fields that stay null until they are set, with no validation.
 */
package unnamed;

/**
 * 账号状态（fastjson 按字段名解析）。
 */
public class StatusBean {
    public String accountId;
    public String nickname;
    public String mobile;
    public String avatarUrl;
    public String inviteCode;
    public String tempToken;
    public String label;
}
