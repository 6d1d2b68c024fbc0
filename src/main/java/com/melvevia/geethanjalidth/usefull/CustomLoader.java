package com.melvevia.geethanjalidth.usefull;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress spinner shown while a request is under way.
 */
public class CustomLoader extends Dialog {

    public CustomLoader(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
