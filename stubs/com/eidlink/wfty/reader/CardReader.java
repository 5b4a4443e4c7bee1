/*
 * Stands for eidlink's ID-card reader (com.eidlink.wfty.reader.CardReader, not served): the SDK
 * reads a Chinese ID card over NFC together with eidlink's card service. A plain stand-in: no card
 * service is reachable here, so each read reports its start and then a failure to the handler,
 * with the SDK's message codes; it opens no connection.
 */
package com.eidlink.wfty.reader;

import android.content.Intent;
import android.os.Handler;

public class CardReader {

    private final Handler handler;

    CardReader(Handler handler) {
        this.handler = handler;
    }

    public void readCard(Intent intent) {
        // 10000001: the read started; 90000009: it failed, arg1 the error code (-1: no service)
        handler.sendEmptyMessage(10000001);
        handler.sendMessage(handler.obtainMessage(90000009, -1, 0));
    }
}
