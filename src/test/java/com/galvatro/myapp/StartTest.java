/*
 * Checks which layout a start shows for each mix of sensor and stored password. No sensor and no
 * password gives First. A detected sensor with no enrolled finger, plus an existing MyPMLog.txt,
 * gives start. A sensor with one finger gives LeggiImpronta. The three starts share one test, so
 * the file created in the middle is still there for the third.
 */
package com.galvatro.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheScreenThatTheSensorAndTheStoredPasswordCallFor() throws Exception {
        App.start(false);
        assertEquals("Sensore impronte non trovato.\nFingerprint Scanner NOT Found.", ShadowToast.getTextOfLatestToast());
        assertEquals("First", App.layout());
        assertEquals("Digita la password per aprire l'APP\nType password to open this APP", App.text("lblpwd_first1"));
        // The app takes a wake lock at start and keeps it held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // An empty MyPMLog.txt is enough for the app to treat a password as set and show the login
        // layout.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyPMLog.txt").createNewFile());
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        App.start(false);
        assertEquals("Non risultano impronte nel sistema.\nNo Fingerprint stored on Telephone.", ShadowToast.getTextOfLatestToast());
        assertEquals("start", App.layout());
        assertEquals("Inserisci la Password per avviare il programma\n\nInsert Password to Login", App.text("lbl_start1"));

        App.start(true);
        assertEquals("LeggiImpronta", App.layout());
        assertEquals("Appoggia il dito sul Lettore Biometrico\nPlace your finger on the Biometric Reader", App.text("lbldito"));
        assertEquals("Scansione impronta...\nFingerprint Scanning...", ShadowToast.getTextOfLatestToast());
    }
}
