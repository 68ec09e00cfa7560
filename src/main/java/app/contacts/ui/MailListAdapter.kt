/*
 * Binds a contact list with two row kinds: item type 0 is a contact row and item type 1 is a fixed
 * label row. A contact row shows name and phone, then either a one-character badge coloured from a
 * palette or a loaded avatar when a uid is present. It also shows a letter header only on the
 * first row with that pinyin initial, and picks the action button by friendship, uid and current
 * session user. convert forwards every bind to convertContact, which calls indexOfInitial to
 * rescan the whole data list on each bind.
 */
package app.contacts.ui

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import apkmanager.stringen.v1.StringDecoder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.config.UserSession
import com.chat.base.ui.components.AvatarView
import com.chat.uikit.enity.MailListEntity
import res.ArrayIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import theme.ColorCache
import kotlin.math.abs

class MailListAdapter :
    BaseMultiItemQuickAdapter<MailListEntity, BaseViewHolder>(null) {
    init {
        // Each entity's itemType must be 0 or 1 to match one of the two layouts registered here.
        addItemType(
            0,
            LayoutIds.adapter_mail_list_layout
        )
        addItemType(
            1,
            LayoutIds.adapter_label_list
        )
    }

    // Position of the first entry whose pinyin starts with the given initial, or -1.
    private fun indexOfInitial(str: String): Int {
        // Scans from the start and returns at the first match, comparing without case; with pinyin
        // "li", "Liu" and "ma", the initial "L" returns 0.
        val size: Int = data.size
        for (i in 0 until size) {
            val pying: String? = data[i].pying
            val initial: String
            // Entries with null or empty pinyin take a fallback initial from StringDecoder instead
            // of a first letter.
            if (pying == null || pying.length == 0) {
                initial = StringDecoder._se_v1("").intern()
            } else {
                initial = pying.substring(0, 1)
            }
            if (str.equals(initial, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    protected fun convertContact(
        baseViewHolder: BaseViewHolder,
        mailListEntity: MailListEntity
    ) {
        when (mailListEntity.itemType) {
            0 -> {
                // The tint is set on every contact bind before the button's text and visibility
                // are decided below.
                baseViewHolder.getView<Button>(ViewIds.actionBtn).background.setTint(
                    ColorCache.WHITE_CACHE
                )
                baseViewHolder.setText(ViewIds.nameTv, mailListEntity.name)
                baseViewHolder.setText(ViewIds.numberTv, mailListEntity.phone)
                // No uid gives a text badge and hides the image avatar; a uid does the reverse.
                if (TextUtils.isEmpty(mailListEntity.uid)) {
                    baseViewHolder.setGone(ViewIds.avatarTv, false)
                    baseViewHolder.setGone(ViewIds.avatarIv, true)
                    if (!TextUtils.isEmpty(mailListEntity.name)) {
                        // The badge uses the last character of the name, so "Anna" gives "a".
                        val substring: String =
                            mailListEntity.name
                                .substring(mailListEntity.name.length - 1)
                        baseViewHolder.setText(ViewIds.avatarTv, substring)
                        // The palette index is abs(name hash) modulo the palette size, so a hash
                        // of -7 with 5 colours picks index 2, and the same name always gets the
                        // same colour.
                        val colors: IntArray = context.resources
                            .getIntArray(ArrayIds.random_color)
                        (baseViewHolder.getView<View>(ViewIds.avatarTv).background as GradientDrawable).setColor(
                            colors[abs(mailListEntity.name.hashCode())
                                    % colors.size]
                        )
                    }
                } else {
                    val avatarView: AvatarView =
                        baseViewHolder.getView<AvatarView>(ViewIds.avatarIv)
                    baseViewHolder.setGone(ViewIds.avatarTv, true)
                    baseViewHolder.setGone(ViewIds.avatarIv, false)
                    avatarView.showAvatar(mailListEntity.uid, 1.toByte())
                }
                // The header is shown only when this row's adapter position equals the first data
                // index with the same initial; with initials b, b, c it appears at positions 0 and
                // 2.
                if (!TextUtils.isEmpty(mailListEntity.pying)) {
                    val bindingAdapterPosition: Int = baseViewHolder.bindingAdapterPosition
                    val initial: String
                    if (mailListEntity.pying.length > 0) {
                        initial = mailListEntity.pying.substring(0, 1)
                    } else {
                        initial = StringDecoder._se_v1("").intern()
                    }
                    if (bindingAdapterPosition == indexOfInitial(initial)) {
                        baseViewHolder.setVisible(ViewIds.itemQuickTv, true)
                        baseViewHolder.setText(ViewIds.itemQuickTv, initial)
                    } else {
                        baseViewHolder.setVisible(ViewIds.itemQuickTv, false)
                    }
                }
                // For is_friend 1, addBtn is visible and actionBtn is gone, and binding stops
                // here.
                if (mailListEntity.is_friend == 1) {
                    baseViewHolder.setGone(ViewIds.addBtn, false)
                    baseViewHolder.setGone(ViewIds.actionBtn, true)
                    return
                }
                baseViewHolder.setGone(ViewIds.addBtn, true)
                baseViewHolder.setGone(ViewIds.actionBtn, false)
                // A contact that is not a friend and has no uid gets the invitation text on the
                // action button.
                if (TextUtils.isEmpty(mailListEntity.uid)) {
                    baseViewHolder.setGone(ViewIds.actionBtn, false)
                    baseViewHolder.setText(
                        ViewIds.actionBtn,
                        StringIds.m1_invitatjoin
                    )
                    return
                }
                baseViewHolder.setText(
                    ViewIds.actionBtn,
                    StringIds.m1_add_friend
                )
                // With a uid, the add-friend button stays visible except on the row whose uid
                // equals the current session user.
                if (mailListEntity.uid == UserSession.getInstance().getUid()) {
                    baseViewHolder.setGone(ViewIds.actionBtn, true)
                    return
                } else {
                    baseViewHolder.setGone(ViewIds.actionBtn, false)
                    return
                }
            }
            // Label rows always show the same contacts-friended string.
            1 -> baseViewHolder.setText(
                ViewIds.labelTv,
                StringIds.n1_contacts_friended
            )
        }
    }

    /**
     * The base adapter calls this for every row; all the binding work happens in convertContact.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: MailListEntity) {
        convertContact(baseViewHolder, item)
    }
}
