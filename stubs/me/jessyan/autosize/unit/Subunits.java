// Stand-in for AndroidAutoSize: the subunit adaptation may use; the app turns it off.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
