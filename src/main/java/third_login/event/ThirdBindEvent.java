package third_login.event;

import third_login.model.ThirdLoginToken;

/**
 * Posted when a third-party account was authorised for binding to the signed-in user.
 */
public class ThirdBindEvent {
    public final ThirdLoginToken token;

    public ThirdBindEvent(ThirdLoginToken token) {
        this.token = token;
    }
}
