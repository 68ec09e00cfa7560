package chat

import android.view.ViewGroup
import androidx.appcompat.app.c_2

class ViewGroupHolder(
    private val activity: c_2,
    private val parent: ViewGroup,
    private val title: String,
    private val type: Byte
)
