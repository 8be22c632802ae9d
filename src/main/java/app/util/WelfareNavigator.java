package app.util;

public class WelfareNavigator {
}
