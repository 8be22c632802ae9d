package third_login.event;

import third_login.model.ThirdLoginToken;

/**
 * Posted when a third-party sign-in succeeded; the token carries the account.
 */
public class ThirdLoginSuccessEvent {
    public final ThirdLoginToken token;

    public ThirdLoginSuccessEvent(ThirdLoginToken token) {
        this.token = token;
    }
}
