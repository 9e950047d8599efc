/*
 * Handles one page of the message list reply. It ends the pull-to-refresh spinner, clears the list
 * first when the page is 1, appends the returned messages, sets which pull directions stay open
 * and then refreshes the adapter.
 */
package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.MessageListResponse;

class MessageListCallback implements ResultCallback {
    final MessageListActivity activity;
    private final int pageIndex;

    MessageListCallback(MessageListActivity messageListActivity, int page) {
        activity = messageListActivity;
        pageIndex = page;
    }

    @Override
    public void onResult(ApiResponse apiResponse, String message) {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
        // Clearing happens before the response is checked, so a failed first-page load leaves the
        // list empty.
        if (pageIndex == 1) {
            activity.messages.clear();
        }
        if (apiResponse != null) {
            MessageListResponse messageListResponse = (MessageListResponse) apiResponse;
            if (messageListResponse.messages != null) {
                activity.messages.addAll(messageListResponse.messages);
                // A page shorter than pageSize is taken as the last one, so pull-up loading is
                // turned off; e.g. 7 messages with pageSize 10 leaves only pull-down.
                if (messageListResponse.messages.size() < activity.pageSize) {
                    activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    activity.listView.setMode(Mode.BOTH);
                }
            }
        } else {
            // On a null response only pull-down refresh stays enabled and the passed message is
            // shown.
            activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            T.showST(activity, message);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
