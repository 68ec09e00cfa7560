/*
 * Wraps InputMethodManager and View focus calls for showing and hiding the soft keyboard through
 * one instance created on first getInstance. showSoftInputDelayed posts to the main looper and,
 * 200 ms later, runs focusAndShowKeyboard, which requests focus on the EditText, makes it
 * focusable in touch mode and then calls showSoftInput. The hide methods take the window token
 * either from the given EditText or from the activity's focused view. The class holds no state of
 * its own.
 */
package app.util4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import apkmanager.stringen.v1.StringDecoder;

/**
 * 键盘工具类，采用单例模式处理软键盘的显示、隐藏和焦点控制
 * 1. 封装了InputMethodManager的常用操作
 * 2. 提供延迟获取焦点并显示键盘的方法
 */
public class KeyboardUtils {


    /**
     * Instances come only from KeyboardUtilsHolder.
     */
    private KeyboardUtils() {}


    public static KeyboardUtils getInstance() {
        return KeyboardUtilsHolder.getInstance();
    }

    /**
     * 内部类使用静态初始化器实现延迟加载的单例模式
     * 这种方式既保证了线程安全性，又实现了懒加载
     */
    private static abstract class KeyboardUtilsHolder {

        private static final KeyboardUtils INSTANCE = new KeyboardUtils();

        static KeyboardUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 让输入框获取焦点并显示软键盘
     *
     * @param editText 需要获取焦点的输入框
     * @param context 上下文，用于获取InputMethodManager
     */
    private void focusAndShowKeyboard(EditText editText,  Context context) {
        // 第一步：请求EditText获取焦点
        editText.requestFocus();

        // 第二步：允许EditText在触摸模式下获取焦点
        editText.setFocusableInTouchMode(true);

        // 第三步：显示软键盘
        showSoftInput(context, editText);
    }

    /**
     * Looks up the input method service by a decoded name and casts the result; SHOW_FORCED asks
     * for the keyboard even when the request is not user-initiated.
     */
    public void showSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
            (StringDecoder._se_v1("")).intern()
        );
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }


    /**
     * 隐藏输入框对应窗口的软键盘
     *
     * @param context 上下文，用于获取InputMethodManager
     * @param editText 需要隐藏键盘的输入框
     */
    public void hideSoftInput(Context context, EditText editText) {
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
            (StringDecoder._se_v1("")).intern()
        );


        // The token comes from the EditText, which returns null from getWindowToken while it is
        // not attached to a window; flags 0 means no extra hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘，没有焦点View时使用临时View
     * @param activity 当前Activity
     */
    public void hideKeyboard(Activity activity) {
        // 获取当前拥有焦点的View
        View focusedView = activity.getCurrentFocus();
        // 如果没有View获取焦点，创建一个临时View
        if (focusedView == null) {
            // A fresh View gives the hide call an object to read a token from when nothing has
            // focus, so focusedView is never null below.
            focusedView = new View(activity);
        }
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
            (StringDecoder._se_v1("")).intern()
        );
        // 检查输入法管理器是否为空
        if (imm == null) {
            // Without an input method manager there is nothing to hide, so the method returns
            // quietly.
            return;
        }
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * 让父布局获得焦点
     *
     * @param view 当前的View，用于获取其父布局
     */
    public void focusParent(View view) {
        // 获取当前View的父布局
        ViewGroup parent = (ViewGroup) view.getParent();

        // 设置父布局可获取焦点
        parent.setFocusable(true);
        // 设置父布局可在触摸模式下获取焦点
        parent.setFocusableInTouchMode(true);
        // 请求父布局获取焦点
        parent.requestFocus();
    }

    /**
     * 让特定View获取焦点
     *
     * @param view 需要获取焦点的View，为null时不做处理
     */
    public void focusView(View view) {
        // A null view is ignored; otherwise it is made focusable in both modes before
        // requestFocus, since in touch mode focus goes only to views that are focusable in touch
        // mode.
        if (view != null) {
            // 设置View可获取焦点
            view.setFocusable(true);
            // 设置View可在触摸模式下获取焦点
            view.setFocusableInTouchMode(true);
            // 请求View获取焦点
            view.requestFocus();
        }
    }


    /**
     * May be called from any thread, because each call posts to a new Handler on the main looper;
     * the lambda keeps context and editText until the 200 ms delay has passed.
     */
    public void showSoftInputDelayed(Context context, EditText editText) {
        // 创建Handler，绑定到主线程的Looper
        Handler handler = new Handler(Looper.getMainLooper());

        // 延迟200毫秒执行键盘显示操作
        handler.postDelayed(() -> {
            // 在延迟后执行实际的焦点获取和键盘显示操作
            focusAndShowKeyboard(editText, context);
        }, 200);
    }
}
