package cn.weldato.lightning.common;

/**
 * Process-wide values: the push registration id of this install, read just before login so that
 * the backend calls carry it.
 */
public class GlobalConfig {
    public static String registrationId;
}
