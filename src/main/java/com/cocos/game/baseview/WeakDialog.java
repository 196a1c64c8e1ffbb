/*
 * Adds nothing to Dialog: the constructor hands the context and the theme resource id straight to
 * Dialog's own constructor.
 */
package com.cocos.game.baseview;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that BaseDialogFragment shows its layout in.
 */
public class WeakDialog extends Dialog {
    public WeakDialog(Context context, int theme) {
        super(context, theme);
    }
}
