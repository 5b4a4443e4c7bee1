/*
 * Shows short messages from any thread through one shared Toast. init creates that toast from the
 * application context. Each show overload starts a thread that only posts work to a main-looper
 * Handler. Under a lock, that work updates the shared toast's text and duration, centres it and
 * shows it. ToastImage instead gives the shared toast a custom view (an image above the default
 * text view) and shows it on the caller's thread, so it needs init to have run and a main-thread
 * caller.
 */
package com.renvetix.nokeiotlibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/** 吐司辅助类 */
public class ToastUtils {
  /**
   * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
   * called show.
   */
  private static Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Reusing a single Toast means a new message replaces the one on screen instead of queueing
   * behind it.
   */
  private static Toast toast;
  /**
   * Guards the read-modify-show sequence on the shared toast.
   */
  private static Object synObj = new Object();
  private static Context context;
  /**
   * 初始化
   */
  public static void init(Context ctx) {
    // The application context keeps the long-lived static toast from holding on to an Activity.
    toast = Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_SHORT);
  }

  /**
   * Here msg is a string resource ID, which Toast.setText(int) resolves.
   */
  public static void show(final int msg) {
      show(msg, Toast.LENGTH_SHORT);
  }

  public static void show(final int msg, final int duration) {
    // The new thread does nothing but post. Switching to the main thread is the Handler's job.
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                handler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        synchronized (synObj) {
                          if (toast != null) {
                            toast.setText(msg);
                            toast.setDuration(duration);
                          } else {
                            toast = Toast.makeText(context, msg, duration);
                          }
                          // Gravity is applied again on every show, so each message appears
                          // centred on screen.
                          toast.setGravity(Gravity.CENTER, 0, 0);
                          toast.show();
                        }
                      }
                    });
              }
            })
        .start();
  }

  public static void show(final String msg) {
    show(msg, Toast.LENGTH_SHORT);
  }

  public static void show(final String msg, final int duration) {
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                handler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        synchronized (synObj) {
                          if (toast != null) {
                            toast.setText(msg);
                            toast.setDuration(duration);
                          } else {
                            toast = Toast.makeText(context, msg, duration);
                          }
                          toast.setGravity(Gravity.CENTER, 0, 0);
                          toast.show();
                        }
                      }
                    });
              }
            })
        .start();
  }

  /**
   * This runs directly on the caller's thread with no Handler post. It uses the toast created by
   * init.
   */
  public static void ToastImage(Context context, String text, int imageResource) {
    toast.setText(text); // 设置文本

    ImageView imageView = new ImageView(context);
    imageView.setImageResource(imageResource);

    // 取得默认布局（Toast 原本的样子）
    View toastView = Toast.makeText(context, text, Toast.LENGTH_SHORT).getView();

    // 创建一个线性布局
    LinearLayout toastLayout = new LinearLayout(context);

    // 设置线性布局的方向
    toastLayout.setOrientation(LinearLayout.VERTICAL);

    // 设置 View 到线性布局中
      toastLayout.addView(imageView);
    // The layout is vertical and the image is added first, so the icon sits above the text.
    toastLayout.addView(toastView);

    // 设置 Toast 的 View 对象
    toast.setView(toastLayout);
    toast.show();
  }
}
