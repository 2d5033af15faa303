/*
 * Lists the car's attribute values from AttributesStorage and lets the user edit them. Each
 * storage emission becomes list items by attribute type. A switch, an edit dialog or an enum
 * choice passes its edit to change. change copies all values and edits one attribute. Only when
 * something differs does it store the copy and send it through Network. The storage subscription
 * lasts from onCreate to onDestroy.
 */
package ru.zenrenix.www.carattribute.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.carattribute.presentation.adapter.AttributeEditTextViewHolderCreator
import ru.zenrenix.www.carattribute.presentation.adapter.AttributeEnumViewHolderCreator
import ru.zenrenix.www.carattribute.presentation.adapter.AttributeSwitchViewHolderCreator
import ru.zenrenix.www.carattribute.presentation.adapter.CarAttributesBoolItem
import ru.zenrenix.www.carattribute.presentation.adapter.CarAttributesEditTextItem
import ru.zenrenix.www.carattribute.presentation.adapter.CarAttributesEnumItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Utils

/**
 * The car's attributes from the server, each as a switch, a number or text, or a list; a change
 * is sent to the server at once.
 */
class CarAttributesActivity : AppCompatActivity() {

    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    private var valuesDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the views are created
        // with it.
        setTheme(Preferences.getTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_attributes)
        // A switch edit sets active; an enum edit sets str and its number, e.g. "3" gives 3.0 and
        // "abc" gives 0.
        adapter.registerViewHolderCreators(
            AttributeSwitchViewHolderCreator { item, isChecked -> change(item.attributeId) { active = isChecked } },
            AttributeEditTextViewHolderCreator(::editString, ::editText),
            AttributeEnumViewHolderCreator { id, value -> change(id) { str = value; this.value = value.toFloatOrNull() ?: 0f } }
        )
        findViewById<RecyclerView>(R.id.recycler_car_attributes).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Each emission of values rebuilds the whole item list on the main thread.
        valuesDisposable = AttributesStorage.getInstance().observeRemoteCarAttributesValues()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter.submitList(toItems(it)) }
    }

    override fun onDestroy() {
        // Ends the storage subscription so that no list updates reach the destroyed activity.
        valuesDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Items follow the order of the car's attribute definitions, and a definition with no value is
     * left out. Num values are shown through Utils.flt2Str; other types that are neither Bool nor
     * Enum show their stored text.
     */
    private fun toItems(values: GlobalAttributes): List<BaseListItem> =
        AttributesStorage.getInstance().carAttributes.mapNotNull { attribute ->
            val value = values.firstOrNull { it.id == attribute.id } ?: return@mapNotNull null
            when (Enums.AttrValueTypeEnum.value(attribute.type)) {
                Enums.AttrValueTypeEnum.Bool -> CarAttributesBoolItem(attribute.id, attribute.name, value.active)
                Enums.AttrValueTypeEnum.Enum -> CarAttributesEnumItem(attribute.id, attribute.name, attribute.type,
                    enumValues = attribute.enumValues, itemValue = value.str)
                Enums.AttrValueTypeEnum.Num -> CarAttributesEditTextItem(attribute.id, attribute.name, attribute.type, Utils.flt2Str(value.value))
                else -> CarAttributesEditTextItem(attribute.id, attribute.name, attribute.type, value.str)
            }
        }

    private fun editString(item: CarAttributesEditTextItem) {
        // Opens a text dialog prefilled with the current text; on OK only str changes.
        DialogMsg(this).showEditText(item.name, "", item.itemValue) { isOk, text ->
            if (isOk) change(item.attributeId) { str = text }
        }
    }

    private fun editText(item: CarAttributesEditTextItem) {
        // Opens a decimal-number dialog. On OK the text goes to str and its float to value, which
        // is 0 when the text is unparsable, e.g. "12.5" gives 12.5 and "" gives 0.
        DialogMsg(this).showEditNumDec(item.name, "", item.itemValue) { isOk, text ->
            if (isOk) change(item.attributeId) { str = text; value = text.toFloatOrNull() ?: 0f }
        }
    }

    /** Changes the attribute in a copy of the car's values and sends them to the server, when it changed. */
    private fun change(attributeId: Int, edit: GlobalAttribute.() -> Unit) {
        // A fresh list of new GlobalAttribute objects, so the stored values are not touched before
        // the comparison.
        val values = GlobalAttributes()
        // Stays false when no value has attributeId, or when the edit leaves active, value and str
        // as they were, e.g. switching on an attribute that is already on.
        var isChanged = false
        AttributesStorage.getInstance().remoteCarAttributesValues.forEach {
            values.add(GlobalAttribute(it.id, it.isCarAttribute, it.active, it.value, it.str).apply {
                if (id == attributeId) {
                    edit()
                    isChanged = active != it.active || value != it.value || str != it.str
                }
            })
        }
        if (!isChanged) return
        AttributesStorage.getInstance().setRemoteCarAttributesValues(values)
        // The whole list is stored and sent, not just the edited attribute.
        Network.getInstance().setCarAttributes(values)
    }

    companion object {
        /**
         * Starts this screen from the given context with an explicit intent.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, CarAttributesActivity::class.java))
        }
    }
}
