package third_login.event;

/**
 * Posted when a third-party sign-in failed or was cancelled.
 */
public class ThirdLoginFailedEvent {
}
