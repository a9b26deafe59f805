// Stand-in for the omoshiroi camera library (not served here): the camera's filters, NONE first.
package com.martin.ads.omoshiroilib.filter.helper;

public enum FilterType {
    NONE,
    WARM,
    COOL,
    GRAY,
    SEPIA
}
