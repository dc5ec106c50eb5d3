/*
 * Shows a calculator's variables as a list in a modal bottom sheet and passes the user's choices
 * out through a listener instead of acting on them. The caller sets calculator and listener before
 * showing. onViewCreated wires the close button and fills the list. When the dialog is shown, it
 * hooks the sheet's state so the close button is visible only while the sheet is fully expanded.
 */
package garmetix.moji.tac.dialogs

import android.animation.LayoutTransition
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import garmetix.moji.tac.adapters.VariableListAdapter
import garmetix.moji.tac.calculator.Calculator
import garmetix.moji.tac.calculator.Variable
import garmetix.moji.tac.databinding.FragmentBottomSheetVariableListBinding

class BottomSheetVariableFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ModalBottomSheet"
    }

    var calculator: Calculator? = null
    /**
     * Gets both variable taps and close taps. The fragment never dismisses itself on either, so
     * closing the sheet is up to this listener.
     */
    var listener: BottomSheetVariableListener? = null
    private lateinit var binding: FragmentBottomSheetVariableListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetVariableListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val dialog = requireDialog() as BottomSheetDialog
        dialog.setDismissWithAnimation(true)
        setListeners()
        setupAdapter()
        // Runs on show because the behaviour lives on the view's parent, the sheet container,
        // which holds the view only once the dialog is set up. BottomSheetBehavior.from throws if
        // that parent has no behaviour.
        getDialog()?.setOnShowListener {
            val viewParent = view.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(viewParent)
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsed and dragging remove the layout animation and hide the close
                    // button, so it vanishes at once. Expanded shows it with a new
                    // LayoutTransition so it animates in. Other states leave the toolbar as it is.
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            binding.layoutToolbar.layoutTransition = null
                            binding.btnClose.visibility = View.GONE
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            binding.layoutToolbar.layoutTransition = LayoutTransition()
                            binding.btnClose.visibility = View.VISIBLE
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            binding.layoutToolbar.layoutTransition = null
                            binding.btnClose.visibility = View.GONE
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    private fun setupAdapter() {
        // A null calculator gives an empty list. The visibility below is decided only here, so it
        // reflects the list as it was when the sheet opened.
        val variableList: MutableList<Variable> = calculator?.variableList ?: arrayListOf()
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.variableListRecycler.layoutManager = linearLayoutManager
        val adapter = VariableListAdapter(variableList, object : VariableListAdapter.VariableListListener {
            override fun onVariableSelected(variableName: String) {
                // Forwards only the name. Taps are dropped while listener is null.
                listener?.onVariableSelected(variableName)
            }

        })
        binding.variableListRecycler.adapter = adapter
        binding.layoutPlaceHolder.visibility = if (variableList.isEmpty()) View.VISIBLE else View.GONE
        binding.variableListRecycler.visibility = if (variableList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setListeners() {
        binding.btnClose.setOnClickListener {
            listener?.onCloseButtonSelected()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Do nothing
    }

    interface BottomSheetVariableListener {
        fun onVariableSelected(variableName: String)
        fun onCloseButtonSelected()
    }

}
