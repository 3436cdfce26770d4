package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextConverterTest {

    @Test
    public void lettersTakeTheFormTheirNeighboursGiveThem() {
        // beh initial, farsi yeh medial, beh final
        assertEquals("\uFE91\uFBFF\uFE90", TextConverter.convert("\u0628\u06cc\u0628"));
        // peh initial, dal final, reh isolated: dal joins no following letter
        assertEquals("\uFB58\uFEAA\uFEAD", TextConverter.convert("\u067e\u062f\u0631"));
        // seen initial, lam-alef final, meem isolated
        assertEquals("\uFEB3\uFEFC\uFEE1", TextConverter.convert("\u0633\u0644\u0627\u0645"));
        // a lone lam-alef is isolated; hamza joins nothing, so beh before it stays isolated
        assertEquals("\uFEFB \uFE8F\uFE80", TextConverter.convert("\u0644\u0627 \u0628\u0621"));
        // space, digits, Latin and the right-to-left mark stay and break joins
        assertEquals("\uFB8E1\u200f\uFB92 ab", TextConverter.convert("\u06a91\u200f\u06af ab"));
    }
}
