// Small working replacement of the RxPermissions library, which is not served here: the answer
// for one permission.
package com.tbruyelle.rxpermissions2;

/**
 * A permission name and whether it is granted.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
