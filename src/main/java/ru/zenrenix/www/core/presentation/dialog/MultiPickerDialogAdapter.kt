package ru.zenrenix.www.core.presentation.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.core.databinding.MultiPickerItemBinding

/**
 * The entries of MultiPickerDialogFragment (id, name, checked): a check box each. A tap on a box
 * writes its state back into the list, where the fragment reads the result.
 */
class MultiPickerDialogAdapter(
    private val list: MutableList<Triple<Long, String, Boolean>>
) : RecyclerView.Adapter<MultiPickerDialogAdapter.ViewHolder>() {

    class ViewHolder(val binding: MultiPickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(MultiPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        with(holder.binding.checkBox) {
            setOnCheckedChangeListener(null)
            text = item.second
            isChecked = item.third
            setOnCheckedChangeListener { _, isChecked ->
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) list[index] = list[index].copy(third = isChecked)
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
