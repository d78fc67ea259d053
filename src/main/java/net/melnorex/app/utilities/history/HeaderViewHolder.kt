package net.melnorex.app.utilities.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder headeru listu adresátů
 */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
