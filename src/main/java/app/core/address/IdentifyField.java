package app.core.address;

import app.util.AppHelper;

import p.e0.a.i_2;

public class IdentifyField {

    @i_2(name = "id")
    public int identifier;

    @i_2(name = "name")
    public String name;

    @Override
    public String toString() {
        // Only name is passed in, so identifier never appears in the output.
        return AppHelper.appendTwoStrings(new StringBuilder(), this.name, "");
    }
}
