/*
 * Spinner adapter that shows each group as one text row with its name and an optional "::"-joined
 * alias. The closed spinner and the drop-down list share a single row-building path. Rows reuse
 * convertView when one is given and otherwise inflate the platform simple_spinner_item layout.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.text.Checks;
import app.util.HashUtil;
import app.util.HashUtil;

import com.milalia.eptt.core.common.GroupList;

import java.util.List;

public final class GroupSpinnerAdapter extends ArrayAdapter {
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Checks.checkNotNullParameter("parent", parent);
        // Drop-down rows are built by getView, so they look the same as the closed spinner row.
        return this.getView(position, convertView, parent);
    }

    public GroupSpinnerAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Checks.checkNotNullParameter("parent", parent);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
            Checks.checkNotNullExpressionValue("inflate(...)", view);
        }

        View textView = view.findViewById(android.R.id.text1);
        // A row whose text1 view is missing or not a TextView is returned without a label instead
        // of failing.
        TextView label = textView instanceof TextView ? (TextView) textView : null;

        if (label != null) {
            GroupList.Entry group = (GroupList.Entry) this.getItem(position);
            CharSequence externalAlias = group != null ? group.externalAlias : null;

            // Shows "name::alias" when the group has an external alias
            String aliasSuffix = externalAlias != null && externalAlias.length() != 0
                ? HashUtil.concat("::", group != null ? group.externalAlias : null)
                : "";
            // A null item gives an empty label; otherwise withAlias joins the name and the suffix,
            // which is empty when the alias is null or empty.
            label.setText(group != null ? HashUtil.withAlias(group.getName(), aliasSuffix) : "");
        }

        return view;
    }
}
