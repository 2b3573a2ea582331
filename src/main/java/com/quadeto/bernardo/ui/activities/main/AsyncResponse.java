/*
 * Callback reporting, as one boolean, whether a site finished loading.
 */
package com.quadeto.bernardo.ui.activities.main;

public interface AsyncResponse {
    void loadedSite(boolean loaded);
}
