package com.galdarix.uhome.account.util;

public class FormValidator {

    /**
     * null, and a value whose text is empty or only blanks, count as empty.
     */
    public static boolean isEmpty(Object value) {
        // Goes through toString, so any object whose text is blank counts as empty; for example, "
        // " is empty and 0 is not.
        return value == null || value.toString().trim().length() == 0;
    }
}
