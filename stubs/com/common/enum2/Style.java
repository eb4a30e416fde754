// Stand-in for the common library's enum of ad styles, which no registry serves.
package com.common.enum2;

public enum Style {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED_VIDEO
}
