/*
 * Returns true only for a non-empty int array whose every element is 0; an empty array gives false
 * and a null array throws.
 */
package com.mobile.android.pareb.util;

public abstract class ArrayUtils {

    public static boolean isAllZero(int[] array) {
        if (array.length < 1) {
            return false;
        }
        for (int element : array) {
            if (element != 0) {
                return false;
            }
        }
        return true;
    }
}
