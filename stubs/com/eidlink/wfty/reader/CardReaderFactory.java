/*
 * Stands for eidlink's reader factory (com.eidlink.wfty.reader.CardReaderFactory, not served). The
 * app id, ip and port name eidlink's card service; the stand-in keeps no connection to it.
 */
package com.eidlink.wfty.reader;

import android.content.Context;
import android.os.Handler;

public class CardReaderFactory {

    public static CardReader create(Handler handler, Context context, String appId, String ip, int port) {
        return new CardReader(handler);
    }
}
