/*
 * Binds an array to spinner_item rows and replaces ArrayAdapter's default filtering with one
 * MediaFilter created for this adapter and returned on every getFilter call.
 */
package app.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import `in`.soltazo.partnerconnect.eaglecoats.R

class SpinnerAdapter<T>(context:Context,val items:Array<T>):ArrayAdapter<T>(context,R.layout.spinner_item,items){
    private val filter = MediaFilter(this)
    override fun getFilter(): Filter {
        return filter
    }
}
