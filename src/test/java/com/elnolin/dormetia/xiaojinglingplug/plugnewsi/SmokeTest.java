package com.elnolin.dormetia.xiaojinglingplug.plugnewsi;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void app() {
        assertNotNull(MyApplication.application);
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.payee, null);
        assertNotNull(v.findViewById(R.id.edit_money));
        View u = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.dormetia.android.lib.R.layout.update_dialog_view, null);
        assertNotNull(u.findViewById(com.dormetia.android.lib.R.id.number_progress_bar));
    }
}
