/*
 * Enum with exactly two constants, TAB and WEB, for telling banner kinds apart.
 */
package mxh.kickassmenu.normalfragment.banner;

public enum Type {
    TAB, WEB;
}
