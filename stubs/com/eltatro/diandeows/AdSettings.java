// Stand-in for com.eltatro.diandeows.AdSettings (the Diande ad SDK under a scrambled root, not served): the SDK's settings.
package com.eltatro.diandeows;

public class AdSettings {
    public static String packageName;
}
