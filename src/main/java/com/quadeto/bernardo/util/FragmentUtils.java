package com.quadeto.bernardo.util;

import android.support.v4.app.FragmentManager;

/**
 * Back-stack helpers for the main screen. The home screen is the first back-stack entry, named
 * "HomeScreen"; every other screen is added above it.
 */
public final class FragmentUtils {

    /**
     * Name of the back-stack entry that holds the home screen.
     */
    public static final String HOME_SCREEN = "HomeScreen";

    private FragmentUtils() {
    }

    /**
     * Pops every entry above the first one, so that the home screen is what is left. Like any
     * popBackStack, it runs before the transactions committed after it.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 0);
        }
    }

    /**
     * Pops the "HomeScreen" entry itself (and anything above it), so a new home screen can be added
     * in its place. Nothing happens when there is no such entry.
     */
    public static void clearHomeFrag(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(HOME_SCREEN, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
