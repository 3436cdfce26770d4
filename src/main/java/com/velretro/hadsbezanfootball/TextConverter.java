package com.velretro.hadsbezanfootball;

/**
 * Reshapes Persian text for display: each Arabic-script letter becomes its presentation form
 * (isolated, final, initial or medial) by whether its neighbours join it, and lam followed by an
 * alef becomes one lam-alef ligature. Anything else stays as it is and joins nothing; the order
 * stays logical.
 */
public class TextConverter
{
    /**
     * Letter, its isolated form and how many forms run from there in the order isolated, final,
     * initial, medial: 4 for letters that join both sides, 2 for letters that join no following
     * letter, 1 for hamza, which joins nothing.
     */
    private static final char[][] FORMS = {
        {'\u0621', '\uFE80', 1}, {'\u0622', '\uFE81', 2}, {'\u0623', '\uFE83', 2},
        {'\u0624', '\uFE85', 2}, {'\u0625', '\uFE87', 2}, {'\u0626', '\uFE89', 4},
        {'\u0627', '\uFE8D', 2}, {'\u0628', '\uFE8F', 4}, {'\u0629', '\uFE93', 2},
        {'\u062a', '\uFE95', 4}, {'\u062b', '\uFE99', 4}, {'\u062c', '\uFE9D', 4},
        {'\u062d', '\uFEA1', 4}, {'\u062e', '\uFEA5', 4}, {'\u062f', '\uFEA9', 2},
        {'\u0630', '\uFEAB', 2}, {'\u0631', '\uFEAD', 2}, {'\u0632', '\uFEAF', 2},
        {'\u0633', '\uFEB1', 4}, {'\u0634', '\uFEB5', 4}, {'\u0635', '\uFEB9', 4},
        {'\u0636', '\uFEBD', 4}, {'\u0637', '\uFEC1', 4}, {'\u0638', '\uFEC5', 4},
        {'\u0639', '\uFEC9', 4}, {'\u063a', '\uFECD', 4}, {'\u0641', '\uFED1', 4},
        {'\u0642', '\uFED5', 4}, {'\u0643', '\uFED9', 4}, {'\u0644', '\uFEDD', 4},
        {'\u0645', '\uFEE1', 4}, {'\u0646', '\uFEE5', 4}, {'\u0647', '\uFEE9', 4},
        {'\u0648', '\uFEED', 2}, {'\u0649', '\uFEEF', 2}, {'\u064a', '\uFEF1', 4},
        {'\u067e', '\uFB56', 4}, {'\u0686', '\uFB7A', 4}, {'\u0698', '\uFB8A', 2},
        {'\u06a9', '\uFB8E', 4}, {'\u06af', '\uFB92', 4}, {'\u06cc', '\uFBFC', 4},
    };

    /** Alef forms that lam joins into one ligature, each with its isolated ligature form. */
    private static final char[][] LAM_ALEF = {
        {'\u0622', '\uFEF5'}, {'\u0623', '\uFEF7'}, {'\u0625', '\uFEF9'}, {'\u0627', '\uFEFB'},
    };

    public static String convert(String text)
    {
        StringBuilder shaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char[] forms = forms(text.charAt(i));
            if (forms == null)
            {
                shaped.append(text.charAt(i));
                continue;
            }
            boolean joinsBefore = forms[2] > 1 && i > 0 && joinsAfter(text.charAt(i - 1));
            char next = i + 1 < text.length() ? text.charAt(i + 1) : 0;
            char ligature = forms[0] == '\u0644' ? lamAlef(next) : 0;
            if (ligature != 0)
            {
                // The ligature ends in alef, so it takes the final form or the isolated one.
                shaped.append((char) (ligature + (joinsBefore ? 1 : 0)));
                i++;
                continue;
            }
            boolean joinsNext = forms[2] == 4 && takesJoin(next);
            int form = joinsBefore ? (joinsNext ? 3 : 1) : (joinsNext ? 2 : 0);
            shaped.append((char) (forms[1] + form));
        }
        return shaped.toString();
    }

    private static char[] forms(char letter)
    {
        for (char[] row : FORMS)
            if (row[0] == letter)
                return row;
        return null;
    }

    /** True for letters with a final form, which join the letter before them. */
    private static boolean takesJoin(char letter)
    {
        char[] forms = forms(letter);
        return forms != null && forms[2] > 1;
    }

    /** True for letters with initial and medial forms, which join the letter after them. */
    private static boolean joinsAfter(char letter)
    {
        char[] forms = forms(letter);
        return forms != null && forms[2] == 4;
    }

    private static char lamAlef(char letter)
    {
        for (char[] pair : LAM_ALEF)
            if (pair[0] == letter)
                return pair[1];
        return 0;
    }
}
