/*
 * Reuses help_popup1's close handling with play mode's help layout.
 */
package com.syrovan.smartukulele;

/**
 * Play mode's help, shown like help_popup1.
 */
public class help_popup3 extends help_popup1 {
    @Override
    int layout() {
        return R.layout.help_popup3;
    }
}
