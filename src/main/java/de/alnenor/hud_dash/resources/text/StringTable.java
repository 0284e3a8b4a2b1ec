/*
 * Holds preallocated string arrays for numbers and reads from them with bounds checks, so an
 * out-of-range request returns a fixed fallback rather than throwing.
 */
package de.alnenor.hud_dash.resources.text;

public final class StringTable {
    public String[] numberStrings;
    public String[] scaledStrings;
    public String[] twoDigitStrings;
    public String[] threeDigitStrings;

    public StringTable() {
        numberStrings = new String[19000];
        scaledStrings = new String[10000];
        twoDigitStrings = new String[100];
        threeDigitStrings = new String[1000];
    }

    /**
     * Gives one to four dashes for quantity 1 to 4; any other value, including 0 or a negative,
     * gives a single dash.
     */
    public static String dashes(int quantity) {
        String dashes;
        switch (quantity) {
            case 1:
                dashes = "-";
                break;
            case 2:
                dashes = "--";
                break;
            case 3:
                dashes = "---";
                break;
            case 4:
                dashes = "----";
                break;
            default:
                dashes = "-";
                break;
        }
        return dashes;
    }

    public final String getScaled(float value) {
        // The limit is 10000 / 10 = 1000 in integer division, and the sign is dropped, so -12.34
        // reads index 123, the same as 12.34. At 1000 or more, "" is returned.
        if (Math.abs(value) < scaledStrings.length / 10) {
            return scaledStrings[(int) (Math.abs(value) * 10)];
        }
        return "";
    }

    public final String getEntry(int entry) {
        if (entry >= 0 && entry < numberStrings.length) {
            return numberStrings[entry];
        }
        return "";
    }

    /**
     * Valid indices are 0 to 99; anything else gives "--" from dashes(2).
     */
    public final String getTwoDigit(int entry) {
        if (entry >= 0 && entry < twoDigitStrings.length) {
            return twoDigitStrings[entry];
        }
        return dashes(2);
    }
}
