// Stand-in for AndroidAutoSize: the unit settings; no screen is adapted, so they are not kept.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.Subunits;

public class UnitsManager {
    public UnitsManager setSupportDP(boolean supportDP) {
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        return this;
    }
}
