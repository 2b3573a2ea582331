/*
 * Defines shared string key constants; each key's value equals its own field name.
 */
package com.quadeto.bernardo.models.storage;

public class BundleKeys {
    public static final String playerObj = "playerObj";
    public static final String link = "link";
    /**
     * Keys are case-sensitive strings, so this capitalized key must be matched exactly.
     */
    public static final String ClubID = "ClubID";
    public static final String flag = "flag";
    public static final String toolbarAdapter = "toolbarAdapter";
    public static final String managersObj = "managersObj";
    public static final String newsKey = "newsKey";
}
