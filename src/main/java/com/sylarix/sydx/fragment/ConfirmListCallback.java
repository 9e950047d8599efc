/*
 * Delivers one page of confirm-list entries to MainTabTaskFragment. Page 1 replaces confirmList,
 * later pages append to it, and the size of the page decides whether pull-up loading stays on. The
 * pending flag is cleared last, which is what DateSetListener checks before starting another load.
 */
package com.sylarix.sydx.fragment;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.request.ReceptionListResponse;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

/**
 * 列表加载回调--MainTabTaskFragment
 */
class ConfirmListCallback implements ResultCallback {

	private final int page;
	final MainTabTaskFragment fragment;

	ConfirmListCallback(MainTabTaskFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onResult(ApiResponse apiResponse, String msg) {
		if ((fragment.getActivity() == null)
				|| (fragment.getActivity().isFinishing())) {
			return;
		}

		// 结束刷新
		if (fragment.refreshListView != null) {
			fragment.refreshListView.onRefreshComplete();
		}
		// Only the first page resets the list; page 2 keeps the rows from page 1 and adds its own.
		if (page == 1) {
			fragment.confirmList.clear();
		}
		if (apiResponse != null) {
			ReceptionListResponse confirmListResponse = (ReceptionListResponse) apiResponse;
			// 追加本页结果,不足一页时关闭上拉加载
			if (confirmListResponse.confirmList != null) {
				fragment.confirmList.addAll(confirmListResponse.confirmList);
				// A short page means no more data. With pageSize 10, a page of 7 rows switches to
				// pull-down only, while 10 rows enable both directions.
				if (confirmListResponse.confirmList.size() < fragment.pageSize)
					fragment.refreshListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
				else {
					fragment.refreshListView.setMode(Mode.BOTH);
				}
			}
		} else {
			fragment.refreshListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
			T.showST(fragment.getActivity(), msg);
		}
		// 刷新适配器
		fragment.confirmListAdapter.notifyDataSetChanged();
		// 标记加载完毕,可以执行新的加载请求
		fragment.pending = false;
	}
}
