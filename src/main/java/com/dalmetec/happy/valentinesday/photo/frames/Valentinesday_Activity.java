/*
 * Activity whose onCreate stores itself in the static instance field, so other code can reach the
 * most recently created one.
 */
package com.dalmetec.happy.valentinesday.photo.frames;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Valentinesday_Activity extends AppCompatActivity {

    public static Valentinesday_Activity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
