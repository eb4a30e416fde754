// Stand-in for the milliam library's string decoder, which no registry serves. It decodes nothing:
// it hands back what it is given.
package com.android.milliam.ab;

public class StringDecoder {

    public static String decode(String encoded) {
        return encoded;
    }
}
