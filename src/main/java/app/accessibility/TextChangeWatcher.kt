package app.accessibility

import android.text.Editable
import android.text.TextWatcher
import com.milalia.eptt.android.fragment.ActivationFragment
import com.milalia.eptt.android.fragment.CreateGroupFragment

/**
 * Text watcher of the activation code field (kind 1) and the create-group name field (kind 2):
 * after each change it refreshes the views that depend on the text (the group name is kept as the user's input).
 */
class TextChangeWatcher(private val kind: Int, private val owner: Any) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> (owner as ActivationFragment).updateSerialNumberButton()
            2 -> (owner as CreateGroupFragment).apply { userInputString = s?.toString() }.configureSubmitButton()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
