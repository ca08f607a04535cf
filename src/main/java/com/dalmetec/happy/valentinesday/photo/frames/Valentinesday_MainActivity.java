/*
 * Activity with no code of its own; SaveActivity's home button opens it.
 */
package com.dalmetec.happy.valentinesday.photo.frames;

import androidx.appcompat.app.AppCompatActivity;

public class Valentinesday_MainActivity extends AppCompatActivity {
}
