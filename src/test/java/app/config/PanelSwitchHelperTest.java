/*
 * Robolectric tests for PanelSwitchHelper. showContent gives the activity a content view with an
 * input bar, either inside a PanelSwitchLayout or not. The builder then creates a helper that
 * moves between panel, keyboard and nothing. Without a PanelSwitchLayout the builder refuses to
 * build.
 */
package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.effective.android.panel.view.PanelSwitchLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelSwitchHelperTest {
    private Activity activity;
    /**
     * Set by showContent and used after the helper is built, to focus the input and to click the
     * emoji button.
     */
    private EditText input;
    private Button emoji;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds root, then PanelSwitchLayout, then the bar, or puts the bar directly in root. The bar
     * holds the input and an emoji button with a generated id that performViewClick can target.
     */
    private void showContent(boolean withPanelLayout) {
        LinearLayout root = new LinearLayout(activity);
        PanelSwitchLayout panels = new PanelSwitchLayout(activity);
        LinearLayout bar = new LinearLayout(activity);
        input = new EditText(activity);
        emoji = new Button(activity);
        emoji.setId(View.generateViewId());
        bar.addView(input);
        bar.addView(emoji);
        if (withPanelLayout) {
            panels.addView(bar);
            root.addView(panels);
        } else {
            root.addView(bar);
        }
        // The content is set before any builder is created.
        activity.setContentView(root);
    }

    @Test
    public void helperSwitchesBetweenPanelKeyboardAndNone() {
        showContent(true);
        // Right after this build the helper reports a visible panel, and LogConfig.enabled is
        // true.
        PanelSwitchHelper helper = new PanelSwitchHelper.Builder(activity).setTranslucent(true).build(true);
        assertTrue(LogConfig.enabled);
        assertTrue(helper.isPanelShowing());

        // reset hides the panel. Focusing the input then counts as the keyboard showing.
        helper.reset();
        assertFalse(helper.isPanelShowing());
        input.requestFocus();
        assertTrue(helper.isKeyboardShowing());

        // Clicking the emoji button by id switches from the keyboard to the panel.
        // setPanelVisible(false) then hides the panel again.
        helper.performViewClick(emoji.getId());
        assertTrue(helper.isPanelShowing());
        assertFalse(helper.isKeyboardShowing());
        helper.setPanelVisible(false);
        assertFalse(helper.isPanelShowing());
    }

    @Test(expected = IllegalArgumentException.class)
    public void contentWithoutPanelLayoutIsRefused() {
        showContent(false);
        // The content has no PanelSwitchLayout, so build must throw IllegalArgumentException.
        new PanelSwitchHelper.Builder(activity).build(false);
    }
}
