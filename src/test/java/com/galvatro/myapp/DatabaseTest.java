/*
 * Tests the database screens end to end. Each test unlocks main with a password, picks a language
 * by flag, opens the private or the work database, and then checks labels, the spinner of entries
 * and the rows in SQLite. Rows go both ways: storeEntries writes pwd_prv.db in the app's files
 * directory for the app to read, and the add test decodes what the app wrote itself.
 */
package com.galvatro.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /** Starts the app and unlocks it with its password, set on the first run. */
    private static void unlock() throws Exception {
        App.start(false);
        // With no stored password the start shows First, which takes the password twice; a later
        // start in the same test finds it stored and shows start.
        if (App.layout().equals("First")) {
            App.type("edit_pwd_first1", "secret");
            App.type("edit_pwd_first2", "secret");
            App.click("btn_pwd_first1");
        } else {
            App.type("edit_pwd_start1", "secret");
            App.click("btn_pwd_start1");
        }
    }

    /** Unlocks the app, chooses the language by its flag and opens the database behind image. */
    private static void open(String flag, String image) throws Exception {
        unlock();
        App.click(flag);
        App.click(image);
    }

    private static File database(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** A private database with entries stored as the app stores them: "anna" / "x1y2" shifted by 3, "bob" / "pw" by 0. */
    private static void storeEntries() {
        // Must run before open, so the table and its rows already exist when the app opens
        // pwd_prv.db.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(database("pwd_prv.db"), null);
        db.execSQL("CREATE TABLE Dati (Applicazione TEXT, Nome_Utente TEXT, Password TEXT)");
        db.execSQL("INSERT INTO Dati VALUES ('mail', 'dqqd', '3{4|5'), ('bank', 'bob', '0pw')");
        db.close();
    }

    private static List<String> listed() {
        // Reads the adapter's items, so entries are listed even while the spinner is closed.
        Spinner list = App.view("sp1");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            items.add((String) list.getItemAtPosition(i));
        return items;
    }

    @Test
    public void flagsSetTheLanguageAndEnableTheDatabases() throws Exception {
        unlock();
        // Both database images stay disabled until a flag is chosen, which is why open clicks a
        // flag first.
        assertFalse(App.view("imageview1").isEnabled() || App.view("imageview4").isEnabled());
        App.click("imageita");
        assertEquals("Scegli il Database Personale Lavoro", App.text("label2") + " " + App.text("lblpers") + " " + App.text("lblwork"));
        assertTrue(App.shows("imageita", 0x009246));
        assertTrue(App.shows("imageeng", 0x9FA8C8));
        assertTrue(App.view("imageview1").isEnabled() && App.view("imageview4").isEnabled());
        App.click("imageeng");
        assertEquals("Select Database Private Work", App.text("label2") + " " + App.text("lblpers") + " " + App.text("lblwork"));
        assertTrue(App.shows("imageita", 0xA5C8B0));
        assertTrue(App.shows("imageeng", 0x012169));
    }

    @Test
    public void eachDatabaseOpensApartInTheChosenLanguage() throws Exception {
        storeEntries();
        open("imageita", "imageview1");
        assertEquals("lettura", App.layout());
        assertEquals("Applicazione Nome Utente Nuovo Elimina Esci", App.text("lbl2") + " " + App.text("lbl3") + " "
                + App.text("btn2") + " " + App.text("btnremove") + " " + App.text("btn1"));
        // The spinner lists bank before mail, although mail was inserted first.
        assertEquals(List.of("bank", "mail"), listed());

        // A second open restarts the app in the same test, now in English with the work database.
        open("imageeng", "imageview4");
        assertEquals("Application User Name New Delete Exit", App.text("lbl2") + " " + App.text("lbl3") + " "
                + App.text("btn2") + " " + App.text("btnremove") + " " + App.text("btn1"));
        // The work database is created on first open in the files directory, not on external
        // storage, and it starts empty.
        assertTrue(database("pwd_work.db").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "pwd_work.db").exists());
        assertEquals(List.of(), listed());
    }

    @Test
    public void pickingAnEntryShowsItDecoded() throws Exception {
        storeEntries();
        open("imageeng", "imageview1");
        App.pick("sp1", "mail");
        // The key in the password's first digit decodes the user name too; e.g. dqqd with key 3
        // becomes anna.
        assertEquals("anna x1y2", App.text("lbl4") + " " + App.text("lbl6"));
        assertTrue(App.view("lbl3").isShown() && App.view("lbl5").isShown());
        App.pick("sp1", "bank");
        assertEquals("bob pw", App.text("lbl4") + " " + App.text("lbl6"));
        // Runs on the app's own SQL object. A name with no row gives null, not an empty map, and
        // the null BA is fine because _executemap never reads it.
        assertNull(dbutils._executemap(null, main.mostCurrent._sql, "SELECT * FROM Dati WHERE Applicazione = ?", new String[] {"none"}));
    }

    @Test
    public void addStoresTheEntryShiftedByItsKey() throws Exception {
        open("imageeng", "imageview1");
        App.click("btn2");
        assertEquals("scrittura", App.layout());
        assertEquals("Application User Name Password Confirm Password Confirm Exit", App.text("lbl8") + " " + App.text("lbl9") + " "
                + App.text("lbl10") + " " + App.text("lbl11") + " " + App.text("btnadd") + " " + App.text("btn3"));
        App.type("editxt2", "anna");
        App.type("editxt3", "x1y2");
        App.type("editxt4", "x1y2");
        // With editxt1 still empty, the click stores nothing and keeps the typed text.
        App.click("btnadd");
        assertEquals("anna", App.text("editxt2"));
        App.type("editxt1", "mail");
        App.type("editxt4", "x1y3");
        App.click("btnadd");
        // Mismatched passwords clear both password fields but keep the application and the user
        // name.
        assertEquals("Wrong password inserted!", ShadowToast.getTextOfLatestToast());
        assertEquals("mail anna  ", App.text("editxt1") + " " + App.text("editxt2") + " " + App.text("editxt3") + " " + App.text("editxt4"));

        App.type("editxt3", "x1y2");
        App.type("editxt4", "x1y2");
        App.click("btnadd");
        assertEquals("Item Inserted!", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.text("editxt1") + App.text("editxt2") + App.text("editxt3") + App.text("editxt4"));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database("pwd_prv.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        android.database.Cursor row = db.rawQuery("SELECT * FROM Dati", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // The test does not fix the key, so it reads the key from the stored password's first
        // digit and encodes the inputs with it; key 2 would give cppc and 2z3{4.
        int key = row.getString(2).charAt(0) - '0';
        StringBuilder name = new StringBuilder(), password = new StringBuilder().append(key);
        for (char c : "anna".toCharArray())
            name.append((char) (c + key));
        for (char c : "x1y2".toCharArray())
            password.append((char) (c + key));
        assertEquals(List.of("mail", name.toString(), password.toString()), List.of(row.getString(0), row.getString(1), row.getString(2)));
        db.close();

        App.click("btn3");
        assertEquals("lettura", App.layout());
        assertEquals(List.of("mail"), listed());
        // Back on lettura no entry is shown, so lbl4 is GONE rather than merely empty.
        assertEquals(View.GONE, App.view("lbl4").getVisibility());
    }

    @Test
    public void deleteRemovesTheEntryOnlyWhenConfirmed() throws Exception {
        storeEntries();
        open("imageeng", "imageview1");
        App.pick("sp1", "mail");
        // Queued before the click, because the confirmation is modal and the answer runs inside
        // its message loop.
        App.willAnswer(DialogInterface.BUTTON_NEGATIVE);
        App.click("btnremove");
        ShadowAlertDialog asked = Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Deleting confirmation request: Are You sure to delete mail?", asked.getTitle() + ": " + asked.getMessage());
        assertEquals(List.of("bank", "mail"), listed());

        open("imageita", "imageview1");
        App.pick("sp1", "mail");
        App.willAnswer(DialogInterface.BUTTON_POSITIVE);
        App.click("btnremove");
        // The positive answer deletes the entry, and the report comes in the language chosen on
        // this start.
        assertEquals("Elemento mail Cancellato", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("bank"), listed());
        assertEquals("", App.text("lbl4") + App.text("lbl6"));
    }

    @Test
    public void exitClosesTheApp() throws Exception {
        open("imageeng", "imageview1");
        main app = main.mostCurrent;
        App.click("btn1");
        // Checked on the instance saved before the click, since btn1 finishes that activity.
        assertTrue(app.isFinishing());
    }
}
