/*
 * Handles the reply to a backlog refresh on MainTabBacklogFragment. It ends the pull-to-refresh
 * animation and empties backlogs. It then refills backlogs from a BacklogListResponse and hands it
 * to replaceBacklogs, or on a null response limits the list to pull-down and shows msg. The
 * adapter is notified on every path past the activity check.
 */
package com.sylarix.sydx.fragment;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.request.BacklogListResponse;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class BacklogRefreshCallback implements ResultCallback {
	final MainTabBacklogFragment fragment;

	BacklogRefreshCallback(MainTabBacklogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ApiResponse apiResponse, String msg) {
		if (this.fragment.getActivity() == null
				|| this.fragment.getActivity().isFinishing()) {
			return;
		}

		if (this.fragment.listView != null) {
			this.fragment.listView.onRefreshComplete();
		}
		// The list is cleared before the null check, so a failed refresh leaves it empty rather
		// than stale.
		this.fragment.backlogs.clear();
		if (apiResponse != null) {
			BacklogListResponse r = (BacklogListResponse) apiResponse;
			if (r.backlogs != null) {
				this.fragment.backlogs.addAll(r.backlogs);
				this.fragment.replaceBacklogs(this.fragment.backlogs);
			}
		} else {
			if (this.fragment.listView != null) {
				this.fragment.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
			}

			T.showST(this.fragment.getActivity(), msg);
		}
		this.fragment.adapter.notifyDataSetChanged();
	}
}
