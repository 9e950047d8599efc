package com.app.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container holding the refreshable view between a top and a bottom "正在刷新…" line.
 * A drag down while the view is at its top (or up while at its bottom) that travels past
 * PULL_THRESHOLD_DP and is released starts a refresh in the direction the mode allows; the
 * indicator shows until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		PULL_DOWN_TO_REFRESH, BOTH, DISABLED
	}

	public static interface OnRefreshListener2<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Finger travel, in dp, a pull needs before release starts a refresh. */
	static final int PULL_THRESHOLD_DP = 80;

	T mRefreshableView;
	TextView mHeader;
	TextView mFooter;
	Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
	OnRefreshListener2<T> mListener;
	boolean mRefreshing;
	boolean mDragging;
	boolean mPullDown;
	float mInitialY;
	int mTouchSlop;
	int mThreshold;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Converts the dp threshold to pixels. For example, 80 dp at density 2.0 gives 160 px.
		mThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		mHeader = createIndicator(context);
		// This is called from the base constructor, before a subclass's field initializers run, so
		// implementations must not rely on subclass fields.
		mRefreshableView = createRefreshableView(context);
		mFooter = createIndicator(context);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Zero height with weight 1 gives the content all the space the two wrap-content
		// indicators leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView createIndicator(Context context) {
		TextView indicator = new TextView(context);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		indicator.setPadding(padding, padding, padding, padding);
		indicator.setGravity(Gravity.CENTER);
		indicator.setText("正在刷新…");
		indicator.setVisibility(GONE);
		return indicator;
	}

	protected abstract T createRefreshableView(Context context);

	/** True when the content shows its first row at the top (or has none). */
	protected abstract boolean isReadyForPullDown();

	/** True when the content shows its last row at the bottom (or has none). */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	/** Starts a drag once the finger has moved past the touch slop in a direction allowed now. */
	private boolean startDragIfReady(float y) {
		// No new drag starts while disabled or refreshing, so a second refresh cannot begin until
		// onRefreshComplete.
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		float dy = y - mInitialY;
		// Pull-down is allowed in PULL_DOWN_TO_REFRESH and BOTH, pull-up only in BOTH. With a slop
		// of 8 px, a dy of 9 starts a drag and a dy of 8 does not.
		if (dy > mTouchSlop && isReadyForPullDown()) {
			mPullDown = true;
			mDragging = true;
		} else if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullUp()) {
			mPullDown = false;
			mDragging = true;
		}
		// If neither branch matches, mDragging stays false from ACTION_DOWN, so later moves check
		// again.
		return mDragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The threshold on release is measured from this point, not from where the slop was
			// crossed.
			mInitialY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture away from the child, which then
			// receives ACTION_CANCEL.
			return mDragging || startDragIfReady(ev.getY());
		}
		return false;
	}

	/** Gets the events once a drag is intercepted, or all of them when no child took the down (an empty list). */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mDragging = false;
			// Claiming the down is what keeps the moves and the up coming here.
			return mMode != Mode.DISABLED && !mRefreshing;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) {
				startDragIfReady(ev.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				mDragging = false;
				float dy = ev.getY() - mInitialY;
				// The direction is fixed when the drag starts, so reversing past the start does
				// not refresh the other way. With a threshold of 160 px, a release at dy 150 does
				// nothing.
				if (mPullDown && dy >= mThreshold) {
					startRefresh(true);
				} else if (!mPullDown && -dy >= mThreshold) {
					startRefresh(false);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture never refreshes, however far it travelled.
			mDragging = false;
			return true;
		}
		return false;
	}

	private void startRefresh(boolean pullDown) {
		// This is set before the listener runs, so a listener that calls onRefreshComplete at once
		// leaves the view idle.
		mRefreshing = true;
		(pullDown ? mHeader : mFooter).setVisibility(VISIBLE);
		// Without a listener the indicator still shows, and it stays until onRefreshComplete is
		// called.
		if (mListener != null) {
			if (pullDown) {
				mListener.onPullDownToRefresh(this);
			} else {
				mListener.onPullUpToRefresh(this);
			}
		}
	}
}
