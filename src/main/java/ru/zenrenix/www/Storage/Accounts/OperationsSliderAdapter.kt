/*
 * Shows account operations one per page in a ViewPager, reading each by index from the shared
 * AccountsStorage.operations list. For each page it inflates the operation layout, fills in the
 * name, signed amount, balances and comment, and adds the view to the container, and destroyItem
 * removes it again. The page count is the list size, so the list must be non-null and must match
 * what the pager shows.
 */
package ru.zenrenix.www.Storage.Accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.utils.Utils

class OperationsSliderAdapter (parentContext: Context?,pos:Int):PagerAdapter(){

    private var context: Context? = null
    private var layout: LayoutInflater? = null
    private var operPos = 0


    override fun getCount(): Int {

        return AccountsStorage.operations!!.size

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The object returned by instantiateItem is the inflated root, so that root must be a
        // ScrollView or this cast and the one in destroyItem throw.
        return view == obj as ScrollView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any{

        layout = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layout!!.inflate(R.layout.operation_act,container,false)

        val operName = view.findViewById<TextView>(R.id.textOperName)
        val comment = view.findViewById<TextView>(R.id.textComment)
        val operValue = view.findViewById<TextView>(R.id.textOperValue)
        val balanceValue = view.findViewById<TextView>(R.id.textBalanceValue)
        val value = view.findViewById<TextView>(R.id.textValue)
        val balanceBefore = view.findViewById<TextView>(R.id.textBalanceBefore)
        val commentValue = view.findViewById<TextView>(R.id.textCommentValue)

        val rec = AccountsStorage.operations!!.get(position)
        // The label is freshly inflated for each page, so the colon is appended once per view.
        comment.text = comment.text.toString() + ":"
        operName.text = rec.name

        val greenColor = ResourcesCompat.getColor(view.getResources(),R.color.green_button,null)
        val redColor = ResourcesCompat.getColor(view.getResources(),R.color.red,null)

        val sign = Utils.getSignStr(rec.operationType,rec.sum)

        val strSum = sign + Utils.amnt2Str(Math.abs(rec.sum.toFloat())) + " " + ServerSettings.getCurrencyName()
        operValue.text = strSum
        // Plus amounts are green and any other sign is red, and the same text and colour are
        // reused for the value field below.
        operValue.setTextColor( if(sign == "+") greenColor else redColor )


        // rec.balance is shown as the balance before, and this adds sum, or subtracts it when
        // operationType is 1. With balance 100 and sum 30 this gives 70 for type 1 and 130
        // otherwise.
        balanceValue.text = Utils.amnt2Str((rec.balance+if (rec.operationType == 1) -1*rec.sum else rec.sum).toFloat()) + " " + ServerSettings.getCurrencyName()
        value.text = strSum
        value.setTextColor( if(sign == "+") greenColor else redColor )
        balanceBefore.text = Utils.amnt2Str(rec.balance.toFloat()) + " " + ServerSettings.getCurrencyName()
        commentValue.text = rec.comment
        // An empty comment hides both the value and its label.
        commentValue.visibility = if (rec.comment.isEmpty()) View.GONE else View.VISIBLE
        comment.visibility = commentValue.visibility

        container.addView(view)
        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj) as ScrollView)
    }

    init {
        context = parentContext
        operPos = pos
    }

}
