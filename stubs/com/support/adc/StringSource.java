// Stand-in for the support adc library's string source, which no registry serves. It decodes
// nothing: it hands back the key it is given.
package com.support.adc;

public class StringSource {

    public static String get(String key) {
        return key;
    }
}
