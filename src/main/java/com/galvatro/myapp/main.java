/*
 * Runs a two-language password vault screen on Android. Entry is gated either by a fingerprint
 * check or by an app password kept encrypted in an internal file. After that the user picks one of
 * two SQLite databases, lists stored entries in a spinner, views a decoded user name and password,
 * and adds or deletes entries. The lifecycle methods pass every callback to processBA, which
 * raises the lowercase subs further down, such as _activity_create, _btnadd_click and
 * _sp1_itemclick. Those subs reach views, the SQL connection and file wrappers through the static
 * mostCurrent, so they work only while an instance is current and its globals are set.
 */
package com.galvatro.myapp;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so null means no instance is in the
	 * foreground; isAnyActivityVisible and WaitForLayout both rely on that.
	 */
	public static main mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured width; it stops a second queued poll
	 * from running the creation steps twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; afterFirstLayout passes it as
	 * firstTime and then clears it, so a later recreation of the screen skips first-time setup
	 * such as initializing the fingerprint manager.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the module process globals at most once per process, even
     * across many activity instances.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and created once per process in onCreate, so it outlives each activity instance and
	 * keeps the sub table loaded by loadHtSubs.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing; a later onCreate finishes it so that only
     * one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static fingerprintmanager _fingerprintmanager = null;
    public static RuntimePermissions _runtimepermissions = null;
public starter _starter = null;
public dateutils _dateutils = null;
public dbutils _dbutils = null;
    public Common __c = null;
    /**
     * Whether the key subs exist is looked up lazily on the first key event of each instance and
     * then cached.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA and loads the event subs; every later
        // instance instead ends the older instance recorded by onPause.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.galvatro.myapp", "com.galvatro.myapp.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The activity stays marked paused until afterFirstLayout has run activity_create and
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below; Android rejects
        // requestFeature once content has been added.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the activity BA of an earlier instance; afterFirstLayout installs the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to startFromActivity, and the first 5 ms layout poll is posted here
        // only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one before its layout was measured; the stale
        // one then does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.galvatro.myapp", "com.galvatro.myapp.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter so views created for this instance are numbered from the
        // start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.galvatro.myapp.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come before globals and both before activity_create, because
        // _activity_create uses _fingerprintmanager and _runtimepermissions from _process_globals
        // and the view wrappers from _globals.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // activity_create may finish or replace this instance, so mostCurrent is checked again
        // before the resume steps.
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so items added through addMenuItem during activity_create
        // appear; reflection keeps the call off devices older than API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use; onCreateOptionsMenu treats a null list as no menu and
        // returns false.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

public static String _activity_click() throws Exception{
return "";
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists; any reflection failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(getClass().
                        getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely and the stored items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null) {
            return false;
        }
        for (final B4AMenuItem mi : menuItems) {
            MenuItem menuItem = menu.add(mi.title);
            if (mi.drawable != null)
                menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (mi.addToBar) {
                        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
                        m.invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, and a click raises <name>_click with the
            // item title as sender.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
        }
       
        return true;
    }
@Override
public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is turned into an event; every other item id goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
@Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so a screen without it ignores focus
       // changes.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the key first, then activity_keypress if that sub exists. On API 18 and later
        // the back key is consumed at once and the sub runs from the handler after onKeyDown
        // returns. Every other key runs the sub in place, and the key falls through to super when
        // runDirectly returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. A false result for back finishes the
            // activity, while a false result for another key, such as volume, returns false so
            // onKeyDown passes it on.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: a null or true result from activity_keyup consumes
			// the key, and false hands it to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the intent that
		// first created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips pause work for an instance whose _activity was never built by afterFirstLayout, or
        // for one that is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event so none stays tied to a paused
		// window.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // From here until the next onResume, mostCurrent is null, so any sub that reads views
        // through it must not run in that window.
        mostCurrent = null;
        // Only an instance that is not finishing is kept as previousOne, so a fresh onCreate can
        // end it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised directly, so it runs after onResume
        	// returns; it is skipped while afterFirstLayout is still pending, because that method
        	// raises resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference, so a destroyed activity is not held alive, and drops the
     * message when another instance became current before it ran.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // processBA gets the full result first; the hook receives only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission with (name, granted). For example,
        // grant results GRANTED and DENIED for the write and read storage permissions give
        // (WRITE…, true) and then (READ…, false). grantResults is indexed with the same i as
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    // Waits until the layout has a size before running the activity creation.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // Before the first measure pass the width is 0, so the poll reposts itself every 5 ms
            // until the layout has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params so later layout passes keep the size
            // the activity was created with.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
/**
 * View fields are bound by name when LoadLayout loads a layout. Only those in the current layout
 * refer to live views; for example, _lbl8 to _lbl11 belong to the scrittura screen set up by
 * _labeltext_load_scrittura.
 */
