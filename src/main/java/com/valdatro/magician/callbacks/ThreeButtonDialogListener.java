package com.valdatro.magician.callbacks;

import android.content.DialogInterface;

/**
 * A button of a three-button dialog; tag tells the dialog apart.
 */
public interface ThreeButtonDialogListener {
    void onClick(DialogInterface dialog, int which, int tag);
}
