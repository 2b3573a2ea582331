package com.quadeto.bernardo;

import static org.junit.Assert.*;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void theManifestApplicationStartsWithItsEntries() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals(false, app.get(SingletoneMapKeys.redownloadData));
        assertEquals(false, app.get(SingletoneMapKeys.mainActive));
        assertEquals(0, app.get("clickInterstitialAdCounter"));
        assertNotNull(app.get("betMatchIds"));
    }
}
