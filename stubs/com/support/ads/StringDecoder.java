// Stand-in for the support ads library's string decoder, which no registry serves. It decodes
// nothing: it hands back what it is given.
package com.support.ads;

public class StringDecoder {

    public static String decode(String encoded) {
        return encoded;
    }
}
