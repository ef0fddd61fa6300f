/*
 * Gives a toast a TextView when it has no view, so tests can read the toast view's background.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part: a device gives a text toast its view when the app targets SDK 29 or lower,
 * where Robolectric's toast answers null.
 */
@Implements(Toast.class)
public class DeviceToastShadow extends ShadowToast {
    @Implementation
    @Override
    protected View getView() {
        // Only the first call on a toast with no view makes one. Later calls return that same
        // stored view.
        if (super.getView() == null) {
            setView(new TextView(RuntimeEnvironment.getApplication()));
        }
        return super.getView();
    }
}
