/*
 * Reads single bytes as chars, skips 64-byte blocks where strings would be, and supplies a fixed
 * 686-entry table built from three tag values. tagLayout fills that table by index ranges:
 * irregular runs over indices 0–177, then a nine-entry pattern of four 2457, four 2730 and one 819
 * repeated 56 times over 178–681, then one 819 and three 2730 at the end. readString and readChar
 * both advance the ByteBuffer position, by 64 bytes and by one byte; readString hands back null
 * instead of text. The scratch array is the only state the class holds.
 */
package de.alnenor.hud_dash.decoder.table;

import de.alnenor.data.chunk.extract.Extractor;

import java.nio.ByteBuffer;

public final class TableReader extends Extractor {
    /**
     * Reused by every readString call as a 64-byte sink; its length alone sets how far the buffer
     * advances, and its contents are overwritten on each call and never read.
     */
    private final byte[] scratch = new byte[64];

    // Skips a fixed 64-byte block; nothing is decoded from it.
    @Override
    public final String readString(ByteBuffer buf) {
        // ByteBuffer.get(byte[]) throws BufferUnderflowException and transfers nothing when fewer
        // than 64 bytes remain, so a short buffer fails here rather than skipping a partial block.
        buf.get(scratch);
        // Callers receive null, not an empty string, for every field read this way.
        return null;
    }

