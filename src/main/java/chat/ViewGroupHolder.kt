/*
 * Groups an AppCompat activity, a parent view group, a title string and a byte type.
 */
package chat

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

class ViewGroupHolder(
    private val activity: AppCompatActivity,
    private val parent: ViewGroup,
    private val title: String,
    private val type: Byte
)
