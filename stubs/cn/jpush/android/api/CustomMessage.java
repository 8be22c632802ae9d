// Stand-in for cn.jpush.android.api.CustomMessage (JPush push SDK, not served): a pushed message (none ever arrives).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;
}
