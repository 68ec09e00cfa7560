/*
 * Robolectric tests that inflate real rows inside a plain Activity and check how several list
 * adapters and view bindings fill them: the generated item bindings, an icon-and-text adapter, the
 * chat adapter's user-card cell, the contacts adapter and the country-code adapter. Most tests
 * create a holder from an adapter against the shared FrameLayout parent, bind one position, and
 * then read child views by id. setUp builds a fresh activity and parent before every test, so no
 * state carries over between tests. The contacts tests build their entities with contact() and
 * bind them through bindMail().
 */
package app.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.UserSession;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.msg.ChatAdapter;
import com.chat.base.ui.components.AvatarView;
import com.chat.login.entity.CountryCodeEntity;
import com.chat.uikit.chat.msgmodel.WKCardContent;
import com.chat.uikit.enity.MailListEntity;
import com.chat.uikit.user.UserDetailActivity;
import com.xinbida.wukongim.entity.WKMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.R;
import app.contacts.ui.MailListAdapter;
import app.country.CountryCodeAdapter;
import app.ui2.ItemImageBinding;
import message.ChatMessageItem;
import ui.ItemBinding;

@RunWith(RobolectricTestRunner.class)
public class ChatListsTest {
    /**
     * Fully set up so that resources, inflation and started activities can be read back through
     * the Robolectric shadows.
     */
    private Activity activity;
    /**
     * Serves as the container for createViewHolder and inflate. It is never attached to the
     * activity's window.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume. This lets the card-cell
        // test read the next started activity from its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @Test
    public void itemBindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToParent set to true, the inflated root is added to parent, which the next
        // assertion checks.
        ItemBinding text = ItemBinding.inflate(inflater, parent, true);
        assertSame(text.getRoot().findViewById(R.id.item_text), text.textView);
        assertSame(parent, text.getRoot().getParent());
        // The one-argument inflate has no parent, so only the id lookup is checked here.
        ItemImageBinding image = ItemImageBinding.inflate(inflater);
        assertSame(image.getRoot().findViewById(R.id.imageView), image.imageView);
    }

    /**
     * A view without an item_text child is expected to make bind throw a NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void bindingOfAViewWithoutTheChildFails() {
        ItemBinding.bind(new LinearLayout(activity));
    }

    @Test
    public void iconTextRowsBindAndReportClicks() {
        // The adapter is given two rows, so position 1 is the "Share" row and the item count is 2.
        IconTextAdapter adapter = new IconTextAdapter(activity,
                Arrays.asList(new Pair<>(R.drawable.avatar_placeholder, "Scan"), new Pair<>(R.drawable.avatar_circle, "Share")));
        // The value starts at -1, so if the click never reaches the listener the later check for 1
        // fails.
        AtomicInteger clicked = new AtomicInteger(-1);
        adapter.setOnItemClickListener(clicked::set);
        // View type 0 is used because this adapter's rows have a single layout.
        IconTextAdapter.ItemViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Share", holder.getTitle().getText().toString());
        assertNotNull(holder.getIcon().getDrawable());
        // Clicking the container must report the bound adapter position, which is 1.
        holder.getContainer().performClick();
        assertEquals(1, clicked.get());
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void userCardCellShowsTheUserAndOpensTheirDetails() {
        // The card carries name, uid and vercode. The cell shows the name and tags the avatar with
        // the uid.
        WKCardContent card = new WKCardContent();
        card.name = "Ann";
        card.uid = "u9";
        card.vercode = "v1";
        WKMsg msg = new WKMsg();
        msg.type = 7;
        msg.fromUID = "u2";
        msg.baseContentMsgModel = card;
        ChatAdapter adapter = new ChatAdapter();
        adapter.getData().add(new ChatMessageItem(msg));
        // The view type is taken from the adapter for position 0 rather than hard-coded, so the
        // holder gets whichever cell layout this message maps to.
        ChatAdapter.CellHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        View cell = holder.itemView;
        assertEquals("Ann", ((TextView) cell.findViewById(R.id.nameView)).getText().toString());
        assertEquals("u9", ((AvatarView) cell.findViewById(R.id.avatarView)).getContentDescription());
        assertTrue(cell.findViewById(R.id.bubbleLayout).getBackground() instanceof GradientDrawable);
        cell.findViewById(R.id.bubbleLayout).performClick();
        // Clicking the bubble starts UserDetailActivity, which is read from the activity shadow's
        // queue of started intents.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Appends every given entity but creates and binds only position 0, using the view type of
     * position 0. Any later entities only exist in the data.
     */
    private BaseViewHolder bindMail(MailListAdapter adapter, MailListEntity... entities) {
        adapter.getData().addAll(Arrays.asList(entities));
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    /**
     * Builds a type-0 contact row with a fixed phone number. friend goes into is_friend, where 1
     * means already friends in these tests.
     */
    private static MailListEntity contact(String name, String uid, String pying, int friend) {
        MailListEntity e = new MailListEntity(0);
        e.name = name;
        e.phone = "13800000000";
        e.uid = uid;
        e.pying = pying;
        e.is_friend = friend;
        return e;
    }

    @Test
    public void contactWithoutAccountGetsLetterAvatarAndInvite() {
        // An empty uid stands for a contact with no account, which gets a letter avatar and an
        // Invite button.
        MailListEntity e = contact("Zhang San", "", "zhangsan", 0);
        BaseViewHolder h = bindMail(new MailListAdapter(), e);
        TextView avatar = h.getView(R.id.avatarTv);
        assertEquals("n", avatar.getText().toString());
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(View.GONE, h.getView(R.id.avatarIv).getVisibility());
        // The avatar background colour is one entry of the random_color array, chosen by the
        // absolute value of the name's hashCode modulo the array length. The test recomputes the
        // same formula.
        int[] colors = activity.getResources().getIntArray(R.array.random_color);
        assertEquals(colors[Math.abs("Zhang San".hashCode()) % colors.length],
                ((GradientDrawable) avatar.getBackground()).getColor().getDefaultColor());
        assertEquals("Invite", ((TextView) h.getView(R.id.actionBtn)).getText().toString());
        assertEquals(View.GONE, h.getView(R.id.addBtn).getVisibility());
        // The section header letter comes from the first letter of pying, so "zhangsan" gives "z".
        assertEquals("z", ((TextView) h.getView(R.id.itemQuickTv)).getText().toString());
        assertEquals("13800000000", ((TextView) h.getView(R.id.numberTv)).getText().toString());
    }

    @Test
    public void contactButtonsFollowFriendshipAndSelf() {
        // Stores the current user's uid as "me" so the adapter can tell the user's own row apart
        // from the others.
        WKSharedPreferencesUtil.getInstance().putString(UserSession.KEY_UID, "me");
        // A friend (is_friend 1) shows addBtn and hides actionBtn. The avatar image is tagged with
        // the contact's uid.
        BaseViewHolder friend = bindMail(new MailListAdapter(), contact("Li", "u1", "li", 1));
        assertEquals(View.VISIBLE, friend.getView(R.id.addBtn).getVisibility());
        assertEquals(View.GONE, friend.getView(R.id.actionBtn).getVisibility());
        assertEquals("u1", friend.getView(R.id.avatarIv).getContentDescription());

        // A contact who has an account but is not a friend gets a visible "Add" action button.
        BaseViewHolder other = bindMail(new MailListAdapter(), contact("Wu", "u2", "wu", 0));
        assertEquals("Add", ((TextView) other.getView(R.id.actionBtn)).getText().toString());
        assertEquals(View.VISIBLE, other.getView(R.id.actionBtn).getVisibility());

        // A row whose uid equals the stored own uid hides the action button.
        BaseViewHolder self = bindMail(new MailListAdapter(), contact("Me", "me", "me", 0));
        assertEquals(View.GONE, self.getView(R.id.actionBtn).getVisibility());

        // An entity of type 1 binds as a label row instead of a contact row.
        BaseViewHolder label = bindMail(new MailListAdapter(), new MailListEntity(1));
        assertEquals("Friends on the app", ((TextView) label.getView(R.id.labelTv)).getText().toString());
    }

    @Test
    public void letterHeaderOnlyOnFirstContactOfItsInitial() {
        MailListAdapter adapter = new MailListAdapter();
        // Both contacts' pying start with "a", so they share one initial.
        adapter.getData().addAll(Arrays.asList(contact("Ann", "", "an", 0), contact("Amy", "", "amy", 0)));
        BaseViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(second, 1);
        // The second contact of an initial keeps its header INVISIBLE, so the header still takes
        // space, whereas the country list uses GONE.
        assertEquals(View.INVISIBLE, second.getView(R.id.itemQuickTv).getVisibility());
    }

    private static CountryCodeEntity country(String code, String name, String pying) {
        CountryCodeEntity e = new CountryCodeEntity();
        e.code = code;
        e.icon = "*";
        e.name = name;
        e.pying = pying;
        return e;
    }

    @Test
    public void countryRowsShowNameCodeAndInitialOnce() {
        CountryCodeAdapter adapter = new CountryCodeAdapter();
        // Both pying values start with "z", so only the first row shows the initial.
        adapter.getData().addAll(Arrays.asList(country("0086", "China", "zhongguo"), country("00886", "Taiwan", "zhongguotaiwan")));
        BaseViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        // the separators between the parts are hidden strings, empty at run time
        assertEquals("*China86", ((TextView) first.getView(R.id.countryNameText)).getText().toString());
        assertEquals(View.VISIBLE, first.getView(R.id.initialText).getVisibility());
        assertEquals("z", ((TextView) first.getView(R.id.initialText)).getText().toString());
        BaseViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(second, 1);
        // The second row shares the initial "z", so its initial view is removed from the layout
        // with GONE.
        assertEquals(View.GONE, second.getView(R.id.initialText).getVisibility());
        // The row text is still filled even though the header is hidden.
        assertFalse(((TextView) second.getView(R.id.countryNameText)).getText().toString().isEmpty());
    }
}
