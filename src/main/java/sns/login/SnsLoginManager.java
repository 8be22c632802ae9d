package sns.login;

public class SnsLoginManager {
}
