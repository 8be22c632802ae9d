/*
 * Implements every ADListener callback with an empty body, so a subclass overrides only the events
 * it needs.
 */
package com.belsara.gluepudding.ad.interfaces;

public class ADListenerAdapter implements ADListener {
    @Override
    public void onADLoaded(ADData adData) {

    }

    @Override
    public void onAdShow(ADData adData) {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdFailed(String error) {

    }

    @Override
    public void onAdClick() {

    }
}
