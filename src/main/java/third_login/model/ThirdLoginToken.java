package third_login.model;

/**
 * A third-party sign-in's token as HuaweiLogin fills it: the union id, the open id, the access
 * token and the display name; for a sign-in (not a bind) also the login type, the channel name,
 * the avatar URL and the gender.
 */
public class ThirdLoginToken {
    public String unionId;
    public String openId;
    public String accessToken;
    public int loginType;
    public String nickName;
    public String channelName;
    public String avatarUrl;
    public String gender;
}
