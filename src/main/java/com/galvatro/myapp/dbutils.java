/*
 * Runs a parameterised query through the B4A SQL wrapper and copies only the first result row into
 * a Map, reading every column as a string.
 */
package com.galvatro.myapp;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
public static String  _process_globals() throws Exception{
return "";
}
//the first row of the query as a map of lower-case column names to values, or null when no row matches
public static Map  _executemap(BA _ba,SQL _sql,String _query,String[] _stringargs) throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
Map _res = null;
_cur.setObject(_sql.ExecQuery2(_query,_stringargs));
// With zero rows _res stays null, and any rows after the first are ignored; BA.cul lower-cases the
// keys the same way on every device locale.
if (_cur.getRowCount()>0) { 
_res = new Map();
_cur.setPosition(0);
for (int _i = 0; _i < _cur.getColumnCount(); _i++) {
_res.Put(_cur.GetColumnName(_i).toLowerCase(BA.cul),_cur.GetString2(_i));
 }
 };
_cur.Close();
return _res;
}
}