    /**
     * Builds a fresh 686-entry array on each call, so a caller that changes the returned array
     * affects no later call. Each slot gets one of three values, 2457, 2730 or 819, chosen by the
     * first upper bound in the chain below that the index falls under.
     */
    @Override
    public final int[] tagLayout() {
        int[] tags = new int[686];
        // The branches are tested in order and each one ends with continue, so an index takes the
        // value of the first bound it is below. The ranges are therefore half-open, from the
        // previous bound up to but not including this one. For i = 200, i < 200 fails and i < 204
        // holds, giving 2730.
        for (int i = 0; i < 686; i++) {
            // Only index 0 passes i <= 0, since the loop starts at 0; it gets 2457.
            if (i <= 0) {
                tags[i] = 2457;
                continue;
            }
            // Indices 1 to 10 get 2730, and then 11 to 31 get 819, a run of 21 entries.
            if (i < 11) {
                tags[i] = 2730;
                continue;
            }
            if (i < 32) {
                tags[i] = 819;
                continue;
            }
            // Index 32 alone gets 2457, then 33–34 get 2730, 35–39 get 2457 and 40–45 get 2730.
            if (i < 33) {
                tags[i] = 2457;
                continue;
            }
            if (i < 35) {
                tags[i] = 2730;
                continue;
            }
            if (i < 40) {
                tags[i] = 2457;
                continue;
            }
            if (i < 46) {
                tags[i] = 2730;
                continue;
            }
            // Indices 46–47 get 819, 48–49 get 2457, 50–53 get 2730, and the long run 54–75 gets
            // 819.
            if (i < 48) {
                tags[i] = 819;
                continue;
            }
            if (i < 50) {
                tags[i] = 2457;
                continue;
            }
            if (i < 54) {
                tags[i] = 2730;
                continue;
            }
            if (i < 76) {
                tags[i] = 819;
                continue;
            }
            // From 76 to 123 the table alternates 2730 and 819 in runs of 8, 12, 8, 8 and 12
            // entries: 76–83, 84–95, 96–103, 104–111 and 112–123.
            if (i < 84) {
                tags[i] = 2730;
                continue;
            }
            if (i < 96) {
                tags[i] = 819;
                continue;
            }
            if (i < 104) {
                tags[i] = 2730;
                continue;
            }
            if (i < 112) {
                tags[i] = 819;
                continue;
            }
            if (i < 124) {
                tags[i] = 2730;
                continue;
            }
            // Indices 124–147 form a run of 24 entries with 2457, followed by 148–163 with 819.
            if (i < 148) {
                tags[i] = 2457;
                continue;
            }
            if (i < 164) {
                tags[i] = 819;
                continue;
            }
            // Then 164–167 get 2457, 168–169 get 819 and 170–177 get 2730, which ends the
            // irregular part of the table.
            if (i < 168) {
                tags[i] = 2457;
                continue;
            }
            if (i < 170) {
                tags[i] = 819;
                continue;
            }
            if (i < 178) {
                tags[i] = 2730;
                continue;
            }
            // From 178 on, each group of nine indices repeats one layout: four 2457, four 2730,
            // one 819. Index 178 + 9k + r gets 2457 for r in 0..3, 2730 for r in 4..7 and 819 for
            // r = 8; for i = 500, 500 - 178 = 322 = 9 × 35 + 7, so it gets 2730.
            if (i < 182) {
                tags[i] = 2457;
                continue;
            }
            if (i < 186) {
                tags[i] = 2730;
                continue;
            }
            if (i < 187) {
                tags[i] = 819;
                continue;
            }
            // The second group, 187–195, shows the step in the bounds: 191 and 195 are each four
            // above the previous bound, and 196 is one above.
            if (i < 191) {
                tags[i] = 2457;
                continue;
            }
            if (i < 195) {
                tags[i] = 2730;
                continue;
            }
            if (i < 196) {
                tags[i] = 819;
                continue;
            }
            if (i < 200) {
                tags[i] = 2457;
                continue;
            }
            if (i < 204) {
                tags[i] = 2730;
                continue;
            }
            if (i < 205) {
                tags[i] = 819;
                continue;
            }
            if (i < 209) {
                tags[i] = 2457;
                continue;
            }
            if (i < 213) {
                tags[i] = 2730;
                continue;
            }
            if (i < 214) {
                tags[i] = 819;
                continue;
            }
            if (i < 218) {
                tags[i] = 2457;
                continue;
            }
            if (i < 222) {
                tags[i] = 2730;
                continue;
            }
            if (i < 223) {
                tags[i] = 819;
                continue;
            }
            if (i < 227) {
                tags[i] = 2457;
                continue;
            }
            if (i < 231) {
                tags[i] = 2730;
                continue;
            }
            if (i < 232) {
                tags[i] = 819;
                continue;
            }
            if (i < 236) {
                tags[i] = 2457;
                continue;
            }
            if (i < 240) {
                tags[i] = 2730;
                continue;
            }
            if (i < 241) {
                tags[i] = 819;
                continue;
            }
            if (i < 245) {
                tags[i] = 2457;
                continue;
            }
            if (i < 249) {
                tags[i] = 2730;
                continue;
            }
            if (i < 250) {
                tags[i] = 819;
                continue;
            }
            if (i < 254) {
                tags[i] = 2457;
                continue;
            }
            if (i < 258) {
                tags[i] = 2730;
                continue;
            }
            if (i < 259) {
                tags[i] = 819;
                continue;
            }
            if (i < 263) {
                tags[i] = 2457;
                continue;
            }
            if (i < 267) {
                tags[i] = 2730;
                continue;
            }
            if (i < 268) {
                tags[i] = 819;
                continue;
            }
            if (i < 272) {
                tags[i] = 2457;
                continue;
            }
            if (i < 276) {
                tags[i] = 2730;
                continue;
            }
            if (i < 277) {
                tags[i] = 819;
                continue;
            }
            if (i < 281) {
                tags[i] = 2457;
                continue;
            }
            if (i < 285) {
                tags[i] = 2730;
                continue;
            }
            if (i < 286) {
                tags[i] = 819;
                continue;
            }
            if (i < 290) {
                tags[i] = 2457;
                continue;
            }
            if (i < 294) {
                tags[i] = 2730;
                continue;
            }
            if (i < 295) {
                tags[i] = 819;
                continue;
            }
            if (i < 299) {
                tags[i] = 2457;
                continue;
            }
            if (i < 303) {
                tags[i] = 2730;
                continue;
            }
            if (i < 304) {
                tags[i] = 819;
                continue;
            }
            if (i < 308) {
                tags[i] = 2457;
                continue;
            }
            if (i < 312) {
                tags[i] = 2730;
                continue;
            }
            if (i < 313) {
                tags[i] = 819;
                continue;
            }
            if (i < 317) {
                tags[i] = 2457;
                continue;
            }
            if (i < 321) {
                tags[i] = 2730;
                continue;
            }
            if (i < 322) {
                tags[i] = 819;
                continue;
            }
            if (i < 326) {
                tags[i] = 2457;
                continue;
            }
            if (i < 330) {
                tags[i] = 2730;
                continue;
            }
            if (i < 331) {
                tags[i] = 819;
                continue;
            }
            if (i < 335) {
                tags[i] = 2457;
                continue;
            }
            if (i < 339) {
                tags[i] = 2730;
                continue;
            }
            if (i < 340) {
                tags[i] = 819;
                continue;
            }
            if (i < 344) {
                tags[i] = 2457;
                continue;
            }
            if (i < 348) {
                tags[i] = 2730;
                continue;
            }
            if (i < 349) {
                tags[i] = 819;
                continue;
            }
            if (i < 353) {
                tags[i] = 2457;
                continue;
            }
            if (i < 357) {
                tags[i] = 2730;
                continue;
            }
            if (i < 358) {
                tags[i] = 819;
                continue;
            }
            // Every bound in this stretch is 9 above the bound three branches earlier. Because
            // bounds are absolute indices, not lengths, changing one bound moves only the border
            // between its own range and the next.
            if (i < 362) {
                tags[i] = 2457;
                continue;
            }
            if (i < 366) {
                tags[i] = 2730;
                continue;
            }
            if (i < 367) {
                tags[i] = 819;
                continue;
            }
            if (i < 371) {
                tags[i] = 2457;
                continue;
            }
            if (i < 375) {
                tags[i] = 2730;
                continue;
            }
            if (i < 376) {
                tags[i] = 819;
                continue;
            }
            if (i < 380) {
                tags[i] = 2457;
                continue;
            }
            if (i < 384) {
                tags[i] = 2730;
                continue;
            }
            if (i < 385) {
                tags[i] = 819;
                continue;
            }
            if (i < 389) {
                tags[i] = 2457;
                continue;
            }
            if (i < 393) {
                tags[i] = 2730;
                continue;
            }
            if (i < 394) {
                tags[i] = 819;
                continue;
            }
            if (i < 398) {
                tags[i] = 2457;
                continue;
            }
            if (i < 402) {
                tags[i] = 2730;
                continue;
            }
            if (i < 403) {
                tags[i] = 819;
                continue;
            }
            if (i < 407) {
                tags[i] = 2457;
                continue;
            }
            if (i < 411) {
                tags[i] = 2730;
                continue;
            }
            if (i < 412) {
                tags[i] = 819;
                continue;
            }
            if (i < 416) {
                tags[i] = 2457;
                continue;
            }
            if (i < 420) {
                tags[i] = 2730;
                continue;
            }
            if (i < 421) {
                tags[i] = 819;
                continue;
            }
            if (i < 425) {
                tags[i] = 2457;
                continue;
            }
            if (i < 429) {
                tags[i] = 2730;
                continue;
            }
            if (i < 430) {
                tags[i] = 819;
                continue;
            }
            if (i < 434) {
                tags[i] = 2457;
                continue;
            }
            if (i < 438) {
                tags[i] = 2730;
                continue;
            }
            if (i < 439) {
                tags[i] = 819;
                continue;
            }
            if (i < 443) {
                tags[i] = 2457;
                continue;
            }
            if (i < 447) {
                tags[i] = 2730;
                continue;
            }
            if (i < 448) {
                tags[i] = 819;
                continue;
            }
            if (i < 452) {
                tags[i] = 2457;
                continue;
            }
            if (i < 456) {
                tags[i] = 2730;
                continue;
            }
            if (i < 457) {
                tags[i] = 819;
                continue;
            }
            if (i < 461) {
                tags[i] = 2457;
                continue;
            }
            if (i < 465) {
                tags[i] = 2730;
                continue;
            }
            if (i < 466) {
                tags[i] = 819;
                continue;
            }
            if (i < 470) {
                tags[i] = 2457;
                continue;
            }
            if (i < 474) {
                tags[i] = 2730;
                continue;
            }
            if (i < 475) {
                tags[i] = 819;
                continue;
            }
            if (i < 479) {
                tags[i] = 2457;
                continue;
            }
            if (i < 483) {
                tags[i] = 2730;
                continue;
            }
            if (i < 484) {
                tags[i] = 819;
                continue;
            }
            if (i < 488) {
                tags[i] = 2457;
                continue;
            }
            if (i < 492) {
                tags[i] = 2730;
                continue;
            }
            if (i < 493) {
                tags[i] = 819;
                continue;
            }
            if (i < 497) {
                tags[i] = 2457;
                continue;
            }
            if (i < 501) {
                tags[i] = 2730;
                continue;
            }
            if (i < 502) {
                tags[i] = 819;
                continue;
            }
            if (i < 506) {
                tags[i] = 2457;
                continue;
            }
            if (i < 510) {
                tags[i] = 2730;
                continue;
            }
            if (i < 511) {
                tags[i] = 819;
                continue;
            }
            if (i < 515) {
                tags[i] = 2457;
                continue;
            }
            if (i < 519) {
                tags[i] = 2730;
                continue;
            }
            // Index 519 is the 819 entry of the group 511–519, since 178 + 9 × 37 = 511.
            if (i < 520) {
                tags[i] = 819;
                continue;
            }
            if (i < 524) {
                tags[i] = 2457;
                continue;
            }
            if (i < 528) {
                tags[i] = 2730;
                continue;
            }
            if (i < 529) {
                tags[i] = 819;
                continue;
            }
            if (i < 533) {
                tags[i] = 2457;
                continue;
            }
            if (i < 537) {
                tags[i] = 2730;
                continue;
            }
            if (i < 538) {
                tags[i] = 819;
                continue;
            }
            if (i < 542) {
                tags[i] = 2457;
                continue;
            }
            if (i < 546) {
                tags[i] = 2730;
                continue;
            }
            if (i < 547) {
                tags[i] = 819;
                continue;
            }
            if (i < 551) {
                tags[i] = 2457;
                continue;
            }
            if (i < 555) {
                tags[i] = 2730;
                continue;
            }
            if (i < 556) {
                tags[i] = 819;
                continue;
            }
            if (i < 560) {
                tags[i] = 2457;
                continue;
            }
            if (i < 564) {
                tags[i] = 2730;
                continue;
            }
            if (i < 565) {
                tags[i] = 819;
                continue;
            }
            if (i < 569) {
                tags[i] = 2457;
                continue;
            }
            if (i < 573) {
                tags[i] = 2730;
                continue;
            }
            if (i < 574) {
                tags[i] = 819;
                continue;
            }
            if (i < 578) {
                tags[i] = 2457;
                continue;
            }
            if (i < 582) {
                tags[i] = 2730;
                continue;
            }
            if (i < 583) {
                tags[i] = 819;
                continue;
            }
            if (i < 587) {
                tags[i] = 2457;
                continue;
            }
            if (i < 591) {
                tags[i] = 2730;
                continue;
            }
            if (i < 592) {
                tags[i] = 819;
                continue;
            }
            if (i < 596) {
                tags[i] = 2457;
                continue;
            }
            if (i < 600) {
                tags[i] = 2730;
                continue;
            }
            if (i < 601) {
                tags[i] = 819;
                continue;
            }
            if (i < 605) {
                tags[i] = 2457;
                continue;
            }
            if (i < 609) {
                tags[i] = 2730;
                continue;
            }
            if (i < 610) {
                tags[i] = 819;
                continue;
            }
            if (i < 614) {
                tags[i] = 2457;
                continue;
            }
            if (i < 618) {
                tags[i] = 2730;
                continue;
            }
            if (i < 619) {
                tags[i] = 819;
                continue;
            }
            if (i < 623) {
                tags[i] = 2457;
                continue;
            }
            if (i < 627) {
                tags[i] = 2730;
                continue;
            }
            if (i < 628) {
                tags[i] = 819;
                continue;
            }
            if (i < 632) {
                tags[i] = 2457;
                continue;
            }
            if (i < 636) {
                tags[i] = 2730;
                continue;
            }
            if (i < 637) {
                tags[i] = 819;
                continue;
            }
            if (i < 641) {
                tags[i] = 2457;
                continue;
            }
            if (i < 645) {
                tags[i] = 2730;
                continue;
            }
            if (i < 646) {
                tags[i] = 819;
                continue;
            }
            if (i < 650) {
                tags[i] = 2457;
                continue;
            }
            if (i < 654) {
                tags[i] = 2730;
                continue;
            }
            if (i < 655) {
                tags[i] = 819;
                continue;
            }
            if (i < 659) {
                tags[i] = 2457;
                continue;
            }
            if (i < 663) {
                tags[i] = 2730;
                continue;
            }
            if (i < 664) {
                tags[i] = 819;
                continue;
            }
            if (i < 668) {
                tags[i] = 2457;
                continue;
            }
            if (i < 672) {
                tags[i] = 2730;
                continue;
            }
            if (i < 673) {
                tags[i] = 819;
                continue;
            }
            if (i < 677) {
                tags[i] = 2457;
                continue;
            }
            if (i < 681) {
                tags[i] = 2730;
                continue;
            }
            // Group 673–681 is the 56th and last full group, since 178 + 9 × 55 = 673; its 819
            // entry is index 681.
            if (i < 682) {
                tags[i] = 819;
                continue;
            }
            // Index 682 also gets 819, so 681 and 682 are the only adjacent 819 entries after
            // index 177, and the nine-entry pattern stops here.
            if (i < 683) {
                tags[i] = 819;
                continue;
            }
            // The last three indices, 683–685, get 2730. If the array and loop grew past 686, the
            // extra indices would match no branch and keep Java's default 0.
            if (i < 686) {
                tags[i] = 2730;
                continue;
            }
        }
        // Every index from 0 to 685 is assigned by some branch, so no slot keeps the default 0.
        return tags;
    }

    /**
     * Consumes exactly one byte and advances the position by one; when nothing remains,
     * ByteBuffer.get() throws BufferUnderflowException.
     */
    @Override
    public final char readChar(ByteBuffer buf) {
        // The cast widens the signed byte with sign extension: byte 0x41 gives char 0x0041, but
        // byte 0xF0 (-16) gives char 0xFFF0 (65520). Readers that want 0..255 therefore mask the
        // result with 0xff.
        return (char)buf.get();
    }
}
