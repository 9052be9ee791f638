/*
 * Tests the three ways past the lock: setting the password on the first run, typing it at later
 * starts, and a recognised finger. The password lives in MyPMLog.txt in the files directory; it is
 * written on the first run and compared on the next. Each test restarts through App.start within
 * one Robolectric run, so that file survives between starts.
 */
package com.galvatro.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private static void setPassword(String first, String second) {
        App.type("edit_pwd_first1", first);
        App.type("edit_pwd_first2", second);
        App.click("btn_pwd_first1");
    }

    @Test
    public void firstRunStoresTheRepeatedPasswordEncrypted() throws Exception {
        App.start(false);
        setPassword("secret", "secreT");
        assertEquals("Password non corrispondenti!\nMismatched Passwords!", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.text("edit_pwd_first1") + App.text("edit_pwd_first2"));
        assertEquals("First", App.layout());

        setPassword("secret", "secret");
        assertEquals("ScegliDB", App.layout());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "MyPMLog.txt").exists());
        byte[] stored = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyPMLog.txt").toPath());
        // ISO_8859_1 maps every byte to one char, so any file content decodes and the plain
        // password is searched for as is.
        assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains("secret"));
    }

    @Test
    public void loginAcceptsOnlyTheStoredPassword() throws Exception {
        App.start(false);
        setPassword("secret", "secret");
        App.start(false);
        assertEquals("start", App.layout());
        App.type("edit_pwd_start1", "secreT");
        App.click("btn_pwd_start1");
        assertEquals("Password errata!\nWrong Password!", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.text("edit_pwd_start1"));
        assertEquals("start", App.layout());

        App.type("edit_pwd_start1", "secret");
        App.click("btn_pwd_start1");
        assertEquals("ScegliDB", App.layout());
    }

    @Test
    public void fingerprintLoginOpensOnARecognisedFinger() throws Exception {
        App.start(true);
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // authenticationFails calls onAuthenticationFailed on the registered callback, which
        // raises _complete with false; the app toasts and changes imageview1 at once.
        sensor.authenticationFails();
        assertEquals("Impronta non riconosciuta...\nFingerprint NOT recognized...", ShadowToast.getTextOfLatestToast());
        assertTrue(App.shows("imageview1", 0xC62828));
        // The idle lets any delayed steps run, showing that a failed finger leaves the reader
        // layout in place for another try.
        App.idle();
        assertEquals("LeggiImpronta", App.layout());

        sensor.authenticationSucceeds();
        assertEquals("Sei stato riconosciuto!!!\nYou are recognized!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(App.shows("imageview1", 0x2E7D32));
        // Idling before the layout check lets any step the app scheduled after the success run
        // first.
        App.idle();
        assertEquals("ScegliDB", App.layout());
    }
}
