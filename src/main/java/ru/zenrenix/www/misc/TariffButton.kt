/*
 * Carries a button's label, enabled state, icon name and long-click flag, and copies them into a
 * TMDriverClasses.ListItem whose click listener calls back with the index given by the caller.
 */
package ru.zenrenix.www.misc

import android.content.Context
import android.text.TextUtils
import android.view.View

class TariffButton(var code: String) {
    var text: String = code
    var isVisible = true
    var isEnabled = true
    var iconName: String? = null
    var isLongClick = false
    fun convertToListItem(context: Context, index: Int, onClick: (Int) -> (Int)): TMDriverClasses.ListItem {
        val item = TMDriverClasses.ListItem()
        item.name = text
        item.enabled = isEnabled
        if (!TextUtils.isEmpty(iconName)) {
            // getIdentifier returns 0 when no drawable of that name exists in the given package.
            item.icon = context.resources.getIdentifier(iconName, "drawable", "ru.tmdriver.new")
        }
        item.longClicked = isLongClick
        item.codeReturn = "$index"
        item.listener = View.OnClickListener {
            onClick(index)
        }
        return item
    }
}
