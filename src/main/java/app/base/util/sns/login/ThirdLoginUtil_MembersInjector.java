package app.base.util.sns.login;

public class ThirdLoginUtil_MembersInjector {
}