public LabelWrapper _lbl1 = null;
public LabelWrapper _lbl2 = null;
public LabelWrapper _lbl3 = null;
public LabelWrapper _lbl4 = null;
public LabelWrapper _lbl5 = null;
public LabelWrapper _lbl6 = null;
public LabelWrapper _lbl7 = null;
public LabelWrapper _lbl8 = null;
public LabelWrapper _lbl9 = null;
public LabelWrapper _lbl10 = null;
public LabelWrapper _lbl11 = null;
public LabelWrapper _lblextra1 = null;
public LabelWrapper _lblextra2 = null;
public LabelWrapper _lbllingua = null;
public LabelWrapper _lblpers = null;
public LabelWrapper _lblwork = null;
public LabelWrapper _lbldito = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public SpinnerWrapper _sp1 = null;
public ButtonWrapper _btn1 = null;
public ButtonWrapper _btn2 = null;
public ButtonWrapper _btn3 = null;
public ButtonWrapper _btnadd = null;
public ButtonWrapper _btnremove = null;
public ButtonWrapper _btn_pwd = null;
public EditTextWrapper _editxt1 = null;
public EditTextWrapper _editxt2 = null;
public EditTextWrapper _editxt3 = null;
public EditTextWrapper _editxt4 = null;
public EditTextWrapper _edit_pwd = null;
/**
 * One connection shared by the spinner fill, item click, add and remove. It is opened only by
 * _imageview1_click or _imageview4_click, so the lettura screen needs a database picked first.
 */
public SQL _sql = null;
/**
 * A single cursor shared by the subs; each user closes it after use.
 */
public SQL.CursorWrapper _cursor = null;
public stringfunctions _stringfunctions = null;
public Phone.PhoneWakeState _pw = null;
public ImageViewWrapper _imageview1 = null;
public ImageViewWrapper _imageview2 = null;
public ImageViewWrapper _imageview4 = null;
public ImageViewWrapper _imageita = null;
public ImageViewWrapper _imageeng = null;
public File.TextReaderWrapper _filereader = null;
public File.TextWriterWrapper _filewriter = null;
public LabelWrapper _lbl_start1 = null;
public EditTextWrapper _edit_pwd_start1 = null;
public ButtonWrapper _btn_pwd_start1 = null;
public LabelWrapper _lblpwd_first1 = null;
public EditTextWrapper _edit_pwd_first1 = null;
public LabelWrapper _lblpwd_first2 = null;
public EditTextWrapper _edit_pwd_first2 = null;
/**
 * Accesses MyPMLog.txt in the internal directory, where _btn_pwd_first1_click writes the app
 * password as an encrypted object.
 */
public RandomAccessFile _logfile = null;
public AdViewWrapper _adview = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public static String _applicationname = "";
public static String _encodedusername = "";
public static String _encodedpassword = "";
/**
 * Scratch buffers shared by all encode and decode loops. Each loop appends to _resultbuffer and
 * expects it empty on entry, which is why every loop is followed by clearing both.
 */
public static String _charbuffer = "";
public static String _resultbuffer = "";
public static String _temptext = "";
public static String _dbfilename = "";
public static String _keystring = "";
/**
 * Set from the clock when an entry is added, and from the stored password when an entry is shown.
 */
public static int _shiftkey = 0;
public static int _seedvalue = 0;
/**
 * A single static loop counter used by every For loop here; this works only because no loop runs
 * another loop inside it.
 */
public static long _i = 0L;
public static long _now = 0L;
/**
 * "ITA" selects Italian texts; any other value, including the empty default, gives English. It is
 * set by the two flag images.
 */
public static String _language = "";
public static String _decodedname = "";
public static String _teststring = "";
public static String _tempdecoded = "";
public static String _auxtext1 = "";
public static String _auxtext2 = "";
public static String _passwordmessage = "";
public static String _successmessage = "";
public static String _errormessage = "";
public static String _confirmquestionprefix = "";
public static String _confirmtitle = "";
public static String _yeslabel = "";
public static String _nolabel = "";
public static String _deleteprefix = "";
public static String _deletesuffix = "";
public static String _storedpassword = "";
/**
 * Filled at the start of activity_create from the device clock and logged.
 */
public static int _nowyear = 0;
public static int _nowmonth = 0;

public static boolean isAnyActivityVisible() {
    boolean vis = false;
// True only while main is in the foreground, that is while mostCurrent is set.
vis = vis | (main.mostCurrent != null);
return vis;}

