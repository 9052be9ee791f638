/*
 * Gives the starter module only a globals routine that returns an empty string.
 */
package com.galvatro.myapp;

// The starter module: it holds no process globals and handles no events.
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
