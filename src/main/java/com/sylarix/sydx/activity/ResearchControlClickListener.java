/*
 * Sends a click on a research control button to a popup on ResearchDetailActivity, chosen by the
 * Integer tag the adapter set. Codes 2, 3, 4, 5, 7, 8 and 10 open the hint popup with a title, the
 * code and three message strings. Codes 1, 6, 9 and 11 use their own popup methods. Each popup
 * call is given the code along with its texts.
 */
package com.sylarix.sydx.activity;

import android.view.View;

import com.sylarix.sydx.R;

class ResearchControlClickListener implements View.OnClickListener {

    final ResearchControlAdapter adapter;

    ResearchControlClickListener(final ResearchControlAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {

        // The default 0 matches no case, so a button without a usable tag does nothing.
        int control = 0;
        // A null tag fails when it is unboxed and a non-Integer tag fails the cast; both
        // exceptions are swallowed and control stays 0.
        try {
            control = (Integer) view.getTag();
        } catch (final Exception e) {
        }

        // The values follow the adapter's tags 1 to 11; any other value, including 0, falls
        // through the switch untouched.
        switch (control) {
            // Code 1 opens the declaration popup (name and date).
            case 1:
                adapter.activity.showSimplePopup(1);
                break;
            // Codes 2, 3 and 4 differ only in their title and share the first, second and third
            // messages.
            case 2:
                adapter.activity.showHintPopup(R.string.research_card_control_modify,
                        2, R.string.research_control_message_first,
                        R.string.research_control_message_second,
                        R.string.research_control_message_third);
                break;
            case 3:

                adapter.activity.showHintPopup(R.string.research_card_control_project_modify,
                        3, R.string.research_control_message_first,
                        R.string.research_control_message_second,
                        R.string.research_control_message_third);
                break;
            case 4:
                adapter.activity.showHintPopup(R.string.research_card_control_budget_modify,
                        4, R.string.research_control_message_first,
                        R.string.research_control_message_second,
                        R.string.research_control_message_third);
                break;
            // Code 5 shows messages five, six and seven; codes 7 and 8 lead with message four, and
            // code 10 leads with message ten, both followed by six and seven.
            case 5:
                adapter.activity.showHintPopup(R.string.research_card_control_result,
                        5, R.string.research_control_message_five,
                        R.string.research_control_message_six, R.string.research_control_message_seven);
                break;
            // Code 6 opens the popup with the level choice and the number.
            case 6:
                adapter.activity.showRemarkPopup(6);
                break;
            case 7:
                adapter.activity.showHintPopup(R.string.research_card_control_delay,
                        7, R.string.research_control_message_four,
                        R.string.research_control_message_six, R.string.research_control_message_seven);
                break;
            case 8:
                adapter.activity.showHintPopup(R.string.research_card_control_termination,
                        8, R.string.research_control_message_four,
                        R.string.research_control_message_six, R.string.research_control_message_seven);
                break;
            case 10:
                adapter.activity.showHintPopup(R.string.research_card_control_abort,
                        10, R.string.research_control_message_ten,
                        R.string.research_control_message_six, R.string.research_control_message_seven);
                break;
            // Codes 9 and 11 open the three-comment popup; 11 only shows the stored record.
            case 9:
                adapter.activity.showEditPopup(R.string.research_card_control_perfect,
                        9);
                break;
            case 11:
                adapter.activity.showEditPopup(R.string.research_card_control_record,
                        11);
                break;

        }

    }
}
