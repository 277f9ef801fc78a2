/*
 * Shows the chord picked on two spinners and, on each save, writes it into the next of ten
 * rotating slots in the "array" preferences, which play mode reads back as its slot buttons. Both
 * spinners share one listener that redraws the chord name, and onCreate also draws it once so the
 * label is filled before any selection callback arrives. The save handler reads the slot counter,
 * writes the chord and advances the counter in a single commit.
 */
package com.syrovan.smartukulele;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chord book: picks a root and a chord type and saves the chord into play mode's ten slots in the
 * "array" preferences.
 */
public class code_book extends AppCompatActivity {
    Spinner spinner_root, spinner_type;
    TextView text_chord;
    Button btn_save;
    /**
     * The "array" preferences shared with play mode: chords in array0 to array9, plus the counters
     * count and cur_count.
     */
    private SharedPreferences arraypref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_book);
        spinner_root = findViewById(R.id.spinner_root);
        spinner_type = findViewById(R.id.spinner_type);
        text_chord = findViewById(R.id.text_chord);
        btn_save = findViewById(R.id.btn_save);
        arraypref = getSharedPreferences("array", MODE_PRIVATE);

        AdapterView.OnItemSelectedListener showChord = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                text_chord.setText(chord());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinner_root.setOnItemSelectedListener(showChord);
        spinner_type.setOnItemSelectedListener(showChord);
        // Fills the label now instead of waiting for the first selection callback, so the initial
        // spinner values are shown at once.
        text_chord.setText(chord());

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "count" is the slot to write next; after slot 9 it goes back to 0, so the oldest
                // slot is replaced. "cur_count" is the slot just written.
                int count = arraypref.getInt("count", 0);
                SharedPreferences.Editor editor = arraypref.edit();
                editor.putString("array" + count, chord());
                // Worked case: with count 9 the chord goes to array9, count becomes 0 and
                // cur_count 9, so the eleventh save lands on array0.
                editor.putInt("count", (count + 1) % 10);
                editor.putInt("cur_count", count);
                // commit writes synchronously, so a play mode opened right after this already sees
                // the new chord.
                editor.commit();
            }
        });
    }

    //근음과 코드 종류를 이어 붙인 이름 (연주모드의 full과 같은 표기, 예: C#m7)
    String chord() {
        return spinner_root.getSelectedItem().toString() + spinner_type.getSelectedItem().toString();
    }
}
