package com.valdatro.magician.callbacks;

/**
 * Asked to load the data again, e.g. from the reload button of a CustomLoadingView.
 */
public interface ReloadCallback {
    void reload();
}
