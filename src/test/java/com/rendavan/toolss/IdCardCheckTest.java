package com.rendavan.toolss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** UtilVer.isValidate18Idcard, the ID check of user registration (UserIDVerbActivity). */
public class IdCardCheckTest {

    @Test
    public void acceptsNumbersWithTheirCheckCharacter() {
        assertTrue(UtilVer.isValidate18Idcard("11010519491231002X"));
        assertTrue(UtilVer.isValidate18Idcard("370102199003071537"));
    }

    @Test
    public void refusesAWrongCheckCharacter() {
        assertFalse(UtilVer.isValidate18Idcard("110105194912310020"));
        assertFalse(UtilVer.isValidate18Idcard("370102199003071536"));
    }

    @Test
    public void refusesAnImpossibleOrFutureBirthDate() {
        // each with the check character that fits its other 17 digits
        assertFalse(UtilVer.isValidate18Idcard("37010219900230153X"));
        assertFalse(UtilVer.isValidate18Idcard("370102199013071530"));
        assertFalse(UtilVer.isValidate18Idcard("370102300001011534"));
    }

    @Test
    public void refusesWrongLengthsAndCharacters() {
        assertFalse(UtilVer.isValidate18Idcard(null));
        assertFalse(UtilVer.isValidate18Idcard("37010219900307153"));
        assertFalse(UtilVer.isValidate18Idcard("3701021990030715377"));
        assertFalse(UtilVer.isValidate18Idcard("37010219900307A537"));
    }
}
