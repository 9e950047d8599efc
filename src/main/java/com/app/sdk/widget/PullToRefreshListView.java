/*
 * Wraps a plain ListView so the pull-to-refresh base can tell when the list sits at its top or
 * bottom edge. The adapter and the click listener are passed straight to the inner list.
 */
package com.app.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a plain ListView. The indicators sit outside the ListView, so it has no
 * header rows of its own and item positions are the adapter's.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = mRefreshableView;
		// An empty adapter, or a list with no child views laid out yet, counts as being at the
		// top, so a pull still refreshes.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// At the top means item 0 is the first one shown and its top is not above the padding.
		// With paddingTop 0, a top of 0 passes and a top of -5 fails.
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView list = mRefreshableView;
		if (list.getCount() == 0) {
			return true;
		}
		int childCount = list.getChildCount();
		// With items but no child views yet, the bottom edge is unknown, so pull-up is refused.
		// Pull-down treats the same case as ready.
		if (childCount == 0) {
			return false;
		}
		View last = list.getChildAt(childCount - 1);
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
