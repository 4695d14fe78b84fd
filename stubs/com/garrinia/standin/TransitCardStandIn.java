/*
 * Stand-in for a transit IC card (a PBOC / JT/T 978 e-purse) held to the phone's NFC reader, which
 * can't be had here: it answers the ISO 7816 commands a reader sends over IsoDep, from the card's
 * number, validity, balance (cents) and transaction log kept in memory. SELECT of the transit
 * application (by AID or DF 1001), GET BALANCE, READ BINARY of the public file (SFI 0x15) and
 * READ RECORD of the transaction log (SFI 0x18, newest first); anything else gets 6D00.
 */
package com.garrinia.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TransitCardStandIn {

    private static final byte[] OK = {(byte) 0x90, 0x00};

    private final String cardNo;
    private final String validFrom;
    private final String validUntil;
    private int balance;
    /** Log records, newest first: 23 bytes each. */
    private final List<byte[]> log = new ArrayList<>();
    private boolean selected;

    /** A card numbered cardNo (20 digits), valid between the two dates (yyyyMMdd). */
    public TransitCardStandIn(String cardNo, String validFrom, String validUntil) {
        this.cardNo = cardNo;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    /** Loads (type 02) or pays (type 06) amount cents at the terminal, at yyyyMMdd HHmmss. */
    public TransitCardStandIn book(boolean load, int amount, String terminal, String date, String time) {
        if (!load && amount > balance) {
            throw new IllegalArgumentException("balance too low");
        }
        balance += load ? amount : -amount;
        byte[] r = new byte[23];
        int serial = log.size() + 1;
        r[0] = (byte) (serial >> 8);
        r[1] = (byte) serial;
        put(r, 5, amount);
        r[9] = (byte) (load ? 0x02 : 0x06);
        System.arraycopy(hex(terminal), 0, r, 10, 6);
        System.arraycopy(hex(date), 0, r, 16, 4);
        System.arraycopy(hex(time), 0, r, 20, 3);
        log.add(0, r);
        return this;
    }

    /** The card's answer to one command APDU. */
    public byte[] transceive(byte[] apdu) {
        String command = hex(apdu);
        if (command.equals("00A4040008A000000632010105") || command.equals("00A40000021001")) {
            selected = true;
            return OK;
        }
        if (!selected) {
            return hex("6985");
        }
        if (command.equals("805C000204")) {
            byte[] b = new byte[4];
            put(b, 0, balance);
            return withOk(b);
        }
        if (command.equals("00B0950000")) {
            // Issuer id (8), type and version (2), card number (10), valid from (4), until (4), 2 RFU.
            byte[] info = new byte[30];
            System.arraycopy(hex("3101000000000000"), 0, info, 0, 8);
            info[8] = 0x03;
            info[9] = 0x01;
            System.arraycopy(hex(cardNo), 0, info, 10, 10);
            System.arraycopy(hex(validFrom), 0, info, 20, 4);
            System.arraycopy(hex(validUntil), 0, info, 24, 4);
            return withOk(info);
        }
        if (command.startsWith("00B2") && command.endsWith("C400") && apdu.length == 5) {
            int n = apdu[2] & 0xFF;
            return n >= 1 && n <= log.size() ? withOk(log.get(n - 1)) : hex("6A83");
        }
        return hex("6D00");
    }

    private static byte[] withOk(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 2);
        System.arraycopy(OK, 0, out, data.length, 2);
        return out;
    }

    private static void put(byte[] b, int at, int value) {
        b[at] = (byte) (value >> 24);
        b[at + 1] = (byte) (value >> 16);
        b[at + 2] = (byte) (value >> 8);
        b[at + 3] = (byte) value;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format(Locale.ROOT, "%02X", x & 0xFF));
        }
        return s.toString();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
