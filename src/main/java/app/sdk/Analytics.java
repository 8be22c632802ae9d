package app.sdk;

public class Analytics {
}