public static void initializeProcessGlobals() {
                // The flag is set before the calls run, so if one throws, the exception is
                // rethrown as RuntimeException and the calls are never retried. Modules are
                // initialized in the order dateutils, main, dbutils, starter.
                if (main.processGlobalsRun == false) {
	                main.processGlobalsRun = true;
	                try {
		                dateutils._process_globals();
		                main._process_globals();
		                dbutils._process_globals();
		                starter._process_globals();
                    } 
                   catch (Exception e) {
                       throw new RuntimeException(e);
                   }
                }
}
/**
 * Creation runs as a resumable sub so it can wait for the permission result and Sleep without
 * blocking the UI thread; parent is passed as null.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each resume call loops through the switch, moving from step to step by setting state. It returns
 * early after registering a WaitFor or Sleep and returns for good once state is -1.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.galvatro.myapp.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.galvatro.myapp.main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_nowyear = DateTime.GetYear(DateTime.getNow());
_nowmonth = DateTime.GetMonth(DateTime.getNow());
Common.LogImpl("5458759",BA.NumberToString(_nowyear),0);
Common.LogImpl("5458760",BA.NumberToString(_nowmonth),0);
if (true) break;

case 1:
//the app closes itself when the current year is 2023
this.state = 6;
if (_nowyear==2023) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.ExitApplication();
if (true) break;

case 6:
this.state = 7;
// Both storage permissions are requested, but a single WaitFor is registered, so the sub resumes
// at case 18 with the first activity_permissionresult it receives, whose result array is
// (permission, granted).
_runtimepermissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
_runtimepermissions.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 18;
return;

case 18:
this.state = 7;
_permission = (String) result[0];
_result = (Boolean) result[1];
// The private database name is the default until the user picks a database.
_dbfilename = "pwd_prv.db";
if (true) break;

case 7:
this.state = 10;
// Only the first creation in the process initializes the fingerprint manager, with event prefix
// "auth", which matches _auth_complete; later creations reuse the process-wide instance.
if (_firsttime) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_fingerprintmanager._initialize(processBA,main.getObject(),"auth");
if (true) break;

case 10:
this.state = 17;
// There are three outcomes. With no sensor, a long toast is shown and the password flow starts.
// With no enrolled fingerprint, a short toast is shown and the password flow starts. Otherwise the
// fingerprint screen is loaded.
if (_fingerprintmanager._gethardwaredetected()==Common.False) { 
this.state = 12;
}else if (_fingerprintmanager._gethasenrolledfingerprints()==Common.False) { 
this.state = 14;
}else {
this.state = 16;
}
if (true) break;

case 12:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence("Sensore impronte non trovato.\nFingerprint Scanner NOT Found."),Common.True);
_loadlogfile();
if (true) break;

case 14:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence("Non risultano impronte nel sistema.\nNo Fingerprint stored on Telephone."),Common.False);
_loadlogfile();
if (true) break;

case 16:
this.state = 17;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("LeggiImpronta",mostCurrent.activityBA);
mostCurrent._lbldito.setText(BA.ObjectToCharSequence(("Appoggia il dito sul Lettore Biometrico"+Common.CRLF+"Place your finger on the Biometric Reader")));
// The one-second pause lets the fingerprint screen show before authentication starts; the sub
// continues at case 19.
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 19;
return;

case 19:
this.state = 17;
_fingerprintmanager._authenticate();
Common.ToastMessageShow(BA.ObjectToCharSequence("Scansione impronta..."+Common.CRLF+"Fingerprint Scanning..."),Common.False);
if (true) break;

case 17:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.WRITE_EXTERNAL_STORAGE")) { 
if (_result) { 
Common.LogImpl("5524290","Permesso OK",0);
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
Phone.PhoneWakeState.KeepAlive(processBA,Common.True);
return "";
}
/**
 * Its name matches the "auth" prefix passed to _fingerprintmanager._initialize, and it runs as a
 * resumable sub so it can pause before switching screens.
 */
public static void  _auth_complete(final boolean _success,final String _errormessage) throws Exception{
ResumableSub_Auth_Complete rsub = new ResumableSub_Auth_Complete(null,_success,_errormessage);
rsub.resume(processBA, null);
}
public static class ResumableSub_Auth_Complete extends BA.ResumableSub {
public ResumableSub_Auth_Complete(com.galvatro.myapp.main parent,boolean _success,String _errormessage) {
this.parent = parent;
this._success = _success;
this._errormessage = _errormessage;
}
com.galvatro.myapp.main parent;
boolean _success;
String _errormessage;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// On success, the OK image and a toast are shown, then after one second the database chooser
// replaces the screen. On failure, the KO image is shown and the fingerprint screen stays loaded.
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"finger_ok.png").getObject());
Common.ToastMessageShow(BA.ObjectToCharSequence(("Sei stato riconosciuto!!!"+Common.CRLF+"You are recognized!!!")),Common.True);
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 7;
return;

case 7:
this.state = 6;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("ScegliDB",mostCurrent.activityBA);
if (true) break;

case 5:
this.state = 6;
Common.ToastMessageShow(BA.ObjectToCharSequence(("Impronta non riconosciuta..."+Common.CRLF+"Fingerprint NOT recognized...")),Common.True);
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"finger_ko.png").getObject());
if (true) break;

case 6:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Compares the typed text with a fixed literal. A mismatch clears the field; a match loads
 * lettura, which fills the spinner from _sql as it stands.
 */
