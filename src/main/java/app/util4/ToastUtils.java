/*
 * Shows short toasts near the top of the screen with the context from AppContext, through one
 * instance created on first getInstance. showTopToast builds its toast directly, while
 * showInfoToast and showWarningToast go through showToastWithStyle, and all three use Gravity.TOP
 * with a 400-pixel vertical offset.
 */
package app.util4;

import android.view.Gravity;
import android.widget.Toast;

import app.AppContext;

/**
 * Toast工具类，采用单例模式封装在屏幕顶部显示的短时Toast
 */
public class ToastUtils {


    /**
     * Instances come only from ToastUtilsHolder, whose class initialization creates the single
     * instance.
     */
    private ToastUtils() {}

    public static ToastUtils getInstance() {
        return ToastUtilsHolder.getInstance();
    }

    /**
     * 内部类使用静态初始化器实现延迟加载的单例模式
     * 这种方式既保证了线程安全性，又实现了懒加载
     */
    private static abstract class ToastUtilsHolder {

        private static final ToastUtils INSTANCE = new ToastUtils();

        static ToastUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 显示Toast
     *
     * @param message 要显示的信息内容
     * @param type 类型参数，当前未使用
     */
    private void showToastWithStyle(String message, int type) {
        // 使用系统默认布局创建Toast
        Toast toast = Toast.makeText(AppContext.getInstance().getContext(), message, Toast.LENGTH_SHORT);

        // 设置Toast的位置为屏幕顶部，纵向偏移400像素
        toast.setGravity(Gravity.TOP, 0, 400);

        // 显示Toast
        toast.show();
    }

    public void showTopToast(String message){
        // LENGTH_SHORT with the AppContext context; each call creates a new Toast, so quick
        // repeated calls queue separate toasts.
        Toast toast = Toast.makeText(AppContext.getInstance().getContext(), message, Toast.LENGTH_SHORT);

        // 设置Toast的位置为屏幕顶部，纵向偏移400像素
        toast.setGravity(Gravity.TOP, 0, 400);

        // 显示Toast
        toast.show();
    }

    /**
     * 显示信息提示（类型2）
     *
     * @param message 要显示的信息内容
     */
    public void showInfoToast(String message) {
        // Shows the same toast as showTopToast; the 2 passed here does not change what is
        // displayed.
        showToastWithStyle(message, 2);
    }

    /**
     * 显示警告信息提示（类型3）
     *
     * @param message 要显示的警告信息内容
     */
    public void showWarningToast(String message) {
        // Also matches showTopToast's result; the 3 makes no visible difference.
        showToastWithStyle(message, 3);
    }
}
