package com.hb.adsdk.core;

/**
 * Keys the core puts into an adapter's params.
 */
public final class AdKeys {
    /** The game's class name override, also the name of the string resource that can hold it. */
    public static final String CLASS_NAME = "hb_class_name";
}
