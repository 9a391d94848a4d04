/*
 * Shows a fixed sample-advertisements layout under its own title; it has no logic beyond inflating
 * that layout.
 */
package com.evroza.digipartner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class SampleAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_ads);
        setTitle("Sample Advertisements");
    }
}
