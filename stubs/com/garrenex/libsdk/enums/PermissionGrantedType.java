// Stand-in for the maker's libsdk: the outcome of a permission request.
package com.garrenex.libsdk.enums;

public enum PermissionGrantedType {
    granted, denied
}