public static String  _btn_pwd_click() throws Exception{
if ((_language).equals("ITA")) { 
_passwordmessage = "Password errata!";
 }else {
_passwordmessage = "Wrong password!";
 };
if ((mostCurrent._edit_pwd.getText()).equals("UNLOCK_PASSWORD_PLACEHOLDER") == false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_passwordmessage),Common.True);
mostCurrent._edit_pwd.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("lettura",mostCurrent.activityBA);
_labeltext_load_lettura();
_inizializza_spinner_lettura();
 };
return "";
}
public static String  _btn_pwd_first1_click() throws Exception{
// Both fields must match exactly. The password is then written as an encrypted object at the
// file's current position, under the same key string that _btn_pwd_start1_click uses to read it
// back.
if ((mostCurrent._edit_pwd_first1.getText()).equals(mostCurrent._edit_pwd_first2.getText())) { 
mostCurrent._logfile.Initialize(Common.File.getDirInternal(),"MyPMLog.txt",Common.False);
mostCurrent._logfile.WriteEncryptedObject(mostCurrent._edit_pwd_first1.getText(),"ENCRYPTION_KEY_PLACEHOLDER",mostCurrent._logfile.CurrentPosition);
mostCurrent._logfile.Close();
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("ScegliDB",mostCurrent.activityBA);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(("Password non corrispondenti!"+Common.CRLF+"Mismatched Passwords!")),Common.True);
mostCurrent._edit_pwd_first1.setText(BA.ObjectToCharSequence(""));
mostCurrent._edit_pwd_first2.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _btn_pwd_start1_click() throws Exception{
// A fresh RandomAccessFile is opened on every attempt, and the stored object is read with the same
// key string used at write time; a different key would not give back the saved password.
mostCurrent._logfile = new RandomAccessFile();
mostCurrent._logfile.Initialize(Common.File.getDirInternal(),"MyPMLog.txt",Common.False);
_storedpassword = BA.ObjectToString(mostCurrent._logfile.ReadEncryptedObject("ENCRYPTION_KEY_PLACEHOLDER",mostCurrent._logfile.CurrentPosition));
mostCurrent._logfile.Close();
if ((mostCurrent._edit_pwd_start1.getText()).equals(_storedpassword)) { 
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("ScegliDB",mostCurrent.activityBA);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(("Password errata!"+Common.CRLF+"Wrong Password!")),Common.True);
mostCurrent._edit_pwd_start1.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _btn1_click() throws Exception{
// Finishing the activity makes onPause raise activity_pause with UserClosed true.
mostCurrent._activity.Finish();
return "";
}
public static String  _btn2_click() throws Exception{
mostCurrent._activity.RemoveAllViews();
// Switches to the entry form, and _labeltext_load_scrittura then sets its captions for the chosen
// language.
mostCurrent._activity.LoadLayout("scrittura",mostCurrent.activityBA);
_labeltext_load_scrittura();
return "";
}
public static String  _btn3_click() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("lettura",mostCurrent.activityBA);
_labeltext_load_lettura();
// The user-name and password rows stay hidden until _sp1_itemclick makes them visible for a chosen
// entry.
mostCurrent._lbl3.setVisible(Common.False);
mostCurrent._lbl4.setVisible(Common.False);
mostCurrent._lbl5.setVisible(Common.False);
mostCurrent._lbl6.setVisible(Common.False);
_inizializza_spinner_lettura();
return "";
}
public static String  _btnadd_click() throws Exception{
if ((_language).equals("ITA")) { 
_passwordmessage = "Inserimento Password Errato!";
_successmessage = "Elemento inserito!";
_errormessage = "Errore nella transazione!";
 }else {
_passwordmessage = "Wrong password inserted!";
_successmessage = "Item Inserted!";
_errormessage = "Transaction error!";
 };
// If the application, user name or password field is empty, nothing happens and no message is
// shown. If the two password fields differ, a message is shown and both are cleared.
if ((mostCurrent._editxt1.getText()).equals("") || (mostCurrent._editxt2.getText()).equals("") || (mostCurrent._editxt3.getText()).equals("")) { 
 }else {
if ((mostCurrent._editxt3.getText()).equals(mostCurrent._editxt4.getText()) == false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_passwordmessage),Common.True);
mostCurrent._editxt3.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt4.setText(BA.ObjectToCharSequence(""));
 }else {
_now = Common.DateTime.getNow();
// The seed is the current second plus one, so it ranges from 1 to 60; for example, 42 seconds
// gives 43. _totext and parseDouble turn it into an int, and _vvvvv7 with argument 1 turns it into
// _keystring, which becomes the shift key.
_seedvalue = (int)(Double.parseDouble(_totext(Common.DateTime.GetSecond(_now)+1)));
_keystring = mostCurrent._stringfunctions._vvvvv7(BA.NumberToString(_seedvalue),1);
_shiftkey = (int)(Double.parseDouble(_keystring));
_applicationname = mostCurrent._editxt1.getText();
//each character of the user name is shifted by the key
{
final long step35 = 1;
// Walks positions 1 up to the bound from _vvv7 and adds _shiftkey to each character code. For
// example, shift 3 turns "ab" (97, 98) into "de" (100, 101).
final long limit35 = mostCurrent._stringfunctions._vvv7(mostCurrent._editxt2.getText());
_i = 1 ;
for (;(step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35) ;_i = _i + step35  ) {
_charbuffer = BA.NumberToString(Common.Asc(BA.ObjectToChar(mostCurrent._stringfunctions._vvvv5(mostCurrent._editxt2.getText(),(int) (_i),1)))+_shiftkey);
_resultbuffer = _resultbuffer+BA.ObjectToString(Common.Chr((int)(Double.parseDouble(_charbuffer))));
 }
};
// Both buffers are cleared here so the password loop starts from an empty result.
_encodedusername = _resultbuffer;
_charbuffer = "";
_resultbuffer = "";
// If anything inside the try throws, TransactionSuccessful is skipped, so EndTransaction below
// rolls the insert back and the form is cleared.
mostCurrent._sql.BeginTransaction();
try { 
//the password is shifted the same way and stored after the key
{
final long step43 = 1;
final long limit43 = mostCurrent._stringfunctions._vvv7(mostCurrent._editxt3.getText());
_i = 1 ;
for (;(step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43) ;_i = _i + step43  ) {
_charbuffer = BA.NumberToString(Common.Asc(BA.ObjectToChar(mostCurrent._stringfunctions._vvvv5(mostCurrent._editxt3.getText(),(int) (_i),1)))+_shiftkey);
_resultbuffer = _resultbuffer+BA.ObjectToString(Common.Chr((int)(Double.parseDouble(_charbuffer))));
 }
};
// The stored password is the shift key's digits followed by the shifted characters; for example,
// shift 3 and password "ab" give "3de". The row is written as (application, encoded user name,
// encoded password), in the order of the Dati columns.
_encodedpassword = BA.NumberToString(_shiftkey)+_resultbuffer;
mostCurrent._sql.ExecNonQuery2("INSERT INTO Dati VALUES(?,?,?)",Common.ArrayToList(new Object[]{_applicationname,_encodedusername,_encodedpassword}));
mostCurrent._editxt1.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt2.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt3.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt4.setText(BA.ObjectToCharSequence(""));
_charbuffer = "";
_resultbuffer = "";
mostCurrent._cursor.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence(_successmessage),Common.True);
mostCurrent._sql.TransactionSuccessful();
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
Common.ToastMessageShow(BA.ObjectToCharSequence(_errormessage),Common.True);
mostCurrent._editxt1.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt2.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt3.setText(BA.ObjectToCharSequence(""));
mostCurrent._editxt4.setText(BA.ObjectToCharSequence(""));
_charbuffer = "";
_resultbuffer = "";
 } 
mostCurrent._sql.EndTransaction();
 };
 };
