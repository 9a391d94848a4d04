/*
 * Sets the activity_test layout as the content when the activity is created; showDialog takes a
 * View, the signature XML onClick handlers use.
 */
package com.evroza.digipartner.Test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evroza.digipartner.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    public void showDialog(View view) {
    }
}
