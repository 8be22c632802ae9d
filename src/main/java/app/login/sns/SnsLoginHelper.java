package app.login.sns;

public class SnsLoginHelper {
}