return "";
}
public static String  _btnremove_click() throws Exception{
if ((_language).equals("ITA")) { 
_confirmquestionprefix = "Sei sicuro di voler cancellare ";
_confirmtitle = "Richiesta conferma cancellazione";
_yeslabel = "Si";
_nolabel = "No";
_deleteprefix = "Elemento ";
_deletesuffix = " Cancellato";
_errormessage = "Errore nella transazione, operazione annullata!";
 }else {
_confirmquestionprefix = "Are You sure to delete ";
_confirmtitle = "Deleting confirmation request";
_yeslabel = "Yes";
_nolabel = "No";
_deleteprefix = "Item ";
_deletesuffix = " Deleted";
_errormessage = "transaction error, operation aborted!";
 };
// Only a POSITIVE answer from the yes/no dialog deletes; the middle button is given empty text.
if (Common.Msgbox2(BA.ObjectToCharSequence(_confirmquestionprefix+mostCurrent._sp1.getSelectedItem()+"?"),BA.ObjectToCharSequence(_confirmtitle),_yeslabel,"",_nolabel,Common.LoadBitmap(Common.File.getDirAssets(),"interrogativo.png").getObject(),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
mostCurrent._sql.BeginTransaction();
try { 
// Deletes every row with that application name, so entries that share a name are removed together.
mostCurrent._sql.ExecNonQuery2("DELETE FROM Dati WHERE Applicazione = ?",Common.ArrayToList(new String[]{mostCurrent._sp1.getSelectedItem()}));
Common.ToastMessageShow(BA.ObjectToCharSequence(_deleteprefix+mostCurrent._sp1.getSelectedItem()+_deletesuffix),Common.True);
mostCurrent._sql.TransactionSuccessful();
// The spinner is refilled on the same connection, so it already reflects the delete, and the user
// name and password shown for the removed item are cleared.
_inizializza_spinner_lettura();
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl6.setText(BA.ObjectToCharSequence(""));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
Common.ToastMessageShow(BA.ObjectToCharSequence(_errormessage),Common.True);
 } 
mostCurrent._sql.EndTransaction();
 };
return "";
}
public static int  _toint(Object _object) throws Exception{
// Floors before casting, so 3.7 gives 3 and -1.2 gives -2.
return (int) (Common.Floor(BA.ObjectToNumber(_object)));
}
public static String  _loadlogfile() throws Exception{
// If the password file exists, the start screen asks for the password. Otherwise the First screen
// asks for a new one twice.
if (Common.File.Exists(Common.File.getDirInternal(),"MyPMLog.txt")==Common.True) { 
mostCurrent._filereader.Initialize(Common.File.OpenInput(Common.File.getDirInternal(),"MyPMLog.txt").getObject());
_storedpassword = mostCurrent._filereader.ReadLine();
mostCurrent._filereader.Close();
// _storedpassword leaves this sub empty; _btn_pwd_start1_click reads the file again itself when
// the user logs in.
_storedpassword = "";
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("start",mostCurrent.activityBA);
mostCurrent._lbl_start1.setText(BA.ObjectToCharSequence(("Inserisci la Password per avviare il programma"+Common.CRLF+Common.CRLF+"Insert Password to Login")));
 }else {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("First",mostCurrent.activityBA);
mostCurrent._lblpwd_first1.setText(BA.ObjectToCharSequence(("Digita la password per aprire l'APP"+Common.CRLF+"Type password to open this APP")));
mostCurrent._lblpwd_first2.setText(BA.ObjectToCharSequence(("Ri-digita la password per aprire l'APP"+Common.CRLF+"Re-type password to open this APP")));
 };
return "";
}
public static String  _totext(Object _object) throws Exception{
// Turns any value into text; _btnadd_click uses it to pass a number through parseDouble.
return ""+BA.ObjectToString(_object);
}
/**
 * Runs on every activity creation through initializeGlobals. It replaces every wrapper and resets
 * the statics, so nothing carries over from an earlier instance, and _sql starts unopened each
 * time.
 */
public static String  _globals() throws Exception{
mostCurrent._lbl1 = new LabelWrapper();
mostCurrent._lbl2 = new LabelWrapper();
mostCurrent._lbl3 = new LabelWrapper();
mostCurrent._lbl4 = new LabelWrapper();
mostCurrent._lbl5 = new LabelWrapper();
mostCurrent._lbl6 = new LabelWrapper();
mostCurrent._lbl7 = new LabelWrapper();
mostCurrent._lbl8 = new LabelWrapper();
mostCurrent._lbl9 = new LabelWrapper();
mostCurrent._lbl10 = new LabelWrapper();
mostCurrent._lbl11 = new LabelWrapper();
mostCurrent._lblextra1 = new LabelWrapper();
mostCurrent._lblextra2 = new LabelWrapper();
mostCurrent._lbllingua = new LabelWrapper();
mostCurrent._lblpers = new LabelWrapper();
mostCurrent._lblwork = new LabelWrapper();
mostCurrent._lbldito = new LabelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._sp1 = new SpinnerWrapper();
mostCurrent._btn1 = new ButtonWrapper();
mostCurrent._btn2 = new ButtonWrapper();
mostCurrent._btn3 = new ButtonWrapper();
mostCurrent._btnadd = new ButtonWrapper();
mostCurrent._btnremove = new ButtonWrapper();
mostCurrent._btn_pwd = new ButtonWrapper();
mostCurrent._editxt1 = new EditTextWrapper();
mostCurrent._editxt2 = new EditTextWrapper();
mostCurrent._editxt3 = new EditTextWrapper();
mostCurrent._editxt4 = new EditTextWrapper();
mostCurrent._edit_pwd = new EditTextWrapper();
mostCurrent._sql = new SQL();
mostCurrent._cursor = new SQL.CursorWrapper();
_applicationname = "";
_encodedusername = "";
_encodedpassword = "";
_charbuffer = "";
_resultbuffer = "";
_temptext = "";
_dbfilename = "";
_keystring = "";
mostCurrent._stringfunctions = new stringfunctions();
_shiftkey = 0;
_seedvalue = 0;
mostCurrent._pw = new Phone.PhoneWakeState();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._imageview2 = new ImageViewWrapper();
mostCurrent._imageview4 = new ImageViewWrapper();
mostCurrent._imageita = new ImageViewWrapper();
mostCurrent._imageeng = new ImageViewWrapper();
_i = 0;
_now = 0;
_language = "";
_decodedname = "";
_teststring = "";
_tempdecoded = "";
_auxtext1 = "";
_auxtext2 = "";
_passwordmessage = "";
_successmessage = "";
_errormessage = "";
_deleteprefix = "";
_deletesuffix = "";
_yeslabel = "";
_nolabel = "";
_confirmquestionprefix = "";
_confirmtitle = "";
_passwordmessage = "";
_storedpassword = "";
mostCurrent._filereader = new File.TextReaderWrapper();
mostCurrent._filewriter = new File.TextWriterWrapper();
mostCurrent._lbl_start1 = new LabelWrapper();
mostCurrent._edit_pwd_start1 = new EditTextWrapper();
mostCurrent._btn_pwd_start1 = new ButtonWrapper();
mostCurrent._lblpwd_first1 = new LabelWrapper();
mostCurrent._edit_pwd_first1 = new EditTextWrapper();
mostCurrent._lblpwd_first2 = new LabelWrapper();
mostCurrent._edit_pwd_first2 = new EditTextWrapper();
mostCurrent._logfile = new RandomAccessFile();
mostCurrent._adview = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
_nowyear = 0;
_nowmonth = 0;
return "";
}
public static String  _iad_adclosed() throws Exception{
// Each closed interstitial loads the next one, so an ad is ready for the next show.
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("5786433","not Received - Error Code: "+_errorcode,0);
// A failed load is logged with its code and another load starts at once.
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iad_receivead() throws Exception{
Common.LogImpl("5720897","Received",0);
return "";
}
public static String  _imageeng_click() throws Exception{
Common.LogImpl("51703937","ENG",0);
// Sets English, swaps the two flag bitmaps so they mark the choice, relabels the chooser, and
// enables both database images.
_language = "ENG";
mostCurrent._imageita.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"italia_1.jpg").getObject());
mostCurrent._imageeng.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"inghilterra.jpg").getObject());
mostCurrent._label2.setText(BA.ObjectToCharSequence("Select Database"));
mostCurrent._imageview1.setEnabled(Common.True);
mostCurrent._imageview4.setEnabled(Common.True);
mostCurrent._lblpers.setText(BA.ObjectToCharSequence("Private"));
mostCurrent._lblwork.setText(BA.ObjectToCharSequence("Work"));
return "";
}
public static String  _imageita_click() throws Exception{
Common.LogImpl("51638401","ITA",0);
// Italian counterpart of _imageeng_click, with the flag bitmaps swapped the other way.
_language = "ITA";
mostCurrent._imageita.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"italia.jpg").getObject());
mostCurrent._imageeng.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"inghilterra_1.jpg").getObject());
mostCurrent._label2.setText(BA.ObjectToCharSequence("Scegli il Database"));
mostCurrent._imageview1.setEnabled(Common.True);
mostCurrent._imageview4.setEnabled(Common.True);
mostCurrent._lblpers.setText(BA.ObjectToCharSequence("Personale"));
mostCurrent._lblwork.setText(BA.ObjectToCharSequence("Lavoro"));
return "";
}
public static String  _imageview1_click() throws Exception{
// Picks the private database. Copying happens only when no internal file exists, so the user's
// later changes are never overwritten by the asset copy.
_dbfilename = "pwd_prv.db";
//the database is copied from the assets on first use
if (Common.File.Exists(Common.File.getDirInternal(),_dbfilename)==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),_dbfilename,Common.File.getDirInternal(),_dbfilename);
 };
