package third_login.event;

/**
 * Posted when a third-party sign-in failed.
 */
public class ThirdLoginFailedEvent {
}
