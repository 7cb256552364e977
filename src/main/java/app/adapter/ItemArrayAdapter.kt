/*
 * Shows a list of picker items in a spinner-style widget. The framework inflates or reuses each
 * row, and this adapter then writes the item's label into the row's text view with id text. Count,
 * item and id lookups read the items property instead of the list the superclass holds, so they
 * track whatever list items currently refers to.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem
import androidx.constraintlayout.widget.ConstraintLayout
import za.co.elrebex.triplogbookandroid.R

class ItemArrayAdapter(
    context: Context, resource: Int, textViewResourceId: Int,
    var items: ArrayList<ListItem>
) : ArrayAdapter<ListItem>(context, resource, textViewResourceId, items) {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): ListItem {
        return items[position]
    }

    /**
     * Ids are just positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent);
        val item = items[position]
        val tv = view.findViewById<TextView>(R.id.text)
        // The safe call returns a row that has no text view unchanged, with no label set.
        tv?.setText(item.getLabel())
        return view
    }

    override fun getDropDownView(
        position: Int, convertView: View?,

        parent: ViewGroup
    ): View {
        // The cast requires the drop-down layout's root to be a ConstraintLayout, or a
        // ClassCastException is thrown.
        val cl =
            super.getDropDownView(position, convertView, parent) as ConstraintLayout
        val item = items[position]
        // The non-null assertion throws if the drop-down layout lacks a view with id text.
        val tv = cl.findViewById<TextView>(R.id.text)!!
        tv.setText(item.getLabel())
        return cl
    }
}
