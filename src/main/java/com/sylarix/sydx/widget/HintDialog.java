/*
 * Dialog with a fixed theme and layout whose message TextView is set to a fixed string resource.
 * The transparent window background leaves only the layout's own drawing visible.
 */
package com.sylarix.sydx.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class HintDialog
extends Dialog {
    private TextView messageView;

    public HintDialog(Context context) {
        super(context, 2131296259);
        this.setContentView(2130903115);
        this.messageView = (TextView)this.findViewById(2131099996);
        this.messageView.setText(2131230739);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
