/*
 * Single-method callback that receives a parsed reply or null, plus a reason text.
 */
package com.sylarix.sydx.net;

public interface ResultCallback {
    void onResult(ApiResponse response, String failedReason);
}
