/*
 * Wraps Android's FingerprintManager for a B4A module. _initialize stores the BA, the object that
 * receives events and the event prefix, and looks up the service. The getters report the sensor's
 * state, and _authenticate starts one scan whose three callback outcomes all end in
 * _raisecomplete. _initialize must run first, because every other member reads the fields it sets.
 */
package com.galvatro.myapp;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import anywheresoftware.b4a.BA;

//reads a finger on the phone's sensor and raises <eventname>_complete(success, message) on the caller
@SuppressWarnings("deprecation")
public class fingerprintmanager {
public BA ba;
public Object _mcallback = null;
public String _meventname = "";
public FingerprintManager _fm = null;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_mcallback = _callback;
_meventname = _eventname;
_fm = ba.context.getSystemService(FingerprintManager.class);
return "";
}
public boolean  _gethardwaredetected() throws Exception{
return _fm != null && _fm.isHardwareDetected();
}
public boolean  _gethasenrolledfingerprints() throws Exception{
// Reads _fm without a null check, so callers ask _gethardwaredetected first.
return _fm.hasEnrolledFingerprints();
}
public String  _authenticate() throws Exception{
_fm.authenticate(null,new CancellationSignal(),0,new FingerprintManager.AuthenticationCallback() {
@Override
public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult _result) {
_raisecomplete(true,"");
}
@Override
public void onAuthenticationFailed() {
_raisecomplete(false,"Fingerprint not recognized");
}
@Override
public void onAuthenticationError(int _code,CharSequence _message) {
_raisecomplete(false,BA.ObjectToString(_message));
}
},null);
return "";
}
public String  _raisecomplete(boolean _success,String _message) {
ba.raiseEvent(_mcallback,_meventname+"_complete",_success,_message);
return "";
}
}
