package third_login;

/**
 * The caller of a third-party login, kept by the login callbacks.
 */
public interface LoginListener {
}
