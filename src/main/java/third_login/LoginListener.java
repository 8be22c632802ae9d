package third_login;

public interface LoginListener {
}
