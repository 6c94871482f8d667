/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
