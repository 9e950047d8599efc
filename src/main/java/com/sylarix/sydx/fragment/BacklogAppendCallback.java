/*
 * Appends a fetched page of notices to MainTabBacklogFragment's notifyBacklogs list, or passes msg
 * to T.showST when no response arrives. Results are dropped once the host activity is gone or
 * finishing.
 */
package com.sylarix.sydx.fragment;

import com.app.sdk.utils.T;
import com.sylarix.sydx.notice.NoticeListResult;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class BacklogAppendCallback implements ResultCallback {
	final MainTabBacklogFragment fragment;

	BacklogAppendCallback(MainTabBacklogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ApiResponse apiResponse, String msg) {
		if (this.fragment.getActivity() == null
				|| this.fragment.getActivity().isFinishing()) {
			return;
		}
		if (apiResponse != null) {
			// The cast assumes the request bound to this callback yields a NoticeListResult.
			NoticeListResult r = (NoticeListResult) apiResponse;
			if (r.notices != null) {
				this.fragment.notifyBacklogs.addAll(r.notices);
			}
		} else {
			T.showST(this.fragment.getActivity(), msg);
		}
	}
}
