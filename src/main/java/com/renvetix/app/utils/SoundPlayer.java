/*
 * Creates a SoundPool preloaded with five fingerprint and lock prompts, in Chinese or else
 * English, and plays a sound by id. The language comes from the locale of the device
 * configuration.
 */
package com.renvetix.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renvetix.y.R;

import java.util.Locale;

/**
 * 播放音频的工具类
 */

@SuppressWarnings("deprecated")
public class SoundPlayer {

    public static SoundPool createSoundPool(Context context){
        // At most one stream plays at a time. This constructor is deprecated, which is why the
        // class carries the annotation.
        SoundPool soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);

        // Loading is asynchronous, and the ids that load returns are not kept, so playSound relies
        // on the id its caller passes.
        if(isChinese(context)){
            soundPool.load(context, R.raw.lock_open_success_zh,1);
            soundPool.load(context, R.raw.please_press_finger_zh,1);
            soundPool.load(context,R.raw.please_repress_finger_zh,1);
            soundPool.load(context,R.raw.register_fail_again_zh,1);
            soundPool.load(context,R.raw.register_success_zh,1);
        }
        else {
            soundPool.load(context, R.raw.lock_open_success_us,1);
            soundPool.load(context, R.raw.please_press_finger_us,1);
            soundPool.load(context,R.raw.please_repress_finger_us,1);
            soundPool.load(context,R.raw.register_fail_again_us,1);
            soundPool.load(context,R.raw.register_success_us,1);

        }

        return soundPool;
    }

    /**
     * 播放声音
     * @param soundPool
     * @param voiceId
     */
    public static void playSound(SoundPool soundPool, int voiceId) {
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        soundPool.play(voiceId, 1, 1, 0, 0, 1);
    }

    public static boolean isChinese(Context context) {
        String language = getLanguage(context);
        if (language.equals("zh")) {//中文
            return true;
        } else {//其他
            return false;
        }
    }

    public static String getLanguage(Context context) {

        // Only the language code of the locale is used; the country part is ignored.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        System.out.println("language:"+language);
        // Any language code ending in "zh" counts as Chinese, and anything matching neither branch
        // falls back to "en".
        if(language.endsWith("zh"))
            return "zh";
        else if("ja".endsWith(language)){
            return "ja";
        }
        else
            return "en";
    }
}
