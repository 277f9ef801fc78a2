/*
 * Help screen whose layout comes from layout(), so a subclass swaps only the layout and keeps the
 * same close behaviour. The close button finishes the activity on the press-down, before any
 * release.
 */
package com.syrovan.smartukulele;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The tuner's help: a short text and a close button. help_popup3 shows play mode's help the same
 * way with its own layout.
 */
public class help_popup1 extends AppCompatActivity {
    Button btn_close;

    int layout() {
        return R.layout.help_popup1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        btn_close = findViewById(R.id.btn_close);
        btn_close.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    finish();
                }
                // Returning false lets the button go on handling the touch itself; finishing has
                // already been requested on the press.
                return false;
            }
        });
    }
}
