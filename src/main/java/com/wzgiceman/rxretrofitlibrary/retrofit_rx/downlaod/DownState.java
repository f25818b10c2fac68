package com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod;

/**
 * State of a download.
 */
public enum DownState {
    START
}
