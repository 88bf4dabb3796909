/*
 * Activity base that lets subclasses set their content view through setLayout.
 */
package com.dorrono.channels.ui;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected void setLayout(int layoutResId) {
        setContentView(layoutResId);
    }
}
