/*
 * Stand-in for com.bratemex.nfc.NfcWriter (the NFC library's writer, not in the tree): sends
 * bytes to the tag of an NFC discovery intent, over ISO-DEP when the tag has it, else NFC-A.
 */
package com.bratemex.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;

import java.io.IOException;

public class NfcWriter {

    private final Tag tag;

    public NfcWriter(Intent intent) {
        tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    }

    public void write(byte[] bytes) throws IOException {
        if (tag == null) {
            throw new IOException("no tag");
        }
        IsoDep isoDep = IsoDep.get(tag);
        NfcA nfcA = isoDep == null ? NfcA.get(tag) : null;
        TagTechnology tech = isoDep != null ? isoDep : nfcA;
        if (tech == null) {
            throw new IOException("tag takes neither ISO-DEP nor NFC-A");
        }
        tech.connect();
        try {
            if (isoDep != null) {
                isoDep.transceive(bytes);
            } else {
                nfcA.transceive(bytes);
            }
        } finally {
            tech.close();
        }
    }
}