// The database is opened with create set to true, then the lettura screen is loaded and filled.
mostCurrent._sql.Initialize(Common.File.getDirInternal(),_dbfilename,Common.True);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("lettura",mostCurrent.activityBA);
_labeltext_load_lettura();
_inizializza_spinner_lettura();
return "";
}
public static String  _imageview4_click() throws Exception{
// Same steps as _imageview1_click, but for the work database.
_dbfilename = "pwd_work.db";
if (Common.File.Exists(Common.File.getDirInternal(),_dbfilename)==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),_dbfilename,Common.File.getDirInternal(),_dbfilename);
 };
mostCurrent._sql.Initialize(Common.File.getDirInternal(),_dbfilename,Common.True);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("lettura",mostCurrent.activityBA);
_labeltext_load_lettura();
_inizializza_spinner_lettura();
return "";
}
public static String  _inizializza_spinner_lettura() throws Exception{
mostCurrent._sp1.Clear();
// Rows come back sorted by application name ascending, and the spinner is cleared first so each
// refill replaces the old list.
mostCurrent._cursor.setObject(mostCurrent._sql.ExecQuery("SELECT * FROM Dati ORDER BY applicazione ASC"));
{
final long step4 = 1;
// With zero rows the bound is -1, so the loop is skipped and the spinner stays empty. DoEvents on
// each row keeps the UI responsive for long lists.
final long limit4 = mostCurrent._cursor.getRowCount()-1;
_i = 0 ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = _i + step4  ) {
Common.DoEvents();
mostCurrent._cursor.setPosition((int) (_i));
mostCurrent._sp1.Add(mostCurrent._cursor.GetString("Applicazione"));
 }
};
mostCurrent._cursor.Close();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the fingerprint manager and the permission helper; reached once per process through
// initializeProcessGlobals.
_fingerprintmanager = new fingerprintmanager();
_runtimepermissions = new RuntimePermissions();
return "";
}
public static String  _labeltext_load_lettura() throws Exception{
// switchObjectToInt gives 0 only for "ITA", so "" or "ENG" takes the English branch.
switch (BA.switchObjectToInt(_language,"ITA")) {
case 0:
mostCurrent._lbl2.setText(BA.ObjectToCharSequence("Applicazione"));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence("Nome Utente"));
mostCurrent._btn1.setText(BA.ObjectToCharSequence("Esci"));
mostCurrent._btnremove.setText(BA.ObjectToCharSequence("Elimina"));
mostCurrent._btn2.setText(BA.ObjectToCharSequence("Nuovo"));
 break;
default:
mostCurrent._lbl2.setText(BA.ObjectToCharSequence("Application"));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence("User Name"));
mostCurrent._btn1.setText(BA.ObjectToCharSequence("Exit"));
mostCurrent._btnremove.setText(BA.ObjectToCharSequence("Delete"));
mostCurrent._btn2.setText(BA.ObjectToCharSequence("New"));
 break;
}
;
return "";
}
public static String  _labeltext_load_scrittura() throws Exception{
switch (BA.switchObjectToInt(_language,"ITA")) {
case 0:
mostCurrent._lbl8.setText(BA.ObjectToCharSequence("Applicazione"));
mostCurrent._lbl9.setText(BA.ObjectToCharSequence("Nome Utente"));
mostCurrent._lbl10.setText(BA.ObjectToCharSequence("Password"));
mostCurrent._lbl11.setText(BA.ObjectToCharSequence("Conferma Password"));
mostCurrent._btn3.setText(BA.ObjectToCharSequence("Esci"));
mostCurrent._btnadd.setText(BA.ObjectToCharSequence("Conferma"));
 break;
default:
mostCurrent._lbl8.setText(BA.ObjectToCharSequence("Application"));
mostCurrent._lbl9.setText(BA.ObjectToCharSequence("User Name"));
mostCurrent._lbl10.setText(BA.ObjectToCharSequence("Password"));
mostCurrent._lbl11.setText(BA.ObjectToCharSequence("Confirm Password"));
mostCurrent._btn3.setText(BA.ObjectToCharSequence("Exit"));
mostCurrent._btnadd.setText(BA.ObjectToCharSequence("Confirm"));
 break;
}
;
return "";
}
public static String  _sp1_itemclick(int _position,Object _value) throws Exception{
Map _row = null;
String _rowusername = "";
String _rowpassword = "";
// Looks up the entry by application name through dbutils._executemap; a null map, meaning no
// match, just clears the two value labels.
_row = dbutils._executemap(mostCurrent.activityBA,mostCurrent._sql,"SELECT Applicazione, Nome_Utente, Password FROM Dati WHERE Applicazione = ?",new String[]{BA.ObjectToString(_value)});
if (_row== null) { 
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl6.setText(BA.ObjectToCharSequence(""));
 }else {
// Shows again the rows that _btn3_click hid.
mostCurrent._lbl3.setVisible(Common.True);
mostCurrent._lbl4.setVisible(Common.True);
mostCurrent._lbl5.setVisible(Common.True);
mostCurrent._lbl6.setVisible(Common.True);
_rowusername = BA.ObjectToString(_row.Get("nome_utente"));
_rowpassword = BA.ObjectToString(_row.Get("password"));
//the first character of the stored password is the shift key
_shiftkey = (int)(Double.parseDouble(mostCurrent._stringfunctions._vvv6(_rowpassword,1)));
{
final long step8 = 1;
// Reverses the add step by subtracting _shiftkey from each character code; for example, "de" with
// shift 3 gives back "ab".
final long limit8 = mostCurrent._stringfunctions._vvv7(_rowusername);
_i = 1 ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = _i + step8  ) {
_charbuffer = BA.NumberToString(Common.Asc(BA.ObjectToChar(mostCurrent._stringfunctions._vvvv5(_rowusername,(int) (_i),1)))-_shiftkey);
_resultbuffer = _resultbuffer+BA.ObjectToString(Common.Chr((int)(Double.parseDouble(_charbuffer))));
 }
};
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(_resultbuffer));
_charbuffer = "";
_resultbuffer = "";
{
final long step20 = 1;
final long limit20 = mostCurrent._stringfunctions._vvv7(_rowpassword);
// Starts at position 2 to skip a one-character key prefix, so "3de" decodes to "ab". This matches
// the stored form only when the prefix written at add time is exactly one character.
_i = 2 ;
for (;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = _i + step20  ) {
_charbuffer = BA.NumberToString(Common.Asc(BA.ObjectToChar(mostCurrent._stringfunctions._vvvv5(_rowpassword,(int) (_i),1)))-_shiftkey);
_resultbuffer = _resultbuffer+BA.ObjectToString(Common.Chr((int)(Double.parseDouble(_charbuffer))));
 }
};
// Both buffers are cleared afterwards so the next item click starts from empty.
mostCurrent._lbl6.setText(BA.ObjectToCharSequence(_resultbuffer));
_charbuffer = "";
_resultbuffer = "";
 };
return "";
}
}
