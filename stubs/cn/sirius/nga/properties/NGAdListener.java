/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga.properties;

/** The events of one ad request. */
public interface NGAdListener {
    void onRequestAd();

    void onErrorAd(int code, String message);

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}
