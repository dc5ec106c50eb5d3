/*
 * Shows calculator variables in a RecyclerView, one row per Variable with its name, value and a
 * colour-tinted image. The adapter sorts the list it is given once, at construction, and binds
 * rows by position in that sorted order. A row tap reports only the variable's name to the
 * VariableListListener supplied by the host.
 */
package garmetix.moji.tac.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import garmetix.moji.tac.calculator.Variable
import garmetix.moji.tac.databinding.ItemVariableListBinding

class VariableListAdapter(
    private val variables: MutableList<Variable>,
    private val listener: VariableListListener
) : RecyclerView.Adapter<VariableListAdapter.VariableHolder>() {

    /**
     * sortBy reorders the caller's own list in place, so the caller sees the sorted order too, and
     * items added later are not sorted. The size check skips empty and single-item lists.
     */
    init {
        // Sort the variable list by variable names
        if (variables.size > 1) variables.sortBy { it.name }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariableHolder {
        val binding =
            ItemVariableListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VariableHolder(binding, listener)
    }

    override fun getItemCount(): Int = variables.size

    override fun onBindViewHolder(holder: VariableHolder, position: Int) {
        holder.bindVariable(variables[position])
    }

    class VariableHolder(
        private val binding: ItemVariableListBinding,
        private val listener: VariableListListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindVariable(variable: Variable) {
            binding.apply {
                nameTextView.text = variable.name
                valueTextView.text = variable.value
                // The Int colour tints the image with the default SRC_ATOP filter mode.
                imgColor.setColorFilter(variable.color)
                root.setOnClickListener { listener.onVariableSelected(variable.name) }
            }
        }
    }

    interface VariableListListener {
        fun onVariableSelected(variableName: String)
    }
}
