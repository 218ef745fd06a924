package cn.weldato.lightning.utils;

/**
 * Held by the home screen for its status; it keeps no state the screen reads yet.
 */
public class StatusHelper {
}
