/*
 * Callback interface declaring one no-argument method for back-button handling.
 */
package com.eldeza.listeners;

public interface onBackBtnPressed {
    public void onBackBtnBpressed();
}
