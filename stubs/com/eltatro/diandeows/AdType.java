// Stand-in for com.eltatro.diandeows.AdType (the Diande ad SDK under a scrambled root, not served): the ad kinds.
package com.eltatro.diandeows;

public enum AdType {
    INSERTSCREEN, FULLSCREEN
}
