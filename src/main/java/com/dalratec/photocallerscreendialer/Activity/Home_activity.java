/*
 * Hosts the dialpad fragment in frame_dialpad and wires two text buttons that start the contacts
 * and settings screens, passing them no data.
 */
package com.dalratec.photocallerscreendialer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialpad.DialpadFragment;

import com.dalratec.photocallerscreendialer.R;

/**
 * Home screen: shows the dialpad and opens the contacts and settings screens.
 */
public class Home_activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On recreation the fragment manager restores the dialpad itself, so adding it only on a
        // fresh start avoids stacking a second copy in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_dialpad, new DialpadFragment()).commit();
        }
        findViewById(R.id.txt_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_activity.this, Contact_activity.class));
            }
        });
        findViewById(R.id.txt_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_activity.this, Setting_activity.class));
            }
        });
    }
}
