package com.elnolin.dormetia.xiaojinglingplug.plugnewsi;

import static org.junit.Assert.*;

import org.junit.Test;

public class BaseSmokeTest extends AppTestBase {
    @Test
    public void logsIn() {
        login();
        assertEquals("88880001", MyApplication.application.newSi_Login.getMerchantCode());
    }
}
