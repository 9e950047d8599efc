/*
 * Holds the seven TextViews of one confirm-list row, found once at inflation, so recycled rows are
 * rebound without repeated view lookups.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ConfirmListViewHolder {

	public TextView listName;
	public TextView listStart;
	public TextView listEnd;
	public TextView listContact;
	public TextView listContactMobile;
	public TextView listPrincipal;
	public TextView listPrincipalMobile;
	final ConfirmListAdapter adapter;

	ConfirmListViewHolder(ConfirmListAdapter adapter) {
		this.adapter = adapter;
	}

}
