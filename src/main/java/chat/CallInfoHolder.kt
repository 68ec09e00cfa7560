/*
 * Pairs an Android context with a call info object, both kept private.
 */
package chat

import android.content.Context
import com.chat.base.entity.CallInfo

class CallInfoHolder(
    private val context: Context,
    private val callInfo: CallInfo
)
