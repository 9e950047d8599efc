/*
 * Wraps a PopupWindow that takes focus, reacts to outside touches and shows a content view from
 * the caller, either at a position or below an anchor. A caller first builds the window with a
 * view and either a fixed size or layout modes, then calls one of the show methods, and finally
 * calls dismiss or destroy. The measured-size getters read the view field, and only
 * buildPopWindowWithMode stores it.
 */
package com.app.sdk.widget.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopWindow {

	private View view;
	private PopupWindow popUpWindow;
	private PopUpOnTuchListener onTuchListener;
	private PopupWindow.OnDismissListener onDismissListener;
	public PopWindow(Context context) {
		this.popUpWindow = new PopupWindow(context);
		popUpWindow.setFocusable(true);
		popUpWindow.setOutsideTouchable(true);
		// PopupWindow handles outside touches and dismisses itself only when it has a background
		// on older platform versions, so an empty BitmapDrawable is set.
		popUpWindow.setBackgroundDrawable(new BitmapDrawable());
		this.onTuchListener = new PopUpOnTuchListener(this); // 外部点击取消弹出窗口
		popUpWindow.setTouchInterceptor(onTuchListener);
	}

	public PopWindow(Context context,PopupWindow.OnDismissListener onDismissListener) {
		this.popUpWindow = new PopupWindow(context);
		popUpWindow.setFocusable(true);
		popUpWindow.setOutsideTouchable(true);
		popUpWindow.setBackgroundDrawable(new BitmapDrawable());
		this.onDismissListener = onDismissListener;
		this.onTuchListener = new PopUpOnTuchListener(this); // 外部点击取消弹出窗口
		// Unlike the one-argument constructor, this one builds the outside-touch listener but does
		// not install it as the touch interceptor; it registers only the dismiss listener.
		popUpWindow.setOnDismissListener(this.onDismissListener);
	}


	/**
	 * 建立窗口
	 * 
	 * @param view
	 *            窗口界面
	 * @param width
	 *            窗口宽度
	 * @param height
	 *            窗口高度
	 */
	public final void buildPopWindow(View view, int width, int height) {
		// The view field is not set here, so getMeasuredWidth and getMeasuredHeight need
		// buildPopWindowWithMode instead.
		popUpWindow.setContentView(view);
		popUpWindow.setWidth(width);
		popUpWindow.setHeight(height);
	}

	/**
	 * 建立窗口
	 * 
	 * @param view
	 *            窗口界面
	 * @param widthMode
	 *            PopupWindow的宽度布局模式
	 * @param heightMode
	 *            PopupWindow的高度布局模式
	 */
	public final void buildPopWindowWithMode(View view, int widthMode,
			int heightMode) {
		this.view = view;
		popUpWindow.setContentView(view);
		popUpWindow.setWindowLayoutMode(widthMode, heightMode);
		// MeasureSpec.UNSPECIFIED used as a whole spec means size 0 with no limit, so the view
		// measures to its natural content size, which the measured-size getters can report before
		// the window is shown.
		this.view.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

	}

	/**
	 * true hides the window and drops the references, so every later call that dereferences
	 * popUpWindow without a null check throws; false only hides the window.
	 */
	public void destroy(boolean needDestory) {
		if (needDestory) {
			dismiss();
			popUpWindow = null;
			onTuchListener = null;
		} else {
			if (popUpWindow != null)
				dismiss();
		}
	}

	public final void dismiss() {// 消失界面
		if (popUpWindow != null && popUpWindow.isShowing())// 如果当前popupwindow显示
			popUpWindow.dismiss();// 销毁popupwindow
	}

	public int getHeight() {
		return popUpWindow.getHeight();
	}

	public int getMeasuredHeight() {
		return view.getMeasuredHeight();
	}

	public int getMeasuredWidth() {
		return view.getMeasuredWidth();
	}

	public int getWidth() {
		return popUpWindow.getWidth();
	}

	public void init() {
	}

	public boolean isAboveAnchor() {// 判断是否为上测
		return popUpWindow.isAboveAnchor();
	}

	public boolean isshow() {
		return popUpWindow.isShowing();
	}

	public void setHeight(int height) {
		popUpWindow.setHeight(height);
	}

	public void setOnTuchListener(PopUpOnTuchListener onTuchListener) {
		// Only the field changes; the interceptor already installed on the popup keeps running.
		this.onTuchListener = onTuchListener;
	}

	public void setWidth(int width) {
		popUpWindow.setWidth(width);
	}

	/**
	 * 在指定位置弹出
	 */
	public final void show(View anchor, int gravity, int x, int y) {
		if (popUpWindow != null)
			popUpWindow.showAtLocation(anchor, gravity, x, y);
	}

	/**
	 * 在指定位置弹出
	 */
	public final void showAtLocation(View anchor, int gravity, int x, int y) {
		if (popUpWindow != null)
			popUpWindow.showAtLocation(anchor, gravity, x, y);
	}

	/**
	 * 在锚点下方弹出
	 */
	public final void showDropDown(View anchor) {
		if (popUpWindow != null)
			popUpWindow.showAsDropDown(anchor);
	}

	/**
	 * 在锚点下方按偏移弹出
	 */
	public final void showDropDown(View anchor, int x, int y) {
		if (popUpWindow != null)
			popUpWindow.showAsDropDown(anchor, x, y);
	}

	public interface PopStateChangeListener {

		/**
		 * 界面状态监听
		 */
		public void onPopStateChange();
	}

	/** 窗口监听 */
	public static class PopUpOnTuchListener implements View.OnTouchListener {

		final PopWindow popWindow;

		public PopUpOnTuchListener(PopWindow popWindow) {
			this.popWindow = popWindow;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false after dismissing leaves the event to the popup's own handling.
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				popWindow.dismiss();
			}
			return false;
		}

	}

}
