/*
 * Turns the current research's research_control strings into a list of buttons for
 * ResearchDetailActivity. Each row shows one button whose label and Integer tag come from its
 * code. Every button gets its own ResearchControlClickListener, which reads the tag back to choose
 * a popup. The adapter reads activity.research on each call, so research and its research_control
 * array must be set before the list is bound.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.sdk.widget.view.BubbleButton;
import com.sylarix.sydx.R;

@SuppressLint("InflateParams")
class ResearchControlAdapter extends BaseAdapter {

    final ResearchDetailActivity activity;

    ResearchControlAdapter(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items come straight from the array, so a research with no controls gives an
        // empty list.
        return this.activity.research.research_control.length;
    }

    @Override
    public Object getItem(final int position) {
        return this.activity.research.research_control[position];
    }

    @Override
    public long getItemId(final int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {

        View convertView = view;

        // A recycled row is reused as it is; only a null convertView inflates a new one, with no
        // parent because the list attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.i_research_control_button, null);
        }

        // Codes are compared as strings, so "1" becomes tag 1 and "11" becomes tag 11. A code such
        // as " 1" or "12" matches no branch and leaves the button's text and tag as they were,
        // which on a recycled row are those of its previous item.
        final BubbleButton button = (BubbleButton) convertView
                .findViewById(R.id.research_control_bt);

        // the tag carries the control code read back by ResearchControlClickListener
        if ("1".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_back);
            button.setTag(1);
        } else if ("2".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_modify);
            button.setTag(2);
        } else if ("3".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_project_modify);
            button.setTag(3);
        } else if ("4".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_budget_modify);
            button.setTag(4);
        } else if ("5".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_result);
            button.setTag(5);
        } else if ("6".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_result_modify);
            button.setTag(6);
        } else if ("7".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_delay);
            button.setTag(7);
        } else if ("8".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_termination);
            button.setTag(8);
        } else if ("9".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_perfect);
            button.setTag(9);
        } else if ("10".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_abort);
            button.setTag(10);
        } else if ("11".equals(this.activity.research.research_control[position])) {
            button.setText(R.string.research_card_control_record);
            button.setTag(11);
        }

        // A new listener is set on each bind, replacing the one from the row's earlier use.
        button.setOnClickListener(new ResearchControlClickListener(this));

        return convertView;

    }
}
