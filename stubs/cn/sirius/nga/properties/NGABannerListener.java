/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here: only the members the UC
 * adapter calls, enough to let it run. See README.
 */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
