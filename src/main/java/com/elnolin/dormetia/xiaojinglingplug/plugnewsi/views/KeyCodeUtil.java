/*
 * Maps a key event to a lowercase letter, a digit, or one of '.', '-', '\\' and '/'. Every other
 * key yields char 0.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.view.KeyEvent;

public class KeyCodeUtil {
    public static char getInputCode(KeyEvent event) {//根据键盘keycode转换成字符
        int keyCode = event.getKeyCode();
        char inputCode;
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // Letter keycodes are consecutive, so KEYCODE_C (KEYCODE_A + 2) gives 'c'. Shift is
            // not read, so the result is always lowercase.
            inputCode = (char) ( 'a' + (keyCode - KeyEvent.KEYCODE_A));
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Example: KEYCODE_7 gives '0' + 7 = '7'. The offset is 0..9 here, so % 48 leaves it
            // unchanged.
            inputCode = (char) ('0' + (keyCode - KeyEvent.KEYCODE_0) % 48);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_PERIOD:
                    inputCode='.';
                    break;
                case KeyEvent.KEYCODE_MINUS:
                    inputCode='-';
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    inputCode='\\';
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    inputCode='/';
                    break;
                default:
                    // Char 0 marks an unmapped key, and callers must check for it.
                    inputCode = (char) 0;
                    break;
            }
        }
        return inputCode;
    }

}
