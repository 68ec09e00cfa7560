/*
 * Binds country code rows and shows an initial-letter header only on the first row of each letter.
 */
package app.country

import apkmanager.stringen.v1.StringDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.login.entity.CountryCodeEntity

class CountryCodeAdapter() :
    BaseQuickAdapter<CountryCodeEntity, BaseViewHolder>(
        CountryLayouts.itemCountryCode
    ) {

    /**
     * Returns the first row whose pying starts with initial, ignoring case, or -1 when no row
     * does.
     */
    private fun indexOfInitial(initial: String): Int {
        for (index in data.indices) {
            val item = data[index]
            if (initial.equals(
                    item.pying.substring(0, 1),
                    ignoreCase = true
                )
            ) {
                return index
            }
        }
        return -1
    }

    override fun convert(
        helper: BaseViewHolder,
        item: CountryCodeEntity
    ) {
        // Drops the first two characters of code, so a code shorter than two characters throws.
        val code = item.code.substring(2)
        helper.setText(
            CountryViewIds.countryNameText,
            "${item.icon}${StringDecoder._se_v1("").intern()}${item.name}${StringDecoder._se_v1("").intern()}$code${StringDecoder._se_v1("").intern()}"
        )
        val pos = helper.bindingAdapterPosition
        val initialIndex = indexOfInitial(
            item.pying.substring(0, 1)
        )
        helper.setText(
            CountryViewIds.initialText,
            item.pying.substring(0, 1)
        )
        // Example: with pying Aland, Angola and Bahamas, Angola at position 1 finds index 0, so
        // its header is hidden. Bahamas at position 2 matches its own index, so its header shows.
        helper.setGone(CountryViewIds.initialText, pos != initialIndex)
    }
}
